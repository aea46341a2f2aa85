/*
 * Drives a view's appearance with two animator sets loaded from resources. hide() starts the
 * delayed hide set. show() cancels that set and, if the view had become INVISIBLE, makes it
 * VISIBLE and plays the show set. HideAnimatorListener sets INVISIBLE only when a hide run ends
 * without being cancelled, which is how show() tells a finished hide from a pending one. Instances
 * come from a Builder, which supplies the animator resources, the pivot fractions and the delay.
 */
package com.futuremind.recyclerviewfastscroll.viewprovider;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.support.annotation.AnimatorRes;
import android.view.View;

import com.futuremind.recyclerviewfastscroll.R;

/**
 * Runs a show AnimatorSet and a hide AnimatorSet on one view. The hide starts only after
 * startDelay milliseconds, which the builder sets to 1000 by default.
 */
public class VisibilityAnimationManager {

    protected AnimatorSet hideAnimator;
    protected AnimatorSet showAnimator;
    protected final View view;

    /**
     * Fractions of the view's measured width and height, not pixels.
     */
    private float pivotXRelative;
    private float pivotYRelative;

    protected VisibilityAnimationManager(View view, @AnimatorRes int showAnimatorRes, @AnimatorRes int hideAnimatorRes,
                            float pivotX, float pivotY, int startDelay) {
        this.view = view;
        this.pivotXRelative = pivotX;
        this.pivotYRelative = pivotY;

        // Hide animation, started after the delay
        hideAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), hideAnimatorRes);
        hideAnimator.setStartDelay(startDelay);
        hideAnimator.setTarget(view);

        showAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), showAnimatorRes);
        showAnimator.setTarget(view);
        // The listener is attached only to the hide set; the show set has none.
        hideAnimator.addListener(new HideAnimatorListener(this, view));
        updatePivot();
    }

    public void hide() {
        updatePivot();
        hideAnimator.start();
    }

    public void show() {
        // Any pending or running hide is cancelled first. The show runs only if the view is
        // already INVISIBLE; otherwise nothing restarts.
        hideAnimator.cancel();

        // Show again if hidden
        if (view.getVisibility() == View.INVISIBLE) {
            // The view is made visible before the show set starts, so the animation is seen from
            // its first frame.
            view.setVisibility(View.VISIBLE);
            updatePivot();
            showAnimator.start();
        }
    }

    /**
     * Pivots are fractions of the measured size, so 0.5 on a 200px-wide view gives 100px. The
     * measured size is 0 before measure, so the pivot is recomputed before each start.
     */
    protected void updatePivot() {
        view.setPivotX(pivotXRelative * view.getMeasuredWidth());
        view.setPivotY(pivotYRelative * view.getMeasuredHeight());
    }

    /**
     * Collects settings for a manager; a subclass's build() chooses the manager type, and the with
     * methods return the builder for chaining.
     */
    public static abstract class AbsBuilder<T extends VisibilityAnimationManager> {

        protected final View view;

        protected int showAnimatorResource = R.animator.fastscroll__default_show;
        protected int hideAnimatorResource = R.animator.fastscroll__default_hide;
        /**
         * Passed to the hide set as its start delay in milliseconds.
         */
        protected int hideDelay = 1000;
        /**
         * 0.5 on both axes centres the pivot, for example at 100px, 50px on a 200 by 100 view.
         */
        protected float pivotX = 0.5f;
        protected float pivotY = 0.5f;

        public AbsBuilder(View view) {
            this.view = view;
        }

        public abstract T build();

        /**
         * There is no range check: values outside 0 to 1 place the pivot outside the view.
         */
        public AbsBuilder<T> withPivotX(float pivotX) {
            this.pivotX = pivotX;
            return this;
        }

        public AbsBuilder<T> withPivotY(float pivotY) {
            this.pivotY = pivotY;
            return this;
        }
    }

    /**
     * The concrete builder that creates a plain VisibilityAnimationManager.
     */
    public static class Builder extends AbsBuilder<VisibilityAnimationManager> {

        public Builder(View view) {
            super(view);
        }

        @Override public VisibilityAnimationManager build() {
            // The argument order differs from the field order: show, hide, pivotX, pivotY, and the
            // delay last.
            return new VisibilityAnimationManager(view, showAnimatorResource, hideAnimatorResource, pivotX, pivotY, hideDelay);
        }
    }

}
