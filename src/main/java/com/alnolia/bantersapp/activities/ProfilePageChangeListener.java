/*
 * Reacts to scrolling in the profile pager; only the scroll callback does any work, and the
 * selection and scroll-state callbacks are empty.
 */
package com.alnolia.bantersapp.activities;

import android.support.v4.view.ViewPager;

class ProfilePageChangeListener implements ViewPager.OnPageChangeListener {
    final UserProfileActivity activity;

    ProfilePageChangeListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) { }

    @Override
    public void onPageSelected(int position) { }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Each scroll callback starts a new thread, which repeats the offscreen limit of 2 already
        // set during the activity's setup.
        Thread thread = new Thread(() -> {
            activity.vp_fragment_area.animate();
            activity.vp_fragment_area.setOffscreenPageLimit(2);
        });
        thread.start();
    }
}
