/*
 * Handles a dislike tap after reading the user's current vote, comparing the vote text with case
 * ignored. An existing "dislike" only shows a toast. An existing "like" switches the vote and asks
 * the holder to move one count from like to dislike. Any other state records a dislike and asks
 * the holder to raise the dislike count.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.alnolia.bantersapp.R;

class DislikeClickListener implements ValueEventListener {
    final MainActivity.FeedCardViewHolder holder;
    /**
     * Node that holds this user's vote string for the content.
     */
    final DatabaseReference voteRef;
    /**
     * Handed on to the holder's counter methods; this class never writes to it directly.
     */
    final DatabaseReference dislikeCountRef;

    DislikeClickListener(MainActivity.FeedCardViewHolder holder, DatabaseReference voteRef, DatabaseReference dislikeCountRef) {
        this.holder = holder;
        this.voteRef = voteRef;
        this.dislikeCountRef = dislikeCountRef;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists() && dataSnapshot.getValue().toString().equalsIgnoreCase("dislike")) {
            Toast.makeText(holder.itemView.getContext(), "" + holder.itemView.getContext().getResources().getString(R.string.already_dislike_text), Toast.LENGTH_SHORT).show();
        }
        else if (dataSnapshot.exists() && dataSnapshot.getValue().toString().equalsIgnoreCase("like")) {
            // User has previously given like to the post and the content's like count must be decreased before adding dislike to the post
            voteRef.setValue("dislike");
            // The vote is written before the counter update is requested, and the two writes are
            // separate, not one atomic change.
            holder.increaseDislikeDecreaseLike(dislikeCountRef);
        }
        else {
            voteRef.setValue("dislike");
            // Also reached when a vote exists with text other than like or dislike; that text is
            // overwritten with "dislike".
            holder.increaseDislikeCounter(dislikeCountRef);
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
