/*
 * Binds a tabbed screen, made of an included header layout with its own IconTextBinding, a
 * StatefulLayout, a TabLayout and a ViewPager, to a TabsViewModel. setViewModel registers the
 * model as local field 3. executeBindings hands the same model to the header binding, registering
 * it again as field 0, and copies the model's observable tab state (field 1) into the
 * StatefulLayout. Each observed field has its own dirty bit, and 0x10 marks a full rebind. The
 * header binding is invalidated, checked for pending work and executed together with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import tabs.TabsViewModel;
import app.viewmodel.BaseFragment;

import com.google.android.material.tabs.TabLayout;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.view.StatefulLayout;

public class StatefulTabsBinding extends TabsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The header include sits under the root, slot 0, and its binding is placed in slot 2 of
        // the bindings array.
        sIncludes.setIncludes(0, new String[] {"header"}, new int[] {2}, new int[] {2131624180});
        sViewsWithIds = new SparseIntArray();
        // The tab strip and the pager are found by id into slots 3 and 4. Slot 1, the
        // StatefulLayout, has no id entry here.
        sViewsWithIds.put(2131428729, 3);
        sViewsWithIds.put(2131428861, 4);
    }

    /**
     * Dirty bits: 0x1 header model, 0x2 tab-state field, 0x4 header binding, 0x8 view model, 0x10
     * full rebind. The initial -1 keeps everything pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final StatefulLayout mboundView1;

    public StatefulTabsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private StatefulTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four local fields correspond to the four cases in onFieldChange.
        super(bindingComponent, root, 4
            , (IconTextBinding) bindings[2]
            , (LinearLayout) bindings[0]
            , (TabLayout) bindings[3]
            , (ViewPager) bindings[4]
            );
        // Registering the header as a contained binding routes rebinds it requests to this
        // binding, which then runs them through executeBindingsOn.
        setContainedBinding(this.toolbarInclude);
        this.tabContainer.setTag(null);
        this.mboundView1 = (StatefulLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The header's flags are reset as well, so a full invalidate also refreshes the header's
        // views.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, because this binding's
        // executeBindings drives the header's pass.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((TabsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(TabsViewModel ViewModel) {
        // Registers the model as field 3. A new model replaces the previous listener, and null
        // removes it.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((BaseFragment) object, fieldId);
            case 1 :
                return onChangeTabState((androidx.databinding.ObservableField<StatefulLayout.State>) object, fieldId);
            case 2 :
                return onChangeHeaderBinding((IconTextBinding) object, fieldId);
            case 3 :
                return onChangeTabsViewModel((TabsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(BaseFragment Header, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTabState(androidx.databinding.ObservableField<StatefulLayout.State> TabState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderBinding(IconTextBinding HeaderBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTabsViewModel(TabsViewModel TabsViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StatefulLayout.State headerTabStateGet = null;
        TabsViewModel tabsViewModelRef = null;
        androidx.databinding.ObservableField<StatefulLayout.State> TabState = null;
        TabsViewModel viewModel = this.viewModel;

        // 0x1b is 0x10, 0x8, 0x2 and 0x1 together: every bit except the header binding's 0x4 needs
        // the model read. For example, a tab-state change sets only 0x2. That matches 0x1a but not
        // 0x19 (0x10, 0x8 and 0x1), so only the StatefulLayout is updated.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // the view model also serves as the header's model
                    tabsViewModelRef = viewModel;
                }
                // The same object is already field 3, so a whole-object change from the model sets
                // both 0x8 and 0x1.
                updateRegistration(0, tabsViewModelRef);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.tabState
                    TabState = viewModel.getTabState();
                }
                // Observing the ObservableField itself means a new tab state set on it marks bit
                // 0x2 and re-runs only the 0x1a branch.
                updateRegistration(1, TabState);

                // With no model or no field, setState receives null.
                if (TabState != null) {
                    // read viewModel.tabState.get
                    headerTabStateGet = TabState.get();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Hands the model to the header binding, which queues its own work for
            // executeBindingsOn below.
            this.toolbarInclude.setViewModel(tabsViewModelRef);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.mboundView1.setState(headerTabStateGet);
        }
        // Runs the header's bindings after this binding's own views are set, on every pass whether
        // or not anything here changed.
        executeBindingsOn(toolbarInclude);
    }
}
