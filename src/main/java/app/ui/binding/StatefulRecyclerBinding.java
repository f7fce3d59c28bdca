/*
 * Wires a ListViewModel into a RecyclerView and a StatefulLayout. setViewModel registers the model
 * under local slot 2, and executeBindings registers its items list under slot 3 and its state
 * field under slot 1. A change on any of them sets one dirty bit, and only the view updates masked
 * on that bit run again. Bit 16 is the full refresh from invalidateAll, which also invalidates the
 * included toolbar. Every pass ends by executing the toolbar's bindings, and hasPendingBindings
 * reports work pending in either binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickHandler;
import app.item.GridItem;
import app.collection.ObservableItems;
import app.viewmodel.ListViewModel;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.view.StatefulLayout;

/**
 * Binds a list screen: toolbar include, RecyclerView items and layout manager, and a
 * StatefulLayout whose error and offline actions both reload the list.
 */
@SuppressWarnings("unchecked")
public class StatefulRecyclerBinding extends RecyclerStatefulBinding implements ClickHandler.ClickCallback {

    /**
     * Four bindings slots in all, with the include table placing the toolbar inside root slot 0.
     */
    private static final ViewDataBinding.IncludedLayouts bindingIds = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray viewIds;

    static {
        // Root slot 0 includes the layout named toolbar_normal, whose binding goes into slot 3;
        // the layout id is passed as given.
        bindingIds.setIncludes(0, new String[]{"toolbar_normal"}, new int[]{3}, new int[]{2131624402});
    }

    static {
        viewIds = null;
    }

    @NonNull
    private final LinearLayout container;

    private final View.OnClickListener errorClickListener;
    private final View.OnClickListener offlineClickListener;
    private long dirtyFlags;

    public StatefulRecyclerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root container, the stateful layout, the list and the toolbar include.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, bindingIds, viewIds));
    }

    private StatefulRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local field slots: 0 is the toolbar, 1 the state, 2 the view model and 3 the items,
        // matching the switch in onFieldChange.
        super(bindingComponent, root, 4
            , (ToolbarBinding3) bindings[3]
            , (RecyclerView) bindings[2]
            , (StatefulLayout) bindings[1]
            );

        // Makes the toolbar a child binding, so its rebind requests are routed through this
        // binding.
        setContainedBinding(appBar);
        dirtyFlags = -1L;
        container = (LinearLayout) bindings[0];
        container.setTag(null);
        list.setTag(null);
        statefulLayout.setTag(null);

        setRootTag(root);
        // Source 2 is the offline action and source 1 the error action; both end in loadData.
        offlineClickListener = new ClickHandler(this, 2);
        errorClickListener = new ClickHandler(this, 1);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is the full refresh. Bits 1, 2, 4 and 8 are the toolbar, the state, the model
            // and the items.
            dirtyFlags = 16;
        }
        // The toolbar keeps its own flags, so it must be invalidated separately.
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also returns true when only the toolbar still has work to do.
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ListViewModel ViewModel) {
        // Registering under slot 2 replaces the observer on any previous model.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((ToolbarBinding3) object, fieldId);
            case 1:
                return onChangeState((ObservableField<StatefulLayout.State>) object, fieldId);
            case 2:
                return onChangeList((ListViewModel) object, fieldId);
            case 3:
                return onChangeItems((ObservableItems<GridItem>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBinding3 Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 1 is in none of executeBindings' masks; the toolbar's views are refreshed by
                // executeBindingsOn at the end of every pass.
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeState(ObservableField<StatefulLayout.State> State, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeList(ListViewModel List, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItems(ObservableItems<GridItem> Items, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Take a snapshot of the flags and clear them under the lock, so changes that arrive
        // during the pass are kept for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ListViewModel viewModel = this.viewModel;
        me.tatarka.bindingcollectionadapter.ItemViewSelector<GridItem> viewModelItemBinding = null;
        StatefulLayout.State viewModelStateGet = null;
        ObservableField<StatefulLayout.State> viewModelState = null;
        LinearLayoutManager viewModelCreateLayoutManager = null;
        ObservableItems viewModelItems = null;

        // Mask 30 is bits 2, 4, 8 and 16: anything except a lone toolbar change reads the model.
        if ((dirtyFlags & 30) != 0) {

            // Mask 28 is model, items or full refresh. For example, an items change (8) rebuilds
            // the adapter, but a state change (2) does not.
            if ((dirtyFlags & 28) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                        // read viewModel.items
                        viewModelItems = viewModel.items;
                    }
                // Re-registering slot 3 follows the items list when the model holds a different
                // one. Passing null, when there is no model, drops the registration.
                updateRegistration(3, viewModelItems);
            }
            // Mask 20 is model or full refresh only, so a new layout manager is created when the
            // model changes but not when the items or the state change.
            if ((dirtyFlags & 20) != 0) {

                        if (viewModel != null) {
                            // read viewModel.createLayoutManager()
                            viewModelCreateLayoutManager = viewModel.createLayoutManager();
                        }
            }
            // Mask 22 is state, model or full refresh.
            if ((dirtyFlags & 22) != 0) {

                        // read viewModel.state
                        viewModelState = (viewModel != null) ? viewModel.state : null;
                // Observing the state field lets a change to it set bit 2, which reruns only the
                // setState step.
                updateRegistration(1, viewModelState);

                        if (viewModelState != null) {
                            // read viewModel.state.get()
                            viewModelStateGet = viewModelState.get();
                        }
                }
        }
        if ((dirtyFlags & 20) != 0) {

            // With no model, the list is given a null layout manager.
            this.list.setLayoutManager(viewModelCreateLayoutManager);
        }
        if ((dirtyFlags & 28) != 0) {

            // The adapter is rebuilt from the model's item binding and items; with no model, both
            // are passed as null.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.list, me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelItemBinding), viewModelItems, null, null, null);
        }
        if ((dirtyFlags & 16) != 0) {

            // Set only on a full refresh, because the listeners read the model when clicked.
            this.statefulLayout.setErrorClickHandler(this.errorClickListener);
            this.statefulLayout.setOfflineClickHandler(this.offlineClickListener);
        }
        if ((dirtyFlags & 22) != 0) {

            this.statefulLayout.setState(viewModelStateGet);
        }
        // Runs on every pass, whatever the bits, to flush the toolbar's pending bindings.
        ViewDataBinding.executeBindingsOn(this.appBar);
    }
    // Listener Stub Implementations

    @Override
    public final void onClick(int sourceId, View v) {
        switch(sourceId) {
            // Error (1) and offline (2) clicks both reload the list.
            case  1:
            {
                ListViewModel viewModel = this.viewModel;
                // With a null model, either click does nothing.
                if (viewModel != null) {
                   viewModel.loadData();
                }
                break;
            }
            case  2:
            {
                ListViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                   viewModel.loadData();
                }
                break;
            }
        }
    }
}
