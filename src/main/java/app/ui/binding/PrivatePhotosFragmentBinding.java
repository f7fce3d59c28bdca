/*
 * Binds a layout whose root is a single FragmentContainerView and gives that view the fixed tag
 * "private_photos_fragment". A FragmentViewModel can be stored through setVariable or
 * setViewModel. executeBindings only resets the dirty flags, so the binding never pushes data into
 * the view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.viewmodel.FragmentViewModel;
import com.selvevan.grizzly.BR;

public class PrivatePhotosFragmentBinding extends FragmentContainerBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    public PrivatePhotosFragmentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, the root container at index 0, which is found by tag because both lookup
        // tables are null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private PrivatePhotosFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observable slot, which onFieldChange routes to onChangeViewModel as slot 0.
        super(bindingComponent, root, 1, (FragmentContainerView) bindings[0]);
        this.mDirtyFlags = -1L;
        // Replaces the binding tag with a fixed string, so the container carries that string as
        // its tag from here on.
        this.fragmentContainer.setTag("private_photos_fragment");
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a pending rebind. executeBindings() only clears the flags, so no view is updated.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModel((FragmentViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(FragmentViewModel ViewModel, int fieldId) {
        // A whole-object change sets bit 1 and returns true. Any other property id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((FragmentViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(FragmentViewModel ViewModel) {
        // Only stores the reference. It registers no observer, sets no dirty bit and requests no
        // rebind.
        this.viewModel = ViewModel;
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
