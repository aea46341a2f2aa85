/*
 * Checks whether the notifications location has any data. If it does, the same reference goes to
 * UserNotifications.loadNotifications to fill the list; otherwise the not-found text is shown and
 * the list and loader are hidden.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;
import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

class NotificationsListener implements ValueEventListener {

    final UserNotifications notifications;
    final DatabaseReference reference;

    NotificationsListener(UserNotifications userNotifications, DatabaseReference reference){
        this.notifications=userNotifications;
        this.reference=reference;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        if(dataSnapshot.exists()) {
            // The reference, not the snapshot, is passed on, so the actual loading happens inside
            // loadNotifications.
            notifications.loadNotifications(reference);
        }else
        {
            // In the empty state this listener hides the loader itself, because loadNotifications
            // is not called.
            notifications.tv_notification_not_found.setVisibility(View.VISIBLE);
            notifications.rv_usre_notifications.setVisibility(View.GONE);
            notifications.mk_loader_user_notifications.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
