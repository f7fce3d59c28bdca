/*
 * Wraps a layout whose only mapped view is the root Toolbar, with no variables and no observed
 * fields. invalidateAll sets the single dirty bit, and a pass does nothing but clear it. As a
 * result, hasPendingBindings is true only between an invalidation and the next pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToolbarBinding6 extends ToolbarBinding5 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    public ToolbarBinding6(DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 1, sIncludes, sViewsWithIds));
    }

    private ToolbarBinding6(DataBindingComponent component, View view, Object[] bindings) {
        // No observable slots are used; the root view is handed to the superclass as the toolbar.
        super(component, view, 0, (Toolbar) bindings[0]);
        mDirtyFlags = -1;
        toolbar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Nothing is ever registered, so every change event is ignored and no rebind is scheduled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only bit this binding uses; it marks that a pass is due.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
