/*
 * Binds a layout whose root is a single TextView and gives it a gradient background built from a
 * color resource and a dimension resource. It declares no variables and observes no fields. The
 * background is applied only on a pass that follows invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.GradientBackground;

public class CardBackgroundBinding extends SingleTextBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With both tables null, mapBindings locates only the root view, which is why the array has
     * one slot.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;

    public CardBackgroundBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private CardBackgroundBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero observed fields matches onFieldChange always returning false; slot 0 is the root
        // itself, cast to TextView.
        super(bindingComponent, view, 0, (TextView) bindings[0]);
        mDirtyFlags = -1;
        textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only dirty bit this binding uses, so invalidation is the sole trigger
            // for executeBindings to do work.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any variable id while storing nothing, because the layout has no
        // variables to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only true after invalidateAll, so the background is rebuilt once per invalidation rather
        // than on every rebind request.
        if ((dirtyFlags & 1) != 0) {
            TextView view = textView;
            // Passes the resolved color and the resource dimension, four zero floats and nulls for
            // every remaining argument to GradientBackground.applyBackground.
            GradientBackground.applyBackground(view, ViewDataBinding.getColorFromResource(view, 2131099835), null, textView.getResources().getDimension(2131165381), 0.0f, 0.0f, 0.0f, 0.0f, null, null, null, null, null, null, null);
        }
    }
}
