/*
 * A ViewPager whose swiping can be turned off with setPagingEnabled; while it is off, or when the
 * base touch handling throws, touch events are reported as unhandled.
 */
package com.selvevan.grizzly.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    /**
     * Both touch handlers read this on every event, so a change takes effect from the next event.
     */
    private boolean pagingEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!pagingEnabled) {
            return false;
        }
        // Exceptions of these two types from the base handler become false instead of propagating
        // out of touch dispatch.
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException | IndexOutOfBoundsException ex) {
            return false;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pagingEnabled) {
            return false;
        }
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException | IndexOutOfBoundsException ex) {
            return false;
        }
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }
}
