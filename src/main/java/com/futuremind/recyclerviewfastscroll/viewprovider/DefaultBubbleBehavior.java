/*
 * Connects handle gestures to one bubble's animations through a VisibilityAnimationManager that is
 * supplied once and never replaced.
 */
package com.futuremind.recyclerviewfastscroll.viewprovider;

/**
 * Forwards scroll events to the VisibilityAnimationManager; only onHandleGrabbed() and
 * onHandleReleased() act, and the other callbacks do nothing.
 */
public class DefaultBubbleBehavior implements ViewBehavior {

    private final VisibilityAnimationManager animationManager;

    public DefaultBubbleBehavior(VisibilityAnimationManager animator) {
        this.animationManager = animator;
    }

    @Override public void onScrollStarted() {
    }

    @Override public void onScrollFinished() {
    }

    /**
     * Starts the animator's delayed hide; onHandleGrabbed() below cancels that hide and shows the
     * view again.
     */
    @Override public void onHandleReleased() {
        animationManager.hide();
    }

    /**
     * show() plays its animation only from INVISIBLE, so a grab during the hide delay leaves the
     * bubble visible with no show animation.
     */
    @Override public void onHandleGrabbed() {
        animationManager.show();
    }
}
