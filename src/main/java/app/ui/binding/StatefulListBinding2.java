/*
 * Binds a list screen made of an included toolbar, a StatefulLayout and a RecyclerView to an
 * ItemsViewModel. The model, its state field and its item list are each observed on their own
 * slot, and each change sets its own dirty bit. executeBindings then uses combined masks to redo
 * only the affected work: layout manager, adapter, state or click handlers. Offline and error taps
 * both call loadContent on the model. The toolbar's bindings run at the end of every pass, and the
 * toolbar also takes part in invalidateAll and hasPendingBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.ItemsViewModel;
import callback.ClickHandler;
import app.collection.ObservableItems;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.view.StatefulLayout;
import com.selvevan.grizzly.view.StatefulLayout.State;
import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;
import app.item.GridItem;

public class StatefulListBinding2 extends StatefulListBinding implements ClickHandler.ClickCallback {

    /**
     * Slot 0 is the root layout, which includes the toolbar layout into slot 3. No view is looked
     * up by id.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Source id 2, attached as the StatefulLayout's error handler.
     */
    private final View.OnClickListener errorClickListener;

    /**
     * Source id 1, attached as the offline handler.
     */
    private final View.OnClickListener offlineClickListener;

    /**
     * Bits: 1 toolbar, 2 state field, 4 view model, 8 item list, 16 full rebind.
     */
    private long mDirtyFlags;

    public StatefulListBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root at 0, stateful layout at 1, list at 2 and toolbar include at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private StatefulListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, 0 toolbar, 1 state, 2 view model and 3 items, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 4, (ToolbarBinding3) bindings[3], (RecyclerView) bindings[2], (StatefulLayout) bindings[1]);
        // Every bit starts set, so the first pass does everything. invalidateAll() then narrows this to 16.
        this.mDirtyFlags = -1L;

        // Registers the included toolbar as a child binding, so its pending changes count toward
        // hasPendingBindings() and are run by executeBindings().
        this.setContainedBinding(this.toolbarInclude);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.itemsList.setTag((Object) null);
        this.statefulLayout.setTag((Object) null);
        this.setRootTag(root);

        this.errorClickListener = new ClickHandler(this, 2);
        this.offlineClickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 covers every mask used in executeBindings(), so a full rebind refreshes all views and
            // reattaches the click handlers.
            this.mDirtyFlags = 16L;
        }

        // Invalidating the toolbar as well means a full rebind also redoes the toolbar's bindings.
        this.toolbarInclude.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Checked outside the lock, since the toolbar keeps its own flags.
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeToolbar((ToolbarBinding3) object, fieldId);
            case 1:
                return this.onChangeState((ObservableField<State>) object, fieldId);
            case 2:
                return this.onChangeViewModel((ItemsViewModel) object, fieldId);
            case 3:
                return this.onChangeItems((ObservableItems<GridItem>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbar(ToolbarBinding3 Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeState(ObservableField<State> State, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModel(ItemsViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeItems(ObservableItems<GridItem> Items, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ItemsViewModel viewModel = this.viewModel;
        ObservableField<State> stateObservableField = null;
        State state = null;
        RecyclerView.LayoutManager layoutManager = null;
        ItemViewSelector<GridItem> itemItemBinding = null;
        ObservableItems<GridItem> items = null;
        // Mask 30 covers bits 2, 4, 8 and 16, the cases that need values read from the model.
        if ((dirtyFlags & 30L) != 0L) {
            // Mask 28 (bits 4, 8 and 16) rereads the item selector and the list when the model or
            // its list changes.
            if ((dirtyFlags & 28L) != 0L) {
                if (viewModel != null) {
                    itemItemBinding = viewModel.itemBinding;
                    items = viewModel.items;
                }

                // Moves the observer on slot 3 to the current list. A null list leaves slot 3
                // unobserved.
                this.updateRegistration(3, items);
            }

            if ((dirtyFlags & 20L) != 0L && viewModel != null) {
                // Mask 20 (bits 4 and 16) creates a new layout manager only for a new model or a
                // full rebind, not for list or state changes.
                layoutManager = viewModel.createPhotoLayoutManager();
            }

            // Mask 22 covers bits 2, 4 and 16. Example: when only the state field changes the
            // flags are 2, so 2 & 22 is nonzero while 2 & 28 and 2 & 20 are zero, and only
            // setState runs.
            if ((dirtyFlags & 22L) != 0L) {
                if (viewModel != null) {
                    stateObservableField = viewModel.state;
                }

                this.updateRegistration(1, stateObservableField);
                if (stateObservableField != null) {
                    state = (State) stateObservableField.get();
                }
            }
        }

        if ((dirtyFlags & 20L) != 0L) {
            // With no model, layoutManager stays null and is passed to the RecyclerView as it is.
            this.itemsList.setLayoutManager(layoutManager);
        }

        if ((dirtyFlags & 28L) != 0L) {
            // Rebuilds the adapter binding from the selector wrapped by ItemViewArg and the
            // current list.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.itemsList, ItemViewArg.of(itemItemBinding), items, null, null, null);
        }

        if ((dirtyFlags & 16L) != 0L) {
            // Only bit 16 attaches the handlers; later passes keep the ones already set.
            this.statefulLayout.setOfflineClickHandler(this.offlineClickListener);
            this.statefulLayout.setErrorClickHandler(this.errorClickListener);
        }

        if ((dirtyFlags & 22L) != 0L) {
            this.statefulLayout.setState(state);
        }

        // Runs the toolbar's own pending bindings on every pass, whatever the flags.
        ViewDataBinding.executeBindingsOn(this.toolbarInclude);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((ItemsViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(ItemsViewModel ViewModel) {
        // Moves slot 2's observer to the new model, so its whole-object changes set bit 4.
        this.updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 4 alone matches masks 30, 28, 20 and 22, so every step runs except attaching the
            // click handlers.
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        ItemsViewModel viewModel;

        // The offline and error sources both reload content in the same way. Clicks made with no
        // model do nothing.
        switch (sourceId) {
            case 1:
                viewModel = this.viewModel;

                if (viewModel != null) {
                    viewModel.loadContent();
                }
                break;
            case 2:
                viewModel = this.viewModel;

                if (viewModel != null) {
                    viewModel.loadContent();
                }
        }

    }

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // Includes the toolbar_normal layout inside slot 0 and stores it at binding index 3.
        sIncludes.setIncludes(0, new String[]{"toolbar_normal"}, new int[]{3}, new int[]{R.layout.toolbar_normal});
        sViewsWithIds = null;
    }

}
