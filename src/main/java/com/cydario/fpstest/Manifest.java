package com.cydario.fpstest;

/**
 * These are permission name strings prefixed with the com.cydario.fpstest package. Renaming a value
 * changes the permission itself.
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.cydario.fpstest.permission.C2D_MESSAGE";
    public static final String MESSAGE="com.cydario.fpstest.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE="com.cydario.fpstest.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG="com.cydario.fpstest.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER="com.cydario.fpstest.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER="com.cydario.fpstest.permission.PUSH_WRITE_PROVIDER";
  }
}
