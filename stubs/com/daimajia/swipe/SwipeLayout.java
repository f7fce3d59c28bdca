// Stands in for the daimajia SwipeLayout (not served here): the row container of the saved
// filters list. The app only uses it as a container.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain FrameLayout: no swipe gesture reveals hidden views, unlike the library's layout.
 */
public class SwipeLayout extends FrameLayout {
    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
