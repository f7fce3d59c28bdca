/*
 * Shows an ItemViewModel's text in the nameText view of a LinearLayout row and keeps it current
 * while the item is observed. setItem registers the item in observed slot 0, stores it in the
 * inherited item field, sets dirty bit 1 and requests a rebind. A whole-object change notification
 * from the item sets the same bit through onFieldChange. executeBindings clears the flags and
 * rewrites the text when bit 1 or the invalidate bit 2 is set, writing null when no item is
 * present.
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

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.billing.ui.ItemViewModel;
import com.selvevan.grizzly.BR;

public class SingleTextBinding extends TitledTextBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout containerLayout;
    private long dirtyFlags = -1L;

    public SingleTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SingleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, slot 0, is used for the item; bindings[1] is the TextView that
        // becomes nameText.
        super(bindingComponent, root, 1, (TextView) bindings[1]);

        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    private boolean onItemChanged(ItemViewModel itemViewModel, int fieldId) {
        // fieldId 0 means the whole item changed. Any other property id is ignored here and
        // returns false, so the text is not refreshed for it.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemChanged((ItemViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        String labelText;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ItemViewModel item = this.item;
        // Example: after construction the flags are 2, and 2 & 3 = 2, so the text is written.
        // After setItem or an item change they hold 1, and 1 & 3 = 1.
        long j = dirtyFlags & 3;
        if (j != 0 && item != null) {
            labelText = item.getText();
        } else {
            labelText = null;
        }
        if (j != 0) {
            TextViewBindingAdapter.setText(this.nameText, labelText);
        }
    }

    public void setItem(@Nullable ItemViewModel itemViewModel) {
        // Re-registering slot 0 moves observation from any previous item to this one, or stops it
        // when the argument is null.
        updateRegistration(0, itemViewModel);
        this.item = itemViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 34 is accepted; other ids return false and leave the item unchanged.
        if (34 != variableId) {
            return false;
        }
        setItem((ItemViewModel) variable);
        return true;
    }
}
