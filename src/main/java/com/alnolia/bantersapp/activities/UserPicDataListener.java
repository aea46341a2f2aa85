/*
 * Picks the profile picture format from the user's data. When user_pic and pic_type both exist, a
 * pic_type equal to "BASE64" in any case gives BASE64, and any other value gives URL. When
 * user_pic exists without pic_type, it is treated as a URL. When there is no user_pic, nothing is
 * shown.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class UserPicDataListener implements ValueEventListener {

    final UserProfileActivity activity;

    UserPicDataListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        if (dataSnapshot.child("user_pic").exists() && dataSnapshot.child("pic_type").exists()) {
            // For example, pic_type "base64" matches here, while "png" falls to the URL branch.
            if (dataSnapshot.child("pic_type").getValue().toString().equalsIgnoreCase("BASE64"))
                activity.showProfilePic(dataSnapshot.child("user_pic").getValue().toString(), "BASE64");
            else
                activity.showProfilePic(dataSnapshot.child("user_pic").getValue().toString(), "URL");
        } else if (dataSnapshot.child("user_pic").exists() && !dataSnapshot.child("pic_type").exists()) {
            activity.showProfilePic(dataSnapshot.child("user_pic").getValue().toString(), "URL");
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        // A cancelled read shows no picture and only re-enables the screen's controls.
        activity.enableControls();
    }
}
