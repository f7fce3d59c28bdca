/*
 * The reverse of the width-driven square views: the height spec is passed for both dimensions, so
 * the width follows the height's constraint.
 */
package com.selvevan.grizzly.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareLandImageView extends androidx.appcompat.widget.AppCompatImageView {

    public SquareLandImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }

}
