/*
 * Binds a pager screen with an included toolbar to a PagerViewModel. It shows a tab container
 * driven by the model's page-available flag, a one-based position label and an " of N" count
 * label. The flag and the position are observed fields in slots 1 and 2, and the model itself sits
 * in slot 3. Changes set dirty bits, and executeBindings updates only the views whose masks
 * overlap them. The toolbar binding is invalidated, polled and executed along with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;

import app.ui.binding2.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.viewmodel.PagerViewModel;

public class PagerBinding2 extends PagerBinding {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    @NonNull
    private final ConstraintLayout root;
    // Dirty bits: 0x1 toolbar, 0x2 enabled, 0x4 position, 0x8 view model, 0x10 everything.
    private long dirtyFlags = -1;

    public PagerBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots, indices 0 to 5, are mapped using the tables from the static block.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    private PagerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 4 gives registration slots 0 to 3, matching the cases in
    // onFieldChange.
    super(bindingComponent, root, 4, (ToolbarBinding3) bindings[4]
    , (ViewPager) bindings[5]
    , (LinearLayout) bindings[1]
    , (TextView) bindings[2]
    , (TextView) bindings[3]
    );
        // Makes the included toolbar a child binding of this one.
        setContainedBinding(this.mToolbarBinding);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.mTabContainer.setTag(null);
    this.mTitle.setTag(null);
    this.mSubtitle.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 with the full-rebind bit, so the first pass fills every view.
    invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
    synchronized (this) {
        if (this.dirtyFlags != 0) {
            return true;
        }

    }
        // Toolbar work counts as pending too, so the screen is not reported up to date before the
        // toolbar is.
        if (mToolbarBinding.hasPendingBindings()) {
            return true;
        }
    return false;
    }

    @Override
    public void invalidateAll() {
    synchronized (this) {
            // 0x10 alone is enough for a full pass, because every view mask includes it; the
            // toolbar is invalidated separately.
            dirtyFlags = 0x10L;
    }
        mToolbarBinding.invalidateAll();
    requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the updateRegistration calls; only whole-object changes (BR._all) set a
    // bit, and other property ids return false.
    switch (localFieldId) {
        case 0:
        return onChangeToolbar((ToolbarBinding3) object, fieldId);
        case 1:
        return onChangeEnabled((ObservableBoolean) object, fieldId);
        case 2:
        return onChangePosition((ObservableInt) object, fieldId);
        case 3:
        return onChangeViewModel((PagerViewModel) object, fieldId);
    }
    return false;
    }

    private boolean onChangeToolbar(ToolbarBinding3 Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabled(ObservableBoolean Enabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePosition(ObservableInt Position, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(PagerViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(PagerViewModel ViewModel) {
        // Slot 3 observes the new model; the enabled and position fields are re-registered from it
        // on the next pass.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (BR.viewModel == variableId) {
                setViewModel((PagerViewModel) variable);
            } else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
        PagerViewModel viewModel = mViewModel;
        int viewModelGetPositionGet = 0;
        int viewModelGetPositionGet1 = 0;
        ObservableBoolean enabled = null;
        int viewModelGetVisibleCount = 0;
        boolean EnabledGet = false;
        java.lang.String stringValueOfViewModelGetPositionGet1 = null;
        java.lang.String stringValueOfViewModelGetVisibleCount = null;
        ObservableInt position = null;

        // 0x1e is every bit except the toolbar's; toolbar changes are handled by executeBindingsOn
        // alone.
        if ((dirtyFlags & 0x1eL) != 0) {

            // 0x1a covers the flag, the model and a full rebind; slot 1 moves to the current flag
            // field, and a missing model or field leaves the flag false.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    enabled = viewModel.pageAvailable;
                }
                updateRegistration(1, enabled);

                if (enabled != null) {
                    EnabledGet = enabled.get();
                }
            }
            // 0x1c covers the position, the model and a full rebind. Example: position 0 gives
            // "1", so the title reads "1"; with no model the position stays 0 and the title still
            // shows "1".
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    position = viewModel.getCurrentPosition();
                }
                updateRegistration(2, position);

                if (position != null) {
                    viewModelGetPositionGet = position.get();
                }

                // shown position is one-based
                viewModelGetPositionGet1 = viewModelGetPositionGet + 1;

                stringValueOfViewModelGetPositionGet1 = java.lang.String.valueOf(viewModelGetPositionGet1);
            }
            // The snap count comes from a plain getter that is not observed, so only a new model
            // or a full rebind refreshes it. Example: 5 becomes " of 5", and no model gives " of
            // 0".
            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    viewModelGetVisibleCount = viewModel.getSnapCount();
                }

                stringValueOfViewModelGetVisibleCount = java.lang.String.valueOf(viewModelGetVisibleCount);

                stringValueOfViewModelGetVisibleCount = " of " + stringValueOfViewModelGetVisibleCount;
            }
        }
        // Each view is written only when its mask matched, using the values computed above.
        if ((dirtyFlags & 0x1aL) != 0) {
            BindingAdapters.setVisible(this.mTabContainer, EnabledGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.mTitle, stringValueOfViewModelGetPositionGet1);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.mSubtitle,
                    stringValueOfViewModelGetVisibleCount);
        }
        // Runs the toolbar's own bindings after this binding's views are updated.
        executeBindingsOn(mToolbarBinding);
    }

    static {
    // The root, at index 0, includes toolbar_normal at index 4, which the constructor casts to
    // ToolbarBinding3.
    includes = new IncludedLayouts(6);
    includes.setIncludes(0,
    new String[] {"toolbar_normal"},
    new int[] {4},
    new int[] {2131624402});

    // Maps R.id.adsLayout to index 5, the slot the constructor passes on as the ViewPager.
    viewIds = new SparseIntArray();
    viewIds.put(R.id.adsLayout, 5);
    }
}
