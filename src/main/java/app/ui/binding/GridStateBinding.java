/*
 * Binds a stateful grid screen to a PrivatePhotoSendFragment model. The grid shows the model's
 * photoItems through its itemBinding, and an empty layout and text appear when the list is missing
 * or empty. The outer stateful layout mirrors loadingState, and a click on the action text calls
 * openPrivatePhotos. Three objects are registered as local fields (0 the item list, 1 the loading
 * state, 2 the model itself), each change only sets a bit, and executeBindings clears the bits
 * under the lock and touches only the views whose masks match.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.utility.ExpandableGridView;
import com.selvevan.grizzly.view.StatefulLayout;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;

import app.ui.binding2.BindingAdapters;
import app.item.GridItem;
import callback.ClickHandler;
import app.item.ItemViewModel;
import app.viewmodel.PrivatePhotoSendFragment;

/**
 * Bit layout: 1 means the item list changed, 2 the loading state changed, 4 the model was replaced
 * or notified, and 8 a full invalidation.
 */
public class GridStateBinding extends StatefulLayoutBinding2 implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    // Dirty bits of the bindings that still have to be executed
    private long pendingFlags;

    @NonNull
    private final RelativeLayout emptyLayout;

    @NonNull
    private final TextView emptyText;

    @NonNull
    private final TextView actionText;

    @NonNull
    private final ExpandableGridView itemGrid;

    private final View.OnClickListener clickListener;

    static {
        // One view is located by id rather than by binding tag; mapBindings stores it in slot 5,
        // which the constructor passes to the superclass as a RelativeLayout.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(2131428034, 5);
    }

    public GridStateBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    /**
     * Local field 2 is the model itself, registered in setViewModel, so a whole-object
     * notification from it sets bit 4 and recomputes everything that depends on the model.
     */
    private boolean onChangeViewModel(PrivatePhotoSendFragment object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.pendingFlags |= 4;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * A BR._all notification from the registered list sets bit 1 so size and adapter are
     * refreshed; other field ids return false.
     */
    private boolean onChangeItems(ObservableList<ItemViewModel> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.pendingFlags |= 1;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Loading-state changes set bit 2, which falls only into mask 14, the stateful layout update.
     */
    private boolean onChangeState(ObservableField<StatefulLayout.State> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.pendingFlags |= 2;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Swap the bits out under the lock so changes arriving during the view updates are kept
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        PrivatePhotoSendFragment viewModel = this.viewModel;
        ObservableList photoItems = null;
        ItemViewSelector<GridItem> itemBinding = null;
        boolean isEmpty = false;
        StatefulLayout.State state = null;
        ObservableField<StatefulLayout.State> loadingState = null;
        if ((15 & dirtyFlags) != 0L) {
            // Mask 13 (bits 1, 4, 8) rereads list and item binding and re-registers the list as
            // local field 0 so later list changes keep arriving.
            if ((13 & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    photoItems = viewModel.photoItems;
                    itemBinding = viewModel.itemBinding;
                }
                this.updateRegistration(0, photoItems);
                // A null list counts as size 0, so no model or an empty list gives isEmpty true,
                // while a list of three items gives false.
                isEmpty = (photoItems != null ? photoItems.size() : 0) == 0;
            }
            // Mask 14 (bits 2, 4, 8) re-registers and reads the loading state; a null observable
            // yields a null state.
            if ((dirtyFlags & 14) != 0L) {
                if (viewModel != null) {
                    loadingState = viewModel.loadingState;
                }
                this.updateRegistration(1, loadingState);
                state = loadingState != null ? loadingState.get() : null;
            }
        }

        if ((dirtyFlags & 8) != 0L) {
            // Attached only on full invalidation, since the listener never changes.
            this.actionText.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 13) != 0L) {
            BindingAdapters.setVisible(this.emptyLayout, isEmpty);
            BindingAdapters.setVisible(this.emptyText, isEmpty);
            // Reapplies the adapter with the item binding and list read in this pass, nulls
            // included when no model is set.
            BindingCollectionAdapters.setAdapter(this.itemGrid, ItemViewArg.of(itemBinding), photoItems, null, null, null, null);
        }
        if ((dirtyFlags & 14) != 0L) {
            // stateLayout is held by the superclass and comes from slot 0, the root.
            this.stateLayout.setState(state);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags == 0L) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not OR-ed: bit 8 lies in masks 13 and 14, so it alone refreshes every
            // view.
            this.pendingFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the registrations: 0 the list, 1 the loading state and 2 the model; other
        // slots return false.
        if (localFieldId == 0) {
            return this.onChangeItems((ObservableList) object, fieldId);
        }
        if (localFieldId == 1) {
            return this.onChangeState((ObservableField<StatefulLayout.State>) object, fieldId);
        }
        if (localFieldId == 2) {
            return this.onChangeViewModel((PrivatePhotoSendFragment) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            this.setViewModel((PrivatePhotoSendFragment) variable);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onClick(int element, View view) {
        // The element argument is ignored; with no model set, a click does nothing.
        final PrivatePhotoSendFragment viewModelVal = this.viewModel;
        if (viewModelVal != null) {
            viewModelVal.openPrivatePhotos();
        }
    }

    public void setViewModel(PrivatePhotoSendFragment viewModel) {
        // Registering the model in slot 2 replaces any earlier registration there and lets its own
        // notifications reach onChangeViewModel.
        this.updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.pendingFlags |= 4;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private GridStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 (the id-mapped view) and slot 0 (the root StatefulLayout) go to the superclass; 3
        // is the local field count for the three registrations.
        super(bindingComponent, root, 3, (RelativeLayout) bindings[5], (StatefulLayout) bindings[0]);
        // Replaced by the 8 that invalidateAll assigns at the end of the constructor.
        this.pendingFlags = -1;
        this.emptyLayout = (RelativeLayout) bindings[2];
        this.emptyLayout.setTag(null);
        this.emptyText = (TextView) bindings[3];
        this.emptyText.setTag(null);
        this.itemGrid = (ExpandableGridView) bindings[4];
        this.itemGrid.setTag(null);
        this.actionText = (TextView) bindings[1];
        this.actionText.setTag(null);
        this.stateLayout.setTag(null);
        this.setRootTag(root);
        // Created before invalidateAll so the first pass can attach it to the action text.
        this.clickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }
}
