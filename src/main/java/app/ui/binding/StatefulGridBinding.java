/*
 * Binds an EncountersGridFragment to a grid screen: a StatefulLayout whose state and error and
 * offline handlers come from the fragment, a SwipeRefreshLayout driven by its loading flag, and a
 * RecyclerView whose layout manager, adapter and endless-scroll settings come from its
 * observables. setViewModel registers the fragment, and executeBindings registers each of its
 * observables in a local slot from 0 to 8; a change on any of them sets that slot's dirty bit and
 * schedules a rebind. executeBindings then rereads and reapplies only the groups whose masks
 * overlap the dirty bits. Pull-to-refresh, error clicks and offline clicks all call the fragment's
 * refresh, and the scroll handler calls reloadEncounters.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import action.ActionCallback;
import app.ui.binding2.BindingAdapters;
import callback.ClickHandler;
import callback.RefreshListener;
import app.item.GridItem;
import app.collection.ObservableItems;
import app.viewmodel.EncountersGridFragment;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.view.StatefulLayout;

public class StatefulGridBinding extends ListRefreshBinding implements RefreshListener.RefreshHandler, ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Cached across passes and re-pointed at the current fragment by bind, so the endless-scroll
     * adapter receives the same handler object each time rather than a new one.
     */
    private ReloadHandler mViewModelReloadHandler;

    @NonNull
    private final StatefulLayout statefulLayout;
    /**
     * Refresh listener built with source id 3; onRefresh below is the callback this binding
     * supplies to it.
     */
    private final SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * The error and offline click handlers use ids 1 and 2, matching the cases in onClick.
     */
    private final View.OnClickListener errorClickHandler;
    private final View.OnClickListener offlineClickHandler;

    /* flag mapping
        flag 0 (0x1L): viewModel.visibleCount
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): viewModel.tabletSpan
        flag 3 (0x8L): viewModel.items
        flag 4 (0x10L): viewModel.loadingMore
        flag 5 (0x20L): viewModel.columnSpan
        flag 6 (0x40L): viewModel.loadMoreEnabled
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): viewModel.loading
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public StatefulGridBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: index 0 is the StatefulLayout root, 1 is the SwipeRefreshLayout
        // and 2 is the RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private StatefulGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine local observable slots are reserved, one for each flag 0 to 8 in the mapping above;
        // the recycler and refresh views go to the parent, and the code below uses them as
        // recyclerView and refreshLayout.
        super(bindingComponent, root,
            9
            , (RecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[1]
            );
        this.statefulLayout = (StatefulLayout) bindings[0];
        // The tags used during mapping are cleared on all three views before the root is tagged
        // with this binding.
        this.statefulLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        refreshListener = new RefreshListener(this, 3);
        errorClickHandler = new ClickHandler(this, 1);
        offlineClickHandler = new ClickHandler(this, 2);
        // Forces a first full pass, so the listeners are attached and every value is read even
        // before a fragment is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is a bit past the nine mapped flags, and every mask tested in
                // executeBindings includes it, so a full invalidation rebinds every group and also
                // attaches the listeners, which nothing else does.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((EncountersGridFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the fragment itself in slot 7 so later property changes on it set 0x80, then marks
     * 0x80 at once; 0x80 is in every group mask, so a new fragment rereads all its observables and
     * rebuilds the layout manager.
     */
    public void setViewModel(EncountersGridFragment ViewModel) {
        updateRegistration(7, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot id maps to the handler for the observable registered under it; an unknown id
        // returns false and triggers nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisibleCount((ObservableInt) object, fieldId);
            case 1 :
                return onChangeStatefulLayout((ObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelTabletSpan((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelItems((ObservableItems) object, fieldId);
            case 4 :
                return onChangeViewModelLoadingMore((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelColumnSpan((ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelLoadMoreEnabled((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModel((EncountersGridFragment) object, fieldId);
            case 8 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported for BR._all marks the bit; a change for any other field id returns
     * false and is ignored. The same pattern holds for each handler below.
     */
    private boolean onChangeViewModelVisibleCount(ObservableInt ViewModelVisibleCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 holds the fragment's state field; bit 0x2 feeds only the state group (mask 0x282), so
     * a state change does not touch the grid or the refresh views.
     */
    private boolean onChangeStatefulLayout(ObservableField<StatefulLayout.State> ViewModelState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTabletSpan(ObservableInt ViewModelTabletSpan, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 belongs only to the adapter group (mask 0x288), so an items change rebuilds the
     * adapter without touching the scroll settings.
     */
    private boolean onChangeViewModelItems(ObservableItems<GridItem> ViewModelItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLoadingMore(ObservableBoolean ViewModelLoadingMore, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelColumnSpan(ObservableInt ViewModelColumnSpan, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLoadMoreEnabled(ObservableBoolean ViewModelLoadMoreEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(EncountersGridFragment ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
                    return true;
            }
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
        EncountersGridFragment ViewModel = viewModel;
        boolean ViewModelLoadingMoreGet = false;
        int ViewModelColumnSpanGet = 0;
        ReloadHandler ViewModelReloadHandler = null;
        int ViewModelVisibleCountGet = 0;
        int ViewModelTabletSpanGet = 0;
        boolean ViewModelLoadMoreEnabledGet = false;
        boolean ViewModelLoadingGet = false;
        RecyclerView.LayoutManager ViewModelCreateSpannedLayoutManager = null;
        StatefulLayout.State ViewModelStateGet = null;
        me.tatarka.bindingcollectionadapter.ItemViewSelector<GridItem> ViewModelItemBinding = null;
        ObservableItems ViewModelItems = null;

        // 0x3ff covers the nine field bits plus the full-rebind bit, so any pending change enters
        // this read phase.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // The layout manager is recreated only when the fragment is replaced or on a full
            // rebind, not when the spans change.
            if (((dirtyFlags & 0x280L) != 0)) {
                if (ViewModel != null) {
                    // read ViewModel.createSpannedLayoutManager()
                    ViewModelCreateSpannedLayoutManager = ViewModel.createSpannedLayoutManager();
                }
            }
            // 0x2f5 combines visibleCount, tabletSpan, loadingMore, columnSpan, loadMoreEnabled,
            // the fragment and the full-rebind bit. Example: visibleCount changes, so dirtyFlags
            // is 0x1; 0x1 & 0x2f5 is non-zero, so all five values are reread and passed on, while
            // 0x1 & 0x280 is zero, so the layout manager stays.
            if (((dirtyFlags & 0x2f5L) != 0)) {
                ObservableInt ViewModelVisibleCount = null;
                ObservableInt ViewModelTabletSpan = null;
                ObservableBoolean ViewModelLoadingMore = null;
                ObservableInt ViewModelColumnSpan = null;
                ObservableBoolean ViewModelLoadMoreEnabled = null;

                if (ViewModel != null) {
                    // read ViewModel.getVisibleCount()
                    ViewModelVisibleCount = ViewModel.getVisibleCount();
                    // The handler is created once and reused; bind returns null for a null
                    // fragment, and the scroll adapter then gets no handler.
                    if (mViewModelReloadHandler == null) {
                        mViewModelReloadHandler = new ReloadHandler();
                    }
                    ViewModelReloadHandler = mViewModelReloadHandler.bind(ViewModel);
                    // read ViewModel.getTabletSpan()
                    ViewModelTabletSpan = ViewModel.getTabletSpan();
                    // read ViewModel.getLoadingMore()
                    ViewModelLoadingMore = ViewModel.getLoadingMore();
                    // read ViewModel.getColumnSpan()
                    ViewModelColumnSpan = ViewModel.getColumnSpan();
                    // read ViewModel.getPremium()
                    ViewModelLoadMoreEnabled = ViewModel.getPremium();
                }

                // Registration runs even when the fragment is null: a null observable unregisters
                // its slot, so an old fragment's fields stop setting bits after a swap.
                updateRegistration(0, ViewModelVisibleCount);
                updateRegistration(2, ViewModelTabletSpan);
                updateRegistration(4, ViewModelLoadingMore);
                updateRegistration(5, ViewModelColumnSpan);
                updateRegistration(6, ViewModelLoadMoreEnabled);

                // Each value keeps its default of 0 or false when its observable is null.
                if (ViewModelVisibleCount != null) {
                    // read ViewModel.getVisibleCount().get()
                    ViewModelVisibleCountGet = ViewModelVisibleCount.get();
                }
                if (ViewModelTabletSpan != null) {
                    // read ViewModel.getTabletSpan().get()
                    ViewModelTabletSpanGet = ViewModelTabletSpan.get();
                }
                if (ViewModelLoadingMore != null) {
                    // read ViewModel.getLoadingMore().get()
                    ViewModelLoadingMoreGet = ViewModelLoadingMore.get();
                }
                if (ViewModelColumnSpan != null) {
                    // read ViewModel.getColumnSpan().get()
                    ViewModelColumnSpanGet = ViewModelColumnSpan.get();
                }
                if (ViewModelLoadMoreEnabled != null) {
                    // read ViewModel.getPremium().get()
                    ViewModelLoadMoreEnabledGet = ViewModelLoadMoreEnabled.get();
                }
            }
            // Read on a state change (0x2), on a new fragment or on a full rebind; with no
            // fragment, the state passed to setState is null.
            if (((dirtyFlags & 0x282L) != 0)) {
                    ObservableField<StatefulLayout.State> ViewModelState = null;
                    if (ViewModel != null) {
                        // read ViewModel.getStateLayoutState()
                        ViewModelState = ViewModel.getStateLayoutState();
                    }
                    updateRegistration(1, ViewModelState);
                if (ViewModelState != null) {
                    // read ViewModel.getStateLayoutState().get()
                    ViewModelStateGet = ViewModelState.get();
                }
            }
            // Items and the item binding are read together because setAdapter below needs both;
            // only the items are registered as an observable, in slot 3.
            if (((dirtyFlags & 0x288L) != 0)) {
                    if (ViewModel != null) {
                        // read ViewModel.getItems()
                        ViewModelItems = ViewModel.getItems();
                        // read ViewModel.getItemBinding()
                        ViewModelItemBinding = ViewModel.getItemBinding();
                    }
                    updateRegistration(3, ViewModelItems);
            }
            // Loading uses bits 0x100, 0x80 and 0x200; with no fragment, refreshing is set to
            // false.
            if (((dirtyFlags & 0x380L) != 0)) {
                    ObservableBoolean ViewModelLoading = null;
                    if (ViewModel != null) {
                        // read ViewModel.getLoading()
                        ViewModelLoading = ViewModel.getLoading();
                    }
                    updateRegistration(8, ViewModelLoading);
                if (ViewModelLoading != null) {
                    // read ViewModel.getLoading().get()
                    ViewModelLoadingGet = ViewModelLoading.get();
                }
            }
        }
        // Listeners are attached only on a full rebind, which happens at construction through
        // invalidateAll.
        if ((dirtyFlags & 0x200L) != 0) {
            this.statefulLayout.setErrorClickHandler(this.errorClickHandler);
            this.statefulLayout.setOfflineClickHandler(this.offlineClickHandler);
            this.refreshLayout.setOnRefreshListener(this.refreshListener);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            this.statefulLayout.setState(ViewModelStateGet);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            this.recyclerView.setLayoutManager(ViewModelCreateSpannedLayoutManager);
        }
        if ((dirtyFlags & 0x2f5L) != 0) {
            BindingAdapters.bindSpannedEndlessScroll(this.recyclerView, ViewModelReloadHandler, ViewModelTabletSpanGet, ViewModelColumnSpanGet, ViewModelVisibleCountGet, ViewModelLoadingMoreGet, ViewModelLoadMoreEnabledGet);
        }
        // Passes the items and the item binding to the bindingcollectionadapter library, with an
        // adapter factory built from the adapter's class name string.
        if ((dirtyFlags & 0x288L) != 0) {
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(ViewModelItemBinding), ViewModelItems,
                    me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.toRecyclerViewAdapterFactory("com.selvevan.grizzly.adapter.GridAdapter"), null, null);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            this.refreshLayout.setRefreshing(ViewModelLoadingGet);
        }
    }

    /**
     * Pull-to-refresh passes true to refresh, while the error and offline clicks below pass false;
     * with no fragment bound, nothing happens.
     */
    @Override
    public final void onRefresh(int sourceId) {
        EncountersGridFragment viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.refresh(true);
        }
    }

    @Override
    public final void onClick(int view, android.view.View argument) {
        // Cases 1 and 2 are the ids given to the error and offline handlers, and both run the same
        // call; any other id is ignored.
        switch (view) {
            case 1: {
                EncountersGridFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.refresh(false);
                }
                break;
            }
            case 2: {
                EncountersGridFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.refresh(false);
                }
                break;
            }
        }
    }

    /**
     * ActionCallback handed to the endless-scroll adapter; onAction calls reloadEncounters on
     * whichever fragment bind last set.
     */
    public static class ReloadHandler implements ActionCallback {

        private EncountersGridFragment viewModel;

        @Override
        public void onAction() {
            viewModel.reloadEncounters();
        }

        /**
         * Stores the fragment and returns this handler, or null for a null fragment; the binding
         * only calls bind inside a non-null check, so here it always receives a fragment.
         */
        public ReloadHandler bind (EncountersGridFragment viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
    }

}
