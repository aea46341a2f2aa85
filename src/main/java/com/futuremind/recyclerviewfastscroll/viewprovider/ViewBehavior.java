/*
 * Callbacks a bubble or handle receives as a scroll and a handle drag begin and end.
 */
package com.futuremind.recyclerviewfastscroll.viewprovider;

/**
 * What a bubble or handle does as the fast-scroller is used.
 */
public interface ViewBehavior {

    void onScrollStarted();

    void onHandleGrabbed();

    void onHandleReleased();

    void onScrollFinished();
}
