/*
 * One-shot listener on a club node that lowers club_user_count by one and never lets it go below
 * zero. The count is kept as a decimal string. The write goes through the snapshot's own
 * reference, so it lands on the node that was read. A failed read is ignored.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Reads the club node once and writes club_user_count back one lower, stored as a string.
 */
class ClubChangeUserCountListener implements ValueEventListener {
    final MainActivity mainActivity;
    ClubChangeUserCountListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            // The count is kept as a string, so it is parsed before the arithmetic.
            long previous_user_count = Long.parseLong(dataSnapshot.child("club_user_count").getValue().toString());
            // For example, "7" is written back as "6".
            long new_user_count = previous_user_count - 1;
            // Floors at zero, so a count of "0" is written back as "0", not "-1".
            if (new_user_count < 0) {
                new_user_count = 0;
            }
            dataSnapshot.getRef().child("club_user_count").setValue(String.valueOf(new_user_count));
        }
        else {
            // A missing node gets its count created as "0".
            dataSnapshot.getRef().child("club_user_count").setValue(String.valueOf(0));
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
