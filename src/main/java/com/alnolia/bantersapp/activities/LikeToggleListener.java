/*
 * Records a like on a reaction node once that node's current value is read. A stored like only
 * raises a toast. A stored dislike is overwritten, and the holder moves one count from dislike to
 * like on postRef. No value, or any other string, writes like and raises only the like counter.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.alnolia.bantersapp.R;

class LikeToggleListener implements ValueEventListener {
    final SelectedClubBantersActivity.FeedViewHolder holder;
    final DatabaseReference likeRef;
    final DatabaseReference postRef;

    LikeToggleListener(SelectedClubBantersActivity.FeedViewHolder holder, DatabaseReference likeRef, DatabaseReference postRef){
        this.holder = holder;
        this.likeRef = likeRef;
        this.postRef = postRef;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // Matching ignores case and uses toString, so "Like" counts as a like. The reaction value
        // is written before the counter update begins.
        if (dataSnapshot.exists() && dataSnapshot.getValue().toString().equalsIgnoreCase("like")) {
            Toast.makeText(holder.activity.activityContext, "" + holder.activity.activityContext.getResources().getString(R.string.already_like_text), Toast.LENGTH_SHORT).show();
        } else if (dataSnapshot.exists() && dataSnapshot.getValue().toString().equalsIgnoreCase("dislike")) {
            likeRef.setValue("like");
            holder.increaseLikeDecreaseDislike(postRef);
        } else {
            likeRef.setValue("like");
            holder.increaseLikeCounter(postRef);
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        //do nothing
    }
}
