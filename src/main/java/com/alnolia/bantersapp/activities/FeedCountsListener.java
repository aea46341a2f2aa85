/*
 * Turns one feed item's database snapshot into the comment and share labels of a feed row holder.
 * Each counter child, when present, is shown as its stored value followed by a unit word; when it
 * is absent, the label reads zero.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class FeedCountsListener implements ValueEventListener {
    /**
     * Row whose two count labels are rewritten on every snapshot this listener receives.
     */
    final SelectedClubBantersActivity.FeedViewHolder holder;

    FeedCountsListener(SelectedClubBantersActivity.FeedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

        // A stored value of 5 shows as "5 comment(s)"; the value goes through toString, so
        // whatever type is stored appears as its text form.
        if (dataSnapshot.child("content_comment_counter").exists()) {

            holder.tv_content_comments_count
                    .setText(dataSnapshot
                            .child("content_comment_counter")
                            .getValue()
                            .toString() + " comment(s)");
        } else if (!dataSnapshot.child("content_comment_counter").exists()) {

            holder.tv_content_comments_count
                    .setText("0 comment(s)");
        }

        if (dataSnapshot.child("content_share_counter").exists()) {

            holder.tv_content_share_count
                    .setText(dataSnapshot
                            .child("content_share_counter")
                            .getValue()
                            .toString() + " share(s)");
        } else if (!dataSnapshot.child("content_share_counter").exists()) {

            holder.tv_content_share_count
                    .setText("0 share(s)");
        }

    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
