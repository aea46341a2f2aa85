/*
 * Firebase transaction handler that adds one to the counter node it runs on, starting the count at
 * 1 when the node holds nothing; the completion callback takes no action.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

class CounterIncrementTransaction implements Transaction.Handler {
    final SelectedClubBantersActivity.FeedViewHolder holder;

    CounterIncrementTransaction(SelectedClubBantersActivity.FeedViewHolder holder){
        this.holder = holder;
    }

    @NonNull
    @Override
    public Transaction.Result doTransaction(@NonNull MutableData mutableData) {
        // Firebase may first run this with a null value from its local cache and rerun it if the
        // server value differs, so both branches must be pure updates of the value passed in.
        if (mutableData.getValue() == null){
            mutableData.setValue(1);
        }else{
            mutableData.setValue((Long) mutableData.getValue() + 1L);
        }
        return Transaction.success(mutableData);
    }

    @Override
    public void onComplete(@Nullable DatabaseError databaseError, boolean committed, @Nullable DataSnapshot dataSnapshot) {
        //do nothing
    }
}
