/*
 * Click handler for a feed card that holds the banter's time, feed id and description from when
 * the card was bound. On a click it passes them, together with the clicked view, to the card
 * holder's toggleBookmark.
 */
package com.alnolia.bantersapp.activities;

import android.view.View;

/**
 * On click, bookmarks the card's banter or removes its bookmark through holder.toggleBookmark.
 */
class BookmarkClickListener implements View.OnClickListener {
    final MainActivity.FeedCardViewHolder holder;
    final long contentTime;
    final String feedId;
    final String description;

    /**
     * The values are fixed at construction, so a recycled card needs a new listener, or a click
     * will act on the banter it showed before.
     */
    BookmarkClickListener(MainActivity.FeedCardViewHolder holder, long contentTime, String feedId, String description) {
        this.holder = holder;
        this.contentTime = contentTime;
        this.feedId = feedId;
        this.description = description;
    }

    @Override
    public void onClick(View view) {
        holder.toggleBookmark(contentTime, feedId, description, view);
    }
}
