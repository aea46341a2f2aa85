/*
 * Base for the objects that supply a FastScroller's bubble and handle views, the bubble offset and
 * the two behaviors. setFastScroller() must run before a subclass calls getContext() or
 * getScroller(). Before that, getContext() throws NullPointerException and getScroller() returns
 * null.
 */
package com.futuremind.recyclerviewfastscroll.viewprovider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.futuremind.recyclerviewfastscroll.FastScroller;

/**
 * Provides the bubble and handle views of a fast-scroller, and what they do as it is used.
 */
public abstract class ScrollerViewProvider {

    /**
     * Null until setFastScroller() runs; subclasses reach it only through getScroller().
     */
    private FastScroller scroller;

    public void setFastScroller(FastScroller scroller) {
        this.scroller = scroller;
    }

    protected Context getContext() {
        return scroller.getContext();
    }

    protected FastScroller getScroller() {
        return scroller;
    }

    public abstract View provideBubbleView(ViewGroup container);

    public abstract View provideHandleView(ViewGroup container);

    public abstract TextView provideBubbleTextView();

    /** The bubble's offset from the handle. */
    public abstract int getBubbleOffset();

    /** The handle's behaviour, or null. */
    protected abstract ViewBehavior provideHandleBehavior();

    /** The bubble's behaviour, or null. */
    protected abstract ViewBehavior provideBubbleBehavior();
}
