/*
 * Lets a user sign in with Google, Facebook or a phone one-time code through Firebase
 * Authentication, records the user under the user_profile node of the Firebase Realtime Database,
 * and then stores the user id, login method and name in UserSession. After that it opens
 * MainActivity when the session already has a user_club key, and SelectClubActivity otherwise.
 * onCreate binds views, builds the Firebase, Facebook and Google clients and the phone
 * verification callbacks, and only then wires the click handlers. Google results return through
 * onActivityResult with request code 9001, and every result is also forwarded to callbackManager
 * for Facebook. The phone flow runs from showPhoneNumberDialog through requestPhoneOtp to
 * PhoneAuthProvider. The three login buttons are disabled while the phone dialog is open and
 * re-enabled when it is closed or when validation or sign-in fails.
 */
package com.alnolia.bantersapp.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.model.UserProfile;
import app.banters.core.session.UserSession;
import app.banters.core.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.hbb20.CountryCodePicker;
import com.alnolia.bantersapp.R;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own click listener, so one onClick method dispatches the four bound views by
 * their ids.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate through LoginActivity_ViewBinding
     * and are null before that call.
     */
    @BindView(R.id.rl_facebook_login)
    RelativeLayout rl_facebook_login;

    @BindView(R.id.rl_google_login)
    RelativeLayout rl_google_login;

    @BindView(R.id.rl_phone_login)
    RelativeLayout rl_phone_login;

    @BindView(R.id.ll_login_layout)
    LinearLayout ll_login_layout;

    @BindView(R.id.ll_tnc)
    LinearLayout ll_tnc;



    LinearLayout loginParent;

    /**
     * Assigned in both initViews and initState; both assignments take FirebaseAuth.getInstance().
     */
    FirebaseAuth firebaseAuth;
    /**
     * Must be the same instance that loginWithFacebook registers on the SDK button, because
     * onActivityResult hands Facebook results to it.
     */
    CallbackManager callbackManager;
    LoginButton facebookLoginButton;

    /**
     * Full number with its country code prefix, set by requestPhoneOtp once verification has been
     * requested, and reused by the resend button in showOtpDialog; it stays null until a request
     * passes validation.
     */
    String phoneNumber;

    GoogleSignInClient googleSignInClient;


    /**
     * Passed to resendPhoneOtp by the OTP dialog; nothing in this class assigns it, so it holds
     * whatever another class in the package stores there, or null.
     */
    PhoneAuthProvider.ForceResendingToken resendToken;
    Context context;

    String verificationId;

    MKLoader loader;

    /**
     * Created in initState with this activity; the first request and every resend both pass this
     * same object, so all verification events reach one handler.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks;
    /**
     * Set to true once a verification request has been issued and never reset in this class.
     */
    boolean verificationStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The Facebook SDK is initialised and app activation is logged before setContentView
        // inflates the layout that holds the SDK login button.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        // requestWindowFeature has to come before setContentView; Android throws if a window
        // feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Zero resources disable the enter transition animation; onBackPressed does the same on
        // exit.
        overridePendingTransition(0, 0);
        setContentView(R.layout.activity_login);
        // context is this activity; toasts, dialogs, intents and UserSession all use it.
        context = LoginActivity.this;

        // Both target and source are this activity, so the required-view lookups search the layout
        // set just above and throw if any bound id is missing from it.
        ButterKnife.bind(context, this);

        initViews();
        // Runs after initViews, so the callbacks object exists before setClickListeners makes the
        // phone button usable.
        initState(savedInstanceState);
        setClickListeners();
        animateLoginLayout();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }



    private void initViews(){
        loginParent = findViewById(R.id.ll_login_parent);
        facebookLoginButton = findViewById(R.id.login_button);
        loader = findViewById(R.id.loader_login);

        firebaseAuth = FirebaseAuth.getInstance();
        callbackManager = CallbackManager.Factory.create();

        // requestIdToken with the web client id is what makes account.getIdToken() non-null in
        // signInWithGoogleAccount, which needs that token to build the Firebase credential.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        googleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    private void setClickListeners(){
        rl_google_login.setOnClickListener(this);
        rl_facebook_login.setOnClickListener(this);
        rl_phone_login.setOnClickListener(this);
        ll_tnc.setOnClickListener(this);
    }


    private void initState(Bundle savedInstanceState){

        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }

        firebaseAuth = FirebaseAuth.getInstance();


        verificationCallbacks =  new PhoneVerificationCallbacks(this);

    }



    /**
     * Starts Firebase phone verification with a one-minute timeout tied to this activity; the
     * outcome and the code are reported to verificationCallbacks rather than returned here.
     */
    private void verifyPhoneNumber(String number){
        PhoneAuthProvider phoneAuthProvider = PhoneAuthProvider.getInstance();
        phoneAuthProvider.verifyPhoneNumber(number, 1, TimeUnit.MINUTES, this, verificationCallbacks);

        verificationStarted = true;
    }



    /**
     * Joins the code and the number, for example "+1" and "5550100" become "+15550100", and stores
     * phoneNumber only after the verification request has been made.
     */
    private void requestPhoneOtp(String number, String countryCode){


        // On failure it returns before phoneNumber is set; validatePhoneNumber has already
        // re-enabled the buttons.
        if (!validatePhoneNumber(countryCode + number)) {
            return;
        }

        verifyPhoneNumber(countryCode + number);

        phoneNumber = countryCode + number;

    }

    /**
     * Sends the same request as verifyPhoneNumber plus the resend token, reporting to the same
     * callbacks; it changes neither phoneNumber nor verificationStarted.
     */
    private void resendPhoneOtp(String number, PhoneAuthProvider.ForceResendingToken resendToken){
        PhoneAuthProvider phoneAuthProvider = PhoneAuthProvider.getInstance();
        phoneAuthProvider.verifyPhoneNumber(number, 1, TimeUnit.MINUTES, this, verificationCallbacks, resendToken);
    }

    /**
     * Rejects only an empty string, and re-enables the three login buttons that
     * showPhoneNumberDialog disabled so the user can try again.
     */
    private boolean validatePhoneNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            Toast.makeText(context, "" + getResources().getString(R.string.phone_number_not_valid), Toast.LENGTH_SHORT).show();
            rl_facebook_login.setEnabled(true);
            rl_google_login.setEnabled(true);
            rl_phone_login.setEnabled(true);
            return false;
        }
        return true;
    }

     /**
      * Shows the loader at once and builds the credential 1.5 seconds later through a Handler on
      * the calling thread's Looper, so it must be called from a thread that has one, such as the
      * UI thread.
      */
     final void signInWithOtp(String verificationId, String otp){


         Handler handler = new Handler();
         handler.postDelayed(new Runnable() {
             @Override
             public void run() {

                 PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, otp);
                 signInWithPhoneCredential(credential);
             }
         }, 1500);


         loader.setVisibility(View.VISIBLE);


        //pass otp to phone credential and sign in the user
    }

    /**
     * On success it writes three fields under user_profile/<uid> without waiting for them, then
     * chooses a screen. A user with no display name goes to GetUserInformationActivity with the
     * login method, phone and id as extras; any other user goes through saveSessionAndNavigate. On
     * failure an invalid code shows otp_not_valid and any other error shows something_went_wrong,
     * and both re-enable the buttons.
     */
    void signInWithPhoneCredential(PhoneAuthCredential credential) {

        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(LoginActivity.this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, navigate user
                            FirebaseUser user = task.getResult().getUser();
                            String userId = user.getUid();
                            String username = user.getDisplayName();
                            String userPhone = user.getPhoneNumber();


                            DatabaseReference userProfile = FirebaseDatabase.getInstance().getReference().child("user_profile");

                            // Each setValue is a separate write; when the display name is null,
                            // setValue(null) removes any stored user_name for this uid.
                            userProfile.child(userId).child("login_via").setValue("phone");
                            userProfile.child(userId).child("user_name").setValue(username);
                            userProfile.child(userId).child("user_phone").setValue(userPhone);

                            // A null display name means the phone account has no name yet, so it
                            // is collected before the session is saved.
                            if(username == null){
                                startActivity(new Intent(context, GetUserInformationActivity.class).putExtra("LOGIN_VIA","phone")
                                        .putExtra("USER_PHONE",userPhone).putExtra("USER_ID", userId));
                                // finish removes the login screen from the back stack so Back does
                                // not return to it.
                                finish();
                            }else {
                                saveSessionAndNavigate(userId, "phone", username);
                                loader.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Sign in failed, display message and update UI
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                Toast.makeText(context, "" + getResources().getString(R.string.otp_not_valid), Toast.LENGTH_SHORT).show();
                                // the verification code entered was invalid
                                loader.setVisibility(View.GONE);
                                rl_google_login.setEnabled(true);
                                rl_facebook_login.setEnabled(true);
                                rl_phone_login.setEnabled(true);

                            } else {
                                Toast.makeText(context, "" + getResources().getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
                                rl_google_login.setEnabled(true);
                                rl_facebook_login.setEnabled(true);
                                rl_phone_login.setEnabled(true);
                            }
                        }
                        //hide loader
                        loader.setVisibility(View.GONE);
                    }
                });

    }


     /**
      * Saves the three session values first, so the next screen can read them, then picks that
      * screen by whether the session has a user_club key.
      */
     final void saveSessionAndNavigate(String userId, String loginVia, String username){
         UserSession.getInstance(context).setUserId(userId);
         UserSession.getInstance(context).setLoginVia(loginVia);
         UserSession.getInstance(context).setUserName(username);


         // getInstance is called again for each step; requireNonNull throws a NullPointerException
         // before any navigation if it ever returns null.
         if(Objects.requireNonNull(UserSession.getInstance(context)).hasKey("user_club")){
             //user already selected a club, navigate to main screen activity

             startActivity(new Intent(context, MainActivity.class));
             finish();

         }


         else {
             //user has not selected a club yet, navigate to club selection activity

             startActivity(new Intent(context, SelectClubActivity.class));
             finish();
         }

         // finish only schedules closing the activity, so this line still runs after either
         // branch.
         loader.setVisibility(View.GONE);

        //save user id, login via and user name
    }


    /**
     * After a one-second delay on the UI thread, the login layout is made visible and given the
     * bottom_up animation, so it slides in once the screen has appeared.
     */
    private void animateLoginLayout(){
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.bottom_up);
                ll_login_layout.setVisibility(View.VISIBLE);
                ll_login_layout.setAnimation(anim);
            }
        }, 1000);

    }

    /**
     * Opens a full-screen, transparent, non-cancelable number dialog, so it can only be left
     * through its close or submit buttons. The login buttons are disabled while it is up.
     */
    private void showPhoneNumberDialog(){
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_mobile_number);
        dialog.setCancelable(false);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        TextView tv_close = dialog.findViewById(R.id.tv_close);
        CountryCodePicker ccp_code = dialog.findViewById(R.id.ccp_code);
        EditText et_input_mobile = dialog.findViewById(R.id.et_input_mobile);
        TextView tv_dialog_submit = dialog.findViewById(R.id.tv_dialog_submit);

        et_input_mobile.requestFocus();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        tv_dialog_submit.setOnClickListener(v -> {
            try {

                // An empty field only shows an error on the input and keeps the dialog open; the
                // internet check comes next, and only a request that passes both closes the
                // dialog.
                if(et_input_mobile.getText().toString().equalsIgnoreCase("")){
                    et_input_mobile.setError(context.getResources().getString(R.string.require_field));
                }
                else if (!AppUtils.isInternetAvailable(context)) {
                    Toast.makeText(context, "" + getResources().getString(R.string.internet_not_available), Toast.LENGTH_SHORT).show();

                } else {
                    // getSelectedCountryCodeWithPlus yields a prefix such as "+1", which
                    // requestPhoneOtp joins to the digits.
                    requestPhoneOtp(et_input_mobile.getText().toString(), ccp_code.getSelectedCountryCodeWithPlus());


                    // After a successful submit the login buttons stay disabled; the sign-in
                    // outcome or a validation failure re-enables them.
                    dialog.dismiss();

                }

            }catch (Exception e){

            }

        });

        //if button is clicked, close the custom dialog
        tv_close.setOnClickListener(v -> {
            dialog.dismiss();
            rl_phone_login.setEnabled(true);
            rl_google_login.setEnabled(true);
            rl_facebook_login.setEnabled(true);
        });

        dialog.show();
        // Disabling the buttons after show prevents a second login flow from starting while the
        // dialog is open.
        rl_phone_login.setEnabled(false);
        rl_google_login.setEnabled(false);
        rl_facebook_login.setEnabled(false);

    }



      /**
       * Non-private, so other classes in the package can open it. It shows a full-screen,
       * non-cancelable code dialog whose resend button starts disabled, while a two-minute
       * countdown is given the timer label and the resend button.
       */
      final void showOtpDialog(){
         Dialog dialog = new Dialog(context);
         dialog.setContentView(R.layout.dialog_verify_otp);
         dialog.setCancelable(false);
         dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
         dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
         dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        TextView tv_close_otp_dialog = dialog.findViewById(R.id.tv_close_otp_dialog);
        TextView tv_resend_code = dialog.findViewById(R.id.tv_resend_code);
        TextView tv_code_timer = dialog.findViewById(R.id.tv_code_timer);
         TextView tv_otp_submit = dialog.findViewById(R.id.tv_otp_submit);
         EditText et_input_otp = dialog.findViewById(R.id.et_input_otp);

        et_input_otp.requestFocus();
         dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

         tv_resend_code.setEnabled(false);

         // 120000 ms is a two-minute window with one-second ticks.
         ResendCountDownTimer resendCountDownTimer = new ResendCountDownTimer(this,120000, 1000, tv_code_timer,tv_resend_code);
         resendCountDownTimer.start();



         // Code submission is handed to ConfirmPhoneClickListener together with the input field
         // and the dialog.
         tv_otp_submit.setOnClickListener(new ConfirmPhoneClickListener(LoginActivity.this, et_input_otp, dialog));


        //if button is clicked, close the custom dialog
        tv_close_otp_dialog.setOnClickListener(v -> {
            dialog.dismiss();
            rl_facebook_login.setEnabled(true);
            rl_google_login.setEnabled(true);
            rl_phone_login.setEnabled(true);

        });

        tv_resend_code.setOnClickListener(v -> {

            try {
                if (!AppUtils.isInternetAvailable(context)) {
                    Toast.makeText(context, "" + getResources().getString(R.string.internet_not_available), Toast.LENGTH_SHORT).show();

                } else {
                    // Inside the lambda, this is still the LoginActivity, because lambdas do not
                    // rebind it. The resend uses the stored phoneNumber and resendToken, and 2 *
                    // 60 * 1000 restarts the same 120000 ms window.
                    resendPhoneOtp(phoneNumber, resendToken);

                    new OtpCountDownTimer(this, 2 * 60 * 1000, 1000, tv_code_timer, tv_resend_code).start();

                }
            }catch (Exception e){

            }
        });
        dialog.show();
    }


    /**
     * Each branch compares the clicked view's id. The terms row reads the terms_and_conditions
     * node once and hands the snapshot to TermsLinkListener.
     */
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.rl_facebook_login){
            loginWithFacebook();

        }

        else if(view.getId() == R.id.rl_google_login){
            startGoogleSignIn();
        }

        else if(view.getId() == R.id.rl_phone_login){
            showPhoneNumberDialog();
        }

        else if(view.getId() == R.id.ll_tnc){
            DatabaseReference tncRef = FirebaseDatabase.getInstance().getReference().child("terms_and_conditions");

            tncRef.addListenerForSingleValueEvent(new TermsLinkListener(LoginActivity.this));
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Zero resources suppress the exit animation, matching the one suppressed in onCreate.
        overridePendingTransition(0, 0);
    }

    private void showLoader(){
        loader.setVisibility(View.VISIBLE);
    }

    private void hideLoader(){
        loader.setVisibility(View.GONE);
    }

    /**
     * Registers FacebookLoginCallback on the SDK login button and clicks it in code, so the custom
     * Facebook row starts the SDK flow; the result returns through onActivityResult to
     * callbackManager.
     */
    private void loginWithFacebook(){
        facebookLoginButton.setReadPermissions(Arrays.asList("public_profile,email,user_friends,user_birthday"));

        facebookLoginButton.registerCallback(callbackManager, new FacebookLoginCallback(LoginActivity.this));
        facebookLoginButton.performClick();
    }

    /**
     * Request code 9001 is the value onActivityResult checks to recognise this sign-in result.
     */
    private void startGoogleSignIn() {
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, 9001);
    }

    /**
     * The Google branch runs only for code 9001. Every result, that one included, is then passed
     * to callbackManager, which is how a Facebook login completes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == 9001) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult(ApiException.class) rethrows a failed sign-in as ApiException, so
                // control goes straight to the catch.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                signInWithGoogleAccount(account);

            } catch (ApiException e) {
                // The ApiException status code indicates the detailed failure reason.
                if(e.getStatusCode() == 12500){
                    Toast.makeText(LoginActivity.this, getString(R.string.auth_exception), Toast.LENGTH_LONG).show();

                }else {
                    Toast.makeText(LoginActivity.this, getString(R.string.google_auth_failed), Toast.LENGTH_LONG).show();
                }
            }

        }
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The Google ID token becomes a Firebase credential; the second argument, the access token, is
     * null. On success the email is stored in the session, and user_profile/<uid> is read once by
     * LoginProfileListener with "gmail" as the login method.
     */
    private void signInWithGoogleAccount(GoogleSignInAccount account) {
        showLoader();

        AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
        firebaseAuth.signInWithCredential(credential).addOnCompleteListener(this, task -> {
            if (task.isSuccessful()) {

                FirebaseUser user = task.getResult().getUser();
                String userId = user.getUid();
                String username = user.getDisplayName();
                // A missing photo or email is passed on and stored as an empty string.
                String userPhoto = user.getPhotoUrl() == null ? "" : String.valueOf(user.getPhotoUrl());
                String emailAddress = user.getEmail() == null ? "" : user.getEmail();
                UserSession.getInstance(context).setUserEmail(emailAddress);


                FirebaseDatabase.getInstance().getReference().child("user_profile").child(userId).addListenerForSingleValueEvent(new LoginProfileListener(LoginActivity.this,userId,"gmail",username,userPhoto,emailAddress));

            } else {
                Toast.makeText(LoginActivity.this, getString(R.string.auth_failed), Toast.LENGTH_LONG).show();
            }

            // Runs when the sign-in task completes, whatever its outcome, so the loader is hidden
            // before the profile read has returned.
            hideLoader();

        });
    }

    /**
     * Mirrors the Google path with "facebook" as the login method and UserExistenceListener
     * reading user_profile/<uid>; it never shows or hides the loader.
     */
    private void signInWithFirebaseCredential(AuthCredential credential) {
        firebaseAuth.signInWithCredential(credential).addOnCompleteListener(LoginActivity.this, task -> {
            if (!task.isSuccessful()) {
                Toast.makeText(getApplicationContext(), "Error logging in", Toast.LENGTH_LONG).show();

            } else {

                //get username after facebook auth by firebase
                FirebaseUser user = task.getResult().getUser();
                String userId = user.getUid();
                String username = user.getDisplayName();
                String userPhoto = user.getPhotoUrl() == null ? "" : String.valueOf(user.getPhotoUrl());
                String emailAddress = user.getEmail() == null ? "" : user.getEmail();
                UserSession.getInstance(context).setUserEmail(emailAddress);


                    FirebaseDatabase.getInstance().getReference().child("user_profile").child(userId).addListenerForSingleValueEvent(new UserExistenceListener(LoginActivity.this, userId,"facebook",username,userPhoto,emailAddress));

            }

        });
    }

    /**
     * Non-private, so other classes in the package can call it. Because the uid is the only key
     * passed to updateChildren, the map from toMapGmail replaces the whole user_profile/<uid> node
     * rather than merging into it. Success goes on to saveSessionAndNavigate, while a failed write
     * or any thrown exception shows something_went_wrong and hides the loader.
     */
    final void updateUserProfile(String userId, String username, String emailAddress, String userPhoto, String loginVia){
        try {

            DatabaseReference userProfileRef = FirebaseDatabase.getInstance().getReference().child("user_profile");
            UserProfile userProfile = new UserProfile(loginVia, username, emailAddress, userPhoto);
            Map<String, Object> userProfileUpdate = userProfile.toMapGmail();

            Map<String, Object> childUpdates = new HashMap<>();
            childUpdates.put(userId, userProfileUpdate);
            userProfileRef.updateChildren(childUpdates)
                    .addOnSuccessListener(aVoid -> {

                        saveSessionAndNavigate(userId, loginVia, username);

                        loader.setVisibility(View.VISIBLE);

                    })
                    .addOnFailureListener(e -> {

                        //show something went wrong message to the user

                        Toast.makeText(context, "" + getResources().getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();

                        loader.setVisibility(View.GONE);
                    });
        }catch (Exception e){

            Toast.makeText(context, "" + getResources().getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();

            loader.setVisibility(View.GONE);

        }
    }


    /**
     * Turns the Facebook access token into a Firebase credential and signs in. On success the same
     * credential goes to signInWithFirebaseCredential, which signs in with it again before the
     * profile lookup. It is non-private so other classes in the package can call it.
     */
    void signInWithFacebookToken(AccessToken token) {
        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        firebaseAuth.signInWithCredential(credential).addOnCompleteListener(this, task -> {
            if (task.isSuccessful()) {

                signInWithFirebaseCredential(credential);

            } else {
                // If sign in fails, display a message to the user.

                Toast.makeText(LoginActivity.this, "Authentication failed.", Toast.LENGTH_SHORT).show();

            }
        });
    }

}
