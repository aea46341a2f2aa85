/*
 * Holds a post's text, author, database reference and image URL until a Void task succeeds, then
 * passes all four to the activity's saveTimestamp. Only the success callback is implemented, so
 * nothing runs when the task fails.
 */
package com.alnolia.bantersapp.activities;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;

class PostSuccessListener implements OnSuccessListener<Void> {
    final CreateBantersActivity activity;
    final String text;
    final String author;
    final DatabaseReference reference;
    final String imageUrl;

    PostSuccessListener(CreateBantersActivity activity, String text,
                        String author, DatabaseReference reference,
                        String imageUrl){
        this.activity = activity; this.text = text; this.author = author;
        this.reference = reference; this.imageUrl = imageUrl;
    }

    @Override
    public void onSuccess(Void aVoid) {
        activity.saveTimestamp(text, author, reference, imageUrl);
    }
}
