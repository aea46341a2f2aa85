/*
 * Value listener on a comment's reply counter. It sets tv_comment_reply to the count followed by
 * the reply string, or the reply string alone, and stores the count as text on the holder.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;

import com.alnolia.bantersapp.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Shows how many replies a comment has, from reply_counter/<feed>/<comment>/content_reply_counter.
 */
class CommentReplyCountListener implements ValueEventListener {
    final BanterCommentsActivity.CommentsViewHolder holder;

    CommentReplyCountListener(BanterCommentsActivity.CommentsViewHolder holder) {
        this.holder = holder;
    }

    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        String reply = this.holder.itemView.getContext().getResources().getString(R.string.reply);
        if (dataSnapshot.child("content_reply_counter").exists()) {
            // When the child is absent this field is not reset, so a recycled holder keeps the
            // previous comment's count.
            this.holder.content_reply_counter = String.valueOf(dataSnapshot.child("content_reply_counter").getValue());
            // With a counter of 3, the label is "3", a space, then the reply string.
            this.holder.tv_comment_reply.setText(this.holder.content_reply_counter + " " + reply);
        } else {
            this.holder.tv_comment_reply.setText(reply);
        }
    }

    public void onCancelled(@NonNull DatabaseError databaseError) {
    }
}
