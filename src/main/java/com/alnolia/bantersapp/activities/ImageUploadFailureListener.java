/*
 * Restores the create-post screen after an image upload fails: it shows a short error toast,
 * re-enables the inputs and hides the loader, so the user can try again.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.alnolia.bantersapp.R;

class ImageUploadFailureListener implements OnFailureListener {
    final CreateBantersActivity activity;

    ImageUploadFailureListener(CreateBantersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Exception exception) {
        Toast.makeText(activity.context, "" + activity.getResources().getString(R.string.image_path_error), Toast.LENGTH_SHORT).show();
        activity.enableInputs();
        activity.mk_create_post_loader.setVisibility(View.GONE);
    }
}
