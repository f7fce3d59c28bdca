/*
 * Binds an EncounterGridFragment to a grid screen made of a StatefulLayout, a SwipeRefreshLayout
 * and a RecyclerView, the last two held by the parent class. The view model's observables report
 * changes through onFieldChange, and each change sets one bit of mDirtyFlags. executeBindings
 * later reads those bits, re-reads only the values that depend on them and pushes them to the
 * views. A new view model marks nearly every bit, while invalidateAll sets a bit that also wires
 * the error, offline and swipe listeners. Those listeners route back by id into onClick and
 * onRefresh, which call refresh on the current view model.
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

import app.item.GridItem;
import action.ActionCallback;
import app.viewmodel.EncounterGridFragment;
import app.collection.ObservableItems;
import callback.ClickHandler;
import callback.RefreshListener;
import app.ui.binding2.BindingAdapters;

public class GridStatefulBinding extends RefreshableListBinding2 implements ClickHandler.ClickCallback, RefreshListener.RefreshHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final StatefulLayout mStatefulLayout;
    /**
     * Created on the first pass that reads a view model and kept for later passes, so the same
     * callback object is rebound each time rather than rebuilt.
     */
    private ItemHandler mItemHandler;
    /**
     * Goes through ClickHandler with id 1, which selects the error branch in onClick.
     */
    private final View.OnClickListener mErrorClickListener;
    /**
     * Bit map: 1 span count, 2 layout state, 4 item spacing, 8 items, 16 empty flag, 32 offset, 64
     * view model, 128 refreshing, 256 full invalidate. The starting value of -1 is replaced by 256
     * when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    /**
     * Id 3 comes back to onRefresh, which asks the view model for refresh(true).
     */
    private final SwipeRefreshLayout.OnRefreshListener mRefreshListener;
    /**
     * Id 2, which onClick handles the same way as the error button, with refresh(false).
     */
    private final View.OnClickListener mOfflineClickListener;

    // Forwards the grid's action callback to the bound view model
    public static class ItemHandler implements ActionCallback {
        private EncounterGridFragment viewModel;

        @Override
        public void onAction() {
            this.viewModel.reloadEncounters();
        }

        /**
         * Returns null for a null view model and leaves viewModel null as well; otherwise it
         * returns this handler, now pointing at the new view model.
         */
        public ItemHandler bindViewModel(EncounterGridFragment next) {
            this.viewModel = next;
            return next == null ? null : this;
        }
    }

    /**
     * mapBindings collects the four views of the layout into an array, and the private constructor
     * unpacks that array by index.
     */
    public GridStatefulBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GridStatefulBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 8 is the number of observable slots, matching cases 0 to 7 in onFieldChange.
        // The tags below are cleared once the views have been found.
        super(bindingComponent, root, 8, (LinearLayout) bindings[0], (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[2]);
        this.rootLayout.setTag(null);
        this.mStatefulLayout = (StatefulLayout) bindings[1];
        this.mStatefulLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        this.mErrorClickListener = new ClickHandler(this, 1);
        this.mRefreshListener = new RefreshListener(this, 3);
        this.mOfflineClickListener = new ClickHandler(this, 2);
        // Called last, after all three listener fields are assigned, because the pass it schedules
        // installs those listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 256 alone is enough, because every mask in executeBindings includes it, so
            // the next pass recomputes every value and also installs the listeners.
            this.mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a binding pass is still owed.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 34 is accepted and routed to setViewModel; any other id returns false,
        // so the caller knows it was not handled.
        if (34 != variableId) {
            return false;
        }
        setViewModel((EncounterGridFragment) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Each slot maps to one dirty
        // bit, from 1 for slot 0 up to 128 for slot 7.
        switch (localFieldId) {
            case 0:
                return onChangeSpanCount((ObservableInt) object, fieldId);
            case 1:
                return onChangeStateLive((ObservableField) object, fieldId);
            case 2:
                return onChangeItemSpacing((ObservableInt) object, fieldId);
            case 3:
                return onChangeItems((ObservableItems) object, fieldId);
            case 4:
                return onChangeEmpty((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeOffset((ObservableInt) object, fieldId);
            case 6:
                return onChangeViewModel((EncounterGridFragment) object, fieldId);
            case 7:
                return onChangeRefreshing((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeSpanCount(ObservableInt observable, int fieldId) {
        // Reacts only to field id 0; any other id returns false and leaves the flags unchanged.
        // The seven handlers below follow the same pattern, each with its own bit.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeStateLive(ObservableField<StatefulLayout.State> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeItemSpacing(ObservableInt observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeItems(ObservableItems<GridItem> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeEmpty(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeOffset(ObservableInt observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeViewModel(EncounterGridFragment observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeRefreshing(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    public void setViewModel(EncounterGridFragment viewModel) {
        // Slot 6 watches the view model itself, so its own change notices set bit 64 through
        // onChangeViewModel.
        updateRegistration(6, viewModel);
        this.listAdapter = viewModel;
        synchronized (this) {
            // Bit 64 is part of every mask in executeBindings, so a new view model refreshes every
            // view. It is not 256, so the listeners are not installed again.
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        ItemHandler itemHandler;
        int spacing;
        boolean isEmpty;
        int spanCount;
        RecyclerView.LayoutManager layoutManager;
        ObservableItems<GridItem> items;
        me.tatarka.bindingcollectionadapter.ItemViewSelector<GridItem> itemBinding;
        StatefulLayout.State state;
        int offset;
        long flags1;
        boolean refreshing;
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so changes that arrive during this pass
        // set fresh bits and schedule another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        EncounterGridFragment listAdapter = this.listAdapter;
        // 511 covers all nine bits. If none is set, nothing is read and every view write below is
        // skipped.
        if ((511 & dirtyFlags) != 0) {
            // 373 is 256+64+32+16+4+1, the bits for span count, item spacing, empty flag, offset,
            // view model and full invalidate, which are all inputs to the endless scroll binding.
            if ((373 & dirtyFlags) != 0) {
                ObservableInt spanCount1;
                ObservableInt itemSpacing;
                ObservableBoolean isEmptyLive;
                ObservableInt spanCount2 = null;
                itemSpacing = null;
                isEmptyLive = null;
                ObservableInt offsetLive1 = null;
                if (listAdapter != null) {
                    spanCount1 = listAdapter.getVisibleCount();
                    itemHandler = this.mItemHandler;
                    if (itemHandler == null) {
                        itemHandler = new ItemHandler();
                        this.mItemHandler = itemHandler;
                    }
                    itemHandler = itemHandler.bindViewModel(listAdapter);
                    itemSpacing = listAdapter.getTabletSpan();
                    isEmptyLive = listAdapter.getLoadingMore();
                    offsetLive1 = listAdapter.getColumnSpan();
                    spanCount2 = spanCount1;
                } else {
                    itemHandler = null;
                }
                // Registering here, even with null, moves slots 0, 2, 4 and 5 onto the current
                // view model's observables, so later changes to those observables mark their bits.
                updateRegistration(0, spanCount2);
                updateRegistration(2, itemSpacing);
                updateRegistration(4, isEmptyLive);
                updateRegistration(5, offsetLive1);
                // Missing observables fall back to 0 or false. For example, a null view model
                // gives spanCount 0, spacing 0, offset 0 and isEmpty false.
                int spanCount3 = spanCount2 != null ? spanCount2.get() : 0;
                spacing = itemSpacing != null ? itemSpacing.get() : 0;
                boolean isEmpty2 = isEmptyLive != null ? isEmptyLive.get() : false;
                spanCount = spanCount3;
                isEmpty = isEmpty2;
                offset = offsetLive1 != null ? offsetLive1.get() : 0;
            } else {
                // These defaults are never written to a view, since the matching view write is
                // gated by the same 373 mask.
                int spacing2 = 0;
                isEmpty = false;
                spanCount = 0;
                offset = 0;
                spacing = spacing2;
                itemHandler = null;
            }
            // 322 is 256+64+2, so the state is reloaded only for a new layout state, a new view
            // model or a full invalidate.
            if ((322 & dirtyFlags) != 0) {
                ObservableField<StatefulLayout.State> stateLive = listAdapter != null ? listAdapter.getStateLayoutState() : null;
                updateRegistration(1, stateLive);
                state = stateLive != null ? stateLive.get() : null;
            } else {
                state = null;
            }
            // 328 is 256+64+8. Items and their item binding are fetched together because
            // setAdapter below takes both.
            if ((328 & dirtyFlags) != 0) {
                if (listAdapter != null) {
                    items = listAdapter.getItems();
                    itemBinding = listAdapter.getItemBinding();
                } else {
                    items = null;
                    itemBinding = null;
                }
                updateRegistration(3, items);
            } else {
                items = null;
                itemBinding = null;
            }
            // 320 is 256+64, so a layout manager is created only for a new view model or a full
            // invalidate, not when the span values change.
            if ((320 & dirtyFlags) != 0) {
                if (listAdapter != null) {
                    layoutManager = listAdapter.createGridLayoutManager();
                } else {
                    layoutManager = null;
                }
            } else {
                layoutManager = null;
            }
            // 448 is 256+128+64. Worked case: when only getLoading changes, the flags are 128, so
            // the 373, 322, 328 and 320 checks fail and only setRefreshing runs.
            if ((448 & dirtyFlags) != 0) {
                ObservableBoolean refreshingLive = listAdapter != null ? listAdapter.getLoading() : null;
                updateRegistration(7, refreshingLive);
                refreshing = refreshingLive != null ? refreshingLive.get() : false;
                flags1 = dirtyFlags;
            } else {
                flags1 = dirtyFlags;
                refreshing = false;
            }
        } else {
            flags1 = dirtyFlags;
            state = null;
            layoutManager = null;
            items = null;
            itemBinding = null;
            spanCount = 0;
            itemHandler = null;
            isEmpty = false;
            offset = 0;
            spacing = 0;
            refreshing = false;
        }
        // Runs only after invalidateAll. The listener objects are final, so installing them once
        // is enough.
        if ((flags1 & 256) != 0) {
            this.mStatefulLayout.setErrorClickHandler(this.mErrorClickListener);
            this.mStatefulLayout.setOfflineClickHandler(this.mOfflineClickListener);
            this.refreshLayout.setOnRefreshListener(this.mRefreshListener);
        }
        if ((flags1 & 322) != 0) {
            this.mStatefulLayout.setState(state);
        }
        if ((320 & flags1) != 0) {
            this.recyclerView.setLayoutManager(layoutManager);
        }
        if ((373 & flags1) != 0) {
            // itemHandler carries the view model's reloadEncounters as its action and is null when
            // there is no view model.
            BindingAdapters.bindEndlessScroll(this.recyclerView, itemHandler, spacing, offset, spanCount, isEmpty, true);
        }
        if ((flags1 & 328) != 0) {
            // The adapter is built from the named GridAdapter class through the factory. Items may
            // be null when no view model is set.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(itemBinding), items,
                    me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.toRecyclerViewAdapterFactory("com.selvevan.grizzly.adapter.GridAdapter"), null, null);
        }
        if ((flags1 & 448) != 0) {
            this.refreshLayout.setRefreshing(refreshing);
        }
    }

    @Override
    public final void onRefresh(int i) {
        // Copied to a local so the null check and the call use the same reference.
        EncounterGridFragment listAdapter = this.listAdapter;
        if (listAdapter != null) {
            listAdapter.refresh(true);
        }
    }

    @Override
    public final void onClick(int callbackId, View view) {
        // Ids 1 (error) and 2 (offline) both call refresh(false), while the swipe in onRefresh
        // uses refresh(true). Any other id does nothing.
        switch (callbackId) {
            case 1:
                if (this.listAdapter != null) {
                    this.listAdapter.refresh(false);
                    return;
                }
                return;
            case 2:
                if (this.listAdapter != null) {
                    this.listAdapter.refresh(false);
                    return;
                }
                return;
        }
    }
}
