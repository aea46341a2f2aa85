package com.alnolia.bantersapp.activities;

import android.content.DialogInterface;

/**
 * The selected item goes to downloadApk, then the dialog is dismissed; the button index is
 * ignored.
 */
class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;
    final String selectedItem;

    UpdateConfirmListener(MainActivity mainActivity, String selectedItem) {
        this.mainActivity = mainActivity;
        this.selectedItem = selectedItem;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        mainActivity.downloadApk(selectedItem);
        dialogInterface.dismiss();
    }
}
