/*
 * Concrete settings row binding with no bound variables or expressions. It maps six child views by
 * id into the base class fields and keeps one dirty bit only so that hasPendingBindings can
 * answer. executeBindings does nothing but clear that bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.materialswitch.MaterialSwitch;

public class SettingsSwitchItemBinding extends BaseSettingsItemBinding {
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps each child view id to its index in the array from mapBindings; index 0 is left for the
     * root layout.
     */
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        viewIdsMap.put(2131428287, 1);
        viewIdsMap.put(2131428469, 2);
        viewIdsMap.put(2131428459, 3);
        viewIdsMap.put(2131428652, 4);
        viewIdsMap.put(2131427802, 5);
        viewIdsMap.put(2131428730, 6);
    }

    public SettingsSwitchItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 7 slots: the root plus the six mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdsMap));
    }

    private SettingsSwitchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array indices are passed in the base constructor's parameter order, so index 5 becomes
        // detailView, 1 labelView, 3 subtitleView, 2 titleView, 4 descriptionView and 6 the
        // switch.
        super(bindingComponent, root, 0, (TextView) bindings[5], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[4], (MaterialSwitch) bindings[6]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing, as no field here takes a variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (slot count 0), so no field change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
