/*
 * Help menu screen with links to the FAQ list and to contact support, plus a back control.
 * onCreate sets the layout, binds views, colours the status bar and sets the title, then routes
 * all three clicks to this activity's onClick, which picks the action by view id.
 */
package com.alnolia.bantersapp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolia.bantersapp.R;

public class HelpSectionActivity extends AppCompatActivity implements View.OnClickListener {

    TextView tv_faqs;
    RelativeLayout rl_back;
    TextView tv_title_text;
    TextView tv_contact_us;

    Context context;

    /**
     * Method to set the status bar colour
     */
    private void makeStatusBarTransparent() {
        try {

            // setStatusBarColor needs Lollipop or later; below that the default bar stays.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.notification_bar_color));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method to setup click listeners of views
     */
    private void setClickListeners() {
        try {

            // One listener serves all three views and onClick tells them apart by id, so a new
            // clickable view needs both a line here and a case there.
            rl_back.setOnClickListener(this);
            tv_faqs.setOnClickListener(this);
            tv_contact_us.setOnClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method to set the title text
     */
    private void setTitleText() {
        try {
            tv_title_text.setText(getResources().getString(R.string.help_text));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
        finish();
    }

    @Override
    public void onClick(View view) {
        // Ids other than the three handled fall to default and do nothing.
        switch (view.getId()) {

            case R.id.rl_back:
                onBackPressed();
                break;
            case R.id.tv_contact_us:
                // Opens the next screen on top of this one; this screen is not finished, so back
                // returns to it.
                startActivity(new Intent(context, HelpSupportActivity.class));
                break;
            case R.id.tv_faqs:
                startActivity(new Intent(context, HelpActivity.class));
                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);

        setContentView(R.layout.activity_help_section);

        context = this;

        // Views must be bound before the title and listeners are set, or those fields are still
        // null.
        ButterKnife.bind(context, this);

        makeStatusBarTransparent();

        setTitleText();

        setClickListeners();
    }
}
