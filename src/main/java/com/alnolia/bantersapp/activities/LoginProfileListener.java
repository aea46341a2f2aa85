package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.alnolia.bantersapp.R;

/**
 * A single read of the user's profile node decides whether the account is new; the values are
 * captured when the listener is built.
 */
class LoginProfileListener implements ValueEventListener {
    final LoginActivity activity;
    final String uid, email, displayName, photoUrl, phone;

    LoginProfileListener(LoginActivity activity, String uid, String email,
                         String displayName, String photoUrl, String phone) {
        this.activity = activity;
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.phone = phone;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // An existing node means a returning user: the session is saved before navigating.
        // Otherwise a profile is created from the captured values.
        if (dataSnapshot.exists()) {
            // Existing user
            activity.saveSessionAndNavigate(uid, email, displayName);
            activity.loader.setVisibility(View.VISIBLE);
        } else {
            // New user
            activity.updateUserProfile(uid, displayName, photoUrl, phone, email);
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        Toast.makeText(activity, activity.getString(R.string.auth_failed), Toast.LENGTH_LONG).show();
    }
}
