/*
 * Text watcher on a comment row's edit box that shows or hides the row's save button after every
 * change.
 */
package com.alnolia.bantersapp.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows a comment row's save button only while its edit box has text.
 */
class CommentTextWatcher implements TextWatcher {
    final BanterCommentsActivity.CommentsViewHolder holder;

    CommentTextWatcher(BanterCommentsActivity.CommentsViewHolder holder) {
        this.holder = holder;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the EditText rather than s, which holds the same text. Whitespace alone counts as
        // text, so "  " shows the button.
        if (this.holder.et_edit_comment.getText().toString().length() > 0) {
            this.holder.tv_edit_post_comment.setVisibility(View.VISIBLE);
        } else {
            this.holder.tv_edit_post_comment.setVisibility(View.GONE);
        }
    }

    public void afterTextChanged(Editable s) {
    }
}
