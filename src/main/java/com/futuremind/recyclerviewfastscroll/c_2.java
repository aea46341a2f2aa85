package com.futuremind.recyclerviewfastscroll;

import com.alnolia.bantersapp.R;

/**
 * The fast-scroller's animator resources.
 */
public final class c_2 {
    public static final int fastscroll__default_show = R.animator.fastscroll__default_show;
    public static final int fastscroll__default_hide = R.animator.fastscroll__default_hide;
}
