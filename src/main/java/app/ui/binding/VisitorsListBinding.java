/*
 * Binds a list screen to a StateViewModel, covering an included toolbar binding, a stateful
 * container, a swipe-to-refresh wrapper and a recycler view with an endless-scroll adapter.
 * setViewModel registers the model in slot 8. executeBindings pulls observables from the model and
 * registers each in its own slot, so a change to any of them reaches onFieldChange, which sets one
 * dirty bit per slot. executeBindings then recomputes only the values whose mask meets the dirty
 * bits, applies them, and runs the toolbar's pending bindings. Error and offline taps and the
 * refresh gesture come back through onClick and onRefresh.
 */
package app.ui.binding;

import action.ActionCallback;
import app.ui.binding2.BindingAdapters;
import callback.ClickHandler;
import callback.RefreshListener;
import app.item.GridItem;
import app.collection.ObservableItems;
import app.viewmodel.EncounterGridFragment;
import app.viewmodel.ItemViewModel;
import app.viewmodel.StateViewModel;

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

public class VisitorsListBinding extends ListScreenBinding implements ClickHandler.ClickCallback, RefreshListener.RefreshHandler {
    private static final IncludedLayouts includedLayouts = new IncludedLayouts(5);
    private static final SparseIntArray viewIdsMap = null;
    /**
     * Created on the first executeBindings that has a model and reused after that, so the
     * endless-scroll adapter keeps getting the same callback object across rebinds.
     */
    private RefreshHandler refreshHandler;
    /**
     * Observable slot n sets bit 1 << n, from slot 0 at 1 up to slot 9 at 512, and invalidateAll
     * sets 1024; the initial -1 is replaced when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final StatefulLayout stateLayout;
    private final View.OnClickListener errorClickListener;
    private final SwipeRefreshLayout.OnRefreshListener refreshListener;
    private final View.OnClickListener offlineClickListener;

    /**
     * Turns the ActionCallback that the endless-scroll adapter invokes into a call to
     * reloadEncounters on the bound model.
     */
    public static class RefreshHandler implements ActionCallback {
        private StateViewModel viewModel;

        @Override
        public void onAction() {
            // Needs an earlier bind with a non-null model; bind(null) returns null, so such a
            // handler is never handed out.
            this.viewModel.reloadEncounters();
        }

        public RefreshHandler bind(StateViewModel stateViewModel) {
            this.viewModel = stateViewModel;
            // Returns this only for a non-null model, so a missing model gives bindEndlessScroll a
            // null callback.
            return stateViewModel == null ? null : this;
        }
    }

    static {
        // The toolbar layout is included into binding slot 4 of the root view.
        includedLayouts.setIncludes(0, new String[]{"toolbar_avatar"}, new int[]{4}, new int[]{2131624401});
    }

