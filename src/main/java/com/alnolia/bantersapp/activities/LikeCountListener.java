/*
 * Shows a post's like and dislike totals in the holder's two count views, taken from the "like"
 * and "dislike" children of the snapshot, and writes 0 for a child that is absent.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.alnolia.bantersapp.R;

class LikeCountListener implements ValueEventListener {
    final SelectedClubBantersActivity.FeedViewHolder holder;

    LikeCountListener(SelectedClubBantersActivity.FeedViewHolder holder){
        this.holder = holder;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // For example, like = 12 gives "12 " plus the like label. The value is shown through
        // toString, so it is not checked to be a number.
        if (dataSnapshot.child("like").exists()) {
            holder.tv_content_like_count.setText(dataSnapshot.child("like").getValue().toString() + " " + holder.activity.getResources().getString(R.string.like_text));
        } else if(!dataSnapshot.child("like").exists()){
            holder.tv_content_like_count.setText("0 " + holder.activity.getResources().getString(R.string.like_text));
        }

        // The dislike count follows the same rule on its own, so one child may exist without the
        // other.
        if (dataSnapshot.child("dislike").exists()) {
            holder.tv_content_dislike_count.setText(dataSnapshot.child("dislike").getValue().toString() + " " + holder.activity.getResources().getString(R.string.dislike_text));
        } else if(!dataSnapshot.child("dislike").exists()){
            holder.tv_content_dislike_count.setText("0 " + holder.activity.getResources().getString(R.string.dislike_text));
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        //do nothing
    }
}
