/*
 * Stand-in for the channel SDK's analytics (sign-in and billing SDK, not rebuilt here): it logs.
 */
package com.yinhu.sdk.plugin;

import android.util.Log;

public class YinHuAnalytics {
    private static final YinHuAnalytics instance = new YinHuAnalytics();

    public static YinHuAnalytics getInstance() {
        return instance;
    }

    public void login(String event) {
        Log.i("YinHuAnalytics", "login " + event);
    }

    public void logout() {
        Log.i("YinHuAnalytics", "logout");
    }
}
