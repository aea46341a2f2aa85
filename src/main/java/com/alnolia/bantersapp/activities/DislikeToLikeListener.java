/*
 * Moves a content's tally from dislike to like. It reads the "like" and "dislike" children of a
 * snapshot and writes new values back through contentRef. Like goes up by one and dislike goes
 * down by one, clamped at 0. A missing like counts as 0, and a missing dislike is left unwritten.
 * Counts are stored as decimal strings and parsed with Long.parseLong, so each stored value must
 * be numeric text.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

class DislikeToLikeListener implements ValueEventListener {
    final MainActivity.FeedCardViewHolder holder;
    final DatabaseReference contentRef;

    DislikeToLikeListener(MainActivity.FeedCardViewHolder holder, DatabaseReference contentRef) {
        this.holder = holder;
        this.contentRef = contentRef;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        if (dataSnapshot.child("like").exists() && dataSnapshot.child("dislike").exists()) {
            // Like count and dislike count both previously existed
            long previous_like_count = Long.parseLong(dataSnapshot.child("like").getValue().toString());
            long previous_dislike_count = Long.parseLong(dataSnapshot.child("dislike").getValue().toString());

            long new_like_count = previous_like_count + 1;
            long new_dislike_count = previous_dislike_count - 1;
            // The clamp keeps dislike from going negative: like 7 and dislike 3 become 8 and 2,
            // while a stored dislike of 0 stays 0.
            if (new_dislike_count < 0) {
                new_dislike_count = 0;
            }

            // Update counters
            contentRef.child("like").setValue(String.valueOf(new_like_count));
            // The like and dislike writes are two separate setValue calls, not one atomic update.
            contentRef.child("dislike").setValue(String.valueOf(new_dislike_count));
        }

        else if (dataSnapshot.child("like").exists() && !dataSnapshot.child("dislike").exists()){

            // With no dislike child only the like counter changes, so "4" is rewritten as "5".
            long previous_like_count = Long.parseLong(dataSnapshot.child("like").getValue().toString());
            long new_like_count = previous_like_count + 1;
            contentRef.child("like").setValue(String.valueOf(new_like_count));

        }

        else if (!dataSnapshot.child("like").exists() && dataSnapshot.child("dislike").exists()) {

            // A missing like is treated as 0, so it is written straight as 1 below.
            long previous_dislike_count = Long.parseLong(dataSnapshot.child("dislike").getValue().toString());
            long new_dislike_count = previous_dislike_count - 1;
            if (new_dislike_count < 0) {
                new_dislike_count = 0;
            }
            // Set like default 1 count
            contentRef.child("like").setValue(String.valueOf(1));

            contentRef.child("dislike").setValue(String.valueOf(new_dislike_count));

        }

        else if (!dataSnapshot.child("like").exists() && !dataSnapshot.child("dislike").exists()) {

            // With neither counter present, like starts at 1 and no dislike child is created.
            contentRef.child("like").setValue(String.valueOf(1));

        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
