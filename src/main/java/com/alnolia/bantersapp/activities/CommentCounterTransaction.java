/*
 * A CounterTransactionHandler subclass that passes null to its superclass constructor and keeps
 * the BanterCommentsActivity that builds it.
 */
package com.alnolia.bantersapp.activities;

/**
 * Counts one more comment on the banter, as CounterTransactionHandler counts a banter's shares.
 */
class CommentCounterTransaction extends CounterTransactionHandler {
    final BanterCommentsActivity activity;

    CommentCounterTransaction(BanterCommentsActivity activity) {
        super(null);
        this.activity = activity;
    }
}
