/*
 * Declares a data binding for a layout with a container, a text view and a material button, and a
 * single BlankListFragment variable. The constructor maps the views and passes two of them to the
 * superclass. It then requests a first bind. Observed changes and full invalidation only set dirty
 * bits. executeBindings writes nothing to the views and just clears those bits.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.BlankListFragment;
import com.google.android.material.button.MaterialButton;
import com.selvevan.grizzly.BR;

public class ActionButtonsBinding extends ButtonTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout buttonContainer;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Maps two view ids to binding slots 1 and 2; the constructor casts those slots to the
        // TextView and MaterialButton handed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428659, 1);
        sViewsWithIds.put(2131427552, 2);
    }

    public ActionButtonsBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills a three-slot array: slot 0 is the root container and slots 1 and 2
        // come from sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ActionButtonsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single case 0 in
        // onFieldChange.
        super(bindingComponent, view, 1, (MaterialButton) bindings[2], (TextView) bindings[1]);
        // -1 sets every bit, so hasPendingBindings reports true until invalidateAll narrows the
        // flags to bit 2.
        mDirtyFlags = -1;
        buttonContainer = (LinearLayout) bindings[0];
        buttonContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidation; bit 1 is reserved for onChangeItem.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted; any other id returns false so the caller
        // knows this binding ignored it.
        if (BR.viewModel == variableId) {
            setItem((BlankListFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable BlankListFragment Item) {
        // Stores the value in the inherited viewModel field; unlike invalidateAll it sets no dirty
        // bit and requests no rebind.
        viewModel = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((BlankListFragment) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItem(BlankListFragment Item, int fieldId) {
        // Field id 0 is the whole-object change; any other property id is ignored and reported as
        // unhandled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole bind step here, so hasPendingBindings turns false
            // after each pass.
            mDirtyFlags = 0;
        }
    }
}
