/*
 * Data binding for a layout whose only mapped view is a ConstraintLayout root and which has no
 * variables or observables. Its only state is a pending flag that invalidateAll sets and
 * executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConstraintBinding extends ConstraintLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout root;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x1, the only bit this
     * class uses.
     */
    private long dirtyFlags = -1;

    public ConstraintBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs inside the this(...) argument because a delegating constructor call
        // must come first; slot 0 of the one-element array is the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ConstraintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any id as set without storing anything, since this class has no variable field
        // to receive it.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on data, so a pass only clears the pending flag, which makes
        // hasPendingBindings return false until the next invalidateAll.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
