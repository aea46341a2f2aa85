/*
 * Fills a feed card's comment and share count labels from a content snapshot. Each label shows the
 * stored counter value, or 0 when that counter child is absent. Share counts are skipped for
 * content whose type is "news" in any casing.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class CommentShareCountListener implements ValueEventListener {
    final MainActivity.FeedCardViewHolder holder;
    final String contentType;

    CommentShareCountListener(MainActivity.FeedCardViewHolder holder, String contentType) {
        this.holder = holder;
        this.contentType = contentType;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        if (dataSnapshot.child("content_comment_counter").exists()) {
            // The raw counter value is concatenated as it is, so a stored 5 shows "5 comment(s)".
            holder.tv_content_comments_count.setText(dataSnapshot.child("content_comment_counter").getValue() + " comment(s)");
        }

        if (!dataSnapshot.child("content_comment_counter").exists()) {
            holder.tv_content_comments_count.setText("0 comment(s)");
        }

        // For news items the share label keeps whatever text it already had.
        if (!contentType.equalsIgnoreCase("news")) {
            if (dataSnapshot.child("content_share_counter").exists()) {
                holder.tv_content_share_count.setText(dataSnapshot.child("content_share_counter").getValue() + " share(s)");
            }

            if (!dataSnapshot.child("content_share_counter").exists()) {
                holder.tv_content_share_count.setText("0 share(s)");
            }
        }
    }

    /**
     * Read errors leave both labels unchanged.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
