/*
 * Binding for a layout whose only mapped view is the root frame layout; it accepts one view-model
 * variable but writes to no view. mDirtyFlags uses 0x1 for a change reported at observer slot 0
 * and 0x2 for a full invalidation, and executeBindings only clears them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.OnboardingFragment;
import com.selvevan.grizzly.BR;

public class ActivityOnboardingBinding extends AbstractFrameBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // fields
    private long mDirtyFlags = -1L;

    public ActivityOnboardingBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the view tree into a one-slot array; with no includes and no id map,
        // only the tagged root lands at index 0.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private ActivityOnboardingBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1
                , (FrameLayout) bindings[0]
        );
        // Clearing the binding tag after mapping keeps the view from being matched again, and
        // setRootTag lets the root view lead back to this binding.
        this.frame.setTag(null);
        setRootTag(view);
        // invalidate flags to trigger view update
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemViewModel((OnboardingFragment) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemViewModel(OnboardingFragment model, int fieldId) {
        // Only a whole-object notification (BR._all) marks the binding dirty; any other property
        // id is ignored and reported as unhandled.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any variable id other than BR.viewModel returns false so the caller knows the value was
        // not taken.
        if (BR.viewModel == variableId) {
            setItemViewModel((OnboardingFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemViewModel(OnboardingFragment ItemViewModel) {
        this.frameModel = ItemViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
