/*
 * Moves a feed item's vote from like to dislike. It reads both string counters from the snapshot
 * and writes the adjusted values through the supplied reference. Four branches cover every
 * combination of the two children being present or absent. In each branch "dislike" ends one
 * higher, or "1" if it was absent, and "like" is decremented only when it exists.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

class LikeToDislikeListener implements ValueEventListener{

    final SelectedClubBantersActivity.FeedViewHolder holder;
    final DatabaseReference reference;

    LikeToDislikeListener(SelectedClubBantersActivity.FeedViewHolder holder,DatabaseReference reference)
    {
            this.holder=holder;
            this.reference=reference;

    }
    // Moves one vote from "like" to "dislike", never letting "like" drop below zero
    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // When both children exist, like "3" and dislike "2" become "2" and "3". A like of
                // "0" would drop to -1, so it is written as "0".
                if (dataSnapshot.child("like").exists()&&dataSnapshot.child("dislike").exists()) {
                    long likeCount = Long.parseLong(dataSnapshot.child("like").getValue().toString());
                    long dislikeCount = Long.parseLong(dataSnapshot.child("dislike").getValue().toString());
                    likeCount--;
                    dislikeCount++;
                    likeCount = likeCount >= 0 ? likeCount : 0;
                    reference.child("like").setValue(String.valueOf(likeCount));
                    reference.child("dislike").setValue(String.valueOf(dislikeCount));

                }else if(!dataSnapshot.child("like").exists()&&dataSnapshot.child("dislike").exists())
                {
                    long dislikeCount = Long.parseLong(dataSnapshot.child("dislike").getValue().toString());
                    dislikeCount++;
                    reference.child("dislike").setValue(String.valueOf(dislikeCount));


                }
                else if(dataSnapshot.child("like").exists()&&!dataSnapshot.child("dislike").exists()) {
                    long likeCount = Long.parseLong(dataSnapshot.child("like").getValue().toString());
                    likeCount--;
                    likeCount=likeCount>=0?likeCount:0;
                    reference.child("like").setValue(String.valueOf(likeCount));
                    reference.child("dislike").setValue(String.valueOf(1));
                }
                else if(!dataSnapshot.child("like").exists()&&!dataSnapshot.child("dislike").exists())
                {
                    reference.child("dislike").setValue(String.valueOf(1));
                }

    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
