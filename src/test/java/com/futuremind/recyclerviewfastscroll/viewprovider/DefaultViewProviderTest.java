/*
 * Checks under Robolectric how DefaultScrollerViewProvider builds the fast-scroll bubble and
 * handle, and how the bubble reacts to grabs and releases. Each test takes its provider from
 * provider(), which attaches it to a FastScroller whose orientation is set first. The handle test
 * reads padding through inset(). The bubble test runs the main looper's queued work by hand, so it
 * controls when visibility changes.
 */
package com.futuremind.recyclerviewfastscroll.viewprovider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.futuremind.recyclerviewfastscroll.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DefaultViewProviderTest {

    private DefaultScrollerViewProvider provider(int orientation) {
        FastScroller scroller = new FastScroller(RuntimeEnvironment.getApplication());
        scroller.setOrientation(orientation);
        DefaultScrollerViewProvider provider = new DefaultScrollerViewProvider();
        provider.setFastScroller(scroller);
        return provider;
    }

    /**
     * The handle's inset shows up as the padding its background drawable reports; a handle without
     * a background would throw here.
     */
    private Rect inset(View handle) {
        Rect padding = new Rect();
        handle.getBackground().getPadding(padding);
        return padding;
    }

    @Test
    public void handleInsetFollowsOrientation() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        DefaultScrollerViewProvider vertical = provider(LinearLayout.VERTICAL);
        // Arguments run left to right, so the bubble exists before the text view is asked for; the
        // check passes only if they are one view.
        assertEquals(vertical.provideBubbleView(container), vertical.provideBubbleTextView());
        int insetPx = container.getResources().getDimensionPixelSize(R.dimen.fastscroll__handle_inset);
        // Vertical puts the whole inset on the left and none on top; the horizontal case below
        // expects the reverse.
        Rect v = inset(vertical.provideHandleView(container));
        assertEquals(insetPx, v.left);
        assertEquals(0, v.top);

        Rect h = inset(provider(LinearLayout.HORIZONTAL).provideHandleView(container));
        assertEquals(0, h.left);
        assertEquals(insetPx, h.top);
    }

    @Test
    public void bubbleHidesAfterDelayAndShowsAgain() {
        DefaultScrollerViewProvider provider = provider(LinearLayout.VERTICAL);
        View bubble = provider.provideBubbleView(new FrameLayout(RuntimeEnvironment.getApplication()));
        ViewBehavior behaviour = provider.provideBubbleBehavior();

        // A grab right after a release must leave the bubble visible once the queued work has run.
        behaviour.onHandleReleased();
        behaviour.onHandleGrabbed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bubble.getVisibility());

        // A release alone hides the bubble only once the looper runs, and then as INVISIBLE, not
        // GONE.
        behaviour.onHandleReleased();
        assertEquals(View.VISIBLE, bubble.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, bubble.getVisibility());

        behaviour.onHandleGrabbed();
        assertEquals(View.VISIBLE, bubble.getVisibility());
    }
}
