/*
 * Fills a RecyclerView with the items of a FilterPresetListViewModel, below an included toolbar.
 * onFieldChange routes local fields 0, 1 and 2 to the toolbar, item-list and view-model handlers,
 * and each handler sets its own dirty bit. executeBindings fetches the items and the item binding
 * from the view model whenever bit 2, 4 or 8 is set, moves the list observation to the current
 * items and hands both to the recycler adapter. The linear layout manager is set only on a full
 * rebind, and the toolbar's pending bindings run at the end of every pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.host.FilterItemViewModel;
import app.host.FilterPresetListViewModel;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;

public class RecyclerBinding extends ToolbarModelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RecyclerView listView;
    // Bit 1: toolbar changed, bit 2: items changed, bit 4: view model changed, bit 8: full rebind pending.
    private long dirtyFlags = -1L;

    public RecyclerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root layout at 0, the RecyclerView at 1 and the toolbar binding at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private RecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (ToolbarBinding3)bindings[2]);
        // Makes this binding the toolbar's container, so the toolbar's rebind requests are handled
        // through this binding.
        this.setContainedBinding(this.toolbarLayout);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.listView = (RecyclerView)bindings[1];
        this.listView.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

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

    private boolean onChangeViewModel(FilterPresetListViewModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * A BR._all report from the list sets bit 2, so the next pass reads the view model's items
     * again and resets the adapter.
     */
    private boolean onChangeItems(androidx.databinding.ObservableArrayList<FilterItemViewModel> items, int fieldId) {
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

        androidx.databinding.ObservableArrayList items = null;
        FilterPresetListViewModel viewModel = this.mViewModel;
        me.tatarka.bindingcollectionadapter.ItemView itemBinding = null;
        // Mask 0xE covers bits 2, 4 and 8: a list change, a new view model or a full rebind. With
        // a null view model, items and itemBinding stay null.
        if ((dirtyFlags & 0xEL) != 0L) {
            if (viewModel != null) {
                items = viewModel.getItems();
                itemBinding = viewModel.getItemBinding();
            }

            // Registering a null list still drops the observation of the previous one, so a
            // replaced list no longer triggers rebinds here.
            this.updateRegistration(1, items);
        }

        // Sets the linear layout manager once per full rebind, not on each data change.
        if ((dirtyFlags & 0x8L) != 0L) {
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.listView, me.tatarka.bindingcollectionadapter.LayoutManagers.linear());
        }

        if ((dirtyFlags & 0xEL) != 0L) {
            // Takes the same items and itemBinding fetched above; both are null while no view
            // model is set.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.listView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(itemBinding), items, null, null, null);
        }

        ViewDataBinding.executeBindingsOn(this.toolbarLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return this.toolbarLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 8 marks only the full-rebind bit, but it also falls within the 0xE mask, so the
            // first pass loads the items as well.
            this.dirtyFlags = 8L;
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
                return this.onChangeItems((androidx.databinding.ObservableArrayList<FilterItemViewModel>) object, fieldId);
            case 2:
                return this.onChangeViewModel((FilterPresetListViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((FilterPresetListViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable FilterPresetListViewModel viewModel) {
        // Observes the new view model as local field 2. The item list is registered anew in the
        // next executeBindings, not here.
        this.updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    static {
        // One include at view index 0: the toolbar_normal layout, whose binding fills slot 2.
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        includedLayouts.setIncludes(0, new String[]{"toolbar_normal"}, new int[]{2}, new int[]{R.layout.toolbar_normal});
        viewsWithIds = null;
    }
}
