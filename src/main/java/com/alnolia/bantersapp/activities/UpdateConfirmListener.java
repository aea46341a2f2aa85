package com.alnolia.bantersapp.activities;

import android.content.DialogInterface;

/**
 * Confirming passes the download link to downloadApk, then dismisses the dialog, whichever button
 * fired.
 */
class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;
    final String downloadUrl;

    UpdateConfirmListener(MainActivity mainActivity, String downloadUrl) {
        this.mainActivity = mainActivity;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        mainActivity.downloadApk(downloadUrl);
        dialogInterface.dismiss();
    }
}
