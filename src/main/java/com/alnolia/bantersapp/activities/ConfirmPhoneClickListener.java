/*
 * Handles the confirm tap in the OTP dialog. It checks that the code is not blank and that a
 * connection is available, then starts sign-in with the activity's stored verification id and
 * closes the dialog.
 */
package com.alnolia.bantersapp.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alnolia.bantersapp.R;
import app.banters.core.util.AppUtils;

class ConfirmPhoneClickListener implements View.OnClickListener{

    final LoginActivity activity;
    final EditText text;
    final Dialog dialog;

    ConfirmPhoneClickListener(LoginActivity activity,EditText text,Dialog dialog){
            this.activity=activity;
            this.text=text;
            this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        String otp = text.getText().toString();
        // Whitespace-only input counts as empty. The untrimmed text in otp is what gets sent.
        if (text.getText().toString().trim().equalsIgnoreCase("")) {
            text.setError(activity.context.getResources().getString(R.string.require_field));
            return;
        }
        if (!AppUtils.isInternetAvailable(activity.context)) {
            Toast.makeText(activity.context, "" + activity.getResources().getString(R.string.internet_not_available), Toast.LENGTH_SHORT).show();
            return;
        }
        // verificationId is set by PhoneVerificationCallbacks.onCodeSent. The dialog closes only
        // here, so when validation fails it stays open for correction.
        activity.signInWithOtp(activity.verificationId, otp);
        dialog.dismiss();
    }
}
