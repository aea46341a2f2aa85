/*
 * A dialog button handler whose click only dismisses the dialog, whichever button fired; the
 * stored activity is not touched.
 */
package com.alnolia.bantersapp.activities;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    DismissClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
