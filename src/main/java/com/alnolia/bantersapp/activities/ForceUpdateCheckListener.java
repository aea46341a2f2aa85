/*
 * Uses the same branching as the app version check. The update flag opens the update dialog, a
 * lone download link opens the download dialog, and the force flag counts only when it matches
 * force_update_true_text with case ignored. Unlike the version check, it shows nothing when the
 * snapshot is missing, holds neither key, or the read fails. So it only surfaces a prompt when an
 * update is configured.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;

import app.banters.core.util.AppConstants;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.alnolia.bantersapp.R;

class ForceUpdateCheckListener implements ValueEventListener {
    final MainActivity mainActivity;
    ForceUpdateCheckListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            // The update flag wins over the download link when both are present.
            if (dataSnapshot.child(AppConstants.UPDATE_FLAG_KEY).exists()) {
                if (dataSnapshot.child(AppConstants.FORCE_UPDATE_KEY).exists() && String.valueOf(dataSnapshot.child(AppConstants.FORCE_UPDATE_KEY).getValue()).equalsIgnoreCase(mainActivity.getResources().getString(R.string.force_update_true_text))) {
                    mainActivity.showUpdateDialog(true);
                } else {
                    mainActivity.showUpdateDialog(false);
                }
            }
            else if (dataSnapshot.child(AppConstants.DOWNLOAD_LINK_KEY).exists()) {
                // String.valueOf turns the stored value into text before the compare, so a stored
                // boolean true also matches a resource text of "true".
                if (dataSnapshot.child(AppConstants.FORCE_UPDATE_KEY).exists() && String.valueOf(dataSnapshot.child(AppConstants.FORCE_UPDATE_KEY).getValue()).equalsIgnoreCase(mainActivity.getResources().getString(R.string.force_update_true_text))) {
                    mainActivity.showDownloadDialog(String.valueOf(dataSnapshot.child(AppConstants.DOWNLOAD_LINK_KEY).getValue()), true);
                } else {
                    // Any force value other than the resource text, in any casing, opens a
                    // non-forced download dialog.
                    mainActivity.showDownloadDialog(String.valueOf(dataSnapshot.child(AppConstants.DOWNLOAD_LINK_KEY).getValue()), false);
                }
            }
        }

    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
