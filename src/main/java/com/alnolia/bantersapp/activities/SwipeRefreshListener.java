/*
 * A pull-to-refresh handler that hands the whole reload to MainActivity.reloadFeed each time the
 * user swipes down.
 */
package com.alnolia.bantersapp.activities;

import android.support.v4.widget.SwipeRefreshLayout;

class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MainActivity mainActivity;

    SwipeRefreshListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onRefresh() {
        mainActivity.reloadFeed();
    }
}
