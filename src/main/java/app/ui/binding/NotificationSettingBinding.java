/*
 * Binds a scrolling settings screen's switch in both directions to the text flag of the view
 * model's NotificationSettingsEntity. executeBindings reads viewModel.settings, observes it in
 * slot 0 and sets the switch's checked state. When the user toggles the switch, checkedListener
 * writes the new state back into the same entity. The view model itself is observed in slot 1, so
 * replacing it marks the binding dirty and the next pass reads its settings again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.myprofile.NotificationSettingsEntity;
import app.viewmodel.NotificationSettingsFragment;

public class NotificationSettingBinding extends ContainerBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.content_layout, 2);
    }

    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final SwitchCompat switchView;
    /**
     * Called through the switch's inverse-binding hook; it does nothing when the view model or its
     * settings are null, so a toggle with no bound settings is not stored.
     */
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Push the switch state back into the settings
            boolean isChecked = switchView.isChecked();
            // viewModel may be null
            NotificationSettingsFragment viewModel = NotificationSettingBinding.this.viewModel;
            if (viewModel != null) {
                NotificationSettingsEntity settings = viewModel.settings;
                if (settings != null) {
                    settings.setText(isChecked);
                }
            }

        }
    };
    /**
     * Bit 0x1 is a whole-object change of the settings, 0x2 a view-model change, 0x4 a settings
     * change with property id 31, and 0x8 a full invalidation.
     */
    private long dirtyFlags = -1;

    public NotificationSettingBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                includes, viewsWithIds));
    }

    private NotificationSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved: 0 for the settings entity and 1 for the view model.
        // bindings[2] is the content layout handed to the base class.
        super(bindingComponent, root, 2
                , (android.widget.LinearLayout) bindings[2]);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.switchView = (androidx.appcompat.widget.SwitchCompat) bindings[1];
        this.switchView.setTag(null);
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
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onEntityChange((NotificationSettingsEntity) object, fieldId);
            case 1:
                return onViewModelChange((NotificationSettingsFragment) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChange(NotificationSettingsFragment framgomnt, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onEntityChange(NotificationSettingsEntity object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            // Property id 31 gets its own bit, yet every bit falls under mask 0xf, so any of them
            // rereads the flag.
            case 31: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean isText = false;
        NotificationSettingsFragment viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {

            // read viewModel.settings
            NotificationSettingsEntity settings = (viewModel != null) ? viewModel.settings : null;
            // Moving slot 0 to the current settings entity means a previous entity's changes stop
            // affecting the switch.
            updateRegistration(0, settings);


            // With no view model or no settings, isText stays false and the switch is shown
            // unchecked.
            if (settings != null) {
                // read viewModel.settings.text
                isText = settings.isText();
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The library adapter only calls setChecked when the state differs, so a rebind that
            // follows the listener's own write-back does not toggle the switch again.
            CompoundButtonBindingAdapter.setChecked(this.switchView, isText);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The inverse listener is attached once, on full invalidation, with no plain
            // checked-change listener beside it.
            CompoundButtonBindingAdapter.setListeners(this.switchView, null, checkedListener);
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((NotificationSettingsFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable NotificationSettingsFragment viewModel) {
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
