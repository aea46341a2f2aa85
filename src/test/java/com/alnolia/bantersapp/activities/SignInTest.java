/*
 * Walks through the login screen's sign-in routes and the sign-up form that follows. Phone sign-in
 * goes from a number dialog to a code dialog; these tests expect 123456 to be accepted and 000000
 * to be refused. A successful phone sign-in writes login_via and the prefixed number, then hands
 * both and the uid to GetUserInformationActivity as extras. Google and Facebook sign-in return
 * through activity results and write the profile and session themselves. A second Google sign-in
 * with the same token keeps the stored profile and moves on to MainActivity.
 */
package com.alnolia.bantersapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnolia.bantersapp.BantersTestCase;
import com.alnolia.bantersapp.R;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;

import java.util.Map;

public class SignInTest extends BantersTestCase {

    private LoginActivity login() {
        LoginActivity activity = start(LoginActivity.class);
        // 1000 ms of idle time lets the login screen finish starting before the first click.
        idleFor(1000);
        return activity;
    }

    /** Asks for a code for +44 number and enters the given code. */
    private void phoneSignIn(LoginActivity activity, String number, String code) {
        click(activity.rl_phone_login);
        Dialog numberDialog = dialog();
        ((EditText) numberDialog.findViewById(R.id.et_input_mobile)).setText(number);
        click(numberDialog.findViewById(R.id.tv_dialog_submit));
        Dialog otpDialog = dialog();
        ((EditText) otpDialog.findViewById(R.id.et_input_otp)).setText(code);
        click(otpDialog.findViewById(R.id.tv_otp_submit));
        // 1500 ms of idle time lets the code check and sign-in finish before callers read the
        // user.
        idleFor(1500);
    }

