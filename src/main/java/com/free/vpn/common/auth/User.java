/*
 * Holds a user's uid and token, with getters only.
 */
package com.free.vpn.common.auth;

public class User {
    private String uid;
    private String token;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
