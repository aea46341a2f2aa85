/*
 * A CounterTransactionHandler subclass that passes null to its superclass constructor and holds a
 * reference to the MainActivity that builds it.
 */
package com.alnolia.bantersapp.activities;

/**
 * Counts one more share of the app, as CounterTransactionHandler counts a banter's shares.
 */
class AppShareCounterHandler extends CounterTransactionHandler {
    final MainActivity mainActivity;

    AppShareCounterHandler(MainActivity mainActivity) {
        super(null);
        this.mainActivity = mainActivity;
    }
}
