/*
 * Shows the text of a LabelState in the single TextView that forms the layout root. setLabel
 * stores the state in viewModel, sets dirty bit 1 and requests a rebind. executeBindings then
 * copies the label text into the view whenever bit 1 or the invalidate bit 2 is set. The label is
 * not observed, so later changes inside it reach the view only through another setLabel or
 * invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.filter.LabelState;

public class LabelBinding extends BaseViewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViews = null;
    @NonNull
    private final TextView mboundView0;
    private long mDirtyFlags;

    public LabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViews));
    }

    private LabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Setting the flags to 2 makes the first pass write the text even before any label is
        // given; with no label it writes null.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        String text;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LabelState label = this.viewModel;
        // Example: right after construction the flags are 2, and 2 & 3 = 2, so the view is
        // updated. After setLabel the flags include 1, and 1 & 3 = 1.
        long j = dirtyFlags & 3;
        if (j != 0 && label != null) {
            text = label.getText();
        } else {
            text = null;
        }
        if (j != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, text);
        }
    }

    public void setLabel(@Nullable LabelState Label) {
        this.viewModel = Label;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 14 is accepted, the same id setLabel announces through
        // notifyPropertyChanged. Any other id returns false and leaves the label unchanged.
        if (14 != variableId) {
            return false;
        }
        setLabel((LabelState) variable);
        return true;
    }
}
