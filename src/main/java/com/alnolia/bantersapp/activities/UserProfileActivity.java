/*
 * Shows the signed-in user's profile, lets them change their name and picture, and logs them out.
 * onCreate binds the views, builds three tabs and the pager, and starts a one-time read of
 * user_profile/<userId> while the controls are disabled; the show* methods fill the header from
 * that data and each one ends by re-enabling the controls. On Save, the name goes first to the
 * auth profile and then to the database, along with the picked image as base64 if there is one,
 * and the profile is reloaded after a delay. Logout unsubscribes from the club topic, removes the
 * user from the club count, clears the stored id, signs out and opens the login screen.
 */
package com.alnolia.bantersapp.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import app.banters.core.session.UserSession;

import butterknife.ButterKnife;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.alnolia.bantersapp.R;
import com.alnolia.bantersapp.customclasses.PageTransformer;
import com.alnolia.bantersapp.customclasses.StoragePermissionHelper;
import com.alnolia.bantersapp.fragments.ProfilePagerAdapter;
import com.tuyenmonkey.mkloader.MKLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Objects;

/*
 *
 *
 * This class is used to show the user profile information and allows edit profile and logout of this activty
 *
 * */

public class UserProfileActivity extends AppCompatActivity {

    //Declare all variables for this this class
    Context context;

    RelativeLayout rl_edit_profile;

    TextView tv_email_or_phone;

    CircleImageView civ_user_image;

    TextView tv_user_name;

    TabLayout tl_profile_tabs;

    ViewPager vp_fragment_area;

    MKLoader mk_profile_loader;

    RelativeLayout rl_back;

    TextView tv_title_text;

    RelativeLayout rl_logout;

    PageTransformer pageTransformer;
    ProfilePagerAdapter pagerAdapter;

    String currentName;
    /**
     * Compared with the incoming request code in onActivityResult; results that carry any other
     * code are ignored.
     */
    int requestCode = 1;
    /**
     * The last picked image, kept across picks, so a later pick whose read fails falls back to
     * this bitmap.
     */
    Bitmap selectedBitmap;
    /**
     * Base64 JPEG of selectedBitmap; it is written to user_pic only while imageChanged is true.
     */
    String encodedImage;
    /**
     * Set by handleImagePicked and never reset in this class, so once a picture has been picked,
     * every later save rewrites pic_type and user_pic as well.
     */
    boolean imageChanged = false;
    /**
     * The image view inside the edit dialog, replaced each time the dialog opens; it is null until
     * showEditDialog first runs, and showProfilePic and handleImagePicked draw into it.
     */
    CircleImageView editUserImage;
    StoragePermissionHelper profileHelper;

    DatabaseReference userProfileRef;
    /**
     * Static, so it is shared by all instances; setupViews assigns it and logout relies on that.
     */
    static DatabaseReference userCountRef;

    FirebaseAuth firebaseAuth;
    FirebaseUser currentUser;
    String newUserName;

    private GoogleSignInClient googleSignInClient;
    String clubName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The entry animation comes in from the left; onBackPressed uses the reverse pair.
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
        setContentView(R.layout.activity_user_profile);
        applyStatusBarStyle();

        //Set context
        context = UserProfileActivity.this;

        //bind object for ButterKnife
        ButterKnife.bind(context, UserProfileActivity.this);
        // Must run after binding, because it uses the bound pager, tabs and buttons.
        setupViews();

        //Reload the profile from server
        reloadProfile();

