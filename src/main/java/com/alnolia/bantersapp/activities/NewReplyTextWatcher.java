package com.alnolia.bantersapp.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the reply post button only while the reply box has text.
 */
class NewReplyTextWatcher implements TextWatcher {
    final ReplyCommentActivity activity;

    NewReplyTextWatcher(ReplyCommentActivity replyCommentActivity) {
        this.activity = replyCommentActivity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this.activity.et_comment.getText().toString().length() > 0) {
            this.activity.tv_post_comment.setVisibility(View.VISIBLE);
        } else {
            this.activity.tv_post_comment.setVisibility(View.GONE);
        }
    }

    public void afterTextChanged(Editable s) {
    }
}
