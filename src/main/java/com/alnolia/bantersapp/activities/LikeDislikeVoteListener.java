/*
 * Applies one dislike to a feed item by reading its like and dislike counts from the snapshot. It
 * writes the new counts under the given reference as decimal strings. The four branches cover
 * every combination of the two nodes being present or absent.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

class LikeDislikeVoteListener implements ValueEventListener {
    final MainActivity.FeedCardViewHolder holder;
    final DatabaseReference reference;

    LikeDislikeVoteListener(MainActivity.FeedCardViewHolder holder, DatabaseReference databaseReference) {
        this.holder = holder;
        this.reference = databaseReference;
    }

    // Moves one vote from "like" to "dislike"; the like count never drops below zero.
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        if (dataSnapshot.child("like").exists() && dataSnapshot.child("dislike").exists()) {
            // Counts are stored as strings. A value that doesn't parse as a long throws
            // NumberFormatException before anything is written.
            long likeLong = Long.parseLong(dataSnapshot.child("like").getValue().toString());
            long dislikeLong = Long.parseLong(dataSnapshot.child("dislike").getValue().toString());
            likeLong--;
            dislikeLong++;
            // With like 0 and dislike 4, the new like of -1 is raised to 0 and dislike becomes 5.
            if (likeLong < 0) {
                likeLong = 0;
            }
            this.reference.child("like").setValue(String.valueOf(likeLong));
            this.reference.child("dislike").setValue(String.valueOf(dislikeLong));
        } else if (!dataSnapshot.child("like").exists() && dataSnapshot.child("dislike").exists()) {
            long dislikeLong = Long.parseLong(dataSnapshot.child("dislike").getValue().toString());
            this.reference.child("dislike").setValue(String.valueOf(dislikeLong + 1));
        } else if (dataSnapshot.child("like").exists() && !dataSnapshot.child("dislike").exists()) {
            long likeLong = Long.parseLong(dataSnapshot.child("like").getValue().toString()) - 1;
            if (likeLong < 0) {
                likeLong = 0;
            }
            this.reference.child("like").setValue(String.valueOf(likeLong));
            // With no dislike node yet, it is created as 1 next to the lowered like.
            this.reference.child("dislike").setValue(String.valueOf(1));
        } else if (!dataSnapshot.child("like").exists() && !dataSnapshot.child("dislike").exists()) {
            // When neither node exists, the first dislike is written as 1 and like stays absent.
            this.reference.child("dislike").setValue(String.valueOf(1));
        }
    }

    public void onCancelled(@NonNull DatabaseError databaseError) {
    }
}
