/*
 * Fills one feed card's author row, held by the given view holder, from that author's snapshot
 * with the name, club crest and profile picture, then hides the picture progress bar. The crest is
 * found in storage as the club value plus .png, and the inner listeners finish loading it later.
 * Every Glide call uses the application context reached through the holder's item view. A missing
 * name shows the guest string, and a missing club or failed crest lookup shows the bundled
 * football icon.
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

class FeedCardUserListener implements ValueEventListener {
    final MainActivity.FeedCardViewHolder holder;

    FeedCardUserListener(MainActivity.FeedCardViewHolder holder) {
        this.holder = holder;
    }

    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // toString is only reached after exists() is true, so getValue is not null there.
        if (dataSnapshot.child("user_name").exists()) {
            this.holder.tv_user_name.setText(dataSnapshot.child("user_name").getValue().toString());
        } else {
            this.holder.tv_user_name.setText(R.string.guest_user);
        }
        if (dataSnapshot.child("user_selected_club").exists()) {
            try {
                // A club value of abc looks up abc.png. A throw while building the request is
                // logged, and an asynchronous failure goes to ClubImageFailureListener.
                this.holder.mStorage.child(dataSnapshot.child("user_selected_club").getValue().toString() + ".png").getDownloadUrl().addOnSuccessListener(new ClubImageSuccessListener()).addOnFailureListener(new ClubImageFailureListener());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Using the application context ties the load to the app's lifetime rather than the
            // card's activity.
            DrawableRequestBuilder place = Glide.with(this.holder.itemView.getContext().getApplicationContext()).load(R.drawable.football_icon);
            place.skipMemoryCache(true);
            place.error(R.drawable.ic_image_error);
            place.override(300, 300);
            place.into(this.holder.civ_user_profile_club);
        }
        // A pic_type of BASE64, compared ignoring case, means inline bytes, and any other type
        // hands user_pic to Glide. With no pic_type, an existing user_pic is loaded as a string.
        if (dataSnapshot.child("pic_type").exists()) {
            if (dataSnapshot.child("pic_type").getValue().toString().equalsIgnoreCase("BASE64")) {
                try {
                    // encodedImage on the holder keeps the raw Base64 text. An absent user_pic
                    // makes toString throw NullPointerException, which the catch below logs.
                    this.holder.encodedImage = dataSnapshot.child("user_pic").getValue().toString();
                    byte[] decodedString = Base64.decode(this.holder.encodedImage, Base64.DEFAULT);
                    this.holder.civ_profile_pic.setImageBitmap(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DrawableRequestBuilder place = Glide.with(this.holder.itemView.getContext().getApplicationContext()).load(dataSnapshot.child("user_pic").getValue());
                place.skipMemoryCache(true);
                place.error(R.drawable.ic_image_error);
                place.override(300, 300);
                place.into(this.holder.civ_profile_pic);
            }
        } else if (dataSnapshot.child("user_pic").exists()) {
            DrawableRequestBuilder place = Glide.with(this.holder.itemView.getContext().getApplicationContext()).load(dataSnapshot.child("user_pic").getValue().toString());
            place.skipMemoryCache(true);
            place.error(R.drawable.ic_image_error);
            place.override(300, 300);
            place.into(this.holder.civ_profile_pic);
        }
        // Every branch reaches this line because the decode path catches its own errors.
        this.holder.pb_profile_pic_progress.setVisibility(View.GONE);
    }

    /**
     * A cancelled read leaves the card untouched, progress bar included.
     */
    public void onCancelled(@NonNull DatabaseError databaseError) {
    }

    /**
     * Loads the crest URL into the card, caching both source and resized image on disk while
     * skipping the memory cache.
     */
    class ClubImageSuccessListener implements OnSuccessListener<Uri> {
        ClubImageSuccessListener() {
        }

        public void onSuccess(Uri uri) {
            DrawableRequestBuilder place = Glide.with(holder.itemView.getContext().getApplicationContext()).load(uri);
            place.skipMemoryCache(true);
            place.error(R.drawable.ic_image_error);
            place.override(300, 300);
            place.diskCacheStrategy(DiskCacheStrategy.ALL);
            place.into(holder.civ_user_profile_club);
        }
    }

    class ClubImageFailureListener implements OnFailureListener {
        ClubImageFailureListener() {
        }

        public void onFailure(@NonNull Exception e) {
            DrawableRequestBuilder place = Glide.with(holder.itemView.getContext().getApplicationContext()).load(R.drawable.football_icon);
            place.skipMemoryCache(true);
            place.error(R.drawable.ic_image_error);
            place.override(300, 300);
            place.into(holder.civ_user_profile_club);
        }
    }
}
