/*
 * Concrete data binding for a pull-to-refresh grid screen with a state layout and an included
 * toolbar, driven by a FavoritesViewModel. Setting the view model, or a change in any value it
 * exposes, ORs a bit into dirtyFlags and requests a rebind. executeBindings then takes and clears
 * the flags under the lock, reads only the values whose bits are set, and pushes them to the
 * views, the endless-scroll adapter and the list adapter. Clicks and swipe refreshes come in
 * through numbered ClickHandler and RefreshListener objects and are routed back into the view
 * model. A reused RefreshHandler carries the view model into the endless-scroll load callback.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.view.StatefulLayout;

import app.ui.binding2.BindingAdapters;
import app.item.GridItem;
import app.collection.ObservableItems;
import action.ActionCallback;
import callback.ClickHandler;
import callback.RefreshListener;
import app.viewmodel.FavoritesViewModel;
import app.viewmodel.ItemViewModel;

/**
 * Implements both callback interfaces so the numbered listeners built in the constructor can call
 * back into onClick and onRefresh.
 */
public class FavoritesBinding extends RecyclerRefreshBinding2 implements ClickHandler.ClickCallback, RefreshListener.RefreshHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * ClickHandler with id 2, attached as the state layout's offline handler; onClick turns it
     * into refresh(false).
     */
    private final View.OnClickListener offlineClickListener;
    @NonNull
    private final StatefulLayout statefulLayout;
    /**
     * Created lazily on the first pass that has a non-null view model, then reused and rebound to
     * the current view model on every later pass.
     */
    @androidx.annotation.Nullable
    private FavoritesBinding.RefreshHandler refreshHandler;

    /**
     * RefreshListener with id 3; a swipe gesture reaches onRefresh, which calls refresh(true).
     */
    private final SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * ClickHandler with id 1, attached as the state layout's error handler.
     */
    private final View.OnClickListener errorClickListener;
    /**
     * Bits 0x1 to 0x200 follow local field ids 0 to 9 as 1 << id, so id 8, the view model itself,
     * is 0x100. 0x400 means full invalidation. The -1 start value is replaced with 0x400 by
     * invalidateAll at the end of the constructor.
     */
    private long dirtyFlags = -1L;

    static {
        // Five binding slots. The view in slot 0 includes one layout tagged toolbar_avatar, and
        // that included binding lands in slot 4, which becomes the toolbar passed to the
        // superclass.
        sIncludes =
                new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(
                0,
                new String[]{"toolbar_avatar"},
                new int[]{4},
                new int[]{2131624401});
        // No extra views are looked up by id; the views used here all come from the five index
        // slots.
        sViewsWithIds = null;
    }

    public FavoritesBinding(
            @androidx.annotation.Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        // mapBindings walks the root once and returns the mapped views and the included binding by
        // slot, and the private constructor then casts them.
        this(bindingComponent,
                root,
                mapBindings(bindingComponent, root, 5, sIncludes,
                        sViewsWithIds)
        );
    }

    private FavoritesBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // 10 is the number of observable local fields, matching ids 0 to 9 in onFieldChange.
        super(bindingComponent,
                root,
                10,
                (app.ui.binding.ToolbarBinding2) bindings[4],
                (LinearLayout) bindings[0],
                (RecyclerView) bindings[3],
                (SwipeRefreshLayout) bindings[2]
        );
        // Records this binding as the container of the included toolbar binding.
        setContainedBinding(this.toolbar);
        // Clears the layout tags that mapBindings used to find these views; setRootTag then ties
        // the root to this binding.
        this.contentLayout.setTag(null);
        this.statefulLayout = (StatefulLayout) bindings[1];
        this.statefulLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // listeners
        this.offlineClickListener = new ClickHandler(this, 2);
        this.errorClickListener = new ClickHandler(this, 1);
        this.refreshListener = new RefreshListener(this, 3);
        // Sets the full-invalidation bit, invalidates the toolbar and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change reported during this pass sets bits
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Read once into a local so the whole pass works on a single view model reference.
        FavoritesViewModel viewModel = this.viewModel;
        // These defaults are what the views receive when the view model or an observable is null.
        boolean refreshingField = false;
        me.tatarka.bindingcollectionadapter.ItemViewSelector<GridItem> viewModelItemBinding = null;
        StatefulLayout.State stateField = null;
        ObservableItems<GridItem> viewModelItems = null;
        FavoritesViewModel toolbarModel = null;
        RecyclerView.LayoutManager viewModelGridLayout = null;
        FavoritesBinding.RefreshHandler vmRefreshHandler = null;
        int gridVisibleItemsMargin = 0;
        int gridSpanCount = 0;
        int gridHeaderCount = 0;
        boolean gridLoading = false;

        // 0x7fe is every bit except 0x1, so a change reported only for local id 0 skips all reads;
        // the toolbar still runs through executeBindingsOn at the end.
        if ((dirtyFlags & 0x7feL) != 0) {
            // 0x5ca = 0x400|0x100|0x80|0x40|0x08|0x02. A full invalidation, a new view model, or a
            // change in the observables registered as ids 1, 3, 6 or 7 reloads all four
            // endless-scroll inputs together, because bindEndlessScroll takes them in one call.
            if ((dirtyFlags & 0x5caL) != 0) {
                ObservableInt viewModelGridVisibleItemsMargin = null;
                ObservableInt viewModelGridSpanCount = null;
                ObservableBoolean viewModelLoading = null;
                ObservableInt viewModelGridHeaderCount = null;
                if (viewModel != null) {
                    viewModelGridVisibleItemsMargin = viewModel.getVisibleCount();
                    // This block runs only for a non-null view model, so bindViewModel returns the
                    // handler here; with no view model, vmRefreshHandler stays null.
                    if (this.refreshHandler == null) {
                        this.refreshHandler = new FavoritesBinding.RefreshHandler();
                    }
                    vmRefreshHandler = this.refreshHandler.bindViewModel(viewModel);
                    viewModelGridSpanCount = viewModel.getTabletSpan();
                    viewModelLoading = viewModel.getLoadingMore();
                    viewModelGridHeaderCount = viewModel.getColumnSpan();
                }
                // updateRegistration moves the listener for each local id to the new observable,
                // or drops it when the observable is null, so later changes call onFieldChange
                // with ids 1, 3, 6 and 7.
                updateRegistration(1, viewModelGridVisibleItemsMargin);
                updateRegistration(3, viewModelGridSpanCount);
                updateRegistration(6, viewModelLoading);
                updateRegistration(7, viewModelGridHeaderCount);
                // Null observables read as 0 or false. For example, a null view model gives span
                // 0, header count 0, margin 0 and loading false.
                gridVisibleItemsMargin = (viewModelGridVisibleItemsMargin != null) ? viewModelGridVisibleItemsMargin.get() : 0;
                gridSpanCount = (viewModelGridSpanCount != null) ? viewModelGridSpanCount.get() : 0;
                gridLoading = (viewModelLoading != null) ? viewModelLoading.get() : false;
                gridHeaderCount = (viewModelGridHeaderCount != null) ? viewModelGridHeaderCount.get() : 0;
            }
            // 0x504: the state observable (id 2, bit 0x4), a new view model or a full
            // invalidation.
            if ((dirtyFlags & 0x504L) != 0) {
                ObservableField<StatefulLayout.State> statefulLayoutState = null;
                if (viewModel != null) {
                    statefulLayoutState = viewModel.getStateLayoutState();
                }
                updateRegistration(2, statefulLayoutState);

                // A null observable leaves stateField null, and setState then receives null.
                if (statefulLayoutState != null) {
                    stateField = statefulLayoutState.get();
                }
            }
            // 0x510: the item list (id 4, bit 0x10), a new view model or a full invalidation.
            // Items and the item binding are read together because setAdapter needs both.
            if ((dirtyFlags & 0x510L) != 0) {
                if (viewModel != null) {
                    viewModelItems = viewModel.getItems();
                    viewModelItemBinding = viewModel.getItemBinding();
                }
                updateRegistration(4, viewModelItems);
            }
            // 0x520: the view model is registered a second time as local id 5, so its
            // notifications on that id set 0x20 and send it to the toolbar again.
            if ((dirtyFlags & 0x520L) != 0) {
                if (viewModel != null) {
                    toolbarModel = viewModel;
                }
                updateRegistration(5, toolbarModel);
            }
            // A new layout manager is created only when the view model is set or everything is
            // invalidated, not when a field changes; with a null view model the recycler gets
            // null.
            if ((dirtyFlags & 0x500L) != 0 && viewModel != null) {
                viewModelGridLayout = viewModel.createGridLayoutManager();
            }
            // 0x700: the loading observable (id 9, bit 0x200), a new view model or a full
            // invalidation.
            if ((dirtyFlags & 0x700L) != 0) {
                ObservableBoolean viewModelRefreshing = (viewModel != null) ? viewModel.getLoading() : null;
                updateRegistration(9, viewModelRefreshing);
                if (viewModelRefreshing != null) {
                    refreshingField = viewModelRefreshing.get();
                }
            }
        }
        // View updates run after all reads, each behind the same mask as its read, so a view is
        // touched only when one of its inputs changed.
        if ((dirtyFlags & 0x520L) != 0) {
            this.toolbar.setModel(toolbarModel);
        }
        // The listeners never change for the binding's life, so they are attached only on full
        // invalidation (0x400).
        if ((dirtyFlags & 0x400L) != 0) {
            this.statefulLayout.setErrorClickHandler(this.errorClickListener);
            this.statefulLayout.setOfflineClickHandler(this.offlineClickListener);
            this.swipeRefresh.setOnRefreshListener(this.refreshListener);
        }
        if ((dirtyFlags & 0x504L) != 0) {
            this.statefulLayout.setState(stateField);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            this.recyclerView.setLayoutManager(viewModelGridLayout);
        }
        if ((dirtyFlags & 0x5caL) != 0) {
            // The handler is null when there is no view model; the four values are the ones read
            // under the same mask above.
            BindingAdapters.bindEndlessScroll(this.recyclerView, vmRefreshHandler, gridSpanCount, gridHeaderCount, gridVisibleItemsMargin, gridLoading, true);
        }
        if ((dirtyFlags & 0x510L) != 0) {
            // Hands the item list and item binding to the binding-collection-adapter library, with
            // an adapter factory given as a fully qualified class name and two null trailing
            // arguments.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView,
                    me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelItemBinding), viewModelItems,
                    me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.toRecyclerViewAdapterFactory("com.selvevan.grizzly.adapter.FavoritesAdapter"), null,
                    null);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            this.swipeRefresh.setRefreshing(refreshingField);
        }
        // Runs the included toolbar binding's pending work on every pass, whatever the flags.
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any dirty bit set or the included toolbar reports pending
        // work.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment replaces any earlier bits rather than adding to them. 0x400 is in
            // every mask that executeBindings tests, so every read and view update runs.
            dirtyFlags = 0x400L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id sets dirty bit 1 << id. Only whole-object changes (BR._all) mark the
        // binding dirty; a notification for a single property returns false and causes no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeToolbarField((app.ui.binding.ToolbarBinding2) object, fieldId);
            case 1:
                return onChangeRefreshing((ObservableInt) object, fieldId);
            case 2:
                return onChangeStateField((ObservableField<StatefulLayout.State>) object, fieldId);
            case 3:
                return onChangeErrorVisible((ObservableInt) object, fieldId);
            case 4:
                return onChangeItemsList((ObservableItems<GridItem>) object, fieldId);
            case 5:
                return onChangeViewModelItems((ItemViewModel) object, fieldId);
            case 6:
                return onChangeOfflineVisible((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeViewModelLoading((ObservableInt) object, fieldId);
            case 8:
                return onChangeFavoritesViewModel((FavoritesViewModel) object, fieldId);
            case 9:
                return onChangeViewModelEmpty((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Bit 0x1 is outside every mask in executeBindings, so it only keeps hasPendingBindings true
     * until the next pass clears it.
     */
    private boolean onChangeToolbarField(app.ui.binding.ToolbarBinding2 ToolbarField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 1 is the getVisibleCount observable registered in executeBindings; its bit 0x2 is
     * tested only by the 0x5ca mask.
     */
    private boolean onChangeRefreshing(ObservableInt Refreshing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 2 is the state-layout observable; bit 0x4 drives setState.
     */
    private boolean onChangeStateField(ObservableField<StatefulLayout.State> StateField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 3 is the getTabletSpan observable; bit 0x8 feeds the endless-scroll span count.
     */
    private boolean onChangeErrorVisible(ObservableInt ErrorVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 4 is the item list; bit 0x10 rebuilds the adapter.
     */
    private boolean onChangeItemsList(ObservableItems<GridItem> ItemsList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 5 is the view model registered as the toolbar model; bit 0x20 resends it to the
     * toolbar.
     */
    private boolean onChangeViewModelItems(ItemViewModel ViewModelItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 6 is the getLoadingMore observable; bit 0x40 feeds the endless-scroll loading flag.
     */
    private boolean onChangeOfflineVisible(ObservableBoolean OfflineVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 7 is the getColumnSpan observable; bit 0x80 feeds the endless-scroll header count.
     */
    private boolean onChangeViewModelLoading(ObservableInt ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 8 is the view model itself. Bit 0x100 is in every mask except the one that attaches
     * listeners, so a whole-object change re-reads every value.
     */
    private boolean onChangeFavoritesViewModel(FavoritesViewModel FavoritesViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 9 is the getLoading observable; bit 0x200 drives the swipe-refresh indicator.
     */
    private boolean onChangeViewModelEmpty(ObservableBoolean ViewModelEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false, so the caller knows
        // it was not applied.
        if (BR.viewModel == variableId) {
            setFavoritesViewModel((FavoritesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFavoritesViewModel(@androidx.annotation.Nullable FavoritesViewModel FavoritesViewModel) {
        // Registering as local id 8 moves the change listener from any previous view model to this
        // one, so later whole-object changes set 0x100.
        updateRegistration(8, FavoritesViewModel);
        this.viewModel = FavoritesViewModel;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        // Tells observers of this binding that viewModel changed, then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onRefresh(int id) {

        FavoritesViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.refresh(true);
        }
    }

    @Override
    public final void onClick(int id, View view) {

        // Ids 1 (error click) and 2 (offline click) both call refresh(false), while the swipe path
        // calls refresh(true). A null view model makes a click a no-op.
        switch (id) {

            case 1: {
                FavoritesViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.refresh(false);
                }
                break;
            }

            case 2: {
                FavoritesViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.refresh(false);
                }
                break;
            }

        }
    }

    /**
     * Passes the endless-scroll load callback on to the view model. bindViewModel stores the model
     * and returns the handler itself, or null for a null model, so callers can hand the result
     * straight to the adapter.
     */
    public static class RefreshHandler implements ActionCallback {
        private FavoritesViewModel viewModel;

        @Override
        public void onAction() {

            // Uses the view model most recently bound, so bindViewModel must have been called with
            // a non-null model before this callback fires.
            viewModel.reloadEncounters();
        }

        public FavoritesBinding.RefreshHandler bindViewModel(FavoritesViewModel viewModel) {
            this.viewModel = viewModel;
            return ((viewModel == null) ? null : this);
        }
    }
}
