/*
 * Adds one to a content's "like" counter. It reads the current string value from the snapshot and
 * writes the incremented value back through contentRef, or writes "1" when no counter exists. The
 * read and the write are separate steps, not a transaction.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

class FeedLikeIncrementListener implements ValueEventListener {
    final MainActivity.FeedCardViewHolder holder;
    final DatabaseReference contentRef;

    FeedLikeIncrementListener(MainActivity.FeedCardViewHolder holder, DatabaseReference contentRef) {
        this.holder = holder;
        this.contentRef = contentRef;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // Update like counter
        if (dataSnapshot.child("like").exists()) {
            // The stored text is parsed and bumped, so "12" becomes 12 and "13" is written back.
            long new_content_likes = Long.parseLong(dataSnapshot.child("like").getValue().toString()) + 1;
            contentRef.child("like").setValue(String.valueOf(new_content_likes));
        }

        // This checks the same unchanging snapshot as above, so only one of the two writes happens
        // per call.
        if (!dataSnapshot.child("like").exists()) {
            contentRef.child("like").setValue(String.valueOf(1));
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
