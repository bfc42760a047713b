/*
 * Checks that a payment built from the game's order map reaches Unity as one IAP message. The
 * message reports a failure while YinHuPay is unpaid and a success once setPaid(true) is called,
 * and it carries the same parameters both times.
 */
package com.x.sdk;

import static org.junit.Assert.assertEquals;

import com.x.sdk.JoinPlatform.MCGClientIAP;
import com.yinhu.sdk.plugin.YinHuPay;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class PaymentTest extends AppTest {
    private static Map<String, String> order() {
        Map<String, String> order = new HashMap<>();
        order.put("order", "o-1");
        order.put("money", "30");
        order.put("goodsId", "g300");
        order.put("productName", "300 gems");
        order.put("roleId", "r9");
        order.put("roleLv", "12");
        order.put("roleName", "hero");
        order.put("serverId", "3");
        order.put("serverName", "S3");
        order.put("vipLv", "4");
        return order;
    }

    /**
     * The parameters the bridge must build from order(). extension is the order id and price is
     * the money 30 as a number. productDesc takes the product name, and buyNum, coinNum and
     * productName are fixed values not taken from the map.
     */
    private static final String PARAMS = "YHPayParams[buyNum:1, coinNum:100, extension:o-1, price:30, productId:g300,"
            + " productName:元宝, productDesc:300 gems, roleId:r9, roleLevel:12, roleName:hero, serverId:3,"
            + " serverName:S3, vip:4]";

    @Test
    public void paymentIsUnpaidUnlessTheTestPays() {
        MCGClientIAP.getInstance().payForProduct(order());
        idle();
        assertEquals("Shell.IAPExternalCall: code=1&msg=result info:支付失败:" + PARAMS, lastMessage());

        YinHuPay.getInstance().setPaid(true);
        MCGClientIAP.getInstance().payForProduct(order());
        idle();
        assertEquals("Shell.IAPExternalCall: code=0&msg=result info:支付成功:" + PARAMS, lastMessage());
    }
}
