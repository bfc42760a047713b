/*
 * Stand-in for the channel SDK's sign-in (sign-in and billing SDK, not rebuilt here): login signs
 * in the account given by setAccount, or fails with code 5 when none was given; exit stands for
 * the player confirming the SDK's quit dialog; submitted role data is kept.
 */
package com.yinhu.sdk.plugin;

import android.util.Log;

import com.yinhu.sdk.IYHActivitySDKListener;
import com.yinhu.sdk.UserExtraData;
import com.yinhu.sdk.YHSDK;
import com.yinhu.sdk.verify.UToken;

import java.util.ArrayList;
import java.util.List;

public class YinHuUser {
    private static YinHuUser instance;

    private UToken account;

    /** Role data in the order it was submitted. */
    public final List<UserExtraData> submitted = new ArrayList<>();

    public static YinHuUser getInstance() {
        if (instance == null) {
            instance = new YinHuUser();
        }
        return instance;
    }

    /** The account that the next login signs in, as the player would in the SDK's own screen. */
    public void setAccount(String suid, String username, String token) {
        account = new UToken(true, suid, username, token);
    }

    public void login() {
        IYHActivitySDKListener listener = YHSDK.getInstance().getSDKListener();
        if (account == null) {
            listener.onResult(5, "no account");
            return;
        }
        listener.onLoginResult(account.getUsername());
        listener.onAuthResult(account);
    }

    public void exit() {
        YHSDK.getInstance().getSDKListener().onSureQuitResult();
    }

    public void submitExtraData(UserExtraData data) {
        Log.i("YinHuUser", "submitExtraData " + data);
        submitted.add(data);
    }
}
