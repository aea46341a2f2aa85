package com.alnolia.bantersapp.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the post button only while the comment box has text.
 */
class CommentTextWatcher2 implements TextWatcher {
    final BanterCommentsActivity activity;

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    CommentTextWatcher2(BanterCommentsActivity banterCommentsActivity) {
        this.activity = banterCommentsActivity;
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Reads et_comment rather than charSequence, so any text counts, including only spaces. 0
        // is View.VISIBLE and 8 is View.GONE.
        if (this.activity.et_comment.getText().toString().length() > 0) {
            this.activity.tv_post_comment.setVisibility(0);
        } else {
            this.activity.tv_post_comment.setVisibility(8);
        }
    }
}
