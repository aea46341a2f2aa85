package com.alnolia.bantersapp.activities;

import android.view.View;

/**
 * On click, passes the user name captured at construction to holder.checkUserNameText.
 */
class FeedCardNameClickListener implements View.OnClickListener {
    final String userName;
    final MainActivity.FeedCardViewHolder holder;

    FeedCardNameClickListener(MainActivity.FeedCardViewHolder holder, String str) {
        this.holder = holder;
        this.userName = str;
    }

    public void onClick(View view) {
        this.holder.checkUserNameText(this.userName);
    }
}
