/*
 * Binds a TestingRemindViewModel to a Switch below an included toolbar layout: the switch shows
 * getTestingRemind, and user toggles go to updateTestingRemind. The toolbar is a nested
 * ToolbarBinding3, and its pending state, invalidation and execution are chained into this
 * binding. The dirtyFlags bits are 0x1 for the toolbar, 0x2 for the model and 0x4 for a full
 * invalidation. The model is observed in slot 1, so its notifyChange also re-reads the switch
 * state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import app.host.TestingRemindViewModel;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import callback.CheckedChangeHandler;
import com.selvevan.grizzly.BR;

public class ToggleSwitchBinding extends IncludeBinding implements CheckedChangeHandler.CheckedCallback {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(3);
        // Includes the layout named toolbar_normal inside the element at index 0 and binds it into
        // slot 2, which the constructor receives as the toolbar.
        sIncludes.setIncludes(0, new String[] {"toolbar_normal"}, new int[] {2}, new int[] {2131624402});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final Switch switchView;
    // listeners
    private final CompoundButton.OnCheckedChangeListener checkListener;
    // status bits
    private long dirtyFlags = -1;
    public ToggleSwitchBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root layout at 0, the switch at 1 and the included toolbar at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Handles changes reported for slot 0, which onFieldChange casts to the toolbar binding; only
     * BR._all marks bit 0x1.
     */
    private boolean onChangeUiState(ToolbarBinding3 UiState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(TestingRemindViewModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final void onCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        TestingRemindViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // Forwards only the new checked state; a toggle made while no model is set is not
            // stored anywhere.
            viewModel.updateTestingRemind(callbackArg_1);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // localize variables for thread safety
        TestingRemindViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        boolean viewModelGetTestingRemind = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A null model leaves the value false, so the switch shows as unchecked.
        if ((dirtyFlags & 0x6L) != 0 && viewModelJavaLangObjectNull) {
            viewModelGetTestingRemind = viewModel.getTestingRemind();
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // On the first pass this runs before the listener below is attached, so the initial
            // value is not reported back to the model.
            CompoundButtonBindingAdapter.setChecked(this.switchView, viewModelGetTestingRemind);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.switchView, this.checkListener, null);
        }
        // Runs the nested toolbar binding on every pass, whatever bits were set here.
        executeBindingsOn(toolbar);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the toolbar counts as pending here too, so callers that wait for
        // bindings also wait for it.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUiState((ToolbarBinding3) object, fieldId);
            case 1 :
                return onChangeViewModel((TestingRemindViewModel) object, fieldId);
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((TestingRemindViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    public void setViewModel(TestingRemindViewModel viewModel) {
        // Registered at slot 1 before storing, so the new model's change notifications mark bit
        // 0x2; passing null stops observing the old model.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    private ToggleSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (ToolbarBinding3) bindings[2]
            );
        // Routes rebind requests from the nested toolbar through this binding.
        this.setContainedBinding(toolbar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.switchView = (Switch) bindings[1];
        this.switchView.setTag(null);
        setRootTag(root);
        // listeners
        this.checkListener = new CheckedChangeHandler(this, 1);
        // Sets dirtyFlags to 0x4, replacing -1, and invalidates the toolbar, so the first pass
        // sets the switch, attaches its listener and binds the toolbar.
        invalidateAll();

    }
}
