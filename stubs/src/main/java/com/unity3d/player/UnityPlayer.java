// Stand-in for the Unity engine's UnityPlayer: not the engine, only what this plug-in calls.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    /** The running Unity activity, set by UnityPlayerActivity.onCreate. */
    public static Activity currentActivity;

    /** Hands a message to a method of a GameObject in the game; here the game's part is a log line. */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.d("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
