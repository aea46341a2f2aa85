/*
 * Builds the default bubble and handle for a FastScroller. The bubble is inflated from a layout.
 * The handle is a plain View with an inset drawable, sized by the scroller's orientation. The
 * bubble gets a behavior that animates it on grab and release. setFastScroller() must run first,
 * because every method reads the context or orientation through it. provideBubbleView() must run
 * before provideBubbleBehavior(), provideBubbleTextView() and getBubbleOffset(), which read the
 * stored bubble. getBubbleOffset() also needs the stored handle.
 */
package com.futuremind.recyclerviewfastscroll.viewprovider;

import android.graphics.drawable.InsetDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.futuremind.recyclerviewfastscroll.R;
import com.futuremind.recyclerviewfastscroll.Utils;

public class DefaultScrollerViewProvider extends ScrollerViewProvider {

    private View bubble;
    private View handle;

    @Override public View provideBubbleView(ViewGroup fastScrollContainer) {
        // attachToRoot is false, so the container supplies layout params but the caller adds the
        // view itself.
        bubble = LayoutInflater.from(getContext()).inflate(R.layout.fastscroll__default_bubble, fastScrollContainer, false);
        return bubble;
    }

    @Override public View provideHandleView(ViewGroup fastScrollContainer) {
        handle = new View(getContext());

        int topBottomInset = 0;
        // The inset goes on one axis only: top and bottom when isVertical() is false, left and
        // right when it is true. The drawn handle therefore sits inside a larger view.
        if (!getScroller().isVertical()) {
            topBottomInset = getContext().getResources()
                    .getDimensionPixelSize(R.dimen.fastscroll__handle_inset);
        }
        int leftRightInset = 0;
        if (getScroller().isVertical()) {
            leftRightInset = getContext().getResources()
                    .getDimensionPixelSize(R.dimen.fastscroll__handle_inset);
        }
        // InsetDrawable takes left, top, right, bottom, so each inset is applied equally on both
        // sides of its axis.
        InsetDrawable inset = new InsetDrawable(ContextCompat.getDrawable(getContext(),
                R.drawable.fastscroll__default_handle),
                leftRightInset, topBottomInset, leftRightInset, topBottomInset);
        Utils.setBackground(handle, inset);

        // Width and height swap on the same flag, so the clickable width always lies across the
        // axis that received the inset.
        int width = getContext().getResources().getDimensionPixelSize(getScroller().isVertical()
                ? R.dimen.fastscroll__handle_clickable_width
                : R.dimen.fastscroll__handle_height);
        int height = getContext().getResources().getDimensionPixelSize(getScroller().isVertical()
                ? R.dimen.fastscroll__handle_height
                : R.dimen.fastscroll__handle_clickable_width);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        handle.setLayoutParams(layoutParams);

        return handle;
    }

    @Override public TextView provideBubbleTextView() {
        // This assumes the root of the bubble layout is a TextView. Before provideBubbleView() has
        // run, it returns null.
        return (TextView) bubble;
    }

    /**
     * Returns half the handle's extent minus the bubble's extent along one axis. For example, a
     * handle height of 48 and a bubble height of 60 give 24 - 60 = -36. Only one term is ever
     * nonzero, and both views read 0 before layout.
     */
    @Override public int getBubbleOffset() {
        int leftRightReduction = 0;
        int topBottomReduction = 0;

        if (getScroller().isVertical()) {
            // The int cast truncates toward zero: a 47px handle and a 60px bubble give 23.5 - 60 =
            // -36.5, returned as -36.
            topBottomReduction = (int) (handle.getHeight() / 2f - bubble.getHeight());
        }

        if (!getScroller().isVertical()) {
            leftRightReduction = (int) (handle.getWidth() / 2f - bubble.getWidth());
        }

        return topBottomReduction + leftRightReduction;
    }

    @Override protected ViewBehavior provideHandleBehavior() {
        // The handle has no behavior of its own here, which the base contract allows.
        return null;
    }

    @Override protected ViewBehavior provideBubbleBehavior() {
        // Reads the bubble field, so a call before provideBubbleView() passes null, and the
        // animator constructor's view.getContext() throws NullPointerException.
        VisibilityAnimationManager.AbsBuilder<VisibilityAnimationManager> bubbleAnimatorBuilder = new VisibilityAnimationManager.Builder(bubble);
        // Pivot fractions of 1 and 1 place the animation pivot at the bubble's bottom-right
        // corner.
        VisibilityAnimationManager animator = bubbleAnimatorBuilder.withPivotX(1f).withPivotY(1f).build();
        // Only the pivots were changed, so the builder's default animators and its 1000 ms hide
        // delay apply.
        return new DefaultBubbleBehavior(animator);
    }


}
