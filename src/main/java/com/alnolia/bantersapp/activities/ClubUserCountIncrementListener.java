/*
 * One-shot listener on a club node that creates club_user_count as "1" or raises the stored
 * decimal string by one. The write goes through the snapshot's own reference, so it updates the
 * same node that was read.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Adds one to the club's user count, which is stored as a decimal string under club_user_count.
 */
class ClubUserCountIncrementListener implements ValueEventListener {

    final SelectClubActivity.SelectClubViewHolder holder;

    ClubUserCountIncrementListener(SelectClubActivity.SelectClubViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot countSnapShot) {

        // A missing node means this is the first user, so the count starts at "1".
        if (!countSnapShot.exists()) {

            long userCount = 1;
            countSnapShot.getRef().child("club_user_count")
                    .setValue(String.valueOf(userCount));

        } else {

            // Expects club_user_count to be present and numeric whenever the node exists. For
            // example, "41" becomes "42".
            long userCount = Long.parseLong(countSnapShot.child("club_user_count").getValue().toString());
            ++userCount;

            // The count is written back as a string, the same form ClubChangeUserCountListener
            // parses with Long.parseLong, so both listeners depend on the string form being kept.
            countSnapShot.getRef().child("club_user_count")
                    .setValue(String.valueOf(userCount));

        }

    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
