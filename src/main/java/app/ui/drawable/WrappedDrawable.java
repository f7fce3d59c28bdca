/*
 * Wraps another Drawable and forwards drawing, sizing, state, tint and scheduling to it, so a
 * holder can swap the inner drawable without replacing this object. Each override passes the call
 * straight through. The inner drawable's callback points back here, so its redraw and animation
 * requests travel up through this drawable's own callback.
 */
package app.ui.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class WrappedDrawable extends Drawable implements Drawable.Callback {
    /**
     * Every method except setWrappedDrawable dereferences this field, so it must be non-null
     * before the drawable is used.
     */
    private Drawable wrapped;

    public WrappedDrawable(Drawable wrapped) {
        setWrappedDrawable(wrapped);
    }

    /**
     * Detaches the old drawable's callback first so it can no longer invalidate or schedule
     * through this wrapper, then attaches the new one. Passing null just detaches.
     */
    public void setWrappedDrawable(Drawable wrapped) {
        if (this.wrapped != null) {
            this.wrapped.setCallback(null);
        }

        this.wrapped = wrapped;

        if (this.wrapped != null) {
            this.wrapped.setCallback(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        wrapped.draw(canvas);
    }

    @Override
    public int getChangingConfigurations() {
        return wrapped.getChangingConfigurations();
    }

    @Override
    public Drawable getCurrent() {
        return wrapped.getCurrent();
    }

    @Override
    public int getIntrinsicHeight() {
        return wrapped.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return wrapped.getIntrinsicWidth();
    }

    @Override
    public int getMinimumHeight() {
        return wrapped.getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {
        return wrapped.getMinimumWidth();
    }

    @Override
    public int getOpacity() {
        return wrapped.getOpacity();
    }

    @Override
    public boolean getPadding(Rect padding) {
        return wrapped.getPadding(padding);
    }

    @Override
    public int[] getState() {
        return wrapped.getState();
    }

    @Override
    public Region getTransparentRegion() {
        return wrapped.getTransparentRegion();
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // The source drawable is ignored: any request from the inner drawable becomes an
        // invalidation of this one, which then reaches the host view.
        invalidateSelf();
    }

    @Override
    public boolean isAutoMirrored() {
        return DrawableCompat.isAutoMirrored(wrapped);
    }

    @Override
    public boolean isStateful() {
        return wrapped.isStateful();
    }

    @Override
    public void jumpToCurrentState() {
        wrapped.jumpToCurrentState();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Keeps the inner drawable's bounds identical to this one's, since draw paints the inner
        // drawable without any offset.
        wrapped.setBounds(bounds);
    }

    @Override
    protected boolean onLevelChange(int level) {
        return wrapped.setLevel(level);
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        // Animation frames from the inner drawable are scheduled through this drawable's callback,
        // and the who argument is dropped.
        scheduleSelf(what, when);
    }

    @Override
    public void setAlpha(int alpha) {
        wrapped.setAlpha(alpha);
    }

    @Override
    public void setAutoMirrored(boolean mirrored) {
        DrawableCompat.setAutoMirrored(wrapped, mirrored);
    }

    @Override
    public void setChangingConfigurations(int configs) {
        wrapped.setChangingConfigurations(configs);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        wrapped.setColorFilter(cf);
    }

    @Override
    public void setDither(boolean dither) {
        wrapped.setDither(dither);
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        wrapped.setFilterBitmap(filter);
    }

    @Override
    public void setHotspot(float x, float y) {
        DrawableCompat.setHotspot(wrapped, x, y);
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        DrawableCompat.setHotspotBounds(wrapped, left, top, right, bottom);
    }

    @Override
    public boolean setState(int[] stateSet) {
        return wrapped.setState(stateSet);
    }

    @Override
    public void setTint(int tintColor) {
        DrawableCompat.setTint(wrapped, tintColor);
    }

    @Override
    public void setTintList(ColorStateList tint) {
        DrawableCompat.setTintList(wrapped, tint);
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        DrawableCompat.setTintMode(wrapped, tintMode);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // super runs first so this drawable's own visibility flag updates, and the inner call
        // comes before the OR, so it always runs. Example: if super returns true and the inner
        // call returns false, the result is true.
        boolean changed = super.setVisible(visible, restart);
        return wrapped.setVisible(visible, restart) || changed;
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
