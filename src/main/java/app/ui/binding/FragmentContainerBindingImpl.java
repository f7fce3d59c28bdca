/*
 * Binds a layout whose only view is a FragmentContainerView, with one FragmentViewModel2 variable.
 * setVariable routes the viewModel id to setFragmentViewModel, which just stores the model. No
 * expression reads the model, so executeBindings only clears the dirty bits. Bit 1 records a
 * whole-object change reported on the model, and bit 2 records a full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.viewmodel.FragmentViewModel2;
import com.selvevan.grizzly.BR;

public class FragmentContainerBindingImpl extends FragmentContainerBinding {

    private static final ViewDataBinding.IncludedLayouts bindingIds = null;
    /**
     * No id map is needed: the single view is the root itself and sits in slot 0.
     */
    private static final SparseIntArray viewIds = null;

    private long dirtyFlags;

    public FragmentContainerBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, bindingIds, viewIds));
    }

    private FragmentContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot (id 0) is reserved, and onFieldChange treats it as the view model.
        super(bindingComponent, root, 1
            , (FragmentContainerView) bindings[0]
            );

        dirtyFlags = -1L;

        fragmentContainer.setTag(null);
        setRootTag(root);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full refresh; bit 1 is left for model changes from onChangeViewModel.
            dirtyFlags = 2;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setFragmentViewModel((FragmentViewModel2) variable);
        } else {
            // Any id other than BR.viewModel leaves the model untouched and returns false.
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragmentViewModel(@Nullable FragmentViewModel2 fragmentViewModel) {
        // Only stores the model: this call registers no observer, sets no dirty bit and requests
        // no rebind.
        this.viewModel = fragmentViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only local field; any other slot falls through and returns false.
                return onChangeViewModel((FragmentViewModel2) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(FragmentViewModel2 ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 1. A change to a single property is
        // ignored and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view depends on the model, so a rebind only resets the flags.
            this.dirtyFlags = 0;
        }
    }
}
