/*
 * Binds a screen made of an included toolbar and two buttons to a LocationPickerBase: the first
 * button clears the selection and the second saves it. The constructor takes the root layout, both
 * buttons and the toolbar's binding from the mapBindings array. It makes this binding the
 * toolbar's container, and invalidateAll, hasPendingBindings and executeBindings each pass on to
 * the toolbar. onFieldChange sends local field 0 to the toolbar handler and field 1 to the view
 * model handler; both only set bits in dirtyFlags. Clicks arrive in onClick through ClickHandler
 * ids 1 and 2 and act on the view model set at click time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.location.LocationPickerBase;
import callback.ClickHandler;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;

public class DualButtonBinding extends ToolbarContentBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final Button primaryButton;
    @NonNull
    private final Button secondaryButton;
    private final OnClickListener primaryClickListener;
    private final OnClickListener secondaryClickListener;
    // Bit 1: toolbar changed, bit 2: view model changed, bit 4: full rebind pending.
    private long dirtyFlags = -1L;

    public DualButtonBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root layout at 0, the buttons at 1 and 2, and at 3 the toolbar binding
        // declared in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private DualButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 holds a ToolbarBinding3 rather than a view because includedLayouts builds a
        // binding for the toolbar_normal include.
        super(bindingComponent, root, 2, (ToolbarBinding3)bindings[3]);
        // Makes this binding the toolbar's container, so the toolbar's rebind requests are handled
        // through this binding.
        this.setContainedBinding(this.toolbarLayout);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.primaryButton = (Button)bindings[1];
        this.primaryButton.setTag((Object)null);
        this.secondaryButton = (Button)bindings[2];
        this.secondaryButton.setTag((Object)null);
        this.setRootTag(root);
        this.primaryClickListener = new ClickHandler(this, 1);
        this.secondaryClickListener = new ClickHandler(this, 2);
        this.invalidateAll();
    }

    /**
     * Only a BR._all report sets bit 1; a single-property change returns false and is ignored.
     */
    private boolean onChangeToolbar(ToolbarBinding3 toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Follows the same rule as onChangeToolbar but sets bit 2.
     */
    private boolean onChangeViewModel(LocationPickerBase viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Listeners are attached only on a full rebind (bit 4). Bits 1 and 2 lead to no view
        // update in this method, because no view here reads the view model.
        if ((dirtyFlags & 0x4L) != 0L) {
            this.primaryButton.setOnClickListener(this.primaryClickListener);
            this.secondaryButton.setOnClickListener(this.secondaryClickListener);
        }

        // Runs the toolbar's pending bindings at the end of every pass, whatever bits were set.
        ViewDataBinding.executeBindingsOn(this.toolbarLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Reports pending work if either this binding or the included toolbar has unapplied
        // changes.
        return this.toolbarLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }

        // Invalidates the toolbar as well, so one full rebind covers both layouts.
        this.toolbarLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeToolbar((ToolbarBinding3) object, fieldId);
            case 1:
                return this.onChangeViewModel((LocationPickerBase) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((LocationPickerBase) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        LocationPickerBase viewModel;
        if (sourceId != 1) {
            if (sourceId == 2) {
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.saveSelection();
                }
            }
        } else {
            viewModel = this.mViewModel;
            if (viewModel != null) {
                viewModel.clearSelection();
            }
        }

    }

    public void setViewModel(@Nullable LocationPickerBase viewModel) {
        // Drops observation of the previous view model and observes this one as local field 0's
        // neighbour, field 1. Its later BR._all reports then mark bit 2 through onChangeViewModel.
        this.updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    static {
        // One include at view index 0: the toolbar_normal layout, whose binding fills slot 3.
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(0, new String[]{"toolbar_normal"}, new int[]{3}, new int[]{R.layout.toolbar_normal});
        viewsWithIds = null;
    }
}
