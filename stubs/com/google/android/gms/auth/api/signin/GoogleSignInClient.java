// Stand-in for Google Sign-In's GoogleSignInClient (sign-in is a service not rebuilt here): its
// intent asks for an account picker, whose result intent carries the chosen account as
// GoogleSignIn reads it.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    /**
     * Completes at once and clears nothing, unlike the Google client's sign-out.
     */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
