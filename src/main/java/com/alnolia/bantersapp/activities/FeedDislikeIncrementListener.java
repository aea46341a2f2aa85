/*
 * Adds one to a content's "dislike" counter. It reads the current string value from the snapshot
 * and writes the incremented value back through contentRef, or writes "1" when no counter exists
 * yet. The read and the write are separate steps, not a transaction.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

class FeedDislikeIncrementListener implements ValueEventListener {
    final MainActivity.FeedCardViewHolder holder;
    final DatabaseReference contentRef;

    FeedDislikeIncrementListener(MainActivity.FeedCardViewHolder holder, DatabaseReference contentRef) {
        this.holder = holder;
        this.contentRef = contentRef;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // Update dislike counter
        if (dataSnapshot.child("dislike").exists()) {
            // The stored text is parsed and bumped, so "9" becomes 9 and "10" is written back.
            long new_content_dislike = Long.parseLong(dataSnapshot.child("dislike").getValue().toString()) + 1;
            contentRef.child("dislike").setValue(String.valueOf(new_content_dislike));
        }

        // Both checks read the same unchanging snapshot, so exactly one of the two branches runs
        // on each call.
        if (!dataSnapshot.child("dislike").exists()) {
            contentRef.child("dislike").setValue(String.valueOf(1));
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
