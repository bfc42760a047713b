/*
 * Stand-in for the Unity engine's UnityPlayer, not the engine: it holds the current activity and
 * logs and keeps, in order, every message sent to the game's scripts.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    public static Activity currentActivity;

    /** Each message as "object.method: text", oldest first. */
    public static final List<String> messages = new ArrayList<>();

    /**
     * Unity delivers to the engine; this only logs and keeps it.
     */
    public static void UnitySendMessage(String object, String method, String text) {
        String message = object + "." + method + ": " + text;
        Log.i("Unity", message);
        messages.add(message);
    }
}
