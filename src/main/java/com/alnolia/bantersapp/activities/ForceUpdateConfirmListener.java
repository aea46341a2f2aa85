package com.alnolia.bantersapp.activities;

import android.content.DialogInterface;

/**
 * Confirming passes the selected item to downloadApk, then dismisses the dialog, whichever button
 * fired.
 */
class ForceUpdateConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;
    final String selectedItem;

    ForceUpdateConfirmListener(MainActivity mainActivity, String selectedItem) {
        this.mainActivity = mainActivity;
        this.selectedItem = selectedItem;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        mainActivity.downloadApk(selectedItem);
        dialogInterface.dismiss();
    }
}
