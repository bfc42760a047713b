/*
 * Unity host activity that starts crash reporting and resource lookup, then relays most lifecycle,
 * key, permission and result callbacks to the MCGClientUser singleton after calling the
 * superclass. onCreate sets up XResource before anything reads resources, and relays onCreate to
 * the SDK before initClient initialises the user and utility clients. A static application context
 * is published for other code.
 */
package com.x.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.x.sdk.JoinPlatform.MCGClientUser;
import com.x.sdk.JoinPlatform.MCGClientUserCallback;
import com.x.sdk.utils.MCGClientUtil;

public class XMainActivity extends UnityPlayerActivity {
    /**
     * Holds the application context, not the activity; set in onCreateNormal and null until the
     * first onCreate.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context m_Context = null;
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The superclass result is returned unchanged, so the SDK relay cannot consume a key
        // event.
        boolean ret = super.dispatchKeyEvent(event);
        MCGClientUser.getInstance().dispatchKeyEvent(event);
        return ret;
    }
    public void initClient() {
        MCGClientUser.getInstance().init();

        MCGClientUtil.getInstance().init();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each override calls super first and then relays, so the SDK always sees an event after
        // the activity has handled it.
        super.onActivityResult(requestCode, resultCode, data);
        MCGClientUser.getInstance().onActivityResult(requestCode,resultCode,data);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MCGClientUser.getInstance().onConfigurationChanged(newConfig);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting is initialised with the application context before the resource and SDK
        // setup below.
        CrashReport.initCrashReport(UnityPlayer.currentActivity.getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        // Must precede anything that reads resources, such as needStartMovie. It replaces any
        // activity stored by an earlier init, such as the splash screen's.
        XResource.init(this);
        MCGClientUser.getInstance().onCreate();

        onCreateNormal(savedInstanceState);

    }
    private void onCreateNormal(Bundle savedInstanceState){
        m_Context = UnityPlayer.currentActivity.getApplicationContext();

        // Initialises the user SDK, then MCGClientUtil. Because this runs on the main thread,
        // initSDK executes immediately, and isThirdPlatform is already true when initClient
        // returns if the SDK class loaded.
        initClient();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MCGClientUser.getInstance().onDestroy();
    }
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.e("memory", " onLowMemory ... ");
        // Only logs and notifies the callback class; nothing is relayed to the user SDK here.
        MCGClientUserCallback.onLowMemory();
    }
    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        MCGClientUser.getInstance().onNewIntent(intent);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MCGClientUser.getInstance().onPause();
    }
	@Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MCGClientUser.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        MCGClientUser.getInstance().onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
        MCGClientUser.getInstance().onRestoreInstanceState(savedInstanceState);
    }


    @Override
    protected void onResume() {

        super.onResume();
        MCGClientUser.getInstance().onResume();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        MCGClientUser.getInstance().onSaveInstanceState(outState);
    }
    @Override
    protected void onStart() {
        super.onStart();
        MCGClientUser.getInstance().onStart();
    }
    @Override
    protected void onStop() {


        super.onStop();
        MCGClientUser.getInstance().onStop();
    }
    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {

        super.onWindowAttributesChanged(params);
        MCGClientUser.getInstance().onWindowAttributesChanged(params);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);
        MCGClientUser.getInstance().onWindowFocusChanged(hasFocus);
    }
}
