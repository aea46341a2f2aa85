/*
 * Switches the toolbar notification icon to a red drawable when the watched node has any data and
 * to a grey one when it has none. The icon follows every change delivered to this listener.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.alnolia.bantersapp.R;

class NotificationIconListener implements ValueEventListener {
    final MainActivity mainActivity;
    NotificationIconListener(MainActivity mainActivity) { this.mainActivity = mainActivity; }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            mainActivity.iv_notifications.setImageResource(R.drawable.notifications_red);
        } else {
            mainActivity.iv_notifications.setImageResource(R.drawable.notification_grey);
        }
    }

    /**
     * Read errors keep the icon as it is.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
