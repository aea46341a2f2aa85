/*
 * Fills the comments screen's content-owner header from one user's snapshot with the name, the
 * club crest from storage and the profile picture. It then hides the picture progress bar and
 * makes both the name and the picture pass contentOwnerId to checkUserNameText. The name is also
 * copied into the activity's userName field. The crest finishes loading later in the inner
 * listeners, and a missing club or a failed lookup shows the bundled football icon.
 */
package com.alnolia.bantersapp.activities;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.view.View;

import app.banters.core.util.AppConstants;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.alnolia.bantersapp.R;

class BanterCommentsUserListener implements ValueEventListener {
    final BanterCommentsActivity activity;

    BanterCommentsUserListener(BanterCommentsActivity banterCommentsActivity) {
        this.activity = banterCommentsActivity;
    }

    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        if (dataSnapshot.child(AppConstants.USER_NAME).exists()) {
            // userName is set on both paths. After this runs it always holds either the
            // stored name or the guest string.
            this.activity.userName = String.valueOf(dataSnapshot.child(AppConstants.USER_NAME).getValue());
            this.activity.tv_user_name.setText(String.valueOf(dataSnapshot.child(AppConstants.USER_NAME).getValue()));
        } else {
            // getText returns a CharSequence, and String.valueOf turns it into the plain string
            // userName holds.
            this.activity.userName = String.valueOf(this.activity.getResources().getText(R.string.guest_user));
            this.activity.tv_user_name.setText(R.string.guest_user);
        }
        // The crest object is named by the club value plus the dot_png_text string. A throw while
        // building the request is only logged, and an asynchronous failure goes to
        // ClubImageFailureListener.
        if (dataSnapshot.child(AppConstants.USER_CLUB).exists()) {
            try {
                this.activity.storageRef.child(dataSnapshot.child(AppConstants.USER_CLUB).getValue() + this.activity.getResources().getString(R.string.dot_png_text)).getDownloadUrl().addOnSuccessListener(new ClubImageSuccessListener()).addOnFailureListener(new ClubImageFailureListener());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            DrawableRequestBuilder place = Glide.with(this.activity.getApplicationContext()).load(R.drawable.football_icon);
            place.skipMemoryCache(true);
            place.error(R.drawable.ic_image_error);
            place.override(300, 300);
            place.into(this.activity.civ_user_profile_club);
        }
        // A PIC_TYPE equal to PIC_TYPE_BASE64, ignoring case, means inline bytes, and any other
        // type hands USER_PIC to Glide. With no PIC_TYPE, an existing USER_PIC is loaded as a
        // string.
        if (dataSnapshot.child(AppConstants.PIC_TYPE).exists()) {
            if (String.valueOf(dataSnapshot.child(AppConstants.PIC_TYPE).getValue()).equalsIgnoreCase(AppConstants.PIC_TYPE_BASE64)) {
                // An absent USER_PIC becomes the text "null" here and produces no bitmap.
                // pendingCommentId keeps the encoded value after this method returns.
                this.activity.pendingCommentId = String.valueOf(dataSnapshot.child(AppConstants.USER_PIC).getValue());
                // Malformed Base64 throws IllegalArgumentException, which is caught here so the
                // progress bar and the click listeners below are still set up. An undecodable
                // image gives a null bitmap.
                try {
                    byte[] decodedString = Base64.decode(this.activity.pendingCommentId, Base64.DEFAULT);
                    this.activity.civ_profile_pic.setImageBitmap(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DrawableRequestBuilder place = Glide.with(this.activity.getApplicationContext()).load(dataSnapshot.child(AppConstants.USER_PIC).getValue());
                place.skipMemoryCache(true);
                place.error(R.drawable.ic_image_error);
                place.override(300, 300);
                place.into(this.activity.civ_profile_pic);
            }
        } else if (dataSnapshot.child(AppConstants.USER_PIC).exists()) {
            DrawableRequestBuilder place = Glide.with(this.activity.getApplicationContext()).load(String.valueOf(dataSnapshot.child(AppConstants.USER_PIC).getValue()));
            place.skipMemoryCache(true);
            place.error(R.drawable.ic_image_error);
            place.override(300, 300);
            place.into(this.activity.civ_profile_pic);
        }
        // Hidden whichever picture branch ran, even though the crest may still be loading.
        this.activity.pb_profile_pic_progress.setVisibility(View.GONE);
        // Each snapshot update attaches new click listeners, and these replace the ones set on the
        // previous update.
        try {
            this.activity.tv_user_name.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // contentOwnerId is read when the click happens, so any later change to that
                    // field is what gets passed on.
                    BanterCommentsUserListener.this.activity.checkUserNameText(BanterCommentsUserListener.this.activity.contentOwnerId);
                }
            });
            this.activity.civ_profile_pic.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    BanterCommentsUserListener.this.activity.checkUserNameText(BanterCommentsUserListener.this.activity.contentOwnerId);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A cancelled read leaves the header as it was, including a progress bar that is still
     * visible.
     */
    public void onCancelled(@NonNull DatabaseError databaseError) {
    }

    /**
     * Loads the crest URL and caches both the source and the resized image on disk. Unlike the
     * other crest paths it sets no error image and does not skip the memory cache, so Glide's
     * defaults apply on failure.
     */
    class ClubImageSuccessListener implements OnSuccessListener<Uri> {
        ClubImageSuccessListener() {
        }

        public void onSuccess(Uri uri) {
            DrawableRequestBuilder place = Glide.with(activity.getApplicationContext()).load(uri);
            place.override(300, 300);
            place.diskCacheStrategy(DiskCacheStrategy.ALL);
            place.into(activity.civ_user_profile_club);
        }
    }

    /**
     * Shows the football icon when the crest URL can't be fetched, matching the no-club case.
     */
    class ClubImageFailureListener implements OnFailureListener {
        ClubImageFailureListener() {
        }

        public void onFailure(@NonNull Exception e) {
            DrawableRequestBuilder place = Glide.with(activity.getApplicationContext()).load(R.drawable.football_icon);
            place.skipMemoryCache(true);
            place.error(R.drawable.ic_image_error);
            place.override(300, 300);
            place.into(activity.civ_user_profile_club);
        }
    }
}
