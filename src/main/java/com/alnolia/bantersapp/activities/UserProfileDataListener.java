/*
 * Chooses which UserProfileActivity display method receives the user's data. login_via equal to
 * "phone" in any case picks the phone fields; any other value picks the email fields. Within each
 * branch, pic_type decides between BASE64 and URL pictures. When pic_type is missing, the phone
 * branch shows no picture at all, while the email branch still shows user_pic as a URL if it
 * exists. A cancelled read only re-enables the controls.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class UserProfileDataListener implements ValueEventListener {

    final UserProfileActivity activity;

    UserProfileDataListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // login_via must be present: a missing child gives a null value, and toString then throws.
        // The same applies to user_name, user_phone or user_email, and to user_pic whenever
        // pic_type exists.
        if (dataSnapshot.child("login_via").getValue().toString().equalsIgnoreCase("phone")) {
            if (dataSnapshot.child("pic_type").exists()) {
                // For example, login_via "Phone" with pic_type "url" goes to showPhoneUrl, and
                // with pic_type "Base64" goes to showPhoneBase64.
                if (dataSnapshot.child("pic_type").getValue().toString().equalsIgnoreCase("BASE64")) {
                    activity.showPhoneBase64(dataSnapshot.child("user_name").getValue().toString(),
                            dataSnapshot.child("user_phone").getValue().toString(),
                            dataSnapshot.child("user_pic").getValue().toString());
                } else {
                    activity.showPhoneUrl(dataSnapshot.child("user_name").getValue().toString(),
                            dataSnapshot.child("user_phone").getValue().toString(),
                            dataSnapshot.child("user_pic").getValue().toString());
                }
            } else {
                // The phone branch without pic_type ignores any user_pic that exists.
                activity.showPhoneOnly(dataSnapshot.child("user_name").getValue().toString(),
                        dataSnapshot.child("user_phone").getValue().toString());
            }
        } else {
            if (dataSnapshot.child("pic_type").exists()) {
                if (dataSnapshot.child("pic_type").getValue().toString().equalsIgnoreCase("BASE64")) {
                    activity.showEmailBase64(dataSnapshot.child("user_name").getValue().toString(),
                            dataSnapshot.child("user_email").getValue().toString(),
                            dataSnapshot.child("user_pic").getValue().toString());
                } else {
                    activity.showEmailUserUrl(dataSnapshot.child("user_name").getValue().toString(),
                            dataSnapshot.child("user_email").getValue().toString(),
                            dataSnapshot.child("user_pic").getValue().toString());
                }
            } else {
                // Unlike the phone branch, an email profile with user_pic but no pic_type still
                // shows its picture, treating the value as a URL.
                if (dataSnapshot.child("user_pic").exists()) {
                    activity.showEmailUserUrl(dataSnapshot.child("user_name").getValue().toString(),
                            dataSnapshot.child("user_email").getValue().toString(),
                            dataSnapshot.child("user_pic").getValue().toString());
                } else {
                    activity.showEmailOnly(dataSnapshot.child("user_name").getValue().toString(),
                            dataSnapshot.child("user_email").getValue().toString());
                }
            }
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        // A cancelled read leaves the profile fields unchanged and only re-enables the screen's
        // controls.
        activity.enableControls();
    }
}
