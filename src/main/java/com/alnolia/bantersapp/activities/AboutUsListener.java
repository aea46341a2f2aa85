/*
 * Shows the text stored at whatever database reference this listener is attached to in the
 * about-us view, then hides the loader.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;
import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class AboutUsListener implements ValueEventListener {
    final AboutUsActivity activity;

    AboutUsListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    public void onCancelled(@NonNull DatabaseError databaseError) {
        // The loader also hides on cancellation.
        this.activity.mk_loader_about_us.setVisibility(View.GONE);
    }

    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // An absent node leaves the loader showing, because only this branch and onCancelled hide
        // it.
        if (dataSnapshot.exists()) {
            this.activity.tv_about_us.setText(String.valueOf(dataSnapshot.getValue()));
            this.activity.mk_loader_about_us.setVisibility(View.GONE);
        }
    }
}
