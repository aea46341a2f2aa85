package com.alnolia.bantersapp.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * The profile's tabs: the user's banters, bookmarks and club history.
 */
public class ProfilePagerAdapter extends FragmentStatePagerAdapter {

    private final int tabCount;

    public ProfilePagerAdapter(FragmentManager fragmentManager, int tabCount) {
        super(fragmentManager);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new UserBantersFragment();
            case 1:
                return new UserBookmarkedBanters();
            default:
                return new UserClubHistoryFragmnet();
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
