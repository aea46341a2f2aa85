/*
 * Adds one to a feed item's "dislike" count, which is stored as a string. It reads the current
 * value from the snapshot and writes the result through the reference passed to the constructor
 * rather than through the snapshot's own reference.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

class DislikeIncrementListener implements ValueEventListener{

    final SelectedClubBantersActivity.FeedViewHolder holder;
    final DatabaseReference reference;

    DislikeIncrementListener(SelectedClubBantersActivity.FeedViewHolder holder,DatabaseReference reference)
    {
            this.holder=holder;
            this.reference=reference;

    }
    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // An existing value is parsed and bumped, so "4" is written back as "5".
                if (dataSnapshot.child("dislike").exists()) {
                    long dislikeCount = Long.parseLong(dataSnapshot.child("dislike").getValue().toString());
                    dislikeCount++;
                    reference.child("dislike").setValue(String.valueOf(dislikeCount));
                } else if(!dataSnapshot.child("dislike").exists()) {
                        long dislikeCount =1;
                        reference.child("dislike").setValue(String.valueOf(dislikeCount));
                    }

    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
