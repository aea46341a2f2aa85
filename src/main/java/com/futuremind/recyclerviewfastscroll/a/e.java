package com.futuremind.recyclerviewfastscroll.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Listens to f's hide animation: when it ends without being cancelled, the view becomes
 * INVISIBLE.
 */
class e extends AnimatorListenerAdapter {

    private final f a;
    private final View b;
    private boolean c;

    e(f animator, View view) {
        this.a = animator;
        this.b = view;
    }

    @Override public void onAnimationStart(Animator animation) {
        c = false;
    }

    @Override public void onAnimationCancel(Animator animation) {
        c = true;
    }

    @Override public void onAnimationEnd(Animator animation) {
        if (!c) {
            b.setVisibility(View.INVISIBLE);
        }
    }
}
