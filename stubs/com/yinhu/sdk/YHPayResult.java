/*
 * Stand-in for the channel SDK's pay result (sign-in and billing SDK, not rebuilt here).
 */
package com.yinhu.sdk;

public class YHPayResult {
    private String productID;

    public String getProductID() {
        return productID;
    }
}
