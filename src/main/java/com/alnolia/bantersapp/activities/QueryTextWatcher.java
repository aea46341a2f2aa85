/*
 * Shows the support screen's send button only while the query field holds at least one character.
 */
package com.alnolia.bantersapp.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class QueryTextWatcher implements TextWatcher {
    final HelpSupportActivity activity;
    QueryTextWatcher(HelpSupportActivity activity){
        this.activity = activity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field itself, which holds the same text as s. Deleting the last character
        // gives length 0 and hides the button, so an empty query has no visible send control.
        if (activity.et_user_query.getText().toString().length() > 0) {
            activity.tv_post_query.setVisibility(View.VISIBLE);
        } else {
            activity.tv_post_query.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
