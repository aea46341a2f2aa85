/*
 * Value listener that passes a user-profile snapshot to the static showPictures, along with the
 * banter view's badge, picture and progress bar. CommentUserDataListener calls the same
 * showPictures for comment rows, so the rule for badges and pictures lives in one place. The badge
 * comes from a Storage download URL built from the club name. The picture is either Base64 decoded
 * in place or loaded by Glide from a URL.
 */
package com.alnolia.bantersapp.activities;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.view.View;
import android.widget.ProgressBar;

import app.banters.core.util.AppConstants;

import com.alnolia.bantersapp.R;
import com.bumptech.glide.Glide;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fills the banter dialog's owner badge and picture from the owner's profile, then hides the
 * picture's progress bar.
 */
class CommentPicListener implements ValueEventListener {
    final BanterCommentsActivity activity;
    final CircleImageView civClub;
    final CircleImageView civPic;
    final ProgressBar progress;

    CommentPicListener(BanterCommentsActivity activity, CircleImageView civClub, CircleImageView civPic, ProgressBar progress) {
        this.activity = activity;
        this.civClub = civClub;
        this.civPic = civPic;
        this.progress = progress;
    }

    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        showPictures(activity, dataSnapshot, civClub, civPic, progress);
    }

    /**
     * The badge is Storage "<club>.png", or the football icon; a picture with pic_type BASE64 is
     * decoded, any other is loaded as a URL.
     */
    static void showPictures(Context context, DataSnapshot dataSnapshot, CircleImageView civClub, CircleImageView civPic, ProgressBar progress) {
        // The application context is used for Glide because Glide.with on a destroyed Activity
        // throws, and these loads finish asynchronously.
        Context app = context.getApplicationContext();
        if (dataSnapshot.child(AppConstants.USER_CLUB).exists()) {
            // The Storage file name is the club value followed by the dot_png_text string.
            // getDownloadUrl is asynchronous, so the badge appears after the progress bar has
            // already been hidden below.
            FirebaseStorage.getInstance().getReference().child(dataSnapshot.child(AppConstants.USER_CLUB).getValue() + context.getResources().getString(R.string.dot_png_text)).getDownloadUrl()
                    .addOnSuccessListener(uri -> Glide.with(app).load(uri).override(300, 300).into(civClub))
                    .addOnFailureListener(e -> Glide.with(app).load(R.drawable.football_icon).override(300, 300).into(civClub));
        } else {
            Glide.with(app).load(R.drawable.football_icon).override(300, 300).into(civClub);
        }
        if (dataSnapshot.child(AppConstants.PIC_TYPE).exists()
                && String.valueOf(dataSnapshot.child(AppConstants.PIC_TYPE).getValue()).equalsIgnoreCase(AppConstants.PIC_TYPE_BASE64)) {
            try {
                byte[] decodedString = Base64.decode(String.valueOf(dataSnapshot.child(AppConstants.USER_PIC).getValue()), Base64.DEFAULT);
                // Text that is not valid Base64 throws IllegalArgumentException, which is caught
                // so the picture stays as it was. Valid Base64 that is not an image makes
                // decodeByteArray return null, which clears the view.
                civPic.setImageBitmap(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else if (dataSnapshot.child(AppConstants.USER_PIC).exists()) {
            Glide.with(app).load(String.valueOf(dataSnapshot.child(AppConstants.USER_PIC).getValue()))
                    .error(R.drawable.ic_image_error).override(300, 300).into(civPic);
        }
        // This runs in every branch, even when the profile has no picture field, and before any
        // Glide load completes.
        progress.setVisibility(View.GONE);
    }

    public void onCancelled(@NonNull DatabaseError databaseError) {
    }
}
