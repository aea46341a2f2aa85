package com.futuremind.recyclerviewfastscroll;

import com.alnolia.bantersapp.R;

/**
 * The fast-scroller's dimen resources.
 */
public final class e {
    public static final int fastscroll__handle_inset = R.dimen.fastscroll__handle_inset;
    public static final int fastscroll__handle_clickable_width = R.dimen.fastscroll__handle_clickable_width;
    public static final int fastscroll__handle_height = R.dimen.fastscroll__handle_height;
}
