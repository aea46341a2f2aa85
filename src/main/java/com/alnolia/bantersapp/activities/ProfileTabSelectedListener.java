package com.alnolia.bantersapp.activities;

import android.support.design.widget.TabLayout;

/**
 * Shows the pager page of the selected profile tab.
 */
class ProfileTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final UserProfileActivity activity;

    ProfileTabSelectedListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.vp_fragment_area.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
