package com.futuremind.recyclerviewfastscroll.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.futuremind.recyclerviewfastscroll.FastScroller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DefaultViewProviderTest {

    private b_2 provider(int orientation) {
        FastScroller scroller = new FastScroller(RuntimeEnvironment.getApplication());
        scroller.setOrientation(orientation);
        b_2 provider = new b_2();
        provider.setFastScroller(scroller);
        return provider;
    }

    private Rect inset(View handle) {
        Rect padding = new Rect();
        handle.getBackground().getPadding(padding);
        return padding;
    }

    @Test
    public void handleInsetFollowsOrientation() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        b_2 vertical = provider(LinearLayout.VERTICAL);
        assertEquals(vertical.a(container), vertical.k());
        int insetPx = container.getResources().getDimensionPixelSize(com.futuremind.recyclerviewfastscroll.e.fastscroll__handle_inset);
        Rect v = inset(vertical.b(container));
        assertEquals(insetPx, v.left);
        assertEquals(0, v.top);

        Rect h = inset(provider(LinearLayout.HORIZONTAL).b(container));
        assertEquals(0, h.left);
        assertEquals(insetPx, h.top);
    }

    @Test
    public void bubbleHidesAfterDelayAndShowsAgain() {
        b_2 provider = provider(LinearLayout.VERTICAL);
        View bubble = provider.a(new FrameLayout(RuntimeEnvironment.getApplication()));
        d_2 behaviour = provider.j();

        behaviour.b();
        behaviour.a();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bubble.getVisibility());

        behaviour.b();
        assertEquals(View.VISIBLE, bubble.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, bubble.getVisibility());

        behaviour.a();
        assertEquals(View.VISIBLE, bubble.getVisibility());
    }
}
