/*
 * Records a club choice on a user profile snapshot. It overwrites the profile's selected club and
 * adds an entry to the profile's club history, keyed by the current time in milliseconds.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

class SelectClubWriteListener implements ValueEventListener {
    final SelectClubActivity.SelectClubViewHolder holder;
    final String clubName;

    SelectClubWriteListener(SelectClubActivity.SelectClubViewHolder holder, String clubName) {
        this.holder = holder;
        this.clubName = clubName;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot profileSnapshot) {

        // A missing profile gets nothing written, so no profile node is created here.
        if (profileSnapshot.exists()) {

            DatabaseReference profileReference = profileSnapshot
                    .child("user_selected_club")
                    .getRef();

            profileReference.setValue(clubName);

            // The millisecond key gives each choice its own history entry; two choices made in the
            // same millisecond share a key, and the later one overwrites the earlier.
            String selectedAt = String.valueOf(System.currentTimeMillis());

            DatabaseReference clubHistoryReference = profileSnapshot
                    .child("club_history")
                    .child(selectedAt)
                    .child("club_name")
                    .getRef();
            clubHistoryReference.setValue(clubName);

        }

    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
