/*
 * Shows a full-screen splash screen and, two seconds later, opens the main screen, club selection
 * or login depending on the keys UserSession holds. Each route finishes the splash screen, so
 * pressing back from the next screen does not return here. The delayed navigation is posted on one
 * handler that onDestroy clears.
 */
package com.alnolia.bantersapp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import app.banters.core.session.UserSession;

import com.crashlytics.android.Crashlytics;
import com.alnolia.bantersapp.R;

import io.fabric.sdk.android.Fabric;

import java.util.Objects;

public class SplashActivity extends AppCompatActivity {

    Context context;
    /**
     * A single handler is kept so that onDestroy can cancel exactly the callbacks posted on it.
     */
    final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting starts before anything else, so failures later in startup are reported.
        Fabric.with(this, new Crashlytics());
        // requestWindowFeature must be called before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(0, 0);
        setContentView(R.layout.activity_splash);

        context = this;
        navigateAfterDelay();
    }

    // Logged in with a club -> main, logged in without a club -> club selection, else -> login
    private void navigateAfterDelay() {
        handler.postDelayed(() -> {
            // For example, a session with user_id but no user_club falls through to the second
            // branch, which opens club selection. requireNonNull throws if UserSession.getInstance
            // returns null.
            if (Objects.requireNonNull(UserSession.getInstance(context)).hasKey("user_id") && Objects.requireNonNull(UserSession.getInstance(context)).hasKey("user_club")) {
                startActivity(new Intent(context, MainActivity.class));
                finish();
            } else if (Objects.requireNonNull(UserSession.getInstance(context)).hasKey("user_id")) {
                startActivity(new Intent(context, SelectClubActivity.class));
                finish();
            } else {
                startActivity(new Intent(context, LoginActivity.class));
                finish();
            }
        }, 2000);
    }

    // Leaving or recreating the screen during the delay drops the pending navigation.
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
