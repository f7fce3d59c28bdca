/*
 * Binds a screen made of an included toolbar and a Switch to a StigmaFreeViewModel. The view model
 * sets the switch's checked state and visibility. Toggling the switch reaches onCheckedChanged,
 * which calls updateStigmaFree with the new value. The toolbar is a child binding: invalidateAll,
 * hasPendingBindings and executeBindings all pass through to it, so one pass refreshes both. Dirty
 * bits: 0x1 included binding, 0x2 view model, 0x4 full invalidate.
 */
package app.ui.binding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;

import app.host.StigmaFreeViewModel;
import callback.CheckedChangeHandler;

public class SwitchToolbarBinding extends IncludedLayoutBinding implements CheckedChangeHandler.CheckedCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // The root (index 0) includes toolbar_normal into binding slot 2, so mapBindings creates
        // the toolbar's binding there. 3 is the total number of slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"toolbar_normal"}
            , new int[] {2}
            , new int[] {R.layout.toolbar_normal});
    }
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final Switch switchView;
    // variables
    private final CompoundButton.OnCheckedChangeListener checkedListener;
    // bit set of bound values that still have to be pushed to the views
    private long mDirtyFlags = -1;

    public SwitchToolbarBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SwitchToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 for the included toolbar and 1 for the view model.
        super(bindingComponent, root, 2
            , (ToolbarBinding3) bindings[2]
            );
        // Makes this binding the container of the toolbar binding, so the toolbar's rebind
        // requests go through this binding.
        setContainedBinding(this.includedLayout);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.switchView = (android.widget.Switch) bindings[1];
        this.switchView.setTag(null);
        setRootTag(root);
        // listeners
        checkedListener = new CheckedChangeHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, so callers see both bindings as one.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 4L;
        }
        // Also invalidates the toolbar, so the first pass refreshes it as well.
        includedLayout.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedLayout((ToolbarBinding3) object, fieldId);
            case 1 :
                return onChangeViewModel((StigmaFreeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedLayout(ToolbarBinding3 IncludedLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(StigmaFreeViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable StigmaFreeViewModel ViewModel) {
        // Registers the view model as observed field 1, moving the observer off any previous one.
        // A later whole-object change on it sets 0x2.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((StigmaFreeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StigmaFreeViewModel viewModel = this.viewModel;
        boolean viewModelSwitchVisible = false;
        boolean viewModelStigmaFree = false;

        // Only 0x2 or 0x4 re-read the view model. With no view model, the switch is unchecked and
        // setVisible receives false.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                        viewModelSwitchVisible = viewModel.getSwitchVisibility();
                        viewModelStigmaFree = viewModel.getInitialStigmaFree();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // On the first pass the checked state is set before the listener is attached below, so
            // the initial value does not call updateStigmaFree.
            CompoundButtonBindingAdapter.setChecked(this.switchView, viewModelStigmaFree);
            app.ui.binding2.BindingAdapters.setVisible(this.switchView, viewModelSwitchVisible);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.switchView, checkedListener, null);
        }
        // Runs the toolbar's pending bindings after this layout's, even when none of this
        // binding's bits were set.
        ViewDataBinding.executeBindingsOn(includedLayout);
    }
    /**
     * callbackArg_1 is the switch's new checked state. The event is ignored when no view model is
     * set.
     */
    @Override
    public final void onCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        StigmaFreeViewModel viewModel = this.viewModel;

        if (viewModel != null) {
            // viewModel is not null
            viewModel.updateStigmaFree(callbackArg_1);
        }
    }

}
