/*
 * Loads the user's profile picture into both the drawer avatar and the toolbar icon from a profile
 * snapshot. If the type child equals the base_64_text resource, the text is Base64-decoded into
 * one Bitmap that both views share. With any other type, or no type child, the value is handed to
 * Glide as the image source. With no picture child, the bundled default image is loaded. Every
 * Glide request skips the memory cache and falls back to ic_image_error on failure.
 */
package com.alnolia.bantersapp.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import app.banters.core.util.AppConstants;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.alnolia.bantersapp.R;

class ProfileImageListener implements ValueEventListener {
    final MainActivity mainActivity;

    ProfileImageListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot profileSnapshot) {
        if (profileSnapshot.child(AppConstants.USER_PIC).exists()) {
            if (profileSnapshot.child(AppConstants.PIC_TYPE).exists()) {
                // The type text is matched against the resource with case ignored; any mismatch
                // falls to the Glide branch.
                if (String.valueOf(profileSnapshot.child(AppConstants.PIC_TYPE).getValue()).equalsIgnoreCase(mainActivity.getResources().getString(R.string.base_64_text))) {
                    // Photo is stored as Base64 in FirebaseDatabase
                    try {
                        String profileImageData = String.valueOf(profileSnapshot.child(AppConstants.USER_PIC).getValue());
                        // Base64.DEFAULT expects the standard alphabet; malformed text throws
                        // IllegalArgumentException, which the catch below absorbs.
                        byte[] imageByteArr = Base64.decode(profileImageData, Base64.DEFAULT);
                        // decodeByteArray returns null for bytes that are not a decodable image,
                        // and setting null then clears both views instead of throwing.
                        Bitmap imageBitmap = BitmapFactory.decodeByteArray(imageByteArr, 0, imageByteArr.length);
                        mainActivity.civ_drawer_user_img.setImageBitmap(imageBitmap); // Load user's profile image into navigation drawer
                        mainActivity.iv_title_icon.setImageBitmap(imageBitmap); // Load user's profile image on toolbar
                    }catch (Exception ex) {
                        // A decoding failure is only logged, and the views keep their previous
                        // images.
                        ex.printStackTrace();
                    }
                } else {
                    // Photo is stored as URL in FirebaseDatabase
                    DrawableRequestBuilder profileRequest = Glide.with(mainActivity.getApplicationContext()).load(profileSnapshot.child(AppConstants.USER_PIC).getValue());
                    // The toolbar request gets 300, 300 and DiskCacheStrategy.ALL.
                    profileRequest.override(300, 300);
                    // The memory cache is bypassed, while disk caching for this toolbar request is
                    // still set just below.
                    profileRequest.skipMemoryCache(true);
                    profileRequest.error(R.drawable.ic_image_error);
                    profileRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
                    // into both fixes the target and starts the load, so all the builder settings
                    // come before it.
                    profileRequest.into(mainActivity.iv_title_icon);

                    // The drawer request loads the same raw value at 600×600 and sets no disk
                    // strategy, so Glide's default applies.
                    DrawableRequestBuilder drawerProfileRequest = Glide.with(mainActivity.getApplicationContext()).load(profileSnapshot.child(AppConstants.USER_PIC).getValue());
                    drawerProfileRequest.skipMemoryCache(true);
                    drawerProfileRequest.error(R.drawable.ic_image_error);
                    drawerProfileRequest.override(600, 600);
                    drawerProfileRequest.into(mainActivity.civ_drawer_user_img);
                }
            }
            else {
                try {
                    // Without a flag the photo is read as a string, and both requests use 300,
                    // 300. Only the toolbar request adds a_8(DiskCacheStrategy.ALL).
                    String profileImageUrl = String.valueOf(profileSnapshot.child(AppConstants.USER_PIC).getValue());
                    // The stored value is turned into one string first, and that same text is
                    // given to both requests.
                    DrawableRequestBuilder drawerProfileRequest = Glide.with(mainActivity.getApplicationContext()).load(profileImageUrl);
                    drawerProfileRequest.skipMemoryCache(true);
                    drawerProfileRequest.error(R.drawable.ic_image_error);
                    drawerProfileRequest.override(300, 300);
                    drawerProfileRequest.into(mainActivity.civ_drawer_user_img);

                    DrawableRequestBuilder profileRequest = Glide.with(mainActivity.getApplicationContext()).load(profileImageUrl);
                    profileRequest.skipMemoryCache(true);
                    profileRequest.error(R.drawable.ic_image_error);
                    profileRequest.override(300, 300);
                    profileRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
                    profileRequest.into(mainActivity.iv_title_icon);
                } catch (Exception ex) {
                    // A failure while building or starting either request is only logged.
                    ex.printStackTrace();
                }
            }
        }
        else {
            // With no picture child, both views get the bundled user_default_image at 300×300.
            try {
                // Display default profile image
                DrawableRequestBuilder drawerProfileRequest = Glide.with(mainActivity.getApplicationContext()).load(R.drawable.user_default_image);
                drawerProfileRequest.skipMemoryCache(true);
                drawerProfileRequest.error(R.drawable.ic_image_error);
                drawerProfileRequest.override(300, 300);
                drawerProfileRequest.into(mainActivity.civ_drawer_user_img);

                DrawableRequestBuilder profileRequest = Glide.with(mainActivity.getApplicationContext()).load(R.drawable.user_default_image);
                profileRequest.skipMemoryCache(true);
                profileRequest.error(R.drawable.ic_image_error);
                profileRequest.override(300, 300);
                profileRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
                profileRequest.into(mainActivity.iv_title_icon);
            } catch (Exception ex) {
                // Any failure loading the default image is only logged.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Read errors leave both images unchanged.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
