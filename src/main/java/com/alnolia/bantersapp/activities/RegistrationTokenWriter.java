package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;

import app.banters.core.session.UserSession;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Objects;

/**
 * Writes registration_token/<userId> only while nothing is stored at that path yet.
 */
class RegistrationTokenWriter implements ValueEventListener {
    final MainActivity mainActivity;
    final String userId;

    RegistrationTokenWriter(MainActivity mainActivity, String userId) {
        this.mainActivity = mainActivity;
        this.userId = userId;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        if (!dataSnapshot.exists() ) {
            // Store a registration token if none is saved yet; fall back to the instance id token when nothing is stored locally
            if (UserSession.getInstance(mainActivity).getUserId() == null || UserSession.getInstance(mainActivity).getUserId().isEmpty()) {
                // Used only when the session user id is null or empty.
                String token = FirebaseInstanceId.getInstance().getToken();
                mainActivity.userProfileRef.child("registration_token").child(userId).setValue(token);
            } else {
                // Otherwise the session's user id itself is stored as the token value.
                mainActivity.userProfileRef.child("registration_token").child(userId).setValue(Objects.requireNonNull(UserSession.getInstance(MainActivity.appContext)).getUserId());
            }
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
