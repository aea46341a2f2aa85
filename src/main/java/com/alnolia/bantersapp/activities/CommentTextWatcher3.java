package com.alnolia.bantersapp.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the reply post button only while the reply box has text.
 */
class CommentTextWatcher3 implements TextWatcher {
    final ReplyCommentActivity activity;

    CommentTextWatcher3(ReplyCommentActivity replyCommentActivity) {
        this.activity = replyCommentActivity;
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // 0 is View.VISIBLE and 8 is View.GONE.
        if (this.activity.et_comment.getText().toString().length() > 0) {
            this.activity.tv_post_comment.setVisibility(0);
        } else {
            this.activity.tv_post_comment.setVisibility(8);
        }
    }

    public void afterTextChanged(Editable editable) {
    }
}
