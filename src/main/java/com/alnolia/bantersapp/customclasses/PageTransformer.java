package com.alnolia.bantersapp.customclasses;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Fades a page in and out as it slides across the pager.
 */
public class PageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(position <= -1 || position >= 1 ? 0f : 1f - Math.abs(position));
    }
}
