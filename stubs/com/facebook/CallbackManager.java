// Stand-in for the Facebook SDK's CallbackManager (Facebook login is a service not rebuilt here):
// hands the login dialog's result to the callback a LoginButton registered. The result intent
// carries the access token as the extra "access_token"; without one the login was cancelled.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

/**
 * A class here; in the SDK, CallbackManager is an interface.
 */
public class CallbackManager {

    /** The request code of the Facebook login dialog. */
    public static final int LOGIN_REQUEST_CODE = 64206;

    private FacebookCallback<LoginResult> loginCallback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /** Called by LoginButton.registerCallback. */
    public void registerLoginCallback(FacebookCallback<LoginResult> callback) {
        loginCallback = callback;
    }

    /**
     * Handles only the login request code, and only once a callback is registered.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LOGIN_REQUEST_CODE || loginCallback == null) {
            return false;
        }
        String token = data == null ? null : data.getStringExtra("access_token");
        if (resultCode == Activity.RESULT_OK && token != null) {
            loginCallback.onSuccess(new LoginResult(new AccessToken(token)));
        } else if (resultCode == Activity.RESULT_OK) {
            loginCallback.onError(new FacebookException("No access token in the login result"));
        } else {
            loginCallback.onCancel();
        }
        return true;
    }
}
