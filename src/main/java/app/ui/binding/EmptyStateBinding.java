/*
 * Binds a layout whose only tracked view is its root LinearLayout and that has no variables or
 * observables. It tags the container and meets the ViewDataBinding contract. Each pass just clears
 * the dirty bits, so hasPendingBindings is true only between an invalidation and the next
 * executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public class EmptyStateBinding extends ContainerBindingBase2 {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // status bits
    private long dirtyFlags = -1;
    public EmptyStateBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot: mapBindings puts the root at index 0, and the constructor passes it on
        // as the container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No views depend on data, so a pass has nothing to do beyond clearing the flag.
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true for every variable id while storing nothing.
        return variableSet;
    }

    private EmptyStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();

    }
}
