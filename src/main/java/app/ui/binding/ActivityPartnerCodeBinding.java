/*
 * Binds a settings screen with a fixed label, a description text and a switch driven by the view
 * model, and nests an included toolbar binding. The view model arrives through setVariable, is
 * observed at slot 1, and executeBindings reads the switch's checked state and visibility from it.
 * The toolbar is observed at slot 0 and rebound on every pass. Flipping the switch goes back to
 * the view model through onCheckedChanged.
 */
package app.ui.binding;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.materialswitch.MaterialSwitch;

import app.host.DaddyhuntCodeViewModel;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.binding2.BindingAdapters;
import callback.CheckedChangeHandler;
import app.util.ResourceStrings;

/**
 * Binds the partner-code setting screen: a fixed label and description, a switch whose checked
 * state and visibility come from DaddyhuntCodeViewModel, and an included normal toolbar. Dirty bits:
 * 0x1 toolbar, 0x2 view model, 0x4 full refresh.
 */
public class ActivityPartnerCodeBinding extends BaseSwitchRowBinding implements CheckedChangeHandler.CheckedCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The root includes one toolbar layout, which mapBindings stores as a binding object at
        // index 5 of the six-slot array.
        sIncludes.setIncludes(0, new String[]{"toolbar_normal"}, new int[]{5}, new int[]{R.layout.toolbar_normal});
    }
    private final FooterBinding footerBinding;
    @NonNull
    private final TextView text;
    private final CompoundButton.OnCheckedChangeListener mCallback6;
    // fields
    private long mDirtyFlags = -1L;

    public ActivityPartnerCodeBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private ActivityPartnerCodeBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Local field count 2 reserves observer slot 0 for the toolbar and slot 1 for the view
        // model, matching the cases in onFieldChange.
        super(bindingComponent, view, 2
                , (LinearLayout) bindings[0]
                , (TextView) bindings[2]
                , (ToolbarBinding3) bindings[5]
                , (MaterialSwitch) bindings[3]
        );
        this.container.setTag(null);
        this.label.setTag(null);
        // Making the toolbar a contained binding lets this binding drive its rebinding, as
        // executeBindings and hasPendingBindings do.
        setContainedBinding(this.toolbar);
        // Index 4 holds either a View, which is bound here, or null, in which case there is no
        // footer binding.
        this.footerBinding = bindings[4] != null ? FooterBinding.bind((View) bindings[4]) : null;
        this.text = (TextView) bindings[1];
        this.text.setTag(null);
        this.toggle.setTag(null);
        setRootTag(view);
        // listeners
        mCallback6 = new CheckedChangeHandler(this, 1);
        // invalidate flags to trigger view update
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((ToolbarBinding3) object, fieldId);
            case 1:
                return onChangeSettingsViewModel((DaddyhuntCodeViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBinding3 model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSettingsViewModel(DaddyhuntCodeViewModel model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated as well so a full refresh redraws it; hasPendingBindings
        // mirrors this by asking the toolbar once this binding has no dirty bits left.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setSettingsViewModel((DaddyhuntCodeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSettingsViewModel(DaddyhuntCodeViewModel SettingsViewModel) {
        // Moving slot 1 to the new model stops observing the previous one, so its changes no
        // longer mark this binding dirty; passing null just unregisters.
        updateRegistration(1, SettingsViewModel);
        this.viewModel = SettingsViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean settingsSwitchVisibility = false;
        boolean settingsPartnerCode = false;
        DaddyhuntCodeViewModel settingsViewModel = this.viewModel;
        // Mask 0x6 covers a new view model or a full refresh; with a toolbar-only change
        // (dirtyFlags 0x1) the model is not read and the switch is left as it is.
        if ((dirtyFlags & 0x6L) != 0) {


            // With no view model both values stay false, so the switch is set unchecked and
            // setVisible receives false.
            if (settingsViewModel != null) {
                // read settingsViewModel.switchVisibility
                settingsSwitchVisibility = settingsViewModel.getSwitchVisibility();
                // read settingsViewModel.partnerCodeEnabled
                settingsPartnerCode = settingsViewModel.isDaddyhuntCodeEnabled();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Fixed texts and the checked listener are set only on a full refresh, since nothing
            // else changes them.
            this.label.setText(ResourceStrings.resolveFormattedString(2132017446));
            TextViewBindingAdapter.setText(this.text, ResourceStrings.resolveFormattedString(2132017447));
            CompoundButtonBindingAdapter.setListeners(this.toggle, mCallback6, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.toggle, settingsPartnerCode);
            BindingAdapters.setVisible(this.toggle, settingsSwitchVisibility);
        }
        // Pending toolbar bindings run on every pass, after this binding's own views.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    @Override
    public final void onCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        DaddyhuntCodeViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // The new checked state goes straight to the view model; the switch is only rewritten
            // later, when the view model's notification sets bit 0x2 again.
            viewModel.updateDaddyhuntCode(callbackArg_1);
        }
    }

}
