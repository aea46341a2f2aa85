// Stand-in for Firebase Auth's GoogleAuthProvider: a credential from a Google ID token, with the
// account's details that the Google Sign-In stand-in registered for that token.
package com.google.firebase.auth;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class GoogleAuthProvider {

    public static AuthCredential getCredential(String idToken, String accessToken) {
        // accessToken is ignored, though Firebase can sign in with that token alone, and only an
        // ID token registered with GoogleSignInAccount works.
        AuthCredential credential = new AuthCredential("google.com", idToken);
        GoogleSignInAccount account = GoogleSignInAccount.forIdToken(idToken);
        if (account == null) {
            credential.failure = new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL", "Unknown Google ID token");
        } else {
            credential.displayName = account.getDisplayName();
            credential.email = account.getEmail();
            credential.photoUrl = account.getPhotoUrl() == null ? null : account.getPhotoUrl().toString();
        }
        return credential;
    }
}
