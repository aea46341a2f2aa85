/*
 * Restyles the create-post button as the status text changes, choosing the button background by
 * the length of the text.
 */
package com.alnolia.bantersapp.activities;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.alnolia.bantersapp.R;

class StatusTextWatcher implements TextWatcher {
    final CreateBantersActivity activity;

    StatusTextWatcher(CreateBantersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field itself, not s. Above 14 characters, for example 15, the button gets a
        // solid colour background; at 14 or fewer, including empty, it gets the
        // title_button_background drawable. Both branches keep the button visible with the same
        // text colour.
        if (activity.et_status_text.getText().toString().length() > 14) {

            activity.rl_btn_press.setVisibility(View.VISIBLE);
            activity.tv_btn_text.setTextColor(Color.parseColor("#ffffff"));
            activity.tv_btn_text.setBackgroundColor(Color.parseColor("#2BB673"));

        } else {

            activity.rl_btn_press.setVisibility(View.VISIBLE);
            activity.tv_btn_text.setTextColor(Color.parseColor("#ffffff"));
            activity.tv_btn_text.setBackground(activity.getResources().getDrawable(R.drawable.title_button_background));

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
