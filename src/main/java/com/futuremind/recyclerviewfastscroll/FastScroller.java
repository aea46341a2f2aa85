/*
 * A LinearLayout whose orientation, read through isVertical(), decides the axis along which the
 * handle and bubble are sized and offset.
 */
package com.futuremind.recyclerviewfastscroll;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The fast-scroller view that a ScrollerViewProvider draws its bubble and handle for.
 */
public class FastScroller extends LinearLayout {

    public FastScroller(Context context) {
        super(context);
    }

    /**
     * Whether it scrolls vertically.
     */
    public boolean isVertical() {
        return getOrientation() == VERTICAL;
    }
}
