package com.alnolia.bantersapp.activities;

import android.view.View;

/**
 * Same behavior as FeedCardNameClickListener: on click, passes the stored creator id to
 * holder.checkUserNameText.
 */
class FeedCardPicClickListener implements View.OnClickListener {
    final String creatorId;
    final MainActivity.FeedCardViewHolder holder;

    FeedCardPicClickListener(MainActivity.FeedCardViewHolder holder, String creatorId) {
        this.holder = holder;
        this.creatorId = creatorId;
    }

    public void onClick(View view) {
        this.holder.checkUserNameText(this.creatorId);
    }
}
