/*
 * Stand-in for the channel SDK's billing (sign-in and billing SDK, not rebuilt here): a payment
 * is unpaid (code 11) unless a test has called setPaid(true) (code 10). The result carries the
 * pay parameters.
 */
package com.yinhu.sdk.plugin;

import com.yinhu.sdk.YHPayParams;
import com.yinhu.sdk.YHSDK;

public class YinHuPay {
    private static YinHuPay instance;

    private boolean paid = false;

    public static YinHuPay getInstance() {
        if (instance == null) {
            instance = new YinHuPay();
        }
        return instance;
    }

    /** For tests only: whether the next payments go through. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void pay(YHPayParams params) {
        YHSDK.getInstance().getSDKListener().onResult(paid ? 10 : 11, params.toString());
    }
}
