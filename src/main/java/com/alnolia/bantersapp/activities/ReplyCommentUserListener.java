/*
 * Fills the reply screen's comment-owner header from one user's snapshot with the name, the club
 * crest from storage and the profile picture. It then hides the picture progress bar and makes
 * both the name and the picture pass commentOwnerId to checkUserNameText. The shown name, or the
 * guest string when absent, is first stored in the activity's unusedText field. The crest finishes
 * loading later in the inner listeners, which fall back to the bundled football icon.
 */
package com.alnolia.bantersapp.activities;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.view.View;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.alnolia.bantersapp.R;

class ReplyCommentUserListener implements ValueEventListener {
    final ReplyCommentActivity activity;

    ReplyCommentUserListener(ReplyCommentActivity replyCommentActivity) {
        this.activity = replyCommentActivity;
    }

    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        if (dataSnapshot.child("user_name").exists()) {
            this.activity.unusedText = String.valueOf(dataSnapshot.child("user_name").getValue());
        } else {
            // getString resolves the guest label, so the field and the view show the same text.
            this.activity.unusedText = this.activity.getString(R.string.guest_user);
        }
        this.activity.tv_user_name.setText(this.activity.unusedText);
        try {
            // There is no exists check here, so with no user_selected_club the path becomes
            // null.png. When no object has that name, the failure listener shows the football
            // icon.
            this.activity.storageRef.child(dataSnapshot.child("user_selected_club").getValue() + ".png").getDownloadUrl().addOnSuccessListener(new ClubImageSuccessListener()).addOnFailureListener(new ClubImageFailureListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A pic_type of BASE64, compared ignoring case, means inline bytes. With no pic_type, an
        // existing user_pic is loaded as a string.
        if (dataSnapshot.child("pic_type").exists()) {
            if (dataSnapshot.child("pic_type").getValue().toString().equalsIgnoreCase("BASE64")) {
                // The encoded picture stays out of commentText, which titles the reply
                // notifications. An absent user_pic or bad Base64 is caught here, so the
                // progress-bar hide and the click listeners below still run.
                try {
                    String encodedPicture = dataSnapshot.child("user_pic").getValue().toString();
                    byte[] decodedString = Base64.decode(encodedPicture, Base64.DEFAULT);
                    this.activity.civ_profile_pic.setImageBitmap(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Any pic_type other than BASE64 hands the raw user_pic value to Glide.
                DrawableRequestBuilder place = Glide.with(this.activity.getApplicationContext()).load(dataSnapshot.child("user_pic").getValue());
                place.skipMemoryCache(true);
                place.error(R.drawable.ic_image_error);
                place.override(300, 300);
                place.into(this.activity.civ_profile_pic);
            }
        } else if (dataSnapshot.child("user_pic").exists()) {
            // toString cannot throw here because exists() was checked first.
            DrawableRequestBuilder place = Glide.with(this.activity.getApplicationContext()).load(String.valueOf(dataSnapshot.child("user_pic").getValue().toString()));
            place.skipMemoryCache(true);
            place.error(R.drawable.ic_image_error);
            place.override(300, 300);
            place.into(this.activity.civ_profile_pic);
        }
        // Runs whichever picture branch was taken, while the crest may still be loading.
        this.activity.pb_profile_pic_progress.setVisibility(View.GONE);
        // Each snapshot update attaches new listeners that replace the previous ones.
        // commentOwnerId is read when the click happens, not when the listener is attached.
        try {
            this.activity.tv_user_name.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    activity.checkUserNameText(activity.commentOwnerId);
                }
            });
            this.activity.civ_profile_pic.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    activity.checkUserNameText(activity.commentOwnerId);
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
     * Loads the crest URL with an error image, caching source and resized image on disk and
     * skipping the memory cache.
     */
    class ClubImageSuccessListener implements OnSuccessListener<Uri> {
        ClubImageSuccessListener() {
        }

        public void onSuccess(Uri uri) {
            DrawableRequestBuilder place = Glide.with(activity.getApplicationContext()).load(uri);
            place.override(300, 300);
            place.skipMemoryCache(true);
            place.error(R.drawable.ic_image_error);
            place.diskCacheStrategy(DiskCacheStrategy.ALL);
            place.into(activity.civ_user_profile_club);
        }
    }

    /**
     * Shows the football icon when the crest URL can't be fetched, for example when no object has
     * the looked-up name.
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
