/*
 * Reads an update-config snapshot and decides which prompt MainActivity shows. When the update
 * flag child is present it opens the update dialog, when only the download link child is present
 * it opens the download dialog with that link, and in every other case it shows an "up to date"
 * toast, even when the read is cancelled. In both dialog cases the force flag counts as set only
 * when its text matches the force_update_true_text resource, with case ignored.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;
import android.widget.Toast;

import app.banters.core.util.AppConstants;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.alnolia.bantersapp.R;

import java.util.Objects;

class AppVersionCheckListener implements ValueEventListener {
    /**
     * The activity supplies the resources for string lookups, the Toast context and the two dialog
     * methods.
     */
    final MainActivity mainActivity;
    AppVersionCheckListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            // The update flag is checked before the download link, so a snapshot holding both
            // opens the update dialog and never reads the link.
            if (dataSnapshot.child(AppConstants.UPDATE_FLAG_KEY).exists()) {
                if (dataSnapshot.child(AppConstants.FORCE_UPDATE_KEY).exists() && String.valueOf(dataSnapshot.child(AppConstants.FORCE_UPDATE_KEY).getValue()).equalsIgnoreCase(mainActivity.getResources().getString(R.string.force_update_true_text))) {
                    mainActivity.showUpdateDialog(true);
                } else {
                    mainActivity.showUpdateDialog(false);
                }
            }
            else if (dataSnapshot.child(AppConstants.DOWNLOAD_LINK_KEY).exists()) {
                // Because the match ignores case, a force value of "TRUE" gives
                // showDownloadDialog(link, true) if the resource text is "true". Any other text,
                // or a missing force child, gives the non-forced dialog.
                if (dataSnapshot.child(AppConstants.FORCE_UPDATE_KEY).exists() && Objects.requireNonNull(dataSnapshot.child(AppConstants.FORCE_UPDATE_KEY).getValue()).toString().equalsIgnoreCase(mainActivity.getResources().getString(R.string.force_update_true_text))) {
                    mainActivity.showDownloadDialog(String.valueOf(dataSnapshot.child(AppConstants.DOWNLOAD_LINK_KEY).getValue()), true);
                } else {
                    mainActivity.showDownloadDialog(String.valueOf(dataSnapshot.child(AppConstants.DOWNLOAD_LINK_KEY).getValue()), false);
                }
            }
            else {
                // Reached when the snapshot exists but holds neither the update flag nor a
                // download link.
                Toast.makeText(mainActivity, "" + mainActivity.getResources().getString(R.string.app_up_to_date_text), Toast.LENGTH_SHORT).show();
            }
        }
        else {
            Toast.makeText(mainActivity, "" + mainActivity.getResources().getString(R.string.app_up_to_date_text), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        // A failed or refused read also reports the app as up to date, not as an error.
        Toast.makeText(mainActivity, "" + mainActivity.getResources().getString(R.string.app_up_to_date_text), Toast.LENGTH_SHORT).show();
    }
}
