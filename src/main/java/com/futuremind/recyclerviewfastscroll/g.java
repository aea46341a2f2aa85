package com.futuremind.recyclerviewfastscroll;

import com.alnolia.bantersapp.R;

/**
 * The fast-scroller's layout resources.
 */
public final class g {
    public static final int fastscroll__default_bubble = R.layout.fastscroll__default_bubble;
}
