// Stand-in for the Facebook SDK's LoginManager (Facebook login is a service not rebuilt here).
package com.facebook.login;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Empty here; the SDK clears the current login.
     */
    public void logOut() {
    }
}
