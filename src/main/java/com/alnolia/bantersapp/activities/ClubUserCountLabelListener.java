/*
 * Value listener on a club's count node that writes the value into the row's tv_user_count label.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Shows a club's user count on an all-club banters row.
 */
class ClubUserCountLabelListener implements ValueEventListener {
    final AllClubBantersActivity.AllClubBantersViewholder viewholder;

    /**
     * The holder is captured at construction. If the row is recycled before the read returns, the
     * count lands on whatever club the row shows by then.
     */
    ClubUserCountLabelListener(AllClubBantersActivity.AllClubBantersViewholder allClubBantersViewholder) {
        this.viewholder = allClubBantersViewholder;
    }

    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // Any stored value is shown through String.valueOf, so a non-numeric value appears as-is.
        // An absent node shows "0". Cancellation leaves the label unchanged.
        if (dataSnapshot.exists()) {
            // A string node such as "42" shows as "42"; a numeric node arrives as a Long and
            // String.valueOf shows the same digits.
            this.viewholder.tv_user_count.setText(String.valueOf(dataSnapshot.getValue()));
        } else {
            this.viewholder.tv_user_count.setText("0");
        }
    }

    public void onCancelled(@NonNull DatabaseError databaseError) {
    }
}
