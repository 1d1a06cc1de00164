package com.cydario.common;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The game screen that MainActivity starts: the Unity player.
 */
public class UnityCydarioActivity extends UnityPlayerActivity {
}
