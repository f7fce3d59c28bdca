/*
 * Adds a hidden count badge to each tab's frame, pinned to the top end corner, and shows it only
 * for positive counts, dimmed unless highlighted.
 */
package com.selvevan.grizzly.view.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One tab of the BottomBar: its icon and label are the layout's children, plus a round badge
 * with a count (new messages, visitors) in its top corner.
 */
public class BottomBarTab extends FrameLayout {

    private static final int BADGE_SIZE_DP = 18;

    private final TextView badgeView;

    public BottomBarTab(Context context) {
        this(context, null);
    }

    public BottomBarTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 18 dp converted to pixels, 54 at density 3. The badge uses it as both height and minimum
        // width, so short counts fill a square box and longer ones widen it.
        int size = Math.round(BADGE_SIZE_DP * getResources().getDisplayMetrics().density);
        badgeView = new TextView(context);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setMinWidth(size);
        badgeView.setBackground(OvalDrawableFactory.createOval(size, Color.RED));
        badgeView.setVisibility(GONE);
        addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, size, Gravity.TOP | Gravity.END));
    }

    /** A count of 0 hides the badge; a highlighted badge stands out while its tab is shown. */
    public void setBadgeCount(int count, boolean highlight) {
        // The text is updated even for counts that hide the badge; zero and negative counts both
        // hide it.
        badgeView.setText(String.valueOf(count));
        badgeView.setVisibility(count > 0 ? VISIBLE : GONE);
        badgeView.setAlpha(highlight ? 1f : 0.85f);
    }
}
