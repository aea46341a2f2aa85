package com.futuremind.recyclerviewfastscroll.a;

/**
 * Forwards scroll events to the f animator; only a() and b() act, and the other callbacks do
 * nothing.
 */
public class a_2 implements d_2 {

    private final f a;

    public a_2(f animator) {
        this.a = animator;
    }

    @Override public void onScrollStarted() {
    }

    @Override public void c() {
    }

    /**
     * Starts the animator's delayed hide; a() below cancels that hide and shows the view again.
     */
    @Override public void b() {
        a.a();
    }

    @Override public void a() {
        a.b();
    }
}
