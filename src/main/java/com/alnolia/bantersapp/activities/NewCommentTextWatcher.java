package com.alnolia.bantersapp.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the post button only while the comment box has text.
 */
class NewCommentTextWatcher implements TextWatcher {
    final BanterCommentsActivity activity;

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    NewCommentTextWatcher(BanterCommentsActivity banterCommentsActivity) {
        this.activity = banterCommentsActivity;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads et_comment rather than s, so any text counts, including only spaces.
        if (this.activity.et_comment.getText().toString().length() > 0) {
            this.activity.tv_post_comment.setVisibility(View.VISIBLE);
        } else {
            this.activity.tv_post_comment.setVisibility(View.GONE);
        }
    }
}
