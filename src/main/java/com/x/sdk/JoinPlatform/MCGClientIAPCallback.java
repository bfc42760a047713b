/*
 * Reports payment outcomes to Unity. Each helper maps to one result code, and onResultCallback
 * sends that code with the message to the IAPExternalCall method of the Shell game object as a
 * query-style string.
 */
package com.x.sdk.JoinPlatform;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class MCGClientIAPCallback {
    private static final String TAG = "MCGClientIAPCallback";
    /**
     * 成功完成本次支付
     */
    public static final int PAYRESULT_SUCCESS = 0;
    /**
     * 本次支付失败
     */
    public static final int PAYRESULT_FAIL = 1;
    /**
     * 操作取消,没有完成完整的支付流程
     */
    public static final int PAYRESULT_CANCEL = 2;
    /**
     * 网络出现问题,支付失败
     */
    public static final int PAYRESULT_NETWORK_ERROR = 3;
    /**
     * 计费信息不完整
     */
    public static final int PAYRESULT_PRODUCTIONINFOR_INCOMPLETE = 4;
    /**
     * 支付接口初始化成功
     */
    public static final int PAYRESULT_INIT_SUCCESS = 5;
    /**
     * 计费接口初始化失败
     */
    public static final int PAYRESULT_INIT_FAIL = 6;
    /**
     * 正在支付请稍后
     */
    public static final int PAYRESULT_NOW_PAYING = 7;
    /**
     * 支付回执已上传游戏服务器
     */
    public static final int PAYRESULT_RECHARGE_SUCCESS = 8;

    /**
     * 支付拓展
     * */
    public static final int PAYRESULT_PAYEXTENSION = 30000;


    public static void onResultCallback(int code, String msg) {


        Log.d(TAG, "send message to Unity3D, message result=, " + code
                + "msg=" + msg);
        // For payFailCallback("timeout") this yields code=1&msg=timeout. msg is inserted without
        // escaping, so any '&' or '=' in it reaches Unity unchanged, and a null msg becomes the
        // text null.
        String rmessage = String.format("%s=%s&%s=%s", "code", code, "msg",msg);
        UnityPlayer.UnitySendMessage(IDataManager.GAME_OBJECT, "IAPExternalCall", rmessage);

    }


    /**
     * In this class only the success, fail, cancel and incomplete-info codes have helpers; other
     * codes must go through onResultCallback directly.
     */
    public static void paySuccessCallback(String msg) {

        onResultCallback(PAYRESULT_SUCCESS, msg);
    }

    public static void payFailCallback(String msg) {
        onResultCallback(PAYRESULT_FAIL, msg);
    }

    public static void payCancelCallback(String msg) {
        onResultCallback(PAYRESULT_CANCEL, msg);
    }


    /**
     * 计费信息不完整错误
     */
    public static void payInforIncomplete(String msg) {
        onResultCallback(PAYRESULT_PRODUCTIONINFOR_INCOMPLETE, msg);
    }
}
