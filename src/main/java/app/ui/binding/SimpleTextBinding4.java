/*
 * Binds a layout whose only view is a TextView and accepts a DataViewModel as variable 14. No
 * observables are registered, and executeBindings only clears the dirty word, so binding never
 * writes to the text view. setItem just stores the item in the inherited viewModel field.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import data.DataViewModel;

public class SimpleTextBinding4 extends ActionBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1;
    @NonNull
    private final TextView textView;


    public SimpleTextBinding4(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SimpleTextBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field ids are reserved, so nothing is observed, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
        );
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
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
                // Bit 0x2 marks a pending full bind, and hasPendingBindings stays true until
                // executeBindings zeroes the word.
                dirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            setItem((DataViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }



    /**
     * Assigns the item without setting a dirty bit or requesting a rebind.
     */
    public void setItem(DataViewModel Item) {

        this.viewModel = Item;
    }
}
