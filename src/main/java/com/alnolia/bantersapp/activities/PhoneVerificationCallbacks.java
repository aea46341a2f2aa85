/*
 * Reacts to Firebase phone-verification events for LoginActivity by writing into its shared
 * fields. When a code is sent, it stores the verification id and resend token and opens the OTP
 * dialog, where ConfirmPhoneClickListener later reads the id. Automatic verification skips the
 * dialog and signs in with the credential directly. Failure clears verificationStarted and
 * restores the login buttons.
 */
package com.alnolia.bantersapp.activities;

import android.view.View;
import android.widget.Toast;

import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.alnolia.bantersapp.R;

class PhoneVerificationCallbacks extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {

    final LoginActivity activity;

    PhoneVerificationCallbacks(LoginActivity activity){
            this.activity=activity;
    }
    @Override
    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            // The id must be stored before the dialog opens, because the confirm tap reads it from
            // the activity.
            activity.verificationId=verificationId;
            // The resend token is kept on the activity for a later forced resend request.
            activity.resendToken=forceResendingToken;
            activity.loader.setVisibility(View.GONE);
            activity.showOtpDialog();
    }

    @Override
    public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
            // This can arrive without the user typing a code, through instant verification or
            // auto-retrieval, so sign-in proceeds without the OTP dialog.
            activity.verificationStarted=false;
            activity.signInWithPhoneCredential(phoneAuthCredential);
    }

    @Override
    public void onVerificationFailed(FirebaseException e) {
        // The flag is cleared for every failure type, before the branches below.
        activity.verificationStarted=false;
        // Every failure hides the loader and re-enables the three login buttons; invalid-number and
        // too-many-requests failures get their own message
        if (e instanceof FirebaseAuthInvalidCredentialsException) {
            Toast.makeText(activity.context, "" + activity.getResources().getString(R.string.phone_number_not_valid), Toast.LENGTH_SHORT).show();
            activity.loader.setVisibility(View.GONE);
            activity.rl_google_login.setEnabled(true);
            activity.rl_facebook_login.setEnabled(true);
            activity.rl_phone_login.setEnabled(true);
        } else if (e instanceof FirebaseTooManyRequestsException) {
            Toast.makeText(activity.context, "" + activity.getResources().getString(R.string.exceed_otp), Toast.LENGTH_SHORT).show();
            activity.loader.setVisibility(View.GONE);
            activity.rl_google_login.setEnabled(true);
            activity.rl_facebook_login.setEnabled(true);
            activity.rl_phone_login.setEnabled(true);
        } else {
            Toast.makeText(activity.context, "" + activity.getResources().getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
            activity.loader.setVisibility(View.GONE);
            activity.rl_google_login.setEnabled(true);
            activity.rl_facebook_login.setEnabled(true);
            activity.rl_phone_login.setEnabled(true);
        }
    }
}
