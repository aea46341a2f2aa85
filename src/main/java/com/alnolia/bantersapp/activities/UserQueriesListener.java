/*
 * Chooses between the query list and the no-data panel on the help-support screen, depending on
 * whether the listened location has data. With data, the list is shown and the same reference goes
 * to setupRecyclerView, which does the actual loading.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.NonNull;
import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

class UserQueriesListener implements ValueEventListener {

    final DatabaseReference reference;
    final HelpSupportActivity activity;

    UserQueriesListener(HelpSupportActivity activity, DatabaseReference reference){
            this.reference=reference;
            this.activity=activity;
    }
    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if(dataSnapshot.exists()) {
                    // The loading view is shown and left visible in this branch; this method does
                    // not hide it.
                    activity.showLoading();
                    activity.rl_no_data.setVisibility(View.GONE);
                    activity.rv_user_query_support.setVisibility(View.VISIBLE);
                    activity.setupRecyclerView(reference);
                }else
                {
                    // Calling showLoading and then hideLoading right away leaves the loading view
                    // hidden in the empty case.
                    activity.showLoading();
                    activity.rl_no_data.setVisibility(View.VISIBLE);
                    activity.rv_user_query_support.setVisibility(View.GONE);
                    activity.hideLoading();
                }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
