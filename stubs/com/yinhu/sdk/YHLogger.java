/*
 * Stand-in for the channel SDK's logger (sign-in and billing SDK, not rebuilt here): it writes to
 * the Android log.
 */
package com.yinhu.sdk;

import android.util.Log;

public class YHLogger {
    public static boolean DEBUG_MODES = true;

    private static final YHLogger instance = new YHLogger();

    public static YHLogger getInstance() {
        return instance;
    }

    public void d(String message) {
        Log.d("YHLogger", message);
    }

    public void i(String message) {
        Log.i("YHLogger", message);
    }
}
