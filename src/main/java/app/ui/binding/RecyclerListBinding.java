/*
 * Binds an EmoticonPickerDialog to a recycler view inside a linear layout, using the
 * binding-collection-adapter library to fill the list. Setting the model sets bit 0x2, and the
 * constructor sets bit 0x4. The model's items list is registered as observed field 0, so a change
 * it reports with BR._all sets bit 0x1. On rebind, the layout manager is rebuilt only for 0x2 or
 * 0x4. The adapter is reset for any of the three bits from the model's current items and item
 * binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.selvevan.grizzly.BR;

import app.chat.EmoticonItem;
import app.support.EmoticonPickerDialog;
import app.util.ItemObservableList;

public class RecyclerListBinding extends ValueBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final RecyclerView recyclerView;
    @NonNull
    private final LinearLayout container;

    public RecyclerListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private RecyclerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, used for the model's items list.
        super(bindingComponent, root, 1);

        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        switch (variableId) {
            case 11 :
                setModel((EmoticonPickerDialog) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(EmoticonPickerDialog model) {
        // The items list is not registered here but in executeBindings, so observation follows
        // whatever list the model returns at bind time.
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is registered only in executeBindings, with the model's items list, which
                // is what this cast expects.
                return onItemsChange((ItemObservableList<EmoticonItem>) object, fieldId);
        }
        return false;
    }
    private boolean onItemsChange(ItemObservableList<EmoticonItem> items, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        RecyclerView.LayoutManager modelCreateLayoutManager = null;
        ItemObservableList<EmoticonItem> modelItems = null;
        me.tatarka.bindingcollectionadapter.ItemView modelItemBinding = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EmoticonPickerDialog model = this.model;


        // Example: a new model gives 0x2, so both update blocks below run; a list change alone
        // gives 0x1, so the adapter is reset with the current items while the layout manager is
        // kept.
        if ((dirtyFlags & 0x7L) != 0) {

                // a new layout manager is only created when the model itself changed
                if ((dirtyFlags & 0x6L) != 0 && model != null) {
                    modelCreateLayoutManager = model.createLayoutManager();
                }

                // With a null model, the items and item binding stay null and are still passed on
                // below.
                if (model != null) {
                    // read model.items
                    modelItems = model.getItems();
                    // read model.itemBinding
                    modelItemBinding = model.getItemBinding();
                }


                // Re-registers slot 0 on every pass: a different list replaces the old
                // registration, and null clears it.
                updateRegistration(0, modelItems);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null model, this sets a null layout manager on the recycler view.
            this.recyclerView.setLayoutManager(modelCreateLayoutManager);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(modelItemBinding), modelItems, null, null, null);
        }
    }

    // 0x1: model.items, 0x2: model, 0x4: the whole layout
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
