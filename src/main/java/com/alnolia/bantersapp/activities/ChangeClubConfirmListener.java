/*
 * Dialog button handler that calls the activity's changeClub. It ignores whichButton, so it acts
 * the same way on whichever button it is attached to.
 */
package com.alnolia.bantersapp.activities;

import android.content.DialogInterface;

class ChangeClubConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ChangeClubConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        activity.changeClub();
    }
}
