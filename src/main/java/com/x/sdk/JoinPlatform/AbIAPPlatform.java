/*
 * Payment contract that MCGClientIAP instantiates by reflection and forwards pay, reset and
 * order-id calls to.
 */
package com.x.sdk.JoinPlatform;

import java.util.Map;

abstract public class AbIAPPlatform {
    /**
     * 支付充值
     */
    public abstract void payForProduct(Map<String, String> param);
    /**
     * 重置支付状态
     */
    public abstract void resetPayState();
    /**
     * 获取订单号
     */
    public abstract String getOrderId(String pid);
}
