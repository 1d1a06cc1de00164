/*
 * Drives MainActivity through Robolectric launches. With permissions already granted, it starts
 * UnityCydarioActivity at once and registers itself with the application. On a first launch, it
 * asks for six permissions under REQUEST_CODE_ADDRESS and starts the game whatever the answer.
 * When it is not the task root, it finishes without asking for anything or starting anything.
 */
package com.cydario.fpstest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.cydario.common.GunsoulXApplication;
import com.cydario.common.UnityCydarioActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The order matters because assertArrayEquals compares the requested permissions position by
     * position.
     */
    private static final String[] SIX = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    private static ActivityController<MainActivity> launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(MainActivity.class, intent);
    }

    private static void assertGameStarted(MainActivity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnityCydarioActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void launchWithPermissionsStartsTheGame() {
        // Only four of the six are granted, leaving out GET_ACCOUNTS and ACCESS_FINE_LOCATION, yet
        // the game starts with no prompt, so those two are not needed to skip it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = launch().setup().get();

        assertGameStarted(activity);
        assertTrue(GunsoulXApplication.GetApplication().activityList.contains(activity));
    }

    @Test
    public void firstLaunchRequestsSixPermissionsThenEveryAnswerStartsTheGame() {
        // PERMISSION_GRANTED is zero, so a fresh array means every permission was allowed. The
        // denied array refuses only WRITE_EXTERNAL_STORAGE, and the empty array is what an
        // interrupted request delivers.
        int[] granted = new int[6];
        int[] denied = new int[6];
        denied[2] = PackageManager.PERMISSION_DENIED;
        for (int[] answer : new int[][]{granted, denied, {}}) {
            MainActivity activity = launch().setup().get();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertEquals(MainActivity.REQUEST_CODE_ADDRESS, request.requestCode);
            assertArrayEquals(SIX, request.requestedPermissions);
            // Robolectric records the permission prompt as a started activity, so it is taken off
            // the queue here; otherwise assertGameStarted would see the prompt instead of the
            // game.
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS,
                    shadowOf(activity).getNextStartedActivity().getAction());

            activity.onRequestPermissionsResult(MainActivity.REQUEST_CODE_ADDRESS, SIX, answer);
            assertGameStarted(activity);
        }
    }

    @Test
    public void secondLauncherIntentOutsideTheRootFinishes() {
        ActivityController<MainActivity> controller = launch();
        // The task-root flag has to be set before create, because the launch check happens while
        // the activity is being created.
        shadowOf(controller.get()).setIsTaskRoot(false);
        MainActivity activity = controller.create().get();

        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // After finishing, neither the game nor a permission prompt follows.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
