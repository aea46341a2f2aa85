/*
 * Value listener on a comment author's profile. It sets the row's name label, then fills the badge
 * and picture through CommentPicListener.showPictures using the row's own views.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;

import app.banters.core.util.AppConstants;

import com.alnolia.bantersapp.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Fills a comment row's author from the author's profile: the name (or the guest string), then
 * the badge and picture as the banter dialog shows them.
 */
class CommentUserDataListener implements ValueEventListener {
    final BanterCommentsActivity.CommentsViewHolder holder;

    CommentUserDataListener(BanterCommentsActivity.CommentsViewHolder holder) {
        this.holder = holder;
    }

    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        if (dataSnapshot.child(AppConstants.USER_NAME).exists()) {
            // holder.user_name is set only when the name exists; otherwise it keeps its earlier
            // value, which matters on recycled rows.
            holder.user_name = String.valueOf(dataSnapshot.child(AppConstants.USER_NAME).getValue());
            holder.tv_user_name.setText(holder.user_name);
        } else {
            holder.tv_user_name.setText(R.string.guest_user);
        }
        // The row's context is enough here, because showPictures switches to the application
        // context before any Glide call.
        CommentPicListener.showPictures(holder.itemView.getContext(), dataSnapshot,
                holder.civ_user_profile_club, holder.civ_profile_pic, holder.pb_profile_pic_progress);
    }

    public void onCancelled(@NonNull DatabaseError databaseError) {
    }
}
