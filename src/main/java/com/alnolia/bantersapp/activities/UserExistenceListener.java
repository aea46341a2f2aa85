package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.alnolia.bantersapp.R;

/**
 * Handles the result of a database read for a signing-in user. If the node exists, the account is
 * treated as known: the session is saved and navigation starts. Otherwise the uid, name, photo,
 * email and login method are passed to updateUserProfile.
 */
class UserExistenceListener implements ValueEventListener {

    final LoginActivity activity;
    final String uid, loginVia, username, userPhoto, emailAddress;

    UserExistenceListener(LoginActivity activity, String uid, String loginVia, String username, String userPhoto, String emailAddress) {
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
            activity.saveSessionAndNavigate(uid, loginVia, username);
            // The loader is shown after navigation has been started, covering the screen while it
            // is replaced.
            activity.loader.setVisibility(View.VISIBLE);
        } else {
            activity.updateUserProfile(uid, username, userPhoto, emailAddress, loginVia);
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        // If the read is cancelled, for example because the database denies it, only an
        // auth-failed toast is shown. The user stays on the login screen.
        Toast.makeText(activity, activity.getString(R.string.auth_failed), Toast.LENGTH_LONG).show();
    }
}
