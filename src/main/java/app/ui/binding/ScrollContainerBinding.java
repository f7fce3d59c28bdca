/*
 * Binds a layout whose root is a single scroll view and which has no variables or observed values.
 * Its binding pass only clears the dirty flag, so hasPendingBindings turns false after each pass
 * until invalidateAll runs again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ScrollContainerBinding extends ScrollBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = null;
    }
    private long dirtyFlags = -1;

    public ScrollContainerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private ScrollContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since nothing is ever registered; bindings[0] is the root scroll
        // view handed to the base class.
        super(bindingComponent, root, 0
                , (android.widget.ScrollView) bindings[0]);
        this.scrollView.setTag(null);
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
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for every variable id while ignoring the value, so setVariable never
        // returns false here.
        return true;
    }
}
