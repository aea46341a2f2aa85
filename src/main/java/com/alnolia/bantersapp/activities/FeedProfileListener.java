package com.alnolia.bantersapp.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.view.View;

import b.a.a.d.b.b_2;
import b.a.a.d_2;
import b.a.a.i_2;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.alnolia.bantersapp.R;

/**
 * Fills one feed row's author header (name, club badge, profile picture) from a single user-record
 * snapshot
 */
class FeedProfileListener implements ValueEventListener{

    final SelectedClubBantersActivity.FeedViewHolder holder;

    FeedProfileListener(SelectedClubBantersActivity.FeedViewHolder holder)
    {
            this.holder=holder;

    }
    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // The guest label is shown when "user_name" is absent, so the row never shows the text
        // "null"
        if(dataSnapshot.child("user_name").exists())
        {
            holder.tv_user_name.setText(String.valueOf(dataSnapshot.child("user_name").getValue()));

        }
        else
        {
            holder.tv_user_name.setText(R.string.guest_user);
        }
        // Without a "user_selected_club" entry the badge is the football icon, loaded with the
        // same settings as the download-failure path
        if(dataSnapshot.child("user_selected_club").exists()) {
            // The catch only covers building and starting the lookup; the download finishes later,
            // and its failures reach the failure listener instead
            try {
                // Club badge is stored as "<club>.png"; fall back to the default icon if it cannot be fetched
                SelectedClubBantersActivity.storageRef.child(String.valueOf(dataSnapshot.child("user_selected_club").getValue()) + holder.itemView.getContext().getResources().getString(R.string.dot_png_text)).getDownloadUrl().addOnSuccessListener(uri -> {
                        d_2 request = i_2.b(holder.itemView.getContext().getApplicationContext()).a(uri);
                        request.a_10(300, 300);
                        request.a_9(true);
                        request.a_7(R.drawable.ic_image_error);
                        request.a_8(b_2.ALL);
                        request.a(holder.civ_user_profile_club);
                }).addOnFailureListener(exception -> {
                        d_2 request = i_2.b(holder.itemView.getContext().getApplicationContext())
                                .a(Integer.valueOf(R.drawable.football_icon));
                        request.a_9(true);
                        request.a_7(R.drawable.ic_image_error);
                        request.a_10(300, 300);
                        request.a(holder.civ_user_profile_club);
                });
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
                d_2 request = i_2.b(holder.itemView.getContext().getApplicationContext())
                        .a(Integer.valueOf(R.drawable.football_icon));
                request.a_9(true);
                request.a_7(R.drawable.ic_image_error);
                request.a_10(300, 300);
                request.a(holder.civ_user_profile_club);
        }
        // "pic_type" decides how "user_pic" is read: "BASE64" in any case means encoded image
        // bytes decoded here, and any other value goes to the image request as is
        if(dataSnapshot.child("pic_type").exists()) {
            if (String.valueOf(dataSnapshot.child("pic_type").getValue()).equalsIgnoreCase("BASE64")) {
                holder.encodedImage = String.valueOf(dataSnapshot.child("user_pic").getValue());
                byte[] getImage = Base64.decode(holder.encodedImage, Base64.DEFAULT);
                // BitmapFactory returns null for bytes that are not an image, which leaves the
                // view with no bitmap
                Bitmap decodeImage = BitmapFactory.decodeByteArray(getImage, 0, getImage.length);
                holder.civ_profile_pic.setImageBitmap(decodeImage);
            } else {
                    d_2 request = i_2.b(holder.itemView.getContext().getApplicationContext())
                            .b(dataSnapshot.child("user_pic").getValue());
                    request.a_9(true);
                    request.a_7(R.drawable.ic_image_error);
                    request.a_10(300, 300);
                    request.a(holder.civ_profile_pic);
            }
        }
        else if(dataSnapshot.child("user_pic").exists()) {
            String user_pic = String.valueOf(dataSnapshot.child("user_pic").getValue());
            d_2 request = i_2.b(holder.itemView.getContext().getApplicationContext()).a(user_pic);
            request.a_9(true);
            request.a_7(R.drawable.ic_image_error);
            request.a_10(300, 300);
            request.a(holder.civ_profile_pic);
        }

        // Hidden on every snapshot, whichever picture branch ran or none
        holder.pb_profile_pic_progress.setVisibility(View.GONE);
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
