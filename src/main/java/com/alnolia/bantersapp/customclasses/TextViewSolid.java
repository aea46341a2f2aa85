package com.alnolia.bantersapp.customclasses;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView in the app's icon font, font_awsome_solid.ttf from the assets.
 */
public class TextViewSolid extends AppCompatTextView {

    public TextViewSolid(Context context) {
        this(context, null);
    }

    public TextViewSolid(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "font_awsome_solid.ttf"));
    }
}