    @Test
    public void phoneSignInChecksTheNumberAndTheCode() {
        LoginActivity activity = login();
        click(activity.rl_phone_login);
        Dialog numberDialog = dialog();
        EditText number = numberDialog.findViewById(R.id.et_input_mobile);
        click(numberDialog.findViewById(R.id.tv_dialog_submit));
        // Submitting an empty number is refused with the required-field error, and no code dialog
        // opens.
        assertEquals(string(R.string.require_field), String.valueOf(number.getError()));

        number.setText("7700900123");
        click(numberDialog.findViewById(R.id.tv_dialog_submit));
        Dialog otpDialog = dialog();
        assertNotNull(otpDialog.findViewById(R.id.tv_code_timer));
        // A valid number opens the code dialog with its timer shown and the resend button
        // disabled.
        assertFalse(otpDialog.findViewById(R.id.tv_resend_code).isEnabled());
        idleFor(1000);
        // After one second of idle time the timer text must match the pattern 00:01:5 followed by
        // one digit, so the countdown has started.
        assertTrue(((TextView) otpDialog.findViewById(R.id.tv_code_timer)).getText().toString().matches("00:01:5\\d"));

        ((EditText) otpDialog.findViewById(R.id.et_input_otp)).setText("000000");
        click(otpDialog.findViewById(R.id.tv_otp_submit));
        idleFor(1500);
        // A wrong code gives the not-valid toast and signs nobody in, so the same activity can
        // retry through phoneSignIn.
        assertEquals(string(R.string.otp_not_valid), toast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        phoneSignIn(activity, "7700900123", "123456");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The ten digits typed are stored with a +44 prefix, so 7700900123 becomes +447700900123.
        // The same values are passed on as extras.
        assertEquals("phone", db("user_profile/" + uid + "/login_via"));
        assertEquals("+447700900123", db("user_profile/" + uid + "/user_phone"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GetUserInformationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("phone", next.getStringExtra("LOGIN_VIA"));
        assertEquals("+447700900123", next.getStringExtra("USER_PHONE"));
        assertEquals(uid, next.getStringExtra("USER_ID"));
    }

    @Test
    public void phoneVerificationFailingForAnotherReasonLetsTheUserRetry() {
        LoginActivity activity = login();
        click(activity.rl_phone_login);
        // The loader is made visible by hand so the test can see the failure path hide it.
        activity.loader.setVisibility(View.VISIBLE);
        // The callback is built directly around the activity and fed a generic error. That must
        // give the catch-all toast and re-enable all three login buttons.
        new PhoneVerificationCallbacks(activity).onVerificationFailed(new FirebaseException("A network error has occurred"));
        assertEquals(string(R.string.something_went_wrong_text), toast());
        assertEquals(View.GONE, activity.loader.getVisibility());
        assertTrue(activity.rl_phone_login.isEnabled() && activity.rl_google_login.isEnabled() && activity.rl_facebook_login.isEnabled());
    }

    @Test
    public void finishSignUpThenSignInAgainAsReturningUser() {
        phoneSignIn(login(), "7700900124", "123456");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Intent intent = new Intent(app(), GetUserInformationActivity.class)
                .putExtra("LOGIN_VIA", "phone").putExtra("USER_PHONE", "+447700900124").putExtra("USER_ID", uid);
        GetUserInformationActivity signUp = start(GetUserInformationActivity.class, intent);

        click(signUp.rl_btn_press);
        assertEquals(string(R.string.require_field), String.valueOf(signUp.et_user_name.getError()));
        // Pressing continue with no name writes nothing to the profile.
        assertNull(db("user_profile/" + uid + "/user_name"));

        signUp.et_user_name.setText("Sam");
        signUp.et_user_email.setText("sam@example.com");
        // Name and email are saved along with the phone from the intent. The Firebase display name
        // and the session user_id are updated, and the next screen is SelectClubActivity.
        click(signUp.rl_btn_press);
        Map<?, ?> profile = (Map<?, ?>) db("user_profile/" + uid);
        assertEquals("Sam", profile.get("user_name"));
        assertEquals("sam@example.com", profile.get("user_email"));
        assertEquals("+447700900124", profile.get("user_phone"));
        assertEquals("Sam", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
        assertEquals(uid, sessionValue("user_id"));
        assertEquals(SelectClubActivity.class.getName(), nextScreen(signUp));

        FirebaseAuth.getInstance().signOut();
        LoginActivity again = login();
        // Signing in again with the same number finds the existing profile. The session name is
        // filled from it, and the user goes to SelectClubActivity instead of the sign-up form.
        phoneSignIn(again, "7700900124", "123456");
        assertEquals(SelectClubActivity.class.getName(), nextScreen(again));
        assertEquals("Sam", sessionValue("user_name"));
    }

    @Test
    public void googleSignInMakesAProfileOnce() {
        LoginActivity activity = login();
        click(activity.rl_google_login);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled account picker must give the Google-failed toast and sign nobody in.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(string(R.string.google_auth_failed), toast());

        click(activity.rl_google_login);
        picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("id_token", "google-token-1")
                .putExtra("email", "kim@example.com").putExtra("display_name", "Kim").putExtra("photo_url", "https://example.com/kim.png"));
        idle();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<?, ?> profile = (Map<?, ?>) db("user_profile/" + uid);
        // The first Google sign-in stores gmail as login_via and copies name, email and photo URL
        // from the account result.
        assertEquals("gmail", profile.get("login_via"));
        assertEquals("Kim", profile.get("user_name"));
        assertEquals("kim@example.com", profile.get("user_email"));
        assertEquals("https://example.com/kim.png", profile.get("user_pic"));
        assertEquals(uid, sessionValue("user_id"));
        assertEquals(SelectClubActivity.class.getName(), nextScreen(activity));

        // The stored name is changed and the session is pointed at another user. Signing in again
        // with the same token must leave the stored name alone, put this uid back into the session
        // and go to MainActivity.
        dbSet("user_profile/" + uid + "/user_name", "Kim K");
        session("someone", "x", "Arsenal");
        click(activity.rl_google_login);
        picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("id_token", "google-token-1")
                .putExtra("email", "kim@example.com").putExtra("display_name", "Kim"));
        idle();
        assertEquals("Kim K", db("user_profile/" + uid + "/user_name"));
        assertEquals(uid, sessionValue("user_id"));
        assertEquals(MainActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void facebookSignInMakesAProfile() {
        LoginActivity activity = login();
        click(activity.rl_facebook_login);
        Intent dialog = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The Facebook result carries only an access token. login_via facebook must end up in both
        // the database and the session.
        shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK, new Intent().putExtra("access_token", "fb-token-1"));
        idle();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals("facebook", db("user_profile/" + uid + "/login_via"));
        assertEquals("facebook", sessionValue("login_via"));
        assertEquals(uid, sessionValue("user_id"));
        assertEquals(SelectClubActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void termsOpenTheirLink() {
        LoginActivity activity = login();
        click(activity.ll_tnc);
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The terms link opens ACTION_VIEW on the value stored at terms_and_conditions. Once that
        // value is removed, the same click shows the catch-all error toast instead.
        assertEquals(db("terms_and_conditions"), link.getDataString());

        dbSet("terms_and_conditions", null);
        click(activity.ll_tnc);
        assertEquals(string(R.string.something_went_wrong_text), toast());
    }
}
