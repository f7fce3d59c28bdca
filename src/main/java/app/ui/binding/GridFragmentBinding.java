/*
 * Binds an encounter list screen to an EncounterListFragment view model. The screen has a
 * StatefulLayout root, a RecyclerView of GridItem entries and a SwipeRefreshLayout. The view model
 * and three of its observables (state, items and loading) each sit in their own slot. A change
 * sets that slot's bit in mDirtyFlags and requests a rebind; executeBindings then rereads only the
 * values whose bit group changed and pushes them into the views. Error, empty and offline clicks
 * on the state layout, and swipe refresh, are routed back to the view model's loadEncounters.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodel.EncounterListFragment;
import callback.ClickHandler;
import callback.RefreshListener;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.view.StatefulLayout;
import app.item.GridItem;
import app.collection.ObservableItems;

public class GridFragmentBinding extends RefreshableListBindingBase implements ClickHandler.ClickCallback, RefreshListener.RefreshHandler {

    private final SwipeRefreshLayout.OnRefreshListener refreshListener;
    private final View.OnClickListener errorClickListener;
    private final View.OnClickListener emptyClickListener;
    private final View.OnClickListener offlineClickListener;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final StatefulLayout _boundView;

    public GridFragmentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns three views: slot 0 is the StatefulLayout root, slot 1 is the
        // SwipeRefreshLayout and slot 2 is the RecyclerView; the last two are handed to the
        // superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GridFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: 0 is viewModel.state, 1 is the view model, 2 is viewModel.items
        // and 3 is viewModel.loading.
        super(bindingComponent, root, 4, (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[1]
        );
        this._boundView = (StatefulLayout) bindings[0];
        this._boundView.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Ids 1 to 3 reach onClick and id 4 reaches onRefresh; error, empty and offline clicks all
        // end in loadEncounters(false).
        emptyClickListener = new ClickHandler(this, 2);
        offlineClickListener = new ClickHandler(this, 3);
        errorClickListener = new ClickHandler(this, 1);
        refreshListener = new RefreshListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the 0x10 bit, which every mask in executeBindings contains, so a full pass
            // reads every value and reattaches the four listeners.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 34 is the view-model variable id; any other id returns false.
            case 34 :
                setViewModel((EncounterListFragment) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(EncounterListFragment viewModel) {
        // Slot 1 now watches the new view model. Its 0x2 bit is in every value-reading mask, so
        // all views are refreshed from it.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to one dirty bit: state 0x1, view model 0x2, items 0x4 and loading 0x8.
        // Only BR._all notifications set a bit; any other property id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeStateState((ObservableField) object, fieldId);
            case 1 :
                return onChangeViewModel((EncounterListFragment) object, fieldId);
            case 2 :
                return onChangeItemsItems((ObservableItems) object, fieldId);
            case 3 :
                return onChangeRefreshingLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(EncounterListFragment ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateState(ObservableField<StatefulLayout.State> StateState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemsItems(ObservableItems<GridItem> ItemsItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshingLoading(ObservableBoolean RefreshingLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps a change that lands mid-pass for the
            // following pass.
            mDirtyFlags = 0;
        }
        EncounterListFragment viewModel = this.viewModel;
        boolean refreshingLoadingRefreshing = false;
        ObservableField<StatefulLayout.State> viewModelStateState = null;
        RecyclerView.LayoutManager viewModelCreateLayout = null;
        me.tatarka.bindingcollectionadapter.ItemViewSelector<GridItem> viewModelItemBinding = null;
        ObservableBoolean viewModelLoading = null;
        ObservableItems<GridItem> viewModelItems = null;
        StatefulLayout.State viewModelStateStateGet = null;

        // Each mask groups one output with its inputs, plus the view model and the 0x10
        // full-refresh bit. Example: when loading flips, only 0x8 is set. 0x8 & 0x16, 0x8 & 0x12
        // and 0x8 & 0x13 are all zero, while 0x8 & 0x1a is 0x8, so only the refresh indicator is
        // rewritten.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Item binding and items are read together, so both come from the same view model.
            if ((dirtyFlags & 0x16L) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.getItemBinding();
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                // Re-registering follows the items object of the current view model and stops
                // watching the old one; null is registered when there is no view model.
                updateRegistration(2, viewModelItems);
            }
            // The layout manager is taken only on a view model change or a full pass; changes to
            // items, state or loading alone leave the installed one in place.
            if ((dirtyFlags & 0x12L) != 0) {
                if (viewModel != null) {
                    // read viewModel.createLayoutManager()
                    viewModelCreateLayout = viewModel.createLayoutManager();
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelStateState = viewModel.getState();
                }
                // Same re-registration for the state field, so its changes arrive as bit 0x1.
                updateRegistration(0, viewModelStateState);


                if (viewModelStateState != null) {
                    // read viewModel.state.get()
                    viewModelStateStateGet = viewModelStateState.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                updateRegistration(3, viewModelLoading);


                // With no view model or loading field, refreshing stays false.
                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    refreshingLoadingRefreshing = viewModelLoading.get();
                }
            }
        }
        // Listeners are attached once per full invalidation, not on each data change.
        if ((dirtyFlags & 0x10L) != 0) {
            this._boundView.setErrorClickHandler(errorClickListener);
            this._boundView.setEmptyClickHandler(emptyClickListener);
            this._boundView.setOfflineClickHandler(offlineClickListener);
            this.refreshLayout.setOnRefreshListener(refreshListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // A missing view model or state field passes null to setState.
            this._boundView.setState(viewModelStateStateGet);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.recyclerView.setLayoutManager(viewModelCreateLayout);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // The adapter is set again whenever the view model, its items or the full-refresh bit
            // change; the adapter factory is named by a class-name string.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelItemBinding), viewModelItems, me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.toRecyclerViewAdapterFactory("com.selvevan.grizzly.adapter.GridAdapter"), null, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Rewritten only when loading, the view model or the full-refresh bit changed.
            this.refreshLayout.setRefreshing(refreshingLoadingRefreshing);
        }
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        EncounterListFragment viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Each case checks for a null view model first; with none set, the click is ignored.
        switch(sourceId) {
            case 1: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.loadEncounters(false);
                }
                break;
            }
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.loadEncounters(false);
                }
                break;
            }
            case 3: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.loadEncounters(false);
                }
                break;
            }
        }
    }
    @Override
    public final void onRefresh(int sourceId) {
        EncounterListFragment viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Swipe refresh passes true, while the three state-layout clicks pass false.
            viewModel.loadEncounters(true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.items
        flag 3 (0x8L): viewModel.loading
        flag 4 (0x10L): null
    flag mapping end*/
}
