/*
 * Applies one like to a post's reaction counts read from a snapshot and writes the results under
 * the given reference. Each of the four presence cases of like and dislike is handled. Like goes
 * up by one, or starts at 1 when absent, and an existing dislike goes down by one but never below
 * zero.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

class LikeDislikeListener implements ValueEventListener {

    final SelectedClubBantersActivity.FeedViewHolder holder;
    /**
     * Node whose like and dislike children receive the new values.
     */
    final DatabaseReference reference;

    LikeDislikeListener(SelectedClubBantersActivity.FeedViewHolder holder, DatabaseReference reference) {
        this.holder = holder;
        this.reference = reference;
    }

    @Override
    public void onDataChange(@NonNull final DataSnapshot dataSnapshot) {

        if (dataSnapshot.child("like").exists() && dataSnapshot.child("dislike").exists()) {

            // Counts are read through String.valueOf and written back as strings; a non-numeric
            // stored value makes parseLong throw.
            long like = Long.parseLong(String.valueOf(dataSnapshot.child("like").getValue()));
            long dislike = Long.parseLong(String.valueOf(dataSnapshot.child("dislike").getValue()));

            ++like;
            --dislike;

            // Example: like 3 and dislike 2 become like 4 and dislike 1; like 3 and dislike 0
            // become like 4 and dislike 0 after this clamp.
            if (dislike < 0) {
                dislike = 0;
            }

            reference.child("like").setValue(String.valueOf(like));
            reference.child("dislike").setValue(String.valueOf(dislike));

        } else if (dataSnapshot.child("like").exists() && !dataSnapshot.child("dislike").exists()) {

            long like = Long.parseLong(String.valueOf(dataSnapshot.child("like").getValue()));
            ++like;

            reference.child("like").setValue(String.valueOf(like));

        } else if (!dataSnapshot.child("like").exists() && dataSnapshot.child("dislike").exists()) {

            long dislike = Long.parseLong(String.valueOf(dataSnapshot.child("dislike").getValue()));
            --dislike;

            if (dislike < 0) {
                dislike = 0;
            }

            reference.child("like").setValue(String.valueOf(1));
            reference.child("dislike").setValue(String.valueOf(dislike));

        } else if (!dataSnapshot.child("like").exists() && !dataSnapshot.child("dislike").exists()) {

            // With neither count present only like is written, so dislike stays absent.
            reference.child("like").setValue(String.valueOf(1));

        }

    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
