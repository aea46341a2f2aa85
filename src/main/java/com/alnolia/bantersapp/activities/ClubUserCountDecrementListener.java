/*
 * Lowers the string-valued "club_user_count" child of the snapshot's location by one and writes it
 * back through the snapshot's own reference. The count never goes below zero, and a location with
 * no data is set to "0".
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class ClubUserCountDecrementListener implements ValueEventListener{

    final UserProfileActivity activity;

    ClubUserCountDecrementListener(UserProfileActivity activity)
    {
            this.activity=activity;
    }


    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
            if(dataSnapshot.exists())
            {
                // The count is stored as a decimal string, so it is parsed before the arithmetic
                // and converted back with String.valueOf before writing.
                long count=Long.parseLong(dataSnapshot.child("club_user_count").getValue().toString());
                count--;
                // Clamps at zero. For example, a stored "0" becomes -1 and is written back as "0".
                count=count>=0?count:0;
                dataSnapshot.getRef().child("club_user_count").setValue(String.valueOf(count));
            }
            else
            {
                dataSnapshot.getRef().child("club_user_count").setValue(String.valueOf(0));
            }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
