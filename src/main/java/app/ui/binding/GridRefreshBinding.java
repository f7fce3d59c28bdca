/*
 * Binds a DiscoverFragment view model to a screen made of a StatefulLayout, an emptyImage view, a
 * second RecyclerView for filter items and a swipe-to-refresh main list. Each observable read from
 * the view model is registered under a local id from 0 to 9. A change to one of them sets that
 * id's bit in dirtyFlags, and executeBindings then takes a snapshot of the bits and re-applies
 * only the view properties whose masks they hit. Clicks and pull-to-refresh come back through
 * onClick and onRefresh and go to the current view model. Two reusable binder objects pass
 * callbacks from the list's scroll binding to refreshLoad and checkPremiumPopup.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodel.DiscoverFragment;

import app.item.GridItem;

import action.ActionCallback;
import callback.RefreshAction;

import app.collection.ObservableItems;

import callback.ClickHandler;
import callback.RefreshListener;

import app.ui.binding2.BindingAdapters;

import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.view.StatefulLayout;

public class GridRefreshBinding extends RefreshListBinding implements ClickHandler.ClickCallback, RefreshListener.RefreshHandler {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * rootLayout is found by id, not by binding tag, and lands in slot 5 of the array mapBindings
     * returns; the private constructor hands that slot to the superclass as the LinearLayout.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.rootLayout, 5);
    }

    @NonNull
    private final StatefulLayout stateLayout;
    @NonNull
    private final AppCompatImageView emptyImage;
    private final View.OnClickListener emptyClickListener;
    private final View.OnClickListener imageClickListener;
    private final View.OnClickListener permissionClickListener;
    private final View.OnClickListener errorClickListener;
    private final SwipeRefreshLayout.OnRefreshListener refreshListener;
    private final View.OnClickListener offlineClickListener;
    @NonNull
    private final RecyclerView recyclerView;

    /**
     * Bits 0x1 to 0x200 stand for local ids 0 to 9, and 0x400 marks a full invalidation. 0x800 and
     * 0x1000 are added only inside executeBindings to pick the filter icon. The field starts as
     * all ones, but invalidateAll in the constructor replaces it with 0x400.
     */
    private long dirtyFlags = -1L;
    /**
     * Both binder objects are created lazily on the first pass that has a non-null view model.
     * After that the same instance is reused and re-pointed at whichever view model is current.
     */
    private AdapterBinder adapterBinder;
    private RefreshBinder refreshBinder;

    public GridRefreshBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and returns six slots: the other views in 0 to 4
        // and the id-mapped rootLayout in 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }
    private GridRefreshBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of ten local fields matches registration ids 0 to 9 used with
        // updateRegistration; slots 5, 4 and 3 go to the superclass constructor.
        super(bindingComponent, root, 10, (LinearLayout) bindings[5], (RecyclerView) bindings[4]
                , (SwipeRefreshLayout) bindings[3]);
        // The tags used to find each view during mapping are cleared once the view is stored.
        this.stateLayout = (StatefulLayout) bindings[0];
        this.stateLayout.setTag(null);
        this.emptyImage = (AppCompatImageView) bindings[1];
        this.emptyImage.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.list.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.emptyClickListener = new ClickHandler(this, 1);
        // The ids given to the handlers (1 empty, 5 image, 4 permission, 2 error, 6 refresh, 3
        // offline) are the values the onClick cases switch on.
        this.imageClickListener = new ClickHandler(this, 5);
        this.permissionClickListener = new ClickHandler(this, 4);
        this.errorClickListener = new ClickHandler(this, 2);
        this.refreshListener = new RefreshListener(this, 6);
        this.offlineClickListener = new ClickHandler(this, 3);
        // invalidateAll comes after every listener field is assigned, so the first binding pass
        // can install them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x400 alone is enough, because every mask tested in executeBindings includes
            // it. The next pass therefore re-reads and re-applies everything.
            dirtyFlags = 1024;
        }
        // This schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left set, including the initial all-ones value, counts as pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((DiscoverFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(DiscoverFragment ViewModel) {
        // Registers the view model itself under local id 8, so an all-properties change on it sets
        // 0x100 through onChangeViewModel. Passing null drops the earlier registration.
        updateRegistration(8, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x100 appears in every sub-mask in executeBindings. A new view model therefore
            // refreshes every bound property, including a freshly created layout manager.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A change that arrives during the pass
        // sets new bits and causes a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DiscoverFragment viewModel = this.viewModel;
        StatefulLayout.State viewModelStateGet;
        RefreshBinder viewModelRefreshBinder;
        int viewModelHasItemsGet;
        me.tatarka.bindingcollectionadapter.ItemViewSelector<GridItem> viewModelItemBinding;
        me.tatarka.bindingcollectionadapter.ItemViewSelector<GridItem> viewModelFilterItemBinding;
        AdapterBinder viewModelAdapterBinder;
        boolean viewModelLoadingGet;
        int viewModelSpanGet;
        ObservableItems viewModelItems;
        boolean viewModelHasActiveFiltersGet;
        int viewModelColumnsGet;
        ObservableItems viewModelFilterItems;
        RecyclerView.LayoutManager viewModelLayoutManager;
        boolean viewModelShowProgressGet;

        // 0x7ff covers the ten field bits plus 0x400. When none of them is set, every value below
        // keeps its default and no view is touched.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Columns (0x1), span (0x4), loading (0x10) and has-items (0x40) share one block, so a
            // change to any of them re-reads all four and re-runs the scroll binding. For example,
            // if only the loading boolean flips, its bit 0x10 hits 0x555 but none of 0x502, 0x508,
            // 0x500 or 0x520. Only this block and the scroll binding at the end then run.
            if ((dirtyFlags & 0x555L) != 0) {
                ObservableInt viewModelColumns;
                ObservableInt viewModelSpan;
                ObservableBoolean viewModelLoading;
                ObservableInt viewModelHasItems;
                if (viewModel != null) {
                    viewModelColumns = viewModel.getEncounterCount();
                    // There is one AdapterBinder per binding; bindViewModel points it at the
                    // current view model, and the same happens for RefreshBinder below.
                    AdapterBinder adapterBinder = this.adapterBinder;
                    if (adapterBinder == null) {
                        adapterBinder = new AdapterBinder();
                        this.adapterBinder = adapterBinder;
                    }
                    viewModelAdapterBinder = adapterBinder.bindViewModel(viewModel);
                    viewModelSpan = viewModel.getGridSpacing();
                    viewModelLoading = viewModel.getLoadingFlag();
                    viewModelHasItems = viewModel.getTotalCount();
                    RefreshBinder refreshBinder = this.refreshBinder;
                    if (refreshBinder == null) {
                        refreshBinder = new RefreshBinder();
                        this.refreshBinder = refreshBinder;
                    }
                    viewModelRefreshBinder = refreshBinder.bindViewModel(viewModel);
                }
                else {
                    viewModelColumns = null;
                    viewModelAdapterBinder = null;
                    viewModelRefreshBinder = null;
                    viewModelSpan = null;
                    viewModelLoading = null;
                    viewModelHasItems = null;
                }
                // These registration ids must match the onFieldChange cases: 0 columns, 2 span, 4
                // loading, 6 has-items. Registering null clears whatever was observed under that
                // id before.
                updateRegistration(0, viewModelColumns);
                updateRegistration(2, viewModelSpan);
                updateRegistration(4, viewModelLoading);
                updateRegistration(6, viewModelHasItems);
                // A missing observable reads as 0 or false, so a null view model binds zeros and
                // false rather than failing.
                if (viewModelColumns != null) {
                    viewModelColumnsGet = viewModelColumns.get();
                }
                else {
                    viewModelColumnsGet = 0;
                }
                if (viewModelSpan != null) {
                    viewModelSpanGet = viewModelSpan.get();
                }
                else {
                    viewModelSpanGet = 0;
                }
                if (viewModelLoading != null) {
                    viewModelLoadingGet = viewModelLoading.get();
                }
                else {
                    viewModelLoadingGet = false;
                }
                if (viewModelHasItems != null) {
                    viewModelHasItemsGet = viewModelHasItems.get();
                }
                else {
                    viewModelHasItemsGet = 0;
                }
            }
            else {
                viewModelColumnsGet = 0;
                viewModelSpanGet = 0;
                viewModelAdapterBinder = null;
                viewModelRefreshBinder = null;
                viewModelLoadingGet = false;
                viewModelHasItemsGet = 0;
            }
            // The state block runs for a state change (0x2), a new view model (0x100) or a full
            // invalidation (0x400).
            if ((dirtyFlags & 0x502L) != 0) {
                ObservableField<StatefulLayout.State> viewModelState;
                if (viewModel != null) {
                    viewModelState = viewModel.getStateLayoutState();
                }
                else {
                    viewModelState = null;
                }
                updateRegistration(1, viewModelState);
                if (viewModelState != null) {
                    viewModelStateGet = viewModelState.get();
                }
                else {
                    viewModelStateGet = null;
                }
            }
            else {
                viewModelStateGet = null;
            }
            // Items and their item binding are read together. Only the items list is observed (id
            // 3, bit 0x8), so the item binding is re-read whenever the list changes or the view
            // model is set.
            if ((dirtyFlags & 0x508L) != 0) {
                if (viewModel != null) {
                    viewModelItems = viewModel.getItems();
                    viewModelItemBinding = viewModel.getItemBinding();
                }
                else {
                    viewModelItems = null;
                    viewModelItemBinding = null;
                }
                updateRegistration(3, viewModelItems);
            }
            else {
                viewModelItems = null;
                viewModelItemBinding = null;
            }
            // A layout manager is created only for a new view model or a full invalidation, so the
            // list keeps its manager through ordinary data changes.
            if ((dirtyFlags & 0x500L) != 0 && viewModel != null) {
                viewModelLayoutManager = viewModel.createLayoutManager();
            }
            else {
                viewModelLayoutManager = null;
            }
            // Filter items are observed under id 5 (bit 0x20); they and the header binding feed
            // the recyclerView field rather than the main list.
            if ((dirtyFlags & 0x520L) != 0) {
                if (viewModel != null) {
                    viewModelFilterItems = viewModel.getFilterItems();
                    viewModelFilterItemBinding = viewModel.getHeaderBinding();
                }
                else {
                    viewModelFilterItems = null;
                    viewModelFilterItemBinding = null;
                }
                updateRegistration(5, viewModelFilterItems);
            }
            else {
                viewModelFilterItems = null;
                viewModelFilterItemBinding = null;
            }
            // 0x80 is the has-active-filters bit; together with 0x400 and 0x100 it decides whether
            // the filter icon is chosen again.
            long hasActiveFiltersFlags = dirtyFlags & 0x580L;
            if (hasActiveFiltersFlags != 0) {
                ObservableBoolean viewModelHasActiveFilters;
                if (viewModel != null) {
                    viewModelHasActiveFilters = viewModel.getHasActiveFilters();
                }
                else {
                    viewModelHasActiveFilters = null;
                }
                updateRegistration(7, viewModelHasActiveFilters);
                if (viewModelHasActiveFilters != null) {
                    viewModelHasActiveFiltersGet = viewModelHasActiveFilters.get();
                }
                else {
                    viewModelHasActiveFiltersGet = false;
                }
                // The boolean becomes one of two extra bits, so the icon step below fetches only
                // the drawable it will use: true sets 0x1000 and false sets 0x800.
                if (hasActiveFiltersFlags != 0) {
                    if (viewModelHasActiveFiltersGet) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
            }
            else {
                viewModelHasActiveFiltersGet = false;
            }
            // The refresh spinner follows the isRefreshing observable, which has id 9 and bit
            // 0x200.
            if ((dirtyFlags & 0x700L) != 0) {
                ObservableBoolean viewModelShowProgress;
                if (viewModel != null) {
                    viewModelShowProgress = viewModel.isRefreshing();
                }
                else {
                    viewModelShowProgress = null;
                }
                updateRegistration(9, viewModelShowProgress);
                if (viewModelShowProgress != null) {
                    viewModelShowProgressGet = viewModelShowProgress.get();
                }
                else {
                    viewModelShowProgressGet = false;
                }
            }
            else {
                viewModelShowProgressGet = false;
            }
        }
        else {
            viewModelFilterItemBinding = null;
            viewModelFilterItems = null;
            viewModelHasActiveFiltersGet = false;
            viewModelLayoutManager = null;
            viewModelSpanGet = 0;
            viewModelAdapterBinder = null;
            viewModelStateGet = null;
            viewModelColumnsGet = 0;
            viewModelLoadingGet = false;
            viewModelShowProgressGet = false;
            viewModelItemBinding = null;
            viewModelHasItemsGet = 0;
            viewModelRefreshBinder = null;
            viewModelItems = null;
        }
        // the filter button shows the active icon while filters are applied
        Drawable viewModelFilterIcon = (dirtyFlags & 0x800L) != 0 && viewModel != null ? viewModel.getBackgroundDrawable() : null;
        // For example, with filters active the flags carry 0x1000, so this fetches the selected
        // drawable and the null from the line above goes unused. With no active filters, 0x800
        // fetches the plain drawable and the next step swaps it in.
        Drawable filterButtonIcon = (dirtyFlags & 0x1000L) != 0 && viewModel != null ? viewModel.getSelectedBackgroundDrawable() : null;
        long filterIconFlags = dirtyFlags & 0x580L;
        if (filterIconFlags != 0) {
            if (!viewModelHasActiveFiltersGet) {
                filterButtonIcon = viewModelFilterIcon;
            }
        }
        else {
            // Without a filter-related bit the drawable stays null, but it is never applied
            // either, because the apply step tests the same flags.
            filterButtonIcon = null;
        }

        // Listeners are installed only on a full invalidation; they are final fields and do not
        // change afterwards.
        if ((dirtyFlags & 0x400L) != 0) {
            this.stateLayout.setEmptyClickHandler(this.emptyClickListener);
            this.stateLayout.setErrorClickHandler(this.errorClickListener);
            this.stateLayout.setOfflineClickHandler(this.offlineClickListener);
            this.stateLayout.setPermissionClickHandler(this.permissionClickListener);
            this.emptyImage.setOnClickListener(this.imageClickListener);
            this.refreshLayout.setOnRefreshListener(this.refreshListener);
        }
        // A null state is passed through when the view model or its state field is null.
        if ((dirtyFlags & 0x502L) != 0) {
            this.stateLayout.setState(viewModelStateGet);
        }
        // The chosen drawable goes on emptyImage, the view whose click (id 5) calls openFilters.
        if (filterIconFlags != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.emptyImage, filterButtonIcon);
        }
        if ((dirtyFlags & 0x520L) != 0) {
            // Filter items are bound with no adapter factory, unlike the main list below.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelFilterItemBinding), viewModelFilterItems, null, null, null);
        }
        // The layout manager is applied before the scroll binding and the main adapter below,
        // which act on the same list.
        if ((dirtyFlags & 0x500L) != 0) {
            this.list.setLayoutManager(viewModelLayoutManager);
        }
        // The scroll binding receives the values from getGridSpacing, getTotalCount and
        // getEncounterCount, the loading flag, a fixed true and both binder callbacks. A null view
        // model sends zeros, false and null binders.
        if ((dirtyFlags & 0x555L) != 0) {
            BindingAdapters.bindSpannedEndlessScrollWithBottom(this.list, viewModelAdapterBinder, viewModelSpanGet, viewModelHasItemsGet, viewModelColumnsGet, viewModelLoadingGet, true, viewModelRefreshBinder);
        }
        if ((dirtyFlags & 0x508L) != 0) {
            // The main list gets the items observed under id 3 and an adapter factory made from
            // the adapter class name in the string.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.list, me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelItemBinding), viewModelItems, me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.toRecyclerViewAdapterFactory("com.selvevan.grizzly.adapter.GridAdapter"), null, null);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            this.refreshLayout.setRefreshing(viewModelShowProgressGet);
        }
    }

    /**
     * Pull-to-refresh ignores sourceId because there is only one refresh listener. It passes true
     * to refreshEncounters, where every click case passes false, and does nothing while no view
     * model is set.
     */
    @Override
    public final void onRefresh(int sourceId) {
        DiscoverFragment viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.refreshEncounters(true);
        }
    }
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Empty, error and offline clicks (1, 2, 3) all call refreshEncounters(false); 4 requests
        // location permission and 5 opens filters. Any other id does nothing, and every case is
        // skipped while the view model is null.
        switch(sourceId) {
            case 1: {
                DiscoverFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.refreshEncounters(false);
                }
                break;
            }
            case 2: {
                DiscoverFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.refreshEncounters(false);
                }
                break;
            }
            case 3: {
                DiscoverFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.refreshEncounters(false);
                }
                break;
            }
            case 4: {
                DiscoverFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.requestLocationPermission();
                }
                break;
            }
            case 5: {
                DiscoverFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openFilters();
                }
                break;
            }
        }
    }
    /**
     * Routes a change from registration id localFieldId to its handler; returning true tells the
     * binding library that a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColumns((ObservableInt) object, fieldId);
            case 1 :
                return onChangeState((ObservableField<StatefulLayout.State>) object, fieldId);
            case 2 :
                return onChangeSpan((ObservableInt) object, fieldId);
            case 3 :
                return onChangeItemList((ObservableItems<GridItem>) object, fieldId);
            case 4 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeItems((ObservableItems<GridItem>) object, fieldId);
            case 6 :
                return onChangeHasItems((ObservableInt) object, fieldId);
            case 7 :
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModel((DiscoverFragment) object, fieldId);
            case 9 :
                return onChangeShowProgress((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler marks only its own bit, and only for an all-properties notification (BR._all);
     * a notification for a specific property id returns false and marks nothing. The bit is 1
     * shifted left by the local id, so id 6 gives 0x40.
     */
    private boolean onChangeColumns(ObservableInt Columns, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeState(ObservableField<StatefulLayout.State> State, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpan(ObservableInt Span, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemList(ObservableItems<GridItem> ItemList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItems(ObservableItems<GridItem> Items, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHasItems(ObservableInt HasItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabled(ObservableBoolean Enabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(DiscoverFragment ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowProgress(ObservableBoolean ShowProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }


    /**
     * bindViewModel stores the view model and returns this instance, or null when the view model
     * is null. The scroll binding then receives null instead of a callback with nothing to call.
     * onAction calls refreshLoad on the stored view model.
     */
    public static class AdapterBinder implements ActionCallback {
        private DiscoverFragment value;
        public AdapterBinder bindViewModel(DiscoverFragment value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onAction() {
            this.value.refreshLoad();
        }
    }
    /**
     * Follows the same pattern as AdapterBinder, but onAction calls checkPremiumPopup.
     */
    public static class RefreshBinder implements RefreshAction {
        private DiscoverFragment value;
        public RefreshBinder bindViewModel(DiscoverFragment value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onAction() {
            this.value.checkPremiumPopup();
        }
    }
}
