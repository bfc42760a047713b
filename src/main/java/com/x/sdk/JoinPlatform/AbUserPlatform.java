/*
 * Contract for a channel user SDK. MCGClientUser instantiates one subclass by reflection and
 * forwards login, account, toolbar and activity lifecycle calls to it, mostly through the UI
 * thread. Only getExtFunc, exeExtFunc and exit have bodies here, so a concrete subclass must
 * implement all the rest, including every lifecycle callback XMainActivity relays.
 */
package com.x.sdk.JoinPlatform;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import java.util.Map;

abstract public class AbUserPlatform {
    /**
     * This default returns an empty string, which is also what MCGClientUser returns when no
     * implementation loaded, so callers cannot tell the two apart.
     */
    public String getExtFunc(String Type, Map<String, String> MapInfo) {return "";}
    public void exeExtFunc(String Type, Map<String, String> MapInfo) {}
    public void exit(){
        // Default exit passes a fixed prompt text to the callback class; a subclass may override
        // it with its own exit flow.
        MCGClientUserCallback.exitWithDefaultCallback("退出游戏");
    }
    /**
     * 弹出登录界面
     */
    public abstract void login();
    public abstract void login(String server_id);
    public abstract void login(String server_id, String authLoginServer);

    public abstract void pause();
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract boolean isLogined();
    public abstract String getUserId();
    public abstract String getSessionId();
    public abstract void logout();
    public abstract void accountSwitch();
    public abstract void showToolBar();
    public abstract void hideToolbar();
    public abstract void createToolBar();
    public abstract void destoryToolbar();
    public abstract void antiAddictionQuery();
    public abstract void realNameRegister();
    public abstract void submitLoginGameRole(Map<String, String> data);
    public abstract void enterPlatform();


    /**
     * Called from MCGClientUser.init, which sets isThirdPlatform only after this returns without
     * throwing.
     */
    public abstract void initSDK();
    public abstract void onCreate();
    public abstract void onSaveInstanceState(Bundle outState);
    public abstract void onStop();
    public abstract void onRestoreInstanceState(Bundle savedInstanceState);
    public abstract void onStart();
    public abstract void onWindowFocusChanged(boolean hasFocus);
    public abstract void onResume();
    public abstract void onPause();
    public abstract void onDestroy();
    public abstract void onNewIntent(Intent intent);
    public abstract void onRestart();
    public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    public abstract void onConfigurationChanged(Configuration newConfig);
    public abstract void onWindowAttributesChanged(WindowManager.LayoutParams params);
    public abstract void dispatchKeyEvent(KeyEvent pKeyEvent);
}
