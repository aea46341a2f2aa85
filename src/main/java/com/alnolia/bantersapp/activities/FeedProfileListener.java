/*
 * Fills a feed row's author header from a user-profile snapshot: the name, the club badge, the
 * profile picture, and finally the picture spinner. The badge is located by resolving a storage
 * download URL built from the club value plus a suffix string resource. It is loaded with Glide at
 * 300x300, and the football_icon drawable is used when the club is missing or the lookup fails.
 * The picture is either decoded inline from Base64 or given to Glide as a load model, depending on
 * "pic_type".
 */
package com.alnolia.bantersapp.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.view.View;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.alnolia.bantersapp.R;

class FeedProfileListener implements ValueEventListener{

    final SelectedClubBantersActivity.FeedViewHolder holder;

    FeedProfileListener(SelectedClubBantersActivity.FeedViewHolder holder)
    {
            this.holder=holder;

    }
    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // A missing name shows the guest_user string instead.
        if(dataSnapshot.child("user_name").exists())
        {
            holder.tv_user_name.setText(String.valueOf(dataSnapshot.child("user_name").getValue()));

        }
        else
        {
            holder.tv_user_name.setText(R.string.guest_user);
        }
        if(dataSnapshot.child("user_selected_club").exists()) {
            // The try only covers exceptions thrown while building the request. A failed URL
            // lookup arrives asynchronously in the failure listener instead.
            try {
                // Club badge is stored as "<club>.png"; fall back to the default icon if it cannot be fetched
                SelectedClubBantersActivity.storageRef.child(String.valueOf(dataSnapshot.child("user_selected_club").getValue()) + holder.itemView.getContext().getResources().getString(R.string.dot_png_text)).getDownloadUrl().addOnSuccessListener(uri -> {
                        // Requests use the application context, so Glide ties them to the app's
                        // lifetime rather than the activity's. The memory cache is skipped but the
                        // disk cache keeps everything, so a rebound row reloads from disk.
                        DrawableRequestBuilder request = Glide.with(holder.itemView.getContext().getApplicationContext()).load(uri);
                        request.override(300, 300);
                        request.skipMemoryCache(true);
                        request.error(R.drawable.ic_image_error);
                        request.diskCacheStrategy(DiskCacheStrategy.ALL);
                        request.into(holder.civ_user_profile_club);
                }).addOnFailureListener(exception -> {
                        DrawableRequestBuilder request = Glide.with(holder.itemView.getContext().getApplicationContext())
                                .load(R.drawable.football_icon);
                        request.skipMemoryCache(true);
                        request.error(R.drawable.ic_image_error);
                        request.override(300, 300);
                        request.into(holder.civ_user_profile_club);
                });
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
                DrawableRequestBuilder request = Glide.with(holder.itemView.getContext().getApplicationContext())
                        .load(R.drawable.football_icon);
                request.skipMemoryCache(true);
                request.error(R.drawable.ic_image_error);
                request.override(300, 300);
                request.into(holder.civ_user_profile_club);
        }
        // "pic_type" decides how "user_pic" is read. The comparison ignores case, so "base64" also
        // takes the inline-decode path.
        if(dataSnapshot.child("pic_type").exists()) {
            if (String.valueOf(dataSnapshot.child("pic_type").getValue()).equalsIgnoreCase("BASE64")) {
                // The raw encoded string is kept on the holder as well as decoded.
                holder.encodedImage = String.valueOf(dataSnapshot.child("user_pic").getValue());
                try {
                    // Base64.decode throws IllegalArgumentException on malformed input; that
                    // exception is caught, and the view keeps its current image. decodeByteArray
                    // returns null for bytes that are not an image.
                    byte[] getImage = Base64.decode(holder.encodedImage, Base64.DEFAULT);
                    Bitmap decodeImage = BitmapFactory.decodeByteArray(getImage, 0, getImage.length);
                    holder.civ_profile_pic.setImageBitmap(decodeImage);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            } else {
                    // For any other "pic_type", the stored value is handed to Glide as is.
                    DrawableRequestBuilder request = Glide.with(holder.itemView.getContext().getApplicationContext())
                            .load(dataSnapshot.child("user_pic").getValue());
                    request.skipMemoryCache(true);
                    request.error(R.drawable.ic_image_error);
                    request.override(300, 300);
                    request.into(holder.civ_profile_pic);
            }
        }
        else if(dataSnapshot.child("user_pic").exists()) {
            String user_pic = String.valueOf(dataSnapshot.child("user_pic").getValue());
            DrawableRequestBuilder request = Glide.with(holder.itemView.getContext().getApplicationContext()).load(user_pic);
            request.skipMemoryCache(true);
            request.error(R.drawable.ic_image_error);
            request.override(300, 300);
            request.into(holder.civ_profile_pic);
        }

        // The spinner is hidden as soon as the loads are started, even while Glide requests are
        // still in flight.
        holder.pb_profile_pic_progress.setVisibility(View.GONE);
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
