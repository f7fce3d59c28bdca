/*
 * Sizes a TouchImageView's display box inside the window and sets the four spacer views around it
 * so that the box is centered. Both methods start from the screen pixels minus the action bar, the
 * status bar and the margins, then pick the limiting dimension. They write the spacer sizes into
 * the views' existing layout params, then pass offsets, a 2x zoom limit and the final box size to
 * the image view.
 */
package app.util;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.view.TouchImageView;

public class ImageLayoutHelper {
    /**
     * Fits a box whose height is 16/9 of its width. When it fits, the leftover height is split
     * between the top and bottom spacers; otherwise the height is the limit and the width shrinks,
     * with side spacers. E.g. with a 1080 px screen and 20 px margins the width is 1040 and the
     * wanted height about 1849. If only 1700 is available, the width becomes 956.25 and each side
     * spacer is (int)41.875 + 20 = 61 px.
     */
    public static void fitImageToScreenWidth(Activity activity, TouchImageView photoView, View left, View top, View right, View bottom) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        float actionBarHeight = AppUtils.getActionBarHeight(activity);
        int statusBarHeight = AppUtils.getStatusBarHeight(activity);
        float horizontalMargin = activity.getResources().getDimension(R.dimen.half_base);
        float verticalMargin = activity.getResources().getDimension(R.dimen.control_height);
        float displayWidth = displaymetrics.widthPixels - horizontalMargin * 2f;

        // A height-to-width ratio, so multiplying a width by it gives the matching portrait
        // height.
        float displayAspectRatio = 16f / 9f;
        // Besides the bars and margins, the control_height dimension is also taken off the usable
        // height.
        float displayHeight = displaymetrics.heightPixels - actionBarHeight - horizontalMargin * 2f - statusBarHeight - verticalMargin;

        int topMargin = (int) horizontalMargin;
        final float scaledImageHeight = displayWidth * displayAspectRatio;

        if (scaledImageHeight < displayHeight) {
            // The compound assignment truncates the float sum to int; e.g. 20 + (2000 - 1849) / 2
            // gives about 95.
            topMargin += (displayHeight - scaledImageHeight) / 2;
            top.getLayoutParams().height = topMargin;
            bottom.getLayoutParams().height = topMargin;

            displayHeight = scaledImageHeight;
        } else {
            float scaledImageWidth = displayHeight / displayAspectRatio;
            int leftMargin = (int) ((displayWidth - scaledImageWidth) / 2f) + (int) horizontalMargin;
            left.getLayoutParams().width = leftMargin;
            right.getLayoutParams().width = leftMargin;

            displayWidth = scaledImageWidth;
            // The offset passed on below uses the full side-spacer width, not the original margin.
            horizontalMargin = leftMargin;
        }

        photoView.setOffsets((int) horizontalMargin, topMargin);
        photoView.setMaxZoom(2f);
        photoView.setDisplaySize(displayWidth, displayHeight);
    }

    /**
     * Fits a square whose side is the smaller of the usable width and height. The spare space in
     * the longer direction is split evenly between the spacers on that axis.
     */
    public static void fitImageToScreenHeight(Activity activity, TouchImageView photoView, View left, View top, View right, View bottom) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        float actionBarHeight = AppUtils.getActionBarHeight(activity);
        int statusBarHeight = AppUtils.getStatusBarHeight(activity);
        float margin = activity.getResources().getDimension(R.dimen.half_base);
        float displayWidth = displaymetrics.widthPixels - margin * 2f;
        float displayHeight = displaymetrics.heightPixels - actionBarHeight - margin * 2f - statusBarHeight;


        int leftMargin, topMargin;

        if (displayWidth > displayHeight) {
            leftMargin = (int) ((displayWidth - displayHeight) / 2) + (int) margin;
            topMargin = (int) margin;

            left.getLayoutParams().width = leftMargin;
            right.getLayoutParams().width = leftMargin;

            displayWidth = displayHeight;
        } else {
            leftMargin = (int) margin;
            topMargin = (int) ((displayHeight - displayWidth) / 2) + (int) margin;

            top.getLayoutParams().height = topMargin;
            bottom.getLayoutParams().height = topMargin;

            displayHeight = displayWidth;
        }

        photoView.setOffsets(leftMargin, topMargin);
        photoView.setMaxZoom(2f);
        photoView.setDisplaySize(displayWidth, displayHeight);
    }
}
