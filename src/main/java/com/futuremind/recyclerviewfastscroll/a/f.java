package com.futuremind.recyclerviewfastscroll.a;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.support.annotation.AnimatorRes;
import android.view.View;

/**
 * Runs a show AnimatorSet and a hide AnimatorSet on one view. The hide starts only after
 * startDelay milliseconds, which the builder sets to 1000 by default.
 */
public class f {

    protected AnimatorSet b;
    protected AnimatorSet c;
    protected final View a;

    private float d;
    private float e;

    protected f(View view, @AnimatorRes int showAnimatorRes, @AnimatorRes int hideAnimatorRes,
                            float pivotX, float pivotY, int startDelay) {
        this.a = view;
        this.d = pivotX;
        this.e = pivotY;

        // Hide animation, started after the delay
        b = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), hideAnimatorRes);
        b.setStartDelay(startDelay);
        b.setTarget(view);

        c = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), showAnimatorRes);
        c.setTarget(view);
        // The listener is attached only to the hide set; the show set has none.
        b.addListener(new e(this, view));
        c();
    }

    public void a() {
        c();
        b.start();
    }

    public void b() {
        // Any pending or running hide is cancelled first. The show runs only if the view is
        // already INVISIBLE; otherwise nothing restarts.
        b.cancel();

        // Show again if hidden
        if (a.getVisibility() == View.INVISIBLE) {
            a.setVisibility(View.VISIBLE);
            c();
            c.start();
        }
    }

    /**
     * Pivots are fractions of the measured size, so 0.5 on a 200px-wide view gives 100px. The
     * measured size is 0 before measure, so the pivot is recomputed before each start.
     */
    protected void c() {
        a.setPivotX(d * a.getMeasuredWidth());
        a.setPivotY(e * a.getMeasuredHeight());
    }

    public static abstract class a_2<T extends f> {

        protected final View a;

        protected int b = com.futuremind.recyclerviewfastscroll.c_2.fastscroll__default_show;
        protected int c = com.futuremind.recyclerviewfastscroll.c_2.fastscroll__default_hide;
        protected int d = 1000;
        protected float e = 0.5f;
        protected float f = 0.5f;

        public a_2(View view) {
            this.a = view;
        }

        public abstract T a();

        public a_2<T> a(float pivotX) {
            this.e = pivotX;
            return this;
        }

        public a_2<T> b(float pivotY) {
            this.f = pivotY;
            return this;
        }
    }

    public static class b_2 extends a_2<f> {

        public b_2(View view) {
            super(view);
        }

        @Override public f a() {
            // The argument order differs from the field order: show, hide, pivotX, pivotY, and the
            // delay last.
            return new f(a, b, c, e, f, d);
        }
    }

}
