/*
 * Click handler that forwards any click on its view to the given HelpSupportActivity's
 * onBackPressed, printing the stack trace of any exception instead of letting it propagate.
 */
package com.alnolia.bantersapp.activities;

import android.view.View;

class HelpSupportClickListener implements View.OnClickListener {

    final HelpSupportActivity helpSupportActivity;

    HelpSupportClickListener(HelpSupportActivity helpSupportActivity){
        this.helpSupportActivity = helpSupportActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            helpSupportActivity.onBackPressed();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

}
