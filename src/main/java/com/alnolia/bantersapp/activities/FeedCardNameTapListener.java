package com.alnolia.bantersapp.activities;

import android.view.View;

/**
 * Same behavior as FeedCardNameClickListener: on click, passes the stored name to
 * holder.checkUserNameText.
 */
class FeedCardNameTapListener implements View.OnClickListener {
    final String userName;
    final MainActivity.FeedCardViewHolder holder;

    FeedCardNameTapListener(MainActivity.FeedCardViewHolder holder, String str) {
        this.holder = holder;
        this.userName = str;
    }

    public void onClick(View view) {
        this.holder.checkUserNameText(this.userName);
    }
}
