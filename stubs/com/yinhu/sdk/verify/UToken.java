/*
 * Stand-in for the channel SDK's sign-in token (sign-in and billing SDK, not rebuilt here).
 */
package com.yinhu.sdk.verify;

public class UToken {
    private final boolean suc;
    private final String suid;
    private final String username;
    private final String token;

    public UToken(boolean suc, String suid, String username, String token) {
        this.suc = suc;
        this.suid = suid;
        this.username = username;
        this.token = token;
    }

    public boolean isSuc() {
        return suc;
    }

    public String getSuid() {
        return suid;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "UToken[suc:" + suc + ", suid:" + suid + ", username:" + username + ", token:" + token + "]";
    }
}
