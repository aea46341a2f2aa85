/*
 * Handles a like tap after reading the user's current vote, comparing the vote text with case
 * ignored. An existing "like" only shows a toast. An existing "dislike" asks the holder to move
 * one count from dislike to like and then switches the vote. Any other state records a like and
 * asks the holder to raise the like count.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.alnolia.bantersapp.R;

class LikeClickListener implements ValueEventListener {
    final MainActivity.FeedCardViewHolder holder;
    /**
     * Handed on to the holder's counter methods; this class never writes to it directly.
     */
    final DatabaseReference likeCountRef;
    /**
     * Node that holds this user's vote string for the content.
     */
    final DatabaseReference voteRef;

    LikeClickListener(MainActivity.FeedCardViewHolder holder, DatabaseReference likeCountRef, DatabaseReference voteRef) {
        this.holder = holder;
        this.likeCountRef = likeCountRef;
        this.voteRef = voteRef;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // If value exists
        if (dataSnapshot.exists() && dataSnapshot.getValue().toString().equalsIgnoreCase("like")) {
            Toast.makeText(holder.itemView.getContext(), "" + holder.itemView.getContext().getResources().getString(R.string.already_like_text), Toast.LENGTH_SHORT).show();
        }
        else if (dataSnapshot.exists() && dataSnapshot.getValue().toString().equalsIgnoreCase("dislike")) {
            // If user has previously given dislike the post, the post's dislike count must be reduced before adding like to the post
            holder.increaseLikeDecreaseDislike(likeCountRef);
            // Here the counter update is requested before the vote is written, the reverse of the
            // branch below; the two are independent writes.
            voteRef.setValue("like");
        }
        else {
            voteRef.setValue("like");
            // Also reached when a vote exists with text other than like or dislike; that text is
            // overwritten with "like".
            holder.increaseLikeCounter(likeCountRef);
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
