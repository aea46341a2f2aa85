/*
 * Saves this device's Firebase Instance ID token under registration_token, keyed by the userId
 * field, in the profile tree. It writes only when the watched snapshot is empty, so an existing
 * entry is never overwritten. Both session branches write the same getToken result, which can be
 * null before a token has been generated.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;

import app.banters.core.session.UserSession;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;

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
            // Store the instance id token if none is saved yet
            if (UserSession.getInstance(mainActivity).getUserId() == null || UserSession.getInstance(mainActivity).getUserId().isEmpty()) {
                // This branch runs when the session holds no user id, whether null or empty; the
                // path still uses the constructor's userId.
                String token = FirebaseInstanceId.getInstance().getToken();
                mainActivity.userProfileRef.child("registration_token").child(userId).setValue(token);
            } else {
                // A signed-in user stores the instance id token as well: the user id is no token.
                mainActivity.userProfileRef.child("registration_token").child(userId).setValue(FirebaseInstanceId.getInstance().getToken());
            }
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
