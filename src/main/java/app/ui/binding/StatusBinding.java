/*
 * Shows a list item's text in a single TextView inside a LinearLayout. setStatus stores the item,
 * sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings
 * reads and clears the flags under the lock and sets the text when either bit is set. The item is
 * not registered as an observable, so changes inside it reach the view only when setStatus or
 * invalidateAll is called again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.itemmodel.ListItemViewModel;

public class StatusBinding extends ListItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView statusText;
    private long dirtyFlags = -1;

    public StatusBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private StatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Zero local field slots, consistent with onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
        );
        container = (LinearLayout) bindings[0];
        container.setTag(null);
        statusText = (TextView) bindings[1];
        statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, which replaces any pending 0x1 bit. The text is still set, because
            // executeBindings tests 0x3.
            dirtyFlags = 2;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 14 is the one setStatus reports through notifyPropertyChanged. Other ids
        // return false.
        if (14 == variableId) {
            setStatus((ListItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setStatus(ListItemViewModel Status) {
        // Stored in the viewModel field inherited from ListItemBinding, with no updateRegistration
        // call, so the item itself is not observed.
        this.viewModel = Status;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ListItemViewModel viewModel = this.viewModel;
        String statusTextViewModelText = null;

        // A null status, or a null result from getText, leaves the value null when it is passed to
        // setText.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    statusTextViewModelText = viewModel.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, statusTextViewModelText);
        }
    }

}
