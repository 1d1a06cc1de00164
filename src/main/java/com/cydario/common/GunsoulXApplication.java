/*
 * Keeps the running application in a static field set during onCreate, so GetApplication returns
 * null until the framework has created it, and appends each activity passed to addActivity_ to a
 * public list that accepts duplicates.
 */
package com.cydario.common;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * The application, named in the manifest. Activities register themselves in its list.
 */
public class GunsoulXApplication extends Application {
    private static GunsoulXApplication instance;
    public final List<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static GunsoulXApplication GetApplication() {
        return instance;
    }

    public void addActivity_(Activity activity) {
        activityList.add(activity);
    }
}
