package com.futuremind.recyclerviewfastscroll.a;

/**
 * What a bubble or handle does as the fast-scroller is used.
 */
public interface d_2 {

    void onScrollStarted();

    /** The handle is grabbed. */
    void a();

    /** The handle is released. */
    void b();

    /** The scroll finished. */
    void c();
}
