/*
 * Shows a drawable through a matrix that is first fitted to cover a display rectangle, given by
 * setDisplaySize and setOffsets, and is then changed by pinch and drag. Pinches go through the
 * ScaleGestureDetector, which scales about the fingers with the zoom held between 1 and maxZoom,
 * and drags translate the matrix. After either, keepAreaCovered shifts the image so no gap opens
 * inside the rectangle. A new drawable, size or offset refits the image, resetting zoom and pan.
 */
package com.selvevan.grizzly.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image that fills a display area (its size and its offset in the view, set by the screen that
 * frames it) and that the user can pinch up to a maximum zoom and drag, always keeping the area
 * covered by the image.
 */
public class TouchImageView extends AppCompatImageView {

    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * At the default of 1, pinching cannot enlarge the image until setMaxZoom raises the limit.
     */
    private float maxZoom = 1f;
    private float zoom = 1f;
    /**
     * Top-left corner of the display rectangle, in view pixels.
     */
    private int offsetX;
    private int offsetY;
    private float displayWidth;
    private float displayHeight;
    private float lastX;
    private float lastY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float newZoom = Math.max(1f, Math.min(maxZoom, zoom * detector.getScaleFactor()));
                // The matrix is scaled by the ratio of new to old zoom: at zoom 2 with maxZoom 3,
                // a detector factor of 2 clamps to zoom 3 and scales the matrix by 1.5.
                float factor = newZoom / zoom;
                zoom = newZoom;
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepAreaCovered();
                return true;
            }
        });
    }

    public void setOffsets(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        fitImage();
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setDisplaySize(float width, float height) {
        displayWidth = width;
        displayHeight = height;
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so isInProgress below already reflects this event
        // and a pinch does not also drag.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress()) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepAreaCovered();
                }
                // Updated even during a pinch, so the drag that follows starts from the finger's
                // current place without a jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }

    /** Scales the image to cover the display area, centred on it, at zoom 1. */
    private void fitImage() {
        Drawable drawable = getDrawable();
        // Nothing is fitted until there is a drawable with a real size and a positive display
        // size.
        if (drawable == null || displayWidth <= 0 || displayHeight <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        // Taking the larger ratio makes the image cover both sides: a 1000x500 drawable in a
        // 400x400 area scales by 0.8 to 800x400, then shifts by -200 horizontally to centre.
        float scale = Math.max(displayWidth / width, displayHeight / height);
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate(offsetX + (displayWidth - width * scale) / 2f,
                offsetY + (displayHeight - height * scale) / 2f);
        zoom = 1f;
        setImageMatrix(imageMatrix);
    }

    private void keepAreaCovered() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix.mapRect(bounds);
        float dx = 0;
        float dy = 0;
        // At zoom 1 or more the image is at least as large as the area, so on each axis at most
        // one edge can leave a gap, and that edge is pulled back to the area's border. A left edge
        // 30 pixels inside the area moves by -30.
        if (bounds.left > offsetX) {
            dx = offsetX - bounds.left;
        } else if (bounds.right < offsetX + displayWidth) {
            dx = offsetX + displayWidth - bounds.right;
        }
        if (bounds.top > offsetY) {
            dy = offsetY - bounds.top;
        } else if (bounds.bottom < offsetY + displayHeight) {
            dy = offsetY + displayHeight - bounds.bottom;
        }
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
    }
}
