/*
 * Decides, once a profile lookup for a signing-in user returns, whether that user already has a
 * stored profile. If the snapshot exists, the login activity saves the session and moves on;
 * otherwise it writes a new profile from the sign-in details held in the fields. A cancelled read
 * only shows the authentication-failed message.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.alnolia.bantersapp.R;

class LoginProfileListener implements ValueEventListener {
    final LoginActivity activity;
    /**
     * These sign-in details are captured at construction and are only passed back into the
     * activity; nothing here changes them.
     */
    final String uid, loginVia, username, userPhoto, emailAddress;

    LoginProfileListener(LoginActivity activity, String uid, String loginVia,
                         String username, String userPhoto, String emailAddress) {
        this.activity = activity;
        this.uid = uid;
        this.loginVia = loginVia;
        this.username = username;
        this.userPhoto = userPhoto;
        this.emailAddress = emailAddress;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            // Existing user
            activity.saveSessionAndNavigate(uid, loginVia, username);
            // The loader is shown after saveSessionAndNavigate has been called, not before it.
            activity.loader.setVisibility(View.VISIBLE);
        } else {
            // New user
            activity.updateUserProfile(uid, username, userPhoto, emailAddress, loginVia);
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        // Only a long toast is shown; no profile is written and no navigation happens.
        Toast.makeText(activity, activity.getString(R.string.auth_failed), Toast.LENGTH_LONG).show();
    }
}
