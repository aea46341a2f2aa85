package com.futuremind.recyclerviewfastscroll.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.futuremind.recyclerviewfastscroll.FastScroller;

/**
 * Provides the bubble and handle views of a fast-scroller, and what they do as it is used.
 */
public abstract class c_2 {

    private FastScroller a;

    public void setFastScroller(FastScroller scroller) {
        this.a = scroller;
    }

    protected Context c() {
        return a.getContext();
    }

    protected FastScroller e() {
        return a;
    }

    /** The bubble view. */
    public abstract View a(ViewGroup container);

    /** The handle view. */
    public abstract View b(ViewGroup container);

    /** The bubble's text view. */
    public abstract TextView k();

    /** The bubble's offset from the handle. */
    public abstract int b();

    /** The handle's behaviour, or null. */
    protected abstract d_2 l();

    /** The bubble's behaviour, or null. */
    protected abstract d_2 j();
}
