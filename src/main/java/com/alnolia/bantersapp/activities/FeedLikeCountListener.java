/*
 * Shows a feed card's like and dislike totals from a snapshot with like and dislike children. Each
 * label is the stored value, a space, and the localized word.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.alnolia.bantersapp.R;

class FeedLikeCountListener implements ValueEventListener {
    final MainActivity.FeedCardViewHolder holder;

    FeedLikeCountListener(MainActivity.FeedCardViewHolder holder) {
        this.holder = holder;
    }

    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        if (dataSnapshot.child("like").exists()) {
            // A like value that does not parse as a float throws NumberFormatException here, so
            // neither label below is set.
            Float.parseFloat(dataSnapshot.child("like").getValue().toString());
            this.holder.tv_content_like_count.setText(dataSnapshot.child("like").getValue().toString() + " " + this.holder.itemView.getContext().getResources().getString(R.string.like_text));
        } else if (!dataSnapshot.child("like").exists()) {
            this.holder.tv_content_like_count.setText("0 " + this.holder.itemView.getContext().getResources().getString(R.string.like_text));
        }
        if (dataSnapshot.child("dislike").exists()) {
            this.holder.tv_content_dislike_count.setText(dataSnapshot.child("dislike").getValue().toString() + " " + this.holder.itemView.getContext().getResources().getString(R.string.dislike_text));
        } else if (!dataSnapshot.child("dislike").exists()) {
            this.holder.tv_content_dislike_count.setText("0 " + this.holder.itemView.getContext().getResources().getString(R.string.dislike_text));
        }
    }

    public void onCancelled(@NonNull DatabaseError databaseError) {
    }
}
