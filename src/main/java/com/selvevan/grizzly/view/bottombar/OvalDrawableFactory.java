/*
 * Builds an oval ShapeDrawable whose intrinsic width and height both equal the given size and
 * whose paint uses the given color, for use within this package.
 */
package com.selvevan.grizzly.view.bottombar;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

class OvalDrawableFactory {
    static ShapeDrawable createOval(int size, int color) {
        OvalShape ovalShape = new OvalShape();
        ShapeDrawable shapeDrawable = new ShapeDrawable(ovalShape);
        shapeDrawable.setIntrinsicWidth(size);
        shapeDrawable.setIntrinsicHeight(size);
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }
}
