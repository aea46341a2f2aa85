/*
 * One-shot listener on a node whose child keys are club names. It appends those keys to the
 * activity's clubs list and then asks the activity to fill its spinner, where the activity drops
 * the user's own club.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Reads the child keys of the queried node as club names and fills the activity's club spinner
 * with them.
 */
class ClubNamesListener implements ValueEventListener {
    final CreateBantersActivity activity;

    ClubNamesListener(CreateBantersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

        for (DataSnapshot clubSnapshot : dataSnapshot.getChildren()) {

            String key = clubSnapshot.getKey();
            // Keys are appended to the activity-owned list in the snapshot's child order.
            activity.clubs.add(key);
        }

        // The spinner is filled once, after all keys are collected, and this still happens when
        // the snapshot has no children.
        activity.populateClubSpinner(activity.clubs);
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
