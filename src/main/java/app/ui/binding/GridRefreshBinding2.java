/*
 * Connects a swipe-to-refresh RecyclerView grid and its StatefulLayout to an EncounterGridFragment
 * view model. Each registered observable has a handler that sets its own dirty bit.
 * executeBindings re-reads only the groups of view-model values whose masks include a set bit, and
 * applies each group to its view. Every group mask also includes the view-model bit and the
 * full-bind bit. Taps on the error and offline states and a pull-to-refresh come back through
 * onClick and onRefresh. The endless-scroll helper receives an ActionHandler bound to the current
 * view model.
 */
package app.ui.binding;

import callback.ClickHandler;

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

import action.ActionCallback;
import app.ui.binding2.BindingAdapters;
import app.collection.ObservableItems;
import app.item.GridItem;
import app.viewmodel.EncounterGridFragment;

/**
 * Binds a swipe-to-refresh grid inside a StatefulLayout to a EncounterGridFragment. It tracks 8
 * observables, local ids 0 to 7, one dirty bit each, plus bit 256 for a full bind.
 */
public class GridRefreshBinding2
        extends RecyclerRefreshBinding
        implements ClickHandler.ClickCallback, callback.RefreshListener.RefreshHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final StatefulLayout statefulLayout;
    /**
     * Created on first use in executeBindings and then reused, rebound to the current view model
     * on each pass.
     */
    private ActionHandler actionHandler;
    /**
     * Bits: 1 visible count, 2 layout state, 4 tablet span, 8 items, 16 loading-more, 32 column
     * span, 64 view model, 128 loading, 256 full bind. Guarded by synchronized on this.
     */
    private long dirtyFlags;

    public GridRefreshBinding2(DataBindingComponent bindingComponent, @NonNull View root) {

        // Four view slots: 0 the root LinearLayout, 1 the StatefulLayout, 2 the
        // SwipeRefreshLayout, 3 the RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GridRefreshBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
                , (LinearLayout) bindings[0]
                , (RecyclerView) bindings[3]
                , (SwipeRefreshLayout) bindings[2]
        );

        // Replaced by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        this.contentLayout.setTag(null);
        this.statefulLayout = (StatefulLayout) bindings[1];
        this.statefulLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        this.setRootTag(root);

        // Source ids: 1 for the error tap, 2 for the offline tap, 3 for the refresh listener.
        this.errorClickListener = new ClickHandler(this, 1);
        this.refreshListener = new callback.RefreshListener(this, 3);
        this.offlineClickListener = new ClickHandler(this, 2);
        this.invalidateAll();
    }

    private final View.OnClickListener errorClickListener;
    private final View.OnClickListener offlineClickListener;
    private final SwipeRefreshLayout.OnRefreshListener refreshListener;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 256 is set; every group mask in executeBindings contains 256, so a full
            // invalidate recomputes every group.
            this.dirtyFlags = 256L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int flags) {
        switch (index) {
            case 0:
                return this.onPrimaryCountChanged((ObservableInt) object, flags);
            case 1:
                return this.onStateChanged((ObservableField<StatefulLayout.State>) object, flags);
            case 2:
                return this.onSecondaryCountChanged((ObservableInt) object, flags);
            case 3:
                return this.onItemsChanged((ObservableItems<GridItem>) object, flags);
            case 4:
                return this.onFlagChanged((ObservableBoolean) object, flags);
            case 5:
                return this.onTertiaryCountChanged((ObservableInt) object, flags);
            case 6:
                return this.onViewModelChanged((EncounterGridFragment) object, flags);
            case 7:
                return this.onRefreshingChanged((ObservableBoolean) object, flags);
            default:
                return false;
        }
    }

    private boolean onStateChanged(ObservableField<StatefulLayout.State> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onViewModelChanged(EncounterGridFragment object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onItemsChanged(ObservableItems<GridItem> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onPrimaryCountChanged(ObservableInt observableInt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onSecondaryCountChanged(ObservableInt observableInt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onFlagChanged(ObservableBoolean bindable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onTertiaryCountChanged(ObservableInt observableInt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onRefreshingChanged(ObservableBoolean bindable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((EncounterGridFragment) object);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(EncounterGridFragment viewModel) {

        // Local id 6 turns whole-object notifications from the view model into bit 64. That bit is
        // in every group mask, so all groups are re-read.
        this.updateRegistration(6, viewModel);

        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 64L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        // Rebinding is only requested; views change on the next executeBindings.
        super.requestRebind();

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving mid-bind sets new bits and
            // triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        EncounterGridFragment viewModel = this.mViewModel;
        int secondaryCount = 0;
        StatefulLayout.State state = null;
        me.tatarka.bindingcollectionadapter.ItemViewSelector<GridItem> itemBinding = null;
        RecyclerView.LayoutManager layoutManager = null;
        int primaryCount = 0;
        ActionHandler boundActionHandler = null;
        boolean pagingFlag = false;
        ObservableItems<GridItem> items = null;
        int tertiaryCount = 0;
        boolean refreshing = false;
        // 511 covers all nine bits; with none set, nothing is read and every view step below is
        // skipped too.
        if ((511L & dirtyFlags) != 0L) {
            // 373 is 256+64+32+16+4+1. These are the full-bind and view-model bits plus the column
            // span, loading-more, tablet span and visible count inputs. bindEndlessScroll takes
            // all four inputs together, so a change in any one re-reads them all.
            if ((dirtyFlags & 373L) != 0L) {
                ObservableInt primaryCountObservableInt = null;
                ObservableInt secondaryCountObservableInt = null;
                ObservableInt tertiaryCountObservableInt = null;
                ObservableBoolean pagingFlagObservableBoolean = null;
                if (viewModel != null) {
                    primaryCountObservableInt = viewModel.getVisibleCount();
                    ActionHandler viewModelActionHandler = this.actionHandler;
                    if (viewModelActionHandler == null) {
                        viewModelActionHandler = new ActionHandler();
                        this.actionHandler = viewModelActionHandler;
                    }

                    // With a non-null view model, bind returns the handler itself. When there is
                    // no view model, boundActionHandler stays null.
                    boundActionHandler = viewModelActionHandler.bind(viewModel);
                    secondaryCountObservableInt = viewModel.getTabletSpan();
                    pagingFlagObservableBoolean = viewModel.getLoadingMore();
                    tertiaryCountObservableInt = viewModel.getColumnSpan();
                }

                // Registering on each pass moves the listeners to whichever observables the view
                // model returns now. With no view model, all four ids get null.
                this.updateRegistration(0, primaryCountObservableInt);
                this.updateRegistration(2, secondaryCountObservableInt);
                this.updateRegistration(4, pagingFlagObservableBoolean);
                this.updateRegistration(5, tertiaryCountObservableInt);
                if (primaryCountObservableInt != null) {
                    primaryCount = primaryCountObservableInt.get();
                }

                if (secondaryCountObservableInt != null) {
                    secondaryCount = secondaryCountObservableInt.get();
                }

                if (pagingFlagObservableBoolean != null) {
                    pagingFlag = pagingFlagObservableBoolean.get();
                }

                if (tertiaryCountObservableInt != null) {
                    tertiaryCount = tertiaryCountObservableInt.get();
                }
            }

            // 322 is 256+64+2: layout state, view model, or full bind.
            if ((dirtyFlags & 322L) != 0L) {
                ObservableField<StatefulLayout.State> stateObservableField = null;
                if (viewModel != null) {
                    stateObservableField = viewModel.getStateLayoutState();
                }

                this.updateRegistration(1, stateObservableField);
                if (stateObservableField != null) {
                    state = stateObservableField.get();
                }
            }

            // 328 is 256+64+8. The item binding is not observed; it is read again only alongside
            // the items.
            if ((dirtyFlags & 328L) != 0L) {
                ObservableItems<GridItem> observableItems = null;
                if (viewModel != null) {
                    observableItems = viewModel.getItems();
                    itemBinding = viewModel.getItemBinding();
                }

                // The list itself is registered at id 3, so a whole-list notification sets bit 8
                // and re-applies the adapter.
                this.updateRegistration(3, observableItems);
                items = observableItems;
            }

            // 320 is 256+64. A new grid layout manager is created only on a full bind or a
            // view-model change.
            if ((dirtyFlags & 320L) != 0L) {
                if (viewModel != null) {
                    layoutManager = viewModel.createGridLayoutManager();
                }
            }

            // 448 is 256+128+64: loading flag, view model, or full bind.
            if ((dirtyFlags & 448L) != 0L) {
                ObservableBoolean refreshingObservableBoolean = null;
                if (viewModel != null) {
                    refreshingObservableBoolean = viewModel.getLoading();
                }

                this.updateRegistration(7, refreshingObservableBoolean);
                if (refreshingObservableBoolean != null) {
                    refreshing = refreshingObservableBoolean.get();
                }
            }
        }

        // The three listeners are attached once per full bind; view-model changes do not reattach
        // them.
        if ((dirtyFlags & 256L) != 0L) {
            this.statefulLayout.setErrorClickHandler(this.errorClickListener);
            this.statefulLayout.setOfflineClickHandler(this.offlineClickListener);
            this.refreshLayout.setOnRefreshListener(this.refreshListener);
        }

        if ((dirtyFlags & 322L) != 0L) {
            // A null state is passed through when there is no view model or no state value.
            this.statefulLayout.setState(state);
        }

        if ((dirtyFlags & 320L) != 0L) {
            this.recyclerView.setLayoutManager(layoutManager);
        }

        if ((dirtyFlags & 373L) != 0L) {
            // Arguments in order: tablet span, column span, visible count, loading-more flag. Each
            // count falls back to 0 and the flag to false when its observable is missing.
            BindingAdapters.bindEndlessScroll(this.recyclerView, boundActionHandler, secondaryCount, tertiaryCount, primaryCount, pagingFlag, true);
        }

        if ((dirtyFlags & 328L) != 0L) {
            // Passes the item binding, the items and an adapter factory for the named adapter
            // class, with the last two arguments null.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(itemBinding), items,
                    me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.toRecyclerViewAdapterFactory("com.selvevan.grizzly.adapter.GridAdapter"), null, null);
        }

        if ((dirtyFlags & 448L) != 0L) {
            // Example: if only the loading observable fires, just bit 128 is set. Only the 448
            // group runs, so the refresh spinner updates and every other view is left alone.
            this.refreshLayout.setRefreshing(refreshing);
        }

    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Error and offline clicks both call refresh(false). Pull to refresh, in
        // onRefresh, calls refresh(true).
        EncounterGridFragment viewModel;
        // Source ids other than 1 and 2 fall through and do nothing, as does a tap with no view
        // model.
        switch (sourceId) {
            case 1:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.refresh(false);
                }

                return;
            case 2:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.refresh(false);
                }

                return;
            default:
        }
    }

    @Override
    public final void onRefresh(int sourceId) {
        EncounterGridFragment viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.refresh(true);
        }

    }

    // Reused callback bound to the current view model; bind returns null when there is none.
    public static class ActionHandler implements ActionCallback {
        /**
         * Holds the view model from the latest bind call; bind overwrites it even with null.
         */
        private EncounterGridFragment viewModel;

        public ActionHandler bind(EncounterGridFragment viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onAction() {
            // Calls reloadEncounters on the view model stored by the latest bind.
            viewModel.reloadEncounters();
        }
    }
}
