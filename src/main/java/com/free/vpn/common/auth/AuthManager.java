/*
 * A single shared holder of the signed-in user, read through getInstance.
 */
package com.free.vpn.common.auth;

/** The signed-in user; sign-in is not part of this app, so the user stays null. */
public class AuthManager {
    private static final AuthManager INSTANCE = new AuthManager();
    private User user;

    public static AuthManager getInstance() {
        return INSTANCE;
    }

    public User getUser() {
        return user;
    }
}
