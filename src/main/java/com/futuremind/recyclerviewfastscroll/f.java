package com.futuremind.recyclerviewfastscroll;

import com.alnolia.bantersapp.R;

/**
 * The fast-scroller's drawable resources.
 */
public final class f {
    public static final int fastscroll__default_handle = R.drawable.fastscroll__default_handle;
}