        // The listeners are attached after reloadProfile has disabled the buttons, so they do
        // nothing until a show* method calls enableControls.
        setupClickListeners();

    }

    @Override
    public void onBackPressed() {
        // MainActivity is then started explicitly, with the reverse of the entry animation, rather
        // than relying on the back stack.
        super.onBackPressed();

        //Go back to MainActivity
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
        finish();
    }

    /**
     * Each button is wired in its own try, so a failure on one still lets the others be set up.
     */
    private void setupClickListeners() {

        //On Click Listener for back back button
        try {
            rl_back.setOnClickListener(v -> onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //On Click Listener for edit profile
            rl_edit_profile.setOnClickListener(v -> {
                // The name currently shown in the header seeds the dialog's text field.
                currentName = tv_user_name.getText().toString();

                //Open the edit profile dialog to edit profile
                showEditDialog(currentName);

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            //On Click Listener for Logout Button
            rl_logout.setOnClickListener(v -> {

                //Create an AlertDialog to show logout confirmation
                AlertDialog.Builder alert = new AlertDialog.Builder(context);
                alert.setIcon(getResources().getDrawable(R.mipmap.ic_launcher));
                alert.setTitle(getResources().getString(R.string.app_name));
                alert.setMessage(getResources().getString(R.string.logout_message));
                alert.setCancelable(false);

                // Controls are disabled as soon as the dialog is built. Because the dialog is not
                // cancelable, it can only end through Cancel, which calls enableControls, or
                // through Logout, which ends in enableControls.
                disableControls();

                //Positive Button Click Listener to confirm logout process
                alert.setPositiveButton(getResources().getString(R.string.logout_text), (dialog, which) -> logout());

                //Negative Button Click Listener to cancel logout process
                alert.setNegativeButton(getResources().getString(R.string.cancel_text), (dialog, which) -> {

                    //On dismiss hide the Alert dialog and enable all buttons
                    dialog.dismiss();
                    // Cancel also makes the pager visible again; logout is the path that hides it.
                    vp_fragment_area.setVisibility(View.VISIBLE);

                    enableControls();
                });

                //Show the dialog
                alert.show();


            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /*
     * This is to load user pic when edit profile dialog is shown
     * this is just for display purpose
     *
     * */
    private void loadUserProfile() {
        //Get the reference for user profile information
        try {
            // Reads the profile once to fill the edit dialog's picture; any exception is
            // swallowed, and then no picture is loaded.
            FirebaseDatabase.getInstance().getReference()
                    .child("user_profile")
                    .child(UserSession.getInstance(context).getUserId()).addListenerForSingleValueEvent(
                    new UserPicDataListener(this));
        } catch (Exception ignored) {
        }

    }

    /*
     * This is used to get the user profile information
     *
     * */
    private void reloadProfile() {

        // The loader stays visible and the controls stay disabled until something calls
        // enableControls. A single-value listener means later changes to the node do not trigger
        // this read again.
        disableControls();
        //Get the reference for user profile information
        FirebaseDatabase.getInstance().getReference()
                .child("user_profile").child(UserSession.getInstance(context).getUserId())
                .addListenerForSingleValueEvent(new UserProfileDataListener(this));
    }

    /**
     * Waits 1500 ms after the save writes, then re-enables the controls, hides the loader and
     * calls reloadProfile, which disables them again until the data arrives.
     */
    private void delayReload() {
        try {
            // new Handler() binds to the calling thread's looper, so when this is called from UI
            // callbacks the runnable runs on the main thread.
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                enableControls();
                mk_profile_loader.setVisibility(View.GONE);
                reloadProfile();
            }, 1500);
        } catch (Exception e) {
            enableControls();
        }

    }

    /*
     * This is to setup all views
     *
     * */
    private void setupViews() {
        // The tries are nested: a failure in tab or auth setup does not stop the pager setup, and
        // a failure in either still lets the database references be created.
        try {
            try {
                //Set Page transformer to Profile ViewPager
                pageTransformer = new PageTransformer();
                // false keeps the normal page drawing order.
                vp_fragment_area.setPageTransformer(false, pageTransformer);

                //Add all tabs for the Profile Activity
                tl_profile_tabs.addTab(tl_profile_tabs.newTab().setText(R.string.home)
                        .setIcon(R.drawable.user_banter));
                tl_profile_tabs.addTab(tl_profile_tabs.newTab().setText(R.string.bookmark)
                        .setIcon(R.drawable.user_bookmark));
                tl_profile_tabs.addTab(tl_profile_tabs.newTab().setText(R.string.history)
                        .setIcon(R.drawable.user_history));

                // Three tabs are added; their count sizes the pager adapter below, so each tab
                // added here adds a page.
                tl_profile_tabs.setTabMode(TabLayout.MODE_FIXED);
                tl_profile_tabs.setTabGravity(TabLayout.GRAVITY_FILL);
                tv_title_text.setText(getResources().getText(R.string.profile_title_text));
                profileHelper = new StoragePermissionHelper(UserProfileActivity.this);

                rl_logout.setVisibility(View.VISIBLE);

                firebaseAuth = FirebaseAuth.getInstance();
                currentUser = FirebaseAuth.getInstance().getCurrentUser();

                // This client is kept only so that logout can call signOut on it.
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(getString(R.string.default_web_client_id))
                        .requestEmail()
                        .build();
                googleSignInClient = GoogleSignIn.getClient(this, gso);

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                //Add page change listener
                vp_fragment_area.setOnPageChangeListener(new ProfilePageChangeListener(this));
                // Added alongside the legacy listener set just above, and ViewPager calls both, so
                // swiping the pager also moves the tab indicator.
                vp_fragment_area.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl_profile_tabs));
                tl_profile_tabs.setOnTabSelectedListener(new ProfileTabSelectedListener(this));

                //Set profile pager adapter length and adapter to pager
                pagerAdapter = new ProfilePagerAdapter(getSupportFragmentManager(),
                        tl_profile_tabs.getTabCount());
                vp_fragment_area.setAdapter(pagerAdapter);
                // A limit of 2 on each side keeps all three pages alive, whichever one is current.
                vp_fragment_area.setOffscreenPageLimit(2);
                vp_fragment_area.setCurrentItem(0,true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // requireNonNull throws if the session or user id is null; the outer catch takes it,
            // and userCountRef is then not assigned by this call.
            userProfileRef = FirebaseDatabase.getInstance().getReference()
                    .child("user_profile").child(Objects.requireNonNull(Objects.requireNonNull(UserSession.getInstance(context)).getUserId()));
            // keepSynced(true) keeps this node, and user_count below, cached and updated locally
            // while the app runs.
            userProfileRef.keepSynced(true);

            //User Count Reference
            userCountRef = FirebaseDatabase.getInstance().getReference().child("user_count");
            userCountRef.keepSynced(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * This is used to logout the user from app
     *
     * */
    private void logout() {
        // The try/finally means the local sign-out in finally runs even if reading the club or
        // unsubscribing throws; the inner catch swallows those errors first.
        try {
            try {

                //Get the club name where user is logged
                clubName = Objects.requireNonNull(UserSession.getInstance(context)).getUserClub();
                // Spaces are removed to form the topic name, so "Red Lions" becomes "RedLions".
                clubName = clubName.replace(" ", "");

                //Unsubscribe user from club news notification from this club
                FirebaseMessaging.getInstance().unsubscribeFromTopic(clubName).addOnCompleteListener(task -> {
                    // This callback runs later on the main thread, after the finally block below
                    // has already opened the login screen and finished this activity.
                    if (task.isSuccessful()) {

                        //Facebook analytics event with the user's club and contact
                        AppEventsLogger fbAnalytics = AppEventsLogger.newLogger(UserProfileActivity.this);
                        Bundle params = new Bundle();
                        params.putString("User_Club", Objects.requireNonNull(UserSession.getInstance(context)).getUserClub());
                        params.putString("Contact", Objects.requireNonNull(UserSession.getInstance(context)).getContact());
                        fbAnalytics.logEvent("Create_Banter", params);
                    } else {
                        Toast.makeText(UserProfileActivity.this,
                                getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            //Remove user entry from user count as user has logout
            userCountRef.child(UserSession.getInstance(context).getUserClub()).child(UserSession.getInstance(context).getUserId()).removeValue();

            // The entry at user_count/<club>/<userId> is removed just above, using the club name
            // with its spaces, unlike the topic name. The club node is then read once for
            // ClubUserCountDecrementListener.
            try {
                userCountRef.child(UserSession.getInstance(context)
                        .getUserClub()).addListenerForSingleValueEvent(new ClubUserCountDecrementListener(this));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // Only user_id is removed from Banters_pref; commit() writes synchronously, before the
            // sign-out calls.
            SharedPreferences settings = getSharedPreferences("Banters_pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.remove("user_id");
            editor.commit();

            // Signs out of Firebase, Google and Facebook in turn, whichever of them was used to
            // log in.
            firebaseAuth.signOut();
            googleSignInClient.signOut();
            LoginManager.getInstance().logOut();

            //Make controls enable after logout and hide the banters view pager
            vp_fragment_area.setVisibility(View.GONE);
            enableControls();

            //Return to LoginActivity
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
            finish();

        }
    }

    @Override
    public void onActivityResult(int requestcode, int resultcode, Intent imagereturnintent) {
        super.onActivityResult(requestcode, resultcode, imagereturnintent);
        // Only a successful result that carries the code held in requestCode (1) reaches
        // handleImagePicked; a cancelled pick leaves the image state as it was.
        if (resultcode == RESULT_OK) {
            if (requestcode == requestCode) {
                handleImagePicked(imagereturnintent);
            }
        }
    }

    /**
     * Fills the header for an email profile whose picture is a URL. Glide loads it at 600x600,
     * showing a placeholder while loading and an error image on failure, and skips the memory
     * cache. finally re-enables the controls whether or not anything threw.
     */
    final void showEmailUserUrl(String name, String email_phone, String url_pic) {
        try
        {
            tv_user_name.setText(name);
            tv_email_or_phone.setText("Email : " + email_phone);

            DrawableRequestBuilder requestCreator = Glide
                    .with(getApplicationContext()).load(url_pic);
            requestCreator.placeholder(R.drawable.user_default_image);
            requestCreator.skipMemoryCache(true);
            requestCreator.error(R.drawable.ic_image_error);
            requestCreator.override(600, 600);
            requestCreator.into(civ_user_image);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            enableControls();
        }
    }

    /**
     * Decodes the stored base64 picture inline. Invalid base64 makes Base64.decode throw
     * IllegalArgumentException, which is caught below; bytes that are not an image make
     * decodeByteArray return null, which clears the view.
     */
    final void showEmailBase64(String name, String email, String pic_base64) {
        try
        {
            tv_user_name.setText(name);
            tv_email_or_phone.setText("Email : " + email);

            final byte[] imageAsBytes = Base64.decode(pic_base64, Base64.DEFAULT);
            Bitmap imageDecode = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
            civ_user_image.setImageBitmap(imageDecode);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            enableControls();
        }

    }


    /**
     * Fills the edit dialog's image, choosing the decoder by picType: "BASE64" in any letter case
     * is decoded inline, and any other value is loaded by Glide as a URL at 300x300. A null
     * picType throws before either try, so enableControls is not reached.
     */
    final void showProfilePic(String pic, String picType) {
        if (picType.equalsIgnoreCase("BASE64")) {
            try
            {
                final byte[] imageAsBytes = Base64.decode(pic, Base64.DEFAULT);
                Bitmap imageDecode = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                editUserImage.setImageBitmap(imageDecode);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            finally {
                enableControls();
            }

        }
        else
        {
            try
            {
                DrawableRequestBuilder requestCreator = Glide
                        .with(getApplicationContext()).load(pic);
                requestCreator.placeholder(R.drawable.user_default_image);
                requestCreator.skipMemoryCache(true);
                requestCreator.error(R.drawable.ic_image_error);
                requestCreator.override(300, 300);
                requestCreator.into(editUserImage);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            finally {
                enableControls();
            }

        }
    }

    /**
     * Same as showEmailUserUrl but labels the contact as a phone number and loads at 300x300
     * instead of 600x600.
     */
    final void showPhoneUrl(String name, String phone, String pic_url) {
        try
        {
            tv_user_name.setText(name);
            tv_email_or_phone.setText("Phone No : " + phone);

            DrawableRequestBuilder requestCreator = Glide
                    .with(getApplicationContext()).load(pic_url);
            requestCreator.placeholder(R.drawable.user_default_image);
            requestCreator.skipMemoryCache(true);
            requestCreator.error(R.drawable.ic_image_error);
            requestCreator.override(300, 300);
            requestCreator.into(civ_user_image);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            enableControls();
        }

    }

    /**
     * Same as showEmailBase64, with the contact labelled as a phone number.
     */
    final void showPhoneBase64(String name, String phone, String pic_base64) {
        try
        {
            tv_user_name.setText(name);
            tv_email_or_phone.setText("Phone No : " + phone);

            final byte[] imageAsBytes = Base64.decode(pic_base64, Base64.DEFAULT);
            Bitmap imageDecode = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
            civ_user_image.setImageBitmap(imageDecode);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            enableControls();
        }

    }


    /**
     * Used when there is no picture: the header image is left as it is.
     */
    final void showPhoneOnly(String name, String phone) {
        try
        {
            tv_user_name.setText(name);
            tv_email_or_phone.setText("Phone No : " + phone);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            enableControls();
        }

    }

    /**
     * Email counterpart of showPhoneOnly; the picture is not touched.
     */
    final void showEmailOnly(String name, String email) {
        try
        {
            tv_user_name.setText(name);
            tv_email_or_phone.setText("Email : " + email);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            enableControls();
        }

    }

    private void showEditDialog(String currentName) {

        //create an object of dialog and set content view
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.layout_edit_profile);
        dialog.setCancelable(false);
        // Full-screen flags, match-parent size and a transparent background let the dialog layout
        // draw its own backdrop.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //Get views from dialog
        TextView tv_edit_close_dialog = dialog.findViewById(R.id.tv_edit_close_dialog);
        // editUserImage is replaced with this dialog's view, so later picture loads and picks
        // target the open dialog.
        editUserImage = dialog.findViewById(R.id.civ_edit_user_img);
        TextView tv_edit_add_image = dialog.findViewById(R.id.tv_edit_add_image);

        EditText et_edit_user_name = dialog.findViewById(R.id.et_edit_user_name);
        Button btn_save = dialog.findViewById(R.id.btn_save);

        et_edit_user_name.setText(currentName);

        // Starts the asynchronous picture read only after editUserImage points at this dialog's
        // view.
        loadUserProfile();

        //Close button Click Listener to close dialog
        tv_edit_close_dialog.setOnClickListener(v -> dialog.dismiss());

        //Click Listener to open image picker to add profile picture
        tv_edit_add_image.setOnClickListener(new ImagePickClickListener(this));

        //Save Button CLick Listener to save user profile
        btn_save.setOnClickListener(v -> {
            // Only exactly empty text is rejected, so a name made of spaces passes. On Save the
            // session name is set before any server call, so it keeps the new value even if the
            // update later fails.
            if (et_edit_user_name.getText().toString().equalsIgnoreCase("")) {
                et_edit_user_name.setError(getResources().getString(R.string.require_field));
            } else {
                //Update current user name
                UserSession.getInstance(context).setUserName(et_edit_user_name.getText().toString());
                newUserName = et_edit_user_name.getText().toString();

                //Show loader and disable controls
                mk_profile_loader.setVisibility(View.VISIBLE);
                disableControls();

                //Update user name on firebase
                updateDisplayName(newUserName);
                // The dialog closes at once; success or failure then shows on the main screen
                // through the loader and a toast.
                dialog.dismiss();

            }
        });

        //Show the dialog
        dialog.show();


    }

    /**
     * Updates the auth display name first and writes the database only on success; on failure it
     * hides the loader and re-enables the controls. With no current user, getCurrentUser() returns
     * null, the exception is swallowed, and the loader and disabled controls stay as they are.
     */
    private void updateDisplayName(String name) {
        try {
            UserProfileChangeRequest profileUpdate = new UserProfileChangeRequest.Builder()
                    .setDisplayName(name).build();

            FirebaseAuth.getInstance().getCurrentUser().updateProfile(profileUpdate)
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            saveProfileName(name);
                        } else {
                            Toast.makeText(context, "" + getResources().getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
                            mk_profile_loader.setVisibility(View.GONE);
                            enableControls();
                        }
                    });
        } catch (Exception ignored) {

        }

    }

    /**
     * Writes under user_profile/<userId>. With a picked image it writes pic_type "BASE64", then
     * user_pic and user_name; otherwise it writes user_name alone. The writes are not awaited, and
     * delayReload re-reads the node 1500 ms later.
     */
    private void saveProfileName(String name) {
        try {
            DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("user_profile").child(UserSession.getInstance(context).getUserId());
            if (imageChanged) {

                try {
                    databaseReference.child("pic_type").setValue("BASE64");
                    databaseReference.child("user_pic").setValue(encodedImage);
                    databaseReference.child("user_name").setValue(name);
                    // The session name is set again here; it was already set when Save was
                    // pressed.
                    UserSession.getInstance(context).setUserName(name);

                    delayReload();

                } catch (Exception e) {
                    try {
                        Toast.makeText(context, "" + getResources().getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
                        mk_profile_loader.setVisibility(View.GONE);
                        enableControls();
                    } catch (Exception ignored) {

                    }
                }
            } else {
                try {
                    databaseReference.child("user_name").setValue(name);
                    delayReload();
                } catch (Exception e) {
                    try {
                        Toast.makeText(context, "" + getResources().getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
                        mk_profile_loader.setVisibility(View.GONE);
                        enableControls();
                    } catch (Exception ignored) {

                    }
                }

            }
        } catch (Exception e) {
        }

    }

    /**
     * Paired with enableControls: it disables back, edit and logout and shows the loader, and
     * every path that calls it needs a later enableControls before the buttons respond again.
     */
    private void disableControls() {
        //disable the user controls until server opereration complte
        rl_back.setEnabled(false);
        rl_edit_profile.setEnabled(false);
        rl_logout.setEnabled(false);
        mk_profile_loader.setVisibility(View.VISIBLE);
    }

    final void enableControls() {
        //enable the user controls after server operation complete
        rl_back.setEnabled(true);
        rl_edit_profile.setEnabled(true);
        rl_logout.setEnabled(true);
        mk_profile_loader.setVisibility(View.GONE);
    }

    private void handleImagePicked(Intent imagereturnintent) {
        // If the intent is null or the read fails, the bitmap from an earlier pick is reused; with
        // no earlier pick nothing changes.
        if (imagereturnintent != null) {
            try
            {
                // getBitmap reads the full-size image through the content resolver; an IOException
                // leaves selectedBitmap as it was.
                selectedBitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), imagereturnintent.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (selectedBitmap == null) return;
        editUserImage.setImageBitmap(selectedBitmap);
        // The picture is encoded now but reaches the database only when Save is pressed.
        encodedImage = encodeBitmap(selectedBitmap);
        imageChanged = true;
    }

    /**
     * Compresses to JPEG at quality 90, then base64-encodes with DEFAULT flags, which insert line
     * breaks; decoding with DEFAULT, as the show methods do, accepts them.
     */
    private String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        byte[] imageBytes = baos.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);

    }

    private void applyStatusBarStyle() {
        //Set status bar color
        try
        {
            // setStatusBarColor exists only from API 21, so older devices keep the theme's status
            // bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = UserProfileActivity.this.getWindow();

                // Clearing the translucent flag and enabling system-bar background drawing are
                // both needed for the colour set next to take effect.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.notification_bar_color));
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

}
