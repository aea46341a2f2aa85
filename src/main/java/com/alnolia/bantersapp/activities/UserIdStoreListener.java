/*
 * Copies the user id child of a snapshot into the UserSession singleton built from
 * MainActivity.appContext. The session is left unchanged when that child is absent or the read
 * fails.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;

import app.banters.core.util.AppConstants;
import app.banters.core.session.UserSession;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class UserIdStoreListener implements ValueEventListener {
    final MainActivity mainActivity;

    UserIdStoreListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        if (dataSnapshot.child(AppConstants.USER_ID_KEY).exists()) {
            // The value is stored through toString, so a numeric id is saved as its decimal text,
            // and 42 becomes "42".
            UserSession.getInstance(MainActivity.appContext).setUserId(dataSnapshot.child(AppConstants.USER_ID_KEY).getValue().toString());
        }

    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
