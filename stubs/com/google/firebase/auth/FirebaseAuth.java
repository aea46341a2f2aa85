// Stand-in for Firebase Auth's FirebaseAuth (sign-in is a service that is not rebuilt here). A
// credential signs in to a user whose uid follows from the phone number, Google account or
// Facebook token, so the same one always gives the same user, and a display name set on that
// user stays with it while the app runs. Phone codes are checked in PhoneAuthProvider.
package com.google.firebase.auth;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {

    private final Map<String, FirebaseUser> users = new HashMap<>();
    /**
     * Users and the signed-in user live only in memory here, while Firebase restores the signed-in
     * user after the app restarts.
     */
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return FirebaseApp.getInstance().service(FirebaseAuth.class, FirebaseAuth::new);
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(@NonNull AuthCredential credential) {
        if (credential.failure != null) {
            return Tasks.forException(credential.failure);
        }
        FirebaseUser user;
        synchronized (this) {
            user = users.get(credential.uid());
            if (user == null) {
                user = new FirebaseUser(credential.uid(), credential.displayName, credential.email,
                        credential.phoneNumber, credential.photoUrl);
                users.put(credential.uid(), user);
            }
            currentUser = user;
        }
        FirebaseUser signedIn = user;
        // The task is already complete when it is returned, while Firebase completes it only after
        // a server call.
        return Tasks.<AuthResult>forResult(() -> signedIn);
    }

    public void signOut() {
        currentUser = null;
    }
}
