/*
 * Binds a list screen. The view model's loading state drives stateLayout, its item list and item
 * selector feed a recycler adapter, and the retry button calls refreshItems. Three observable
 * slots are tracked: 0 is the state field, 1 the item list and 2 the view model, setting dirty
 * bits 0x1, 0x2 and 0x4, while 0x8 requests the full first pass. executeBindings re-reads the view
 * model and re-registers slots 0 and 1 to the field and list it holds now, so replacing the view
 * model moves those listeners along. The state and the adapter update independently, each only
 * when one of its own inputs is dirty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickHandler;
import app.item.GridItem;
import app.viewmodel.EncounterListViewModel;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.view.StatefulLayout;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;

public class EncounterListBinding extends ListScreenBinding3 implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The only id-mapped view goes to slot 3, which is passed to the superclass as its
        // RelativeLayout.
        sViewsWithIds.put(2131428035, 3);
    }

    @NonNull
    private final TextView retryButton;

    /**
     * Bits: 0x1 state field changed, 0x2 item list changed, 0x4 view model replaced or changed,
     * 0x8 full refresh.
     */
    private long mDirtyFlags;


    public EncounterListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four view slots: state layout 0, retry button 1, recycler 2 and the id-mapped layout 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EncounterListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, matching the three cases in onFieldChange.
        super(bindingComponent, root, 3
                , (android.widget.RelativeLayout) bindings[3]
                , (RecyclerView) bindings[2]
                , (StatefulLayout) bindings[0]
                );
        this.mDirtyFlags = -1L;
        this.retryButton = (TextView) bindings[1];
        this.retryButton.setTag(null);
        this.recycler.setTag(null);
        this.stateLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in the masks 0xf, 0xd, 0xe and 0x8, so a full pass reads everything,
                // sets the adapter and state, and attaches the retry listener.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; anything else returns false.
        if (BR.viewModel == variableId) {
            setViewModel((EncounterListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable EncounterListViewModel ViewModel) {
        // Slot 2 watches the view model itself; slots 0 and 1 are re-pointed in executeBindings,
        // not here.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each slot forwards to its own handler. All three set a bit only for a
                // whole-object change (BR._all) and return false for any other field id.
                return onStateChanged((ObservableField<StatefulLayout.State>) object, fieldId);
            case 1 :
                return onItemsChanged((ObservableList<GridItem>) object, fieldId);
            case 2 :
                return onViewModelChanged((EncounterListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(ObservableField<StatefulLayout.State> State, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemsChanged(ObservableList<GridItem> Items, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChanged(EncounterListViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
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
        StatefulLayout.State viewModelStateGet = null;
        EncounterListViewModel viewModel = this.viewModel;
        ItemViewSelector<GridItem> viewModelItemBinding = null;
        ObservableList<GridItem> viewModelItems = null;
        ObservableField<StatefulLayout.State> viewModelState = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers state, view model and full refresh. A bare list change skips this block,
            // because 0x2 & 0xd = 0.
            if((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.loadingState;
                }
                // Registered even when null, so slot 0 follows whichever state field the current
                // view model holds and drops the listener when there is none.
                updateRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.get()
                    viewModelStateGet = viewModelState.get();
                }
            }
            // 0xe covers list, view model and full refresh. A state-only change leaves the adapter
            // alone, because 0x1 & 0xe = 0.
            if((dirtyFlags & 0xeL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.itemBinding
                            viewModelItemBinding = viewModel.itemBinding;
                            // read viewModel.items
                            viewModelItems = viewModel.items;
                        }
                        // Like slot 0, slot 1 is re-pointed to the list the view model holds now,
                        // so later list changes set 0x2.
                        updateRegistration(1, viewModelItems);
                    }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a full refresh; onClick reads this.viewModel at click time, so
            // replacing the view model needs no new listener.
            this.retryButton.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The selector is wrapped with ItemViewArg.of and handed over with the items; with no
            // view model, both are null.
            BindingRecyclerViewAdapters.setAdapter(this.recycler, ItemViewArg.of(viewModelItemBinding), viewModelItems, null, null, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs under the same 0xd mask as the state read, so the value set is always the one
            // just read; it is null when there is no view model or field.
            this.stateLayout.setState(viewModelStateGet);
        }
    }

    // callbacks
    private final android.view.View.OnClickListener mCallback7;
    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {

        // localize variables for thread safety
        // viewModel
        EncounterListViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Does nothing when no view model is set; the callback id is not checked.
            viewModel.refreshItems();
        }
    }
}
