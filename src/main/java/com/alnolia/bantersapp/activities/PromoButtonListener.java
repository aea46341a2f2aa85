/*
 * Shows or hides the activity's promotional text button from a config snapshot and stores its link
 * in specialEventsLink. Visibility is set twice on each call, and the second check settles the
 * final state.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;
import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class PromoButtonListener implements ValueEventListener {
    final MainActivity mainActivity;

    PromoButtonListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // The button shows only with both a link and a name; either one missing hides it.
        if (dataSnapshot.exists()) {

            try {
                // The link is stored whenever it is present, even when the name is missing and the
                // button ends up hidden.
                if (dataSnapshot.child("promotional_button_link").exists()) {
                    mainActivity.tv_spcl_events.setVisibility(View.VISIBLE);
                    mainActivity.specialEventsLink = String.valueOf(dataSnapshot.child("promotional_button_link").getValue());
                } else {
                    // With no link, specialEventsLink keeps whatever value an earlier snapshot
                    // stored.
                    mainActivity.tv_spcl_events.setVisibility(View.GONE);
                }

                // Show promo button
                if (dataSnapshot.child("promotional_button_name").exists() && dataSnapshot.child("promotional_button_link").exists()) {
                    // A name of "Offers" plus a link gives a visible button labelled "Offers"; a
                    // name without a link hides it.
                    mainActivity.tv_spcl_events.setVisibility(View.VISIBLE);
                    mainActivity.tv_spcl_events.setText(String.valueOf(dataSnapshot.child("promotional_button_name").getValue()));
                } else {
                    mainActivity.tv_spcl_events.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                // Any exception here is only logged, and the button keeps the visibility it had.
                ex.printStackTrace();
            }
        }
        else {
            // Hide promo button
            try {
                // An empty or missing config node hides the button.
                mainActivity.tv_spcl_events.setVisibility(View.GONE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
