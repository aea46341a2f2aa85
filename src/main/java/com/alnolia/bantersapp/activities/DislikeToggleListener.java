/*
 * Records a dislike on a reaction node once that node's current value is read. A stored dislike
 * only raises a toast. A stored like is overwritten, and the holder moves one count from like to
 * dislike on postRef. No value, or any other string, writes dislike and has the holder raise only
 * the dislike counter.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.alnolia.bantersapp.R;

class DislikeToggleListener implements ValueEventListener {
    final SelectedClubBantersActivity.FeedViewHolder holder;
    final DatabaseReference dislikeRef;
    final DatabaseReference postRef;

    DislikeToggleListener(SelectedClubBantersActivity.FeedViewHolder holder, DatabaseReference dislikeRef, DatabaseReference postRef){
        this.holder = holder;
        this.dislikeRef = dislikeRef;
        this.postRef = postRef;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // Values are matched without regard to case and through toString, so "DISLIKE" counts as a
        // dislike and a non-string value is compared by its text.
        if (dataSnapshot.exists() && dataSnapshot.getValue().toString().equalsIgnoreCase("dislike")) {
            Toast.makeText(holder.activity.activityContext, "" + holder.activity.activityContext.getResources().getString(R.string.already_dislike_text), Toast.LENGTH_SHORT).show();
        } else if (dataSnapshot.exists() && dataSnapshot.getValue().toString().equalsIgnoreCase("like")) {
            dislikeRef.setValue("dislike");
            holder.increaseDislikeDecreaseLike(postRef);
        } else {
            dislikeRef.setValue("dislike");
            holder.increaseDislikeCounter(postRef);
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        //do nothing
    }
}
