/*
 * Holds one TextView and accepts an ObservableViewModel under variable id 14, but binds no
 * expressions: executeBindings only clears mDirtyFlags, and no observable field is registered.
 * setItem stores the model without marking a bit or requesting a rebind, so a new item leaves the
 * view as it was.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import common.ObservableViewModel;

public class TextItemBinding2 extends ObservableBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final TextView textView;
    private long mDirtyFlags;

    public TextItemBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only value set after construction, so hasPendingBindings is true only
            // between invalidateAll and the next executeBindings.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        if (14 == n) {
            this.setItem((ObservableViewModel)o);
        }
        else {
            b = false;
        }
        return b;
    }

    public void setItem(@Nullable final ObservableViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    private TextItemBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] array) {
        // Zero observed local fields, which is why onFieldChange can return false for every id.
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        this.textView = (TextView)array[0];
        this.textView.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    static {
        sViewsWithIds = null;
    }
}
