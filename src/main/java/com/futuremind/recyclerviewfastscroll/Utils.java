/*
 * Sets a view's background drawable; the default provider uses it for the handle.
 */
package com.futuremind.recyclerviewfastscroll;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * View helpers of the fast-scroller.
 */
public class Utils {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
