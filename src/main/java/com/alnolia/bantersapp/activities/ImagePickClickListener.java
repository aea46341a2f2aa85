/*
 * Handles taps on the profile picture control. Without the permission that the activity's
 * profileHelper checks, a tap only asks for it. With it, a tap opens a system chooser for any
 * image type.
 */
package com.alnolia.bantersapp.activities;

import android.content.Intent;
import android.view.View;

class ImagePickClickListener implements View.OnClickListener {

    final UserProfileActivity activity;

    ImagePickClickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.profileHelper.hasPermission())
            activity.profileHelper.requestPermission();
        else
            openFileChooser();
    }

    private void openFileChooser() {
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // The pick is returned to UserProfileActivity through startActivityForResult, tagged
            // with the activity's requestCode. Any failure to launch the chooser is swallowed.
            activity.startActivityForResult(Intent.createChooser(intent, "Select File"), activity.requestCode);
        } catch (Exception ignored) {
        }
    }
}
