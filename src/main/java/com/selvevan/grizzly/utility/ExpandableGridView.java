/*
 * Lets a GridView inside a scroll container report the height of all its rows. The width spec
 * passes through unchanged, while the height is measured AT_MOST against a huge bound, so the grid
 * takes its content height instead of a window it would scroll itself.
 */
package com.selvevan.grizzly.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** GridView that is as tall as all its rows, for grids inside a scrolling screen. */
public class ExpandableGridView extends GridView {

    public ExpandableGridView(Context context) {
        super(context);
    }

    public ExpandableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest height a measure spec can carry, so every row is laid out.
        int expandedSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandedSpec);
    }
}
