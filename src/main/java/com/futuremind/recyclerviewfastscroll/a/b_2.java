package com.futuremind.recyclerviewfastscroll.a;

import android.graphics.drawable.InsetDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.futuremind.recyclerviewfastscroll.g;
import com.futuremind.recyclerviewfastscroll.k;

public class b_2 extends c_2 {

    private View d;
    private View e_3;

    @Override public View a(ViewGroup fastScrollContainer) {
        d = LayoutInflater.from(c()).inflate(g.fastscroll__default_bubble, fastScrollContainer, false);
        return d;
    }

    @Override public View b(ViewGroup fastScrollContainer) {
        e_3 = new View(c());

        int topBottomInset = 0;
        // The inset goes on one axis only: top and bottom when e().a() is false, left and right
        // when it is true. The drawn handle therefore sits inside a larger view.
        if (!e().a()) {
            topBottomInset = c().getResources()
                    .getDimensionPixelSize(com.futuremind.recyclerviewfastscroll.e.fastscroll__handle_inset);
        }
        int leftRightInset = 0;
        if (e().a()) {
            leftRightInset = c().getResources()
                    .getDimensionPixelSize(com.futuremind.recyclerviewfastscroll.e.fastscroll__handle_inset);
        }
        InsetDrawable inset = new InsetDrawable(ContextCompat.getDrawable(c(),
                com.futuremind.recyclerviewfastscroll.f.fastscroll__default_handle),
                leftRightInset, topBottomInset, leftRightInset, topBottomInset);
        k.a(e_3, inset);

        // Width and height swap on the same flag, so the clickable width always lies across the
        // axis that received the inset.
        int width = c().getResources().getDimensionPixelSize(e().a()
                ? com.futuremind.recyclerviewfastscroll.e.fastscroll__handle_clickable_width
                : com.futuremind.recyclerviewfastscroll.e.fastscroll__handle_height);
        int height = c().getResources().getDimensionPixelSize(e().a()
                ? com.futuremind.recyclerviewfastscroll.e.fastscroll__handle_height
                : com.futuremind.recyclerviewfastscroll.e.fastscroll__handle_clickable_width);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        e_3.setLayoutParams(layoutParams);

        return e_3;
    }

    @Override public TextView k() {
        // This assumes the root of the bubble layout is a TextView. Before a() has run, it returns
        // null.
        return (TextView) d;
    }

    /**
     * Returns half the handle's extent minus the bubble's extent along one axis. For example, a
     * handle height of 48 and a bubble height of 60 give 24 - 60 = -36. Only one term is ever
     * nonzero, and both views read 0 before layout.
     */
    @Override public int b() {
        int leftRightReduction = 0;
        int topBottomReduction = 0;

        if (e().a()) {
            topBottomReduction = (int) (e_3.getHeight() / 2f - d.getHeight());
        }

        if (!e().a()) {
            leftRightReduction = (int) (e_3.getWidth() / 2f - d.getWidth());
        }

        return topBottomReduction + leftRightReduction;
    }

    @Override protected d_2 l() {
        return null;
    }

    @Override protected d_2 j() {
        f.a_2<f> bubbleAnimatorBuilder = new f.b_2(d);
        // Pivot fractions of 1 and 1 place the animation pivot at the bubble's bottom-right
        // corner.
        f animator = bubbleAnimatorBuilder.a(1f).b(1f).a();
        return new a_2(animator);
    }


}
