/*
 * Binds a PremiumFragment2 view model to a screen with a StatefulLayout and two RecyclerViews. One
 * list is filled from the model's features and their item binding; the other is filled from its
 * plan items, using a layout manager the model creates. The model and three of its observables
 * (the features list, the state field and the plan list) each hold a local slot. A change in any
 * of them sets a dirty bit, and executeBindings rebuilds only what those bits feed. Error and
 * offline clicks on the StatefulLayout route through ClickHandler to onClick, which asks the model
 * to load plans.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickHandler;
import listitem.FeatureItem;
import app.billing.ui.ImageItemViewModel;
import app.billing.ui.ItemViewModel2;
import listitem.PlanOptionItem;
import app.util.ItemObservableList;
import app.viewmodel.PremiumFragment2;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.view.LockableNestedScrollView;
import com.selvevan.grizzly.view.StatefulLayout;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;

public class StatefulListBinding4 extends PremiumViewModel implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each entry maps a view id to the bindings-array slot, 3 to 8, where mapBindings places that
     * view. The constructor reads the same slot numbers, so the two must change together.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131428732, 3);
        sViewsWithIds.put(2131427903, 4);
        sViewsWithIds.put(2131428591, 5);
        sViewsWithIds.put(2131427516, 6);
        sViewsWithIds.put(2131427535, 7);
        sViewsWithIds.put(2131428658, 8);
    }

    /**
     * Built once in the constructor with ids 1 (error) and 2 (offline), which onClick switches on.
     */
    private final View.OnClickListener errorClickListener;
    private final View.OnClickListener offlineClickListener;
    /**
     * Bits: 0x1 features list, 0x2 state field, 0x4 view model set or notified, 0x8 plan list,
     * 0x10 full refresh. The constructor replaces the initial -1 with 0x10.
     */
    private long dirtyFlags = -1;

    public StatefulListBinding4(DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 to 2 come from binding tags in the layout and 3 to 8 from the id table
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private StatefulListBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local observable slots: 0 features list, 1 state field, 2 the view model itself, 3
        // plan list.
        super(bindingComponent, root, 4
                , (LockableNestedScrollView) bindings[6]
                , (AppCompatButton) bindings[7]
                , (Guideline) bindings[4]
                , (RecyclerView) bindings[1]
                , (RecyclerView) bindings[2]
                , (View) bindings[5]
                , (StatefulLayout) bindings[0]
                , (TextView) bindings[8]
                , (Toolbar) bindings[3]
        );
        // Slots 0 to 2 are the views located by binding tag, so only their tags are cleared before
        // the root tag is set.
        this.listView.setTag(null);
        this.secondaryList.setTag(null);
        this.statefulLayout.setTag(null);
        setRootTag(root);
        // listeners
        offlineClickListener = new ClickHandler(this, 2);
        errorClickListener = new ClickHandler(this, 1);
        // Sets 0x10, which every mask in executeBindings contains, so the first pass reads all
        // model values and attaches both click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PremiumFragment2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PremiumFragment2 ViewModel) {
        // Registering first moves the slot-2 listener from the old model to the new one, so a
        // replaced model no longer marks this binding dirty; passing null just removes the
        // listener.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x4 lies in every mask below, so a new model refreshes both lists, the layout
            // manager and the state.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    private boolean onViewModelChanged(PremiumFragment2 ViewModel, int fieldId) {
        // A field-id-0 notification from the model marks 0x4 and so re-reads everything; any other
        // field id returns false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onErrorsChanged(ItemObservableList<ItemViewModel2> Errors, int fieldId) {
        // Like the two handlers below, only field id 0 marks the bit for this observable.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onLoadingChanged(ItemObservableList<ImageItemViewModel> Loading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onStateChanged(ObservableField<StatefulLayout.State> State, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number used in updateRegistration, so slots 0 to 3 must keep
        // these types or the unchecked casts fail.
        switch (localFieldId) {
            case 0:
                return onLoadingChanged((ItemObservableList<ImageItemViewModel>) object, fieldId);
            case 1:
                return onStateChanged((ObservableField<StatefulLayout.State>) object, fieldId);
            case 2:
                return onViewModelChanged((PremiumFragment2) object, fieldId);
            case 3:
                return onErrorsChanged((ItemObservableList<ItemViewModel2>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock and the pass works on the copy, so
        // changes arriving mid-pass get their own later pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PremiumFragment2 ViewModel = this.viewModel;
        ObservableField<StatefulLayout.State> viewModelState = null;
        StatefulLayout.State StateGet = null;
        BaseItemViewSelector<FeatureItem> Errors_itemBind = null;
        ItemObservableList<ItemViewModel2> viewModelErrors = null;
        RecyclerView.LayoutManager viewModelGetLayoutManager = null;
        ItemObservableList<ImageItemViewModel> Errors = null;
        BaseItemViewSelector<PlanOptionItem> Loading_askCallChoices = null;

        if ((dirtyFlags & (0x1fL << 0)) != 0) {
            // Plan binding and plan items are re-read on a model change, a plan list change or a
            // full refresh, and slot 3 is re-registered on whichever list the model now returns.
            if ((dirtyFlags & (0x1cL << 0)) != 0) {
                if (ViewModel != null) {
                    Loading_askCallChoices = ViewModel.getPlanBinding();
                    viewModelErrors = ViewModel.getPlanItems();
                }
                updateRegistration(3, viewModelErrors);
            }
            // The layout manager is requested only on a model change or a full refresh, not on
            // list or state changes.
            if ((dirtyFlags & (0x14L << 0)) != 0) {
                if (ViewModel != null) {
                    viewModelGetLayoutManager = ViewModel.createLayoutManager();
                }
            }
            // Example: a change in the features list alone leaves the copy at 0x1, so only this
            // block and the listView update run, while the plan list, layout manager and state
            // stay as they are.
            if ((dirtyFlags & (0x15L << 0)) != 0) {
                if (ViewModel != null) {
                    Errors_itemBind = ViewModel.getFeatureBinding();
                    Errors = ViewModel.getFeatures();
                }
                updateRegistration(0, Errors);
            }
            // With a null model or state field, StateGet stays null and is passed to setState as
            // it is.
            if ((dirtyFlags & (0x16L << 0)) != 0) {
                if (ViewModel != null) {
                    viewModelState = ViewModel.getState();
                }
                updateRegistration(1, viewModelState);

                if (viewModelState != null) {
                    StateGet = viewModelState.get();
                }
            }
        }
        if ((dirtyFlags & (0x15L << 0)) != 0) {
            // The first list shows the plan features, the second the plans.
            BindingRecyclerViewAdapters.setAdapter(this.listView, ItemViewArg.of(Errors_itemBind), (java.util.List) Errors, null, null, null);
        }
        if ((dirtyFlags & (0x14L << 0)) != 0) {
            this.secondaryList.setLayoutManager(viewModelGetLayoutManager);
        }
        if ((dirtyFlags & (0x1cL << 0)) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.secondaryList, ItemViewArg.of(Loading_askCallChoices), (java.util.List) viewModelErrors, null, null, null);
        }
        if ((dirtyFlags & (0x10L << 0)) != 0) {
            // Attached only on a full refresh. onClick reads the current model at click time, so a
            // model change needs no re-attachment.
            this.statefulLayout.setErrorClickHandler(errorClickListener);
            this.statefulLayout.setOfflineClickHandler(offlineClickListener);
        }
        if ((dirtyFlags & (0x16L << 0)) != 0) {
            this.statefulLayout.setState(StateGet);
        }
    }

    @Override
    public final void onClick(int id, View view) {
        // localize variables for thread safety
        PremiumFragment2 viewModel = this.viewModel;
        // The offline (2) and error (1) handlers both reload plans. With no model set, a click
        // does nothing.
        switch (id) {
            case 2: {
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.loadPlans();
                }
                break;
            }
            case 1: {
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.loadPlans();
                }
                break;
            }
        }
    }
}
