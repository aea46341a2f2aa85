/*
 * Click handler on a reply row that leaves edit mode. It toggles four of the holder's views and
 * shows the activity's reply box again.
 */
package com.alnolia.bantersapp.activities;

import android.view.View;

import com.alnolia.bantersapp.R;

/**
 * Cancels editing a reply: the row shows its text again and the reply box comes back.
 */
class CloseReplyEditClickListener implements View.OnClickListener {
    final ReplyCommentActivity.ReplyViewHolder holder;

    CloseReplyEditClickListener(ReplyCommentActivity.ReplyViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.tv_close_edit_comment.setVisibility(View.GONE);
        holder.tv_edit_comment.setVisibility(View.VISIBLE);
        holder.tv_user_comments.setVisibility(View.VISIBLE);
        // If rl_comment_box is not in the row's window, findViewById returns null and the next
        // call throws.
        holder.ll_comment.setVisibility(View.GONE);
        // The reply box belongs to the activity, in the same window as the row.
        holder.itemView.getRootView().findViewById(R.id.rl_comment_box).setVisibility(View.VISIBLE);
    }
}
