/*
 * Binds a layout whose only view is the root ScrollView. It watches no fields and stores one
 * variable, a click listener, in clickHandler. executeBindings touches no view and only clears
 * dirtyFlags, so hasPendingBindings turns false after each pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ScrollViewBinding2 extends ScrollViewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1;

    public ScrollViewBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, the root ScrollView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ScrollViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which fits onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (ScrollView) bindings[0]
        );
        this.scrollView.setTag((null));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any bits; executeBindings clears the field without reading them.
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 12 is accepted and other ids return false; a value that is not an
        // OnClickListener throws ClassCastException in the cast.
        if (12 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(android.view.View.OnClickListener clickListener) {
        // Sets no dirty bit and requests no rebind.
        this.clickHandler = clickListener;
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
}
