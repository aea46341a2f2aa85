/*
 * Tracks cancellation across one run of the hide animation, so a hide that show() interrupts
 * leaves the view visible.
 */
package com.futuremind.recyclerviewfastscroll.viewprovider;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Listens to VisibilityAnimationManager's hide animation: when it ends without being cancelled,
 * the view becomes INVISIBLE.
 */
class HideAnimatorListener extends AnimatorListenerAdapter {

    private final VisibilityAnimationManager animationManager;
    private final View view;
    private boolean wasCanceled;

    HideAnimatorListener(VisibilityAnimationManager animator, View view) {
        this.animationManager = animator;
        this.view = view;
    }

    @Override public void onAnimationStart(Animator animation) {
        // Reset on every start, because the same listener serves every run of the hide set.
        wasCanceled = false;
    }

    @Override public void onAnimationCancel(Animator animation) {
        // Animator calls onAnimationEnd after onAnimationCancel, so this flag turns that end into
        // a no-op.
        wasCanceled = true;
    }

    @Override public void onAnimationEnd(Animator animation) {
        if (!wasCanceled) {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
