/*
 * When the Void task it is attached to succeeds, resets the create-post form: it clears the status
 * text, hides the image preview, shows the add-image control, re-enables inputs, hides the loader
 * and shows the review notice.
 */
package com.alnolia.bantersapp.activities;

import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;

class PostResetListener implements OnSuccessListener<Void> {
    final CreateBantersActivity activity;

    PostResetListener(CreateBantersActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void aVoid) {
        activity.et_status_text.setText("");
        activity.siv_content_image.setVisibility(View.GONE);
        activity.rl_add_image.setVisibility(View.VISIBLE);
        activity.enableInputs();
        activity.mk_create_post_loader.setVisibility(View.GONE);
        activity.showReviewNotice();
    }
}
