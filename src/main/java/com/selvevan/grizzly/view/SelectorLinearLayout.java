/*
 * A LinearLayout that draws the android:listSelector drawable from its attributes or theme across
 * its whole area, on top of its children. It keeps that drawable's state, hotspot and invalidation
 * tied to this view. With no selector it behaves as a plain LinearLayout.
 */
package com.selvevan.grizzly.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SelectorLinearLayout extends LinearLayout {

    private static final int[] LIST_SELECTOR_ATTRS = new int[] {
            android.R.attr.listSelector
    };

    private final Drawable selector;

    public SelectorLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectorLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, LIST_SELECTOR_ATTRS, 0, 0);
        selector = a.getDrawable(0);
        a.recycle();

        if (selector != null) {
            // Layouts skip draw by default; clearing that flag lets draw run, and the callback
            // sends the drawable's invalidations to this view.
            setWillNotDraw(false);
            selector.setCallback(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Super runs first so the selector is painted above the background and children; its
        // bounds are reset on each pass to follow size changes.
        super.draw(canvas);

        if (selector != null) {
            selector.setBounds(0, 0, getWidth(), getHeight());
            selector.draw(canvas);
        }
    }

    @Override
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);

        if (selector != null) {
            selector.setHotspot(x, y);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        if (selector != null && selector.isStateful()) {
            selector.setState(getDrawableState());
        }
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();

        if (selector != null) {
            selector.jumpToCurrentState();
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Accepting the selector here lets its invalidation and scheduled animation requests
        // through.
        return who == selector  || super.verifyDrawable(who);
    }
}
