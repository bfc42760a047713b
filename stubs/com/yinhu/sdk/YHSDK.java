/*
 * Stand-in for the channel SDK's entry point (sign-in and billing SDK, not rebuilt here): it keeps
 * the listener and the activity, reports a successful init, and logs the lifecycle calls.
 */
package com.yinhu.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

public class YHSDK {
    private static YHSDK instance;

    private IYHActivitySDKListener listener;
    private Activity context;

    public static YHSDK getInstance() {
        if (instance == null) {
            instance = new YHSDK();
        }
        return instance;
    }

    public void setSDKListener(IYHActivitySDKListener listener) {
        this.listener = listener;
    }

    /** The listener that the SDK's own events (account centre, account switch) reach. */
    public IYHActivitySDKListener getSDKListener() {
        return listener;
    }

    public void init(Activity context) {
        this.context = context;
        listener.onResult(1, "init");
    }

    public Activity getContext() {
        return context;
    }

    public void runOnMainThread(Runnable runnable) {
        context.runOnUiThread(runnable);
    }

    public void onCreate() {
        Log.d("YHSDK", "onCreate");
    }

    public void onStart() {
        Log.d("YHSDK", "onStart");
    }

    public void onStop() {
        Log.d("YHSDK", "onStop");
    }

    public void onDestroy() {
        Log.d("YHSDK", "onDestroy");
    }

    public void onRestart() {
        Log.d("YHSDK", "onRestart");
    }

    public void onResume() {
        Log.d("YHSDK", "onResume");
    }

    public void onPause() {
        Log.d("YHSDK", "onPause");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.d("YHSDK", "onConfigurationChanged");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("YHSDK", "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onNewIntent(Intent intent) {
        Log.d("YHSDK", "onNewIntent " + intent.getAction());
    }
}
