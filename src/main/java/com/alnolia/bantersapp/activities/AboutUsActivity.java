/*
 * Shows the About Us screen. After inflating the layout and binding its views, it tints the status
 * bar, sets the title and hides the top-bar button. It then shows a loader and asks the Firebase
 * Realtime Database once for the about-us entry under static_text/<key>, handing the result to an
 * AboutUsListener built with this activity. Back navigation, whether from the system button or the
 * rl_back view, plays the reverse slide animation and closes the screen.
 */
package com.alnolia.bantersapp.activities;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.banters.core.util.AppConstants;
import app.banters.core.util.AppUtils;

import butterknife.ButterKnife;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.alnolia.bantersapp.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class AboutUsActivity extends AppCompatActivity implements View.OnClickListener{

    Context activityContext;

    TextView tv_title_text;
    TextView tv_about_us;

    MKLoader mk_loader_about_us;

    RelativeLayout rl_back;
    RelativeLayout rl_btn_press;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView so the entering slide animation applies to this activity's
        // first frame.
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
        setContentView(R.layout.activity_about_us);

        // Initialize context
        activityContext=this;

        // Bind ButterKnife
        ButterKnife.bind(activityContext,this);

        // The steps below read the bound view fields, so they must run after ButterKnife.bind; an
        // unbound field would throw inside their try blocks and only be logged.
        setTransparentStatusBar();

        setupTitle();

        loadStaticText();
    }

    // Set transparent status bar
    private void setTransparentStatusBar(){
        // On pre-Lollipop devices nothing changes, because setStatusBarColor does not exist there.
        try {
            // After Lollipop
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // clear FLAG_TRANSLUCENT_STATUS flag:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // finally change the color
                getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(),R.color.notification_bar_color));
            }
        }
        catch(Exception e){
            // A failure here leaves the default status bar and does not stop the screen from
            // loading.
            e.printStackTrace();
        }
    }

    private void loadStaticText(){
        // The back click is wired here too, so if anything earlier in this block throws, rl_back
        // gets no listener.
        try {
            // Set on click back
            rl_back.setOnClickListener(this);

            // Load static text
            mk_loader_about_us.setVisibility(View.VISIBLE);

            // Get static text reference from firebase
            DatabaseReference staticTextRef = FirebaseDatabase.getInstance().getReference().child("static_text");

            // The key comes from AppUtils.getStaticTextKey and is turned into a string child name;
            // a single-value listener reads the node once and does not follow later edits.
            staticTextRef.child(String.valueOf(AppUtils.getStaticTextKey(activityContext))).child(AppConstants.ABOUT_US_KEY).addListenerForSingleValueEvent(new AboutUsListener(this));
        }
        catch(Exception e){
            // If the request cannot be set up, the loader is hidden so it does not spin with no
            // listener left to stop it.
            e.printStackTrace();

            // Hide loader
            mk_loader_about_us.setVisibility(View.GONE);
        }

    }

    // Setup title
    private void setupTitle(){
        try{
            // The title string comes from resources, and the top-bar action button is not used on
            // this screen.
            tv_title_text.setText(getResources().getString(R.string.about_us_title));
            rl_btn_press.setVisibility(View.GONE);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    // On back
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The right-in/right-out pair mirrors the left-in/left-out animation played on entry.
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
        finish();
    }

    @Override
    public void onClick(View v){
        // On back
        if(v.getId() == R.id.rl_back){
            // Routes the header back view through the same path as the system back button.
            onBackPressed();
        }
    }
}
