/*
 * Binds a NearbyGridFragment to a screen made of a state layout, a filter-chip list, an icon and a
 * swipe-to-refresh grid. Setting the fragment, or a change in any of nine observable fields read
 * from it, only sets a bit in mDirtyFlags and requests a rebind. executeBindings takes the bits,
 * rereads only the inputs behind them and pushes the values to the views. Bits 0x1 to 0x200 follow
 * slots 0 to 9. 0x400 is the full invalidate that also attaches the listeners once, and
 * 0x800/0x1000 decide within a pass which icon to read.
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

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.view.StatefulLayout;

import action.ActionCallback;
import callback.RefreshAction;
import app.ui.binding2.BindingAdapters;
import app.viewmodel.NearbyGridFragment;
import callback.ClickHandler;
import app.collection.ObservableItems;
import app.item.GridItem;

public class StatefulListBinding3 extends RefreshableListBinding implements ClickHandler.ClickCallback, callback.RefreshListener.RefreshHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the statefulLayout view is looked up by id, at slot 5, and it goes to the base
        // class as a LinearLayout; the other slots come from binding tags.
        sViewsWithIds.put(R.id.statefulLayout, 5);
    }
    @NonNull
    private final StatefulLayout stateLayout;
    @NonNull
    private final AppCompatImageView imageView;
    @NonNull
    private final RecyclerView recyclerView;
    /**
     * Each listener is created once with a fixed id that onClick or onRefresh switches on: 1
     * empty, 2 error, 3 offline, 4 permission, 5 image, 6 swipe refresh.
     */
    private final android.view.View.OnClickListener imageClickListener;
    private final android.view.View.OnClickListener offlineClickListener;
    private final android.view.View.OnClickListener emptyClickListener;
    private final SwipeRefreshLayout.OnRefreshListener onRefreshListener;
    private final android.view.View.OnClickListener permissionClickListener;
    private final android.view.View.OnClickListener errorClickListener;

    /**
     * Cached actions reused across passes and pointed at the current fragment in executeBindings;
     * they stay null until a non-null fragment is bound.
     */
    private RefreshListener refreshHandler;

    private RetryListener retryListener;

    /**
     * Action passed as the last argument to bindEndlessScrollWithBottom; onAction forwards to the
     * bound fragment's trackPremiumPopupShown.
     */
    public static class RefreshListener implements RefreshAction {
        private NearbyGridFragment viewModel;

        @Override
        public void onAction() {
            viewModel.trackPremiumPopupShown();

        }

        /**
         * Returns null for a null fragment, so no action is installed whose onAction would
         * dereference null.
         */
        public RefreshListener bindViewModel(NearbyGridFragment value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
    }

    /**
     * Action passed as the second argument to bindEndlessScrollWithBottom; onAction calls the
     * fragment's reloadIfNeededPublic.
     */
    public static class RetryListener implements ActionCallback {
        private NearbyGridFragment viewModel;

        @Override
        public void onAction() {
            viewModel.reloadIfNeededPublic();
        }


        public RetryListener bindViewModel(NearbyGridFragment value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x400.
     */
    private long mDirtyFlags = -1L;

    public StatefulListBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private StatefulListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 observable slots, 0 to 9, matching the cases in onFieldChange and the
        // updateRegistration calls in executeBindings.
        super(bindingComponent, root, 10
                , (LinearLayout) bindings[5]
                , (RecyclerView) bindings[4]
                , (SwipeRefreshLayout) bindings[3]
        );
        this.stateLayout = (StatefulLayout) bindings[0];
        this.stateLayout.setTag(null);
        this.imageView = (AppCompatImageView) bindings[1];
        this.imageView.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2]; // the filter chips; the grid is the base class's recyclerView
        this.recyclerView.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // listeners
        this.imageClickListener = new ClickHandler(this, 5);
        this.offlineClickListener = new ClickHandler(this, 3);
        this.emptyClickListener = new ClickHandler(this, 1);
        this.onRefreshListener = new callback.RefreshListener(this, 6);
        this.permissionClickListener = new ClickHandler(this, 4);
        this.errorClickListener = new ClickHandler(this, 2);
        // Schedules the first full pass, which is the only pass that attaches the click and
        // refresh listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x400 is part of every data mask below (0x555, 0x502, 0x508, 0x500, 0x520, 0x580,
            // 0x700), so this one bit refreshes every view.
            mDirtyFlags = 0x400L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((NearbyGridFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(NearbyGridFragment viewModel) {
        // Slot 8 observes the fragment itself, so its whole-object notifications set 0x100 through
        // onChangeViewModel.
        updateRegistration(8, viewModel);
        this.viewModel2 = viewModel;
        synchronized(this) {
            // 0x100 is in every data mask, so a new fragment rereads every field; it is not the
            // 0x400 bit, so the listeners are not attached again.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; each cast assumes the slot still
        // holds the type registered there.
        switch (localFieldId) {
            case 0 :
                return onChangeItemCount((ObservableInt) object, fieldId);
            case 1 :
                return onChangeState((ObservableField<StatefulLayout.State>) object, fieldId);
            case 2 :
                return onChangeSubtitle((ObservableInt) object, fieldId);
            case 3 :
                return onChangeGridItems((ObservableItems<GridItem>) object, fieldId);
            case 4 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeItems((ObservableItems<GridItem>) object, fieldId);
            case 6 :
                return onChangeTitle((ObservableInt) object, fieldId);
            case 7 :
                return onChangeEmptyFlag((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModel((NearbyGridFragment) object, fieldId);
            case 9 :
                return onChangeStatusFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemCount(ObservableInt ItemCount, int fieldId) {
        // As in every onChange method here, only whole-object notifications set the bit;
        // property-specific ones return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeState(ObservableField<StatefulLayout.State> State, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(ObservableInt Subtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGridItems(ObservableItems<GridItem> GridItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItems(ObservableItems<GridItem> Items, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableInt Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyFlag(ObservableBoolean EmptyFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(NearbyGridFragment ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusFlag(ObservableBoolean StatusFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so changes made during this pass set
            // fresh bits and lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelItemCount = 0;
        int viewModelSubtitle = 0;
        RefreshListener viewModelRefreshListener = null;
        me.tatarka.bindingcollectionadapter.ItemViewSelector<GridItem> viewModelGridViewModelItemBinding = null;
        NearbyGridFragment viewModel = viewModel2;
        Drawable viewModelRefreshIcon = null;
        StatefulLayout.State viewModelState = null;
        boolean viewModelIsLoading = false;
        boolean viewModelEmptyFlag = false;
        boolean viewModelEmptyFlagViewModelRefreshIcon = false;
        RecyclerView.LayoutManager viewModelLayoutManager = null;
        int viewModelTitle = 0;
        me.tatarka.bindingcollectionadapter.ItemViewSelector<GridItem> viewModelFilterViewModelItemBinding = null;
        ObservableInt viewModelItemCount1 = null;
        ObservableInt viewModelSubtitle1 = null;
        ObservableBoolean viewModelIsLoading1 = null;
        ObservableInt viewModelTitle1 = null;
        ObservableField<StatefulLayout.State> viewModelState1 = null;
        ObservableItems<GridItem> viewModelGridViewModelItems = null;
        RetryListener viewModelGridViewModelListener = null;
        ObservableBoolean viewModelEmptyFlag1 = null;
        ObservableItems<GridItem> viewModelFilterViewModelItems = null;
        ObservableBoolean viewModelStatusFlag = null;
        Drawable viewModelFilterIcon = null;
        // 0x555 groups the full invalidate, a new fragment and slots 0, 2, 4 and 6, because all
        // four counters and both actions feed the single endless-scroll call further down.
        if ((dirtyFlags & 0x555L) != 0) {


            if (viewModel != null) {
                // read viewModel.itemCount
                viewModelItemCount1 = viewModel.getEncounterCount();
                // retry listener bound to viewModel
                if (retryListener == null) {
                    viewModelGridViewModelListener = new RetryListener();
                    retryListener = viewModelGridViewModelListener;
                }
                viewModelGridViewModelListener = retryListener;
                // Reuses one RetryListener and points it at the current fragment; because the
                // fragment is non-null here, bindViewModel returns the listener itself.
                viewModelGridViewModelListener = viewModelGridViewModelListener.bindViewModel(
                        viewModel);
                // read viewModel.subtitle
                viewModelSubtitle1 = viewModel.getItemSpacing();
                // read viewModel.loading
                viewModelIsLoading1 = viewModel.getLoadingState();
                // read viewModel.title
                viewModelTitle1 = viewModel.getTotalCount();

                // refresh listener bound to viewModel
                if (refreshHandler == null) {
                    viewModelRefreshListener = new RefreshListener();
                    refreshHandler = viewModelRefreshListener;
                }
                viewModelRefreshListener = refreshHandler;
                viewModelRefreshListener = viewModelRefreshListener.bindViewModel(viewModel);
            }
            // Slots 0, 2, 4 and 6 are registered again together on each pass through this block; a
            // null field drops any earlier listener in that slot.
            updateRegistration(0, viewModelItemCount1);
            updateRegistration(2, viewModelSubtitle1);
            updateRegistration(4, viewModelIsLoading1);
            updateRegistration(6, viewModelTitle1);



            // With no fragment, every count stays 0, loading stays false and both actions stay
            // null.
            if (viewModelItemCount1 != null) {
                // read viewModel.itemCount.get()
                viewModelItemCount = viewModelItemCount1.get();
            }
            if (viewModelSubtitle1 != null) {
                // read viewModel.subtitle.get()
                viewModelSubtitle = viewModelSubtitle1.get();
            }
            if (viewModelIsLoading1 != null) {
                // read viewModel.loading.get()
                viewModelIsLoading = viewModelIsLoading1.get();
            }
            if (viewModelTitle1 != null) {
                // read viewModel.title.get()
                viewModelTitle = viewModelTitle1.get();
            }
        }
        // 0x502 covers a full invalidate, a new fragment or a changed state field in slot 1.
        if (((dirtyFlags & 0x502L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState1 = viewModel.getStateLayout();
                }

            updateRegistration(1, viewModelState1);


            if (viewModelState1 != null) {
                // read viewModel.state.get()
                viewModelState = viewModelState1.get();
            }
        }
        // 0x508 covers a full invalidate, a new fragment or a changed grid collection in slot 3;
        // the item binding is reread along with it.
        if (((dirtyFlags & 0x508L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.gridItems
                    viewModelGridViewModelItems = viewModel.getItems();
                    // read viewModel.gridItemBinding
                    viewModelGridViewModelItemBinding = viewModel.getItemBinding();
                }

            updateRegistration(3, viewModelGridViewModelItems);
        }
        // The layout manager is not observed, so it is reread only on a full invalidate or a new
        // fragment.
        if ((dirtyFlags & 0x500L) != 0) {

                if (viewModel != null) {
                    // read viewModel.layoutManager
                    viewModelLayoutManager = viewModel.getGridLayoutManager();
                }
        }
        // 0x520 covers a full invalidate, a new fragment or a changed filter collection in slot 5,
        // taken from getProfileHeaderList.
        if (((dirtyFlags & 0x520L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.filterItems
                    viewModelFilterViewModelItems = viewModel.getProfileHeaderList();
                    // read viewModel.filterItemBinding
                    viewModelFilterViewModelItemBinding = viewModel.getFilterItemBinding();
                }

            updateRegistration(5, viewModelFilterViewModelItems);
        }
        // 0x580 covers a full invalidate, a new fragment or a changed flag in slot 7, taken from
        // getFiltersActive.
        if (((dirtyFlags & 0x580L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.emptyFlag
                    viewModelEmptyFlag1 = viewModel.getFiltersActive();
                }

            updateRegistration(7, viewModelEmptyFlag1);


            if (viewModelEmptyFlag1 != null) {
                // read viewModel.emptyFlag.get()
                viewModelEmptyFlag = viewModelEmptyFlag1.get();
            }

            // Adds a local-only bit so that just one icon getter runs: 0x1000 when the flag is
            // true and 0x800 when it is false. These bits lie outside every other mask and are
            // never written back to mDirtyFlags.
            if ((dirtyFlags & 0x580L) != 0) {
                if(viewModelEmptyFlag) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
        }
        // 0x700 covers a full invalidate, a new fragment or a changed busy flag in slot 9; that
        // value later drives the swipe-refresh spinner.
        if (((dirtyFlags & 0x700L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.statusFlag
                    viewModelStatusFlag = viewModel.getBusy();
                }

            updateRegistration(9, viewModelStatusFlag);


            if (viewModelStatusFlag != null) {
                // read viewModel.statusFlag.get()
                viewModelEmptyFlagViewModelRefreshIcon = viewModelStatusFlag.get();
            }
        }
        // Flag false means reading getFilterIconAlt. Example: the flag turns false, so dirtyFlags
        // becomes 0x080 | 0x800, this block runs and the next one does not.
        if (((dirtyFlags & 0x800L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.filterIcon
                    viewModelFilterIcon = viewModel.getFilterIconAlt();
                }
        }
        // Flag true means reading getSpanDrawable instead.
        if (((dirtyFlags & 0x1000L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.refreshIcon
                    viewModelRefreshIcon = viewModel.getSpanDrawable();
                }
        }
        Drawable viewModelEmptyFlagViewModelImageIconViewModelRefreshIcon = null;
        // Chooses whichever icon was read above; with a null fragment both are null, and the image
        // view receives null.
        if (((dirtyFlags & 0x580L) != 0)) {

            // read viewModel.emptyFlag ? viewModel.refreshIcon : viewModel.filterIcon
            viewModelEmptyFlagViewModelImageIconViewModelRefreshIcon = viewModelEmptyFlag
                    ? viewModelRefreshIcon
                    : viewModelFilterIcon;
        }
        // Listeners are attached only on the full invalidate; they call back into onClick and
        // onRefresh, which read the current fragment when the event happens.
        if ((dirtyFlags & 0x400L) != 0) {
            this.stateLayout.setEmptyClickHandler(this.emptyClickListener);
            this.stateLayout.setErrorClickHandler(this.errorClickListener);
            this.stateLayout.setOfflineClickHandler(this.offlineClickListener);
            this.stateLayout.setPermissionClickHandler(this.permissionClickListener);
            this.imageView.setOnClickListener(this.imageClickListener);
            this.swipeRefresh.setOnRefreshListener(this.onRefreshListener);
        }
        if ((dirtyFlags & 0x502L) != 0) {

            this.stateLayout.setState(viewModelState);
        }
        if (((dirtyFlags & 0x580L) != 0)) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, viewModelEmptyFlagViewModelImageIconViewModelRefreshIcon);
        }
        if (((dirtyFlags & 0x520L) != 0)) {

            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelFilterViewModelItemBinding), viewModelFilterViewModelItems, null, null, null);
        }
        if ((dirtyFlags & 0x500L) != 0) {

            super.recyclerView.setLayoutManager(viewModelLayoutManager);
        }
        if (((dirtyFlags & 0x555L) != 0)) {

            // The counters, the loading flag and both actions are passed together, so a change to
            // any one of them reruns this call with the current values of all of them; true is a
            // fixed argument.
            BindingAdapters.bindEndlessScrollWithBottom(super.recyclerView, viewModelGridViewModelListener, viewModelSubtitle, viewModelTitle, viewModelItemCount, viewModelIsLoading, true, viewModelRefreshListener);
        }
        if (((dirtyFlags & 0x508L) != 0)) {

            // The grid adapter comes from a factory named by a class string, while the filter list
            // above is given no factory.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(super.recyclerView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelGridViewModelItemBinding), viewModelGridViewModelItems, me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.toRecyclerViewAdapterFactory("com.selvevan.grizzly.adapter.GridAdapter"), null, null);
        }
        if (((dirtyFlags & 0x700L) != 0)) {

            // Shows the swipe spinner while the busy flag is true; the flag is false when the
            // fragment or its field is null.
            this.swipeRefresh.setRefreshing(viewModelEmptyFlagViewModelRefreshIcon);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Ids come from the constructor: empty, error and offline clicks call refreshGrid(false),
        // the permission click asks for location permission, and the image click opens the filter.
        // A null fragment makes every click do nothing.
        switch(sourceId) {
            case 1: {
                // viewModel.refreshGrid(false)
                // viewModel
                NearbyGridFragment viewModel = viewModel2;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.refreshGrid(false);
                }
                break;
            }
            case 2: {
                // viewModel.refreshGrid(false)
                // viewModel
                NearbyGridFragment viewModel = viewModel2;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.refreshGrid(false);
                }
                break;
            }
            case 3: {
                // viewModel.refreshGrid(false)
                // viewModel
                NearbyGridFragment viewModel = viewModel2;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.refreshGrid(false);
                }
                break;
            }
            case 4: {
                // viewModel.requestLocationPermission()
                // viewModel
                NearbyGridFragment viewModel = viewModel2;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.requestLocationPermission();
                }
                break;
            }
            case 5: {
                // viewModel.openNearbyFilter()
                // viewModel
                NearbyGridFragment viewModel = viewModel2;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openNearbyFilter();
                }
                break;
            }
        }
    }
    /**
     * The only refresh listener is created with id 6, so sourceId is not checked; a swipe calls
     * refreshGrid(true), unlike the state-layout buttons, which pass false.
     */
    @Override
    public final void onRefresh(int sourceId) {
        // viewModel
        NearbyGridFragment viewModel = viewModel2;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.refreshGrid(true);
        }
    }
}
