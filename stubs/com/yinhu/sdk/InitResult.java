/*
 * Stand-in for the channel SDK's init result (sign-in and billing SDK, not rebuilt here).
 */
package com.yinhu.sdk;

public class InitResult {
}
