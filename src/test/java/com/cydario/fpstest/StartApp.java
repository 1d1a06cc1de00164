/*
 * Walks the launch path end to end and prints it rather than asserting anything. Logcat is sent to
 * standard output, and any permission request is granted in full, both in the shadow application
 * and through the result callback. Each component intent started by MainActivity is then built
 * into a running activity, and its first content view is printed.
 */
package com.cydario.fpstest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/**
 * Starts the app under Robolectric as a phone's launcher does, prints its Logcat, answers the
 * permission prompt with "Allow" and follows each activity that is started:
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws ClassNotFoundException {
        ShadowLog.stream = System.out;
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        if (request != null) {
            System.out.println("Permission prompt " + request.requestCode + ": "
                    + Arrays.toString(request.requestedPermissions) + "; the user allows all");
            // Granting in the shadow application as well keeps later permission checks consistent
            // with the results passed to the callback.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        // The loop drains the intents started by MainActivity only. Intents without a component,
        // such as the permission prompt's action intent, cannot be built into an activity and are
        // skipped.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (started.getComponent() == null) {
                continue;
            }
            System.out.println("Started: " + started.getComponent().getClassName());
            // asSubclass turns the recorded class name into an Activity type and throws
            // ClassCastException if the class is not an activity.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                    .setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            // For the game screen this prints the UnityPlayer view that its activity sets as
            // content; an activity with no content view prints null.
            System.out.println("Showing: " + content.getChildAt(0));
        }
    }
}
