/*
 * Stand-in for the channel SDK's listener type (sign-in and billing SDK, not rebuilt here): the
 * events that the SDK reports to the game.
 */
package com.yinhu.sdk;

import android.view.KeyEvent;

import com.yinhu.sdk.verify.UToken;

public interface IYHActivitySDKListener {
    void onResult(int code, String extension);

    void onInitResult(InitResult result);

    void onAuthResult(UToken authResult);

    void onLoginResult(String result);

    void onPayResult(YHPayResult result);

    void onLogout();

    void onSwitchAccount(String result);

    void onSwitchAccount();

    void onCancelQuitResult();

    void onSureQuitResult();

    void onKeyDowns(int keyCode, KeyEvent keyEvent);
}
