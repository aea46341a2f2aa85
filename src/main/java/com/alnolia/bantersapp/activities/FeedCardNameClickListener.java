package com.alnolia.bantersapp.activities;

import android.view.View;

/**
 * On click, passes the creator id captured at construction to holder.checkUserNameText.
 */
class FeedCardNameClickListener implements View.OnClickListener {
    final String creatorId;
    final MainActivity.FeedCardViewHolder holder;

    FeedCardNameClickListener(MainActivity.FeedCardViewHolder holder, String creatorId) {
        this.holder = holder;
        this.creatorId = creatorId;
    }

    public void onClick(View view) {
        this.holder.checkUserNameText(this.creatorId);
    }
}
