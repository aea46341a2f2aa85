package com.alnolia.bantersapp.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows a reply row's save button only while its edit box has text.
 */
class ReplyTextWatcher implements TextWatcher {
    final ReplyCommentActivity.ReplyViewHolder holder;

    ReplyTextWatcher(ReplyCommentActivity.ReplyViewHolder holder) {
        this.holder = holder;
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // 0 is View.VISIBLE and 8 is View.GONE.
        if (this.holder.et_edit_comment.getText().toString().length() > 0) {
            this.holder.tv_edit_post_comment.setVisibility(0);
        } else {
            this.holder.tv_edit_post_comment.setVisibility(8);
        }
    }

    public void afterTextChanged(Editable editable) {
    }
}
