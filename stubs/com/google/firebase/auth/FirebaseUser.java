// Stand-in for Firebase Auth's FirebaseUser: a signed-in user and the profile it keeps.
package com.google.firebase.auth;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    private final String uid;
    private String displayName;
    private final String email;
    private final String phoneNumber;
    private final Uri photoUrl;

    FirebaseUser(String uid, String displayName, String email, String phoneNumber, String photoUrl) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.photoUrl = photoUrl == null ? null : Uri.parse(photoUrl);
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    public Task<Void> updateProfile(@NonNull UserProfileChangeRequest request) {
        // A null name leaves the old name in place, where Firebase clears it, and the task is
        // already complete rather than waiting on the server.
        if (request.displayName != null) {
            displayName = request.displayName;
        }
        return Tasks.forResult(null);
    }
}
