/*
 * After an image upload succeeds, builds the feed entry for the new post from the screen's inputs
 * and the upload result. It then hands that entry to postToFeed together with the file name and
 * both club names.
 */
package com.alnolia.bantersapp.activities;

import android.net.Uri;

import app.banters.core.session.UserSession;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

class ImageUploadSuccessListener implements OnSuccessListener<Uri> {
    final ImageUploadListener wrapper;

    ImageUploadSuccessListener(ImageUploadListener wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onSuccess(Uri uri) {

        Map<String, Object> hashMap = new HashMap<>();

        hashMap.put("content_club_against", wrapper.activity.spn_against_club.getSelectedItem());
        hashMap.put("content_club_for", Objects.requireNonNull(UserSession.getInstance(wrapper.activity.context)).getUserClub());
        hashMap.put("content_owner_id", Objects.requireNonNull(Objects.requireNonNull(UserSession.getInstance(wrapper.activity.context)).getUserId()));
        // The file name must be a decimal number, since it doubles as the post time; any other
        // name makes parseLong throw NumberFormatException here.
        hashMap.put("content_time", Long.parseLong(wrapper.fileName));
        hashMap.put("content_title", wrapper.activity.et_status_text.getText().toString().trim());
        hashMap.put("content_type", "image");
        // The download address from the upload is stored next to the storage path it came from.
        hashMap.put("content_image", uri.toString());
        hashMap.put("content_image_ref", wrapper.storageReference.getPath());
        // Stored as the string "false", not as a boolean.
        hashMap.put("visibility_flag", "false");

        wrapper.activity.postToFeed(hashMap,
                wrapper.fileName,
                String.valueOf(wrapper.activity.spn_against_club.getSelectedItem()),
                UserSession.getInstance(wrapper.activity.context).getUserClub());
    }
}