    public VisitorsListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdsMap));
    }

    /**
     * Each onChange method handles only BR._all: it sets its slot's bit and returns true. A
     * notification for a specific property id returns false and schedules no rebind.
     */
    private boolean onChangeSelected(ObservableInt observableInt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFilter(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 512;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorState(ObservableField<StatefulLayout.State> observableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItems(ItemViewModel itemViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBinding2 toolbarBinding2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(StateViewModel stateViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeListItems(ObservableItems<GridItem> observableItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(ObservableInt observableInt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCount(ObservableInt observableInt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmpty(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(StateViewModel stateViewModel) {
        // Slot 8 watches the model as a whole; the observables it exposes are registered later, in
        // executeBindings, so they start notifying only after the next rebind.
        updateRegistration(8, stateViewModel);
        this.mViewModel = stateViewModel;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model is read once so that every mask below works on the same object.
        StateViewModel viewModel = this.mViewModel;
        boolean refreshingValue = false;
        me.tatarka.bindingcollectionadapter.ItemViewSelector<GridItem> itemBinding = null;
        StatefulLayout.State stateValue;
        ObservableItems<GridItem> listItems;
        StateViewModel toolbarModel;
        RecyclerView.LayoutManager layoutManager;
        int titleValue;
        RefreshHandler refreshHandlerValue;
        int countValue;
        boolean emptyValue;
        int selectedValue;
        // 2046 is every bit except 1, so a notification from slot 0 alone skips all recomputation;
        // every apply mask below also excludes bit 1, so nothing is reapplied except the toolbar's
        // own bindings.
        if ((j & 2046) != 0) {
            // 1482 is 1024 | 256 | 128 | 64 | 8 | 2: a full invalidate, a new model, or a change
            // in slot 7, 6, 3 or 1. These four values and the refresh callback go to
            // bindEndlessScroll together, so a change in any one of them recomputes all of them.
            if ((j & 1482) != 0) {
                ObservableInt titleObservable;
                ObservableInt countObservable;
                ObservableBoolean emptyObservable;
                ObservableInt selectedObservable;
                if (viewModel != null) {
                    titleObservable = viewModel.getVisibleCount();
                    RefreshHandler handler = this.refreshHandler;
                    if (handler == null) {
                        handler = new RefreshHandler();
                        this.refreshHandler = handler;
                    }
                    refreshHandlerValue = handler.bind(viewModel);
                    countObservable = viewModel.getTabletSpan();
                    emptyObservable = viewModel.getLoadingMore();
                    selectedObservable = viewModel.getColumnSpan();
                } else {
                    titleObservable = null;
                    refreshHandlerValue = null;
                    countObservable = null;
                    emptyObservable = null;
                    selectedObservable = null;
                }
                // Registering null in a slot drops whatever observable was held there before, so
                // switching to a null model stops the old notifications.
                updateRegistration(1, titleObservable);
                updateRegistration(3, countObservable);
                updateRegistration(6, emptyObservable);
                updateRegistration(7, selectedObservable);
                // A missing observable reads as 0 or false, so without a model the endless-scroll
                // adapter gets zero counts, false and a null callback.
                titleValue = titleObservable != null ? titleObservable.get() : 0;
                countValue = countObservable != null ? countObservable.get() : 0;
                emptyValue = emptyObservable != null ? emptyObservable.get() : false;
                selectedValue = selectedObservable != null ? selectedObservable.get() : 0;
            } else {
                titleValue = 0;
                countValue = 0;
                emptyValue = false;
                selectedValue = 0;
                refreshHandlerValue = null;
            }
            // 1284 is 1024 | 256 | 4, so only a full invalidate, a new model or a slot 2 change
            // touches the layout state.
            if ((j & 1284) != 0) {
                ObservableField<StatefulLayout.State> stateObservable;
                if (viewModel != null) {
                    stateObservable = viewModel.getStateLayoutState();
                } else {
                    stateObservable = null;
                }
                updateRegistration(2, stateObservable);
                if (stateObservable != null) {
                    stateValue = stateObservable.get();
                } else {
                    stateValue = null;
                }
            } else {
                stateValue = null;
            }
            // 1296 adds slot 4 (16); the item binding is read together with the items but is not
            // observed, so a change to it alone triggers no rebind.
            if ((j & 1296) != 0) {
                if (viewModel != null) {
                    listItems = viewModel.getItems();
                    itemBinding = viewModel.getItemBinding();
                } else {
                    listItems = null;
                    itemBinding = null;
                }
                updateRegistration(4, listItems);
            } else {
                listItems = null;
                itemBinding = null;
            }
            // 1312 adds slot 5 (32); the same model object is registered again in slot 5 and
            // handed to the toolbar, so it is observed in slots 8 and 5 at once.
            if ((j & 1312) != 0) {
                toolbarModel = viewModel;
                updateRegistration(5, toolbarModel);
            } else {
                toolbarModel = null;
            }
            // A new grid layout manager is created only for a new model or a full invalidate (mask
            // 1280), not on ordinary observable changes.
            layoutManager = (j & 1280) != 0 && viewModel != null ? viewModel.createGridLayoutManager() : null;
            // 1792 is 1024 | 512 | 256, so the loading flag in slot 9 drives only the refresh
            // spinner.
            if ((j & 1792) != 0) {
                ObservableBoolean refreshingObservable = viewModel != null ? viewModel.getLoading() : null;
                updateRegistration(9, refreshingObservable);
                if (refreshingObservable != null) {
                    refreshingValue = refreshingObservable.get();
                }
            }
        } else {
            // In this branch only bit 1 can be set, so these defaults are never applied to a view.
            countValue = 0;
            selectedValue = 0;
            titleValue = 0;
            emptyValue = false;
            stateValue = null;
            listItems = null;
            toolbarModel = null;
            layoutManager = null;
            refreshHandlerValue = null;
        }
        // The toolbar gets the model only under this mask and keeps its previous one when other
        // slots change.
        if ((1312 & j) != 0) {
            this.mToolbar.setModel(toolbarModel);
        }
        // The listeners are final, so they are attached only on a full invalidate (1024).
        if ((1024 & j) != 0) {
            this.stateLayout.setErrorClickHandler(this.errorClickListener);
            this.stateLayout.setOfflineClickHandler(this.offlineClickListener);
            this.swipeRefresh.setOnRefreshListener(this.refreshListener);
        }
        if ((1284 & j) != 0) {
            this.stateLayout.setState(stateValue);
        }
        if ((1280 & j) != 0) {
            this.recyclerView.setLayoutManager(layoutManager);
        }
        // For example, a change in slot 1 gives j = 2, which passes 2046 and 1482 but not 1284,
        // 1296, 1280, 1312 or 1792, so only this call runs with fresh values before the toolbar's
        // bindings.
        if ((1482 & j) != 0) {
            BindingAdapters.bindEndlessScroll(this.recyclerView, refreshHandlerValue, countValue, selectedValue, titleValue, emptyValue, true);
        }
        if ((j & 1296) != 0) {
            // The adapter class is named by a string, so the compiler does not check that it
            // exists.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(itemBinding), listItems,
                    me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.toRecyclerViewAdapterFactory("com.selvevan.grizzly.adapter.VisitorsAdapter"), null, null);
        }
        if ((j & 1792) != 0) {
            this.swipeRefresh.setRefreshing(refreshingValue);
        }
        // Runs on every pass so the included toolbar's pending bindings are carried out along with
        // this binding's.
        ViewDataBinding.executeBindingsOn(this.mToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        // There is pending work if either this binding or the included toolbar has any.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.mToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void onRefresh(int sourceId) {
        // The refresh gesture calls refresh(true), while the error and offline taps in onClick
        // call refresh(false); sourceId is not checked here.
        EncounterGridFragment viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.refresh(true);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Also invalidates the toolbar, so both bindings redo everything on the next scheduled
            // rebind.
            this.dirtyFlags = 1024;
        }
        this.mToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids here must match the updateRegistration calls: 8 in setViewModel, and 1 to 7 and
        // 9 in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((ToolbarBinding2) object, fieldId);
            case 1:
                return onChangeTitle((ObservableInt) object, fieldId);
            case 2:
                return onChangeErrorState((ObservableField) object, fieldId);
            case 3:
                return onChangeCount((ObservableInt) object, fieldId);
            case 4:
                return onChangeListItems((ObservableItems) object, fieldId);
            case 5:
                return onChangeItems((ItemViewModel) object, fieldId);
            case 6:
                return onChangeEmpty((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeSelected((ObservableInt) object, fieldId);
            case 8:
                return onChangeViewModel((StateViewModel) object, fieldId);
            case 9:
                return onChangeFilter((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 34 sets the model; any other id returns false.
        if (34 != variableId) {
            return false;
        }
        setViewModel((StateViewModel) variable);
        return true;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Source 1 (error) and source 2 (offline) both call refresh(false); other ids, or a null
        // model, do nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                EncounterGridFragment viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.refresh(false);
                }
            }
        } else {
            EncounterGridFragment viewModel = this.mViewModel;
            if (viewModel != null) {
                viewModel.refresh(false);
            }
        }
    }

    private VisitorsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 10 observable slots, matching ids 0 to 9 in onFieldChange; the binding array
        // holds the container at 0, the state layout at 1, the swipe refresh at 2, the recycler at
        // 3 and the toolbar binding at 4.
        super(bindingComponent, root, 10, (ToolbarBinding2) bindings[4], (LinearLayout) bindings[0], (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[2]);
        // Makes this binding the container of the included toolbar binding; invalidation, pending
        // checks and execution are still forwarded to mToolbar explicitly in this class.
        setContainedBinding(this.mToolbar);
        this.container.setTag(null);
        this.stateLayout = (StatefulLayout) bindings[1];
        this.stateLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // Ids 1, 2 and 3 pick the branch taken in onClick or onRefresh.
        this.errorClickListener = new ClickHandler(this, 1);
        this.refreshListener = new RefreshListener(this, 3);
        this.offlineClickListener = new ClickHandler(this, 2);
        // Runs last so the first rebind finds every listener in place and attaches them under bit
        // 1024.
        invalidateAll();
    }
}
