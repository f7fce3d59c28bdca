/*
 * Binds a plain Toolbar layout that has no variables, with the root Toolbar as its only mapped
 * view. The dirty flag only records whether a pass is due: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToolbarBinding4 extends ToolbarBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    // Bit 1: full rebind pending.
    private long dirtyFlags = -1L;

    public ToolbarBinding4(DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot: the Toolbar at the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }

    private ToolbarBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Toolbar)bindings[0]);
        this.toolbar.setTag((Object)null);
        this.setRootTag(root);
        // Marks a pass as pending, so hasPendingBindings is true until the first executeBindings.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change report is declined.
        switch(localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        // No includes and no views looked up by id.
        includedLayouts = null;
        viewsWithIds = null;
    }
}
