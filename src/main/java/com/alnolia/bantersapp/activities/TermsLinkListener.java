/*
 * Opens a link that is read from the database for the login screen. When the snapshot holds a
 * value, its string form is passed to AppUtils.openLink; otherwise a short error toast appears.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;
import android.widget.Toast;

import app.banters.core.util.AppUtils;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.alnolia.bantersapp.R;

class TermsLinkListener implements ValueEventListener {
    final LoginActivity activity;

    TermsLinkListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            // getValue() is turned into text with toString(), so any stored type becomes a string
            // before it is opened.
            AppUtils.openLink(activity.context, dataSnapshot.getValue().toString());
        } else {
            String errorMsg = activity.getResources().getString(R.string.something_went_wrong_text);
            Toast.makeText(activity.context, "" + errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) { }
}
