// Stand-in for Google Sign-In's GoogleSignIn (sign-in is a service not rebuilt here). The account
// picker's result intent carries the account as extras: "id_token", "email", "display_name" and
// "photo_url"; without an ID token the sign-in failed or was cancelled (status 12501).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignIn {

    /**
     * Ignores both arguments; the client it returns never depends on the options.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String idToken = data == null ? null : data.getStringExtra("id_token");
        if (idToken == null) {
            return Tasks.forException(new ApiException(12501, "Sign in cancelled"));
        }
        return Tasks.forResult(GoogleSignInAccount.register(idToken, data.getStringExtra("email"),
                data.getStringExtra("display_name"), data.getStringExtra("photo_url")));
    }
}
