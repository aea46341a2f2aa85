package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

/**
 * Counts one more comment on the banter; the counter is created as 1 when absent.
 */
class CommentCounterTransaction implements Transaction.Handler {
    final BanterCommentsActivity activity;

    CommentCounterTransaction(BanterCommentsActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public Transaction.Result doTransaction(@NonNull MutableData mutableData) {
        if (mutableData.getValue() == null) {
            mutableData.setValue(1);
        } else {
            mutableData.setValue((Long) mutableData.getValue() + 1);
        }
        return Transaction.success(mutableData);
    }

    @Override
    public void onComplete(@Nullable DatabaseError databaseError, boolean b, @Nullable DataSnapshot dataSnapshot) {
    }
}
