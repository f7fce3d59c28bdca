/*
 * Binds a scrollable panel that holds a label and a button. The label is filled from a string
 * resource on a full rebind, and the button gets whatever click listener has been set. There are
 * no observed fields, so only setClickListener and full invalidation mark the binding dirty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.ResourceStrings;

public class RetryPanelBinding extends ScrollableButtonBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;

    // Dirty bits: 0x1 click listener, 0x2 everything.
    private long dirtyFlags = -1;
    @NonNull
    private final TextView label;

    public RetryPanelBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the scroll view at 0, the label at 1 and the button at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private RetryPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means onFieldChange never sees a change.
        super(bindingComponent, root, 0, (ScrollView) bindings[0]
                , (AppCompatButton) bindings[2]);
        this.mScrollView.setTag(null);
        this.mButton.setTag(null);
        this.label = (TextView) bindings[1];
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }

        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        // A null listener is stored and passed to the button as is; 12 is the same variable id
        // that setVariable accepts.
        this.mClickHandler = ClickListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.mClickHandler;

        // 0x3 covers a listener change or a full rebind, so the listener is reapplied in either
        // case.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mButton.setOnClickListener(clickListener);
        }

        // The label text depends on no variable, so it is set only on a full rebind, such as the
        // first pass after construction.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setText(this.label,
                    ResourceStrings.resolveFormattedString(2132017519));

        }
    }
}
