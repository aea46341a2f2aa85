// Stand-in for Google Sign-In's GoogleSignInAccount (sign-in is a service not rebuilt here): the
// chosen account, kept by its ID token so that Firebase Auth's stand-in can read its details.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class GoogleSignInAccount {

    /**
     * Extra to the Google class: registered accounts stay here for good, and a repeated ID token
     * replaces the earlier account.
     */
    private static final Map<String, GoogleSignInAccount> byIdToken = new HashMap<>();

    private final String idToken;
    private final String email;
    private final String displayName;
    private final Uri photoUrl;

    private GoogleSignInAccount(String idToken, String email, String displayName, Uri photoUrl) {
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    static synchronized GoogleSignInAccount register(String idToken, String email, String displayName, String photoUrl) {
        GoogleSignInAccount account = new GoogleSignInAccount(idToken, email, displayName, photoUrl == null ? null : Uri.parse(photoUrl));
        byIdToken.put(idToken, account);
        return account;
    }

    public static synchronized GoogleSignInAccount forIdToken(String idToken) {
        return byIdToken.get(idToken);
    }

    public String getIdToken() {
        return idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
