// Stand-in for the Unity engine's player view, which is not rebuilt here: UnitySendMessage writes
// what would reach the engine to the log under the tag "Unity".
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class UnityPlayer extends View {
    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // This only logs, while Unity delivers the message to the engine.
        Log.i("Unity", gameObject + "." + method + ": " + message);
    }
}
