/*
 * Adds one to a numeric database value through a Firebase transaction, starting at 1 when the node
 * is empty. Firebase can rerun doTransaction with fresher data until the write commits.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

class CounterTransactionHandler implements Transaction.Handler {
    final MainActivity.FeedCardViewHolder holder;

    CounterTransactionHandler(MainActivity.FeedCardViewHolder holder) {
        this.holder = holder;
    }

    @NonNull
    @Override
    public Transaction.Result doTransaction(@NonNull MutableData mutableData) {
        // A missing node reads as null, so the first increment writes 1. Otherwise the stored
        // value is cast to Long and bumped, so 4 becomes 5.
        if (mutableData.getValue() == null) {
            mutableData.setValue(1);
        } else {
            mutableData.setValue((Long) mutableData.getValue() + 1);
        }
        return Transaction.success(mutableData);
    }

    /**
     * The commit outcome is ignored, so the caller gets no signal whether the increment was
     * applied.
     */
    @Override
    public void onComplete(@Nullable DatabaseError databaseError, boolean committed, @Nullable DataSnapshot dataSnapshot) {

    }
}
