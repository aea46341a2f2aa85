/*
 * Adds one to a feed item's "like" count, which is stored as a string. It reads the current value
 * from the snapshot and writes through the reference given to the constructor.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

class LikeIncrementListener implements ValueEventListener{

    final SelectedClubBantersActivity.FeedViewHolder holder;
    final DatabaseReference reference;

    LikeIncrementListener(SelectedClubBantersActivity.FeedViewHolder holder,DatabaseReference reference)
    {
            this.holder=holder;
            this.reference=reference;

    }
    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // An existing count is parsed and incremented, so "7" is written back as "8".
                if (dataSnapshot.child("like").exists()) {
                    long likeCount = Long.parseLong(dataSnapshot.child("like").getValue().toString());
                    likeCount++;
                    reference.child("like").setValue(String.valueOf(likeCount));

                }else if(!dataSnapshot.child("like").exists()) {
                            long likeCount = 1;
                            reference.child("like").setValue(String.valueOf(likeCount));
                    }

    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
