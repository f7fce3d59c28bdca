/*
 * Binds a single FrameLayout root so that a click on it calls onClick on a FrameClickHandler held
 * as the view model. setClickHandler, or setVariable with id 14, stores the handler and sets dirty
 * bit 0, and invalidateAll sets bit 1. executeBindings attaches the click listener only on a full
 * rebind. The handler is read at click time, so swapping it needs no view update.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import frame.FrameClickHandler;

public class ClickableFrameBinding extends BaseViewModelBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout frameView;
    private final View.OnClickListener mCallback1;
    // bit 0: click handler changed; bit 1: full rebind
    private long mDirtyFlags;

    @Override
    protected boolean onFieldChange(int index, Object obj, int arg2) {
        return false;
    }

    @Override
    public boolean setVariable(int bindingVariableId, Object value) {
        boolean handled = false;
        // Any other variable id returns false and is ignored.
        if (14 == bindingVariableId) {
            setClickHandler((FrameClickHandler) value);
            handled = true;
        }
        return handled;
    }

    public void setClickHandler(FrameClickHandler clickHandler) {
        this.mViewModel = clickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public ClickableFrameBinding(DataBindingComponent component, @NonNull View view) {
        // mapBindings fills one slot, index 0, with the root FrameLayout; there are no includes
        // and no extra ids.
        this(component, view, ViewDataBinding.mapBindings(component, view, 1, sIncludes, sViewsWithIds));
    }

    private ClickableFrameBinding(DataBindingComponent component, View view, Object[] bindings) {
        // No observable field slots are requested, which is why onFieldChange always returns
        // false.
        super(component, view, 0);
        this.mDirtyFlags = -1L;
        this.frameView = (FrameLayout) bindings[0];
        // The view is already mapped, so its binding tag from the layout is cleared.
        this.frameView.setTag(null);
        setRootTag(view);
        this.mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 rather than or-ing replaces the -1 set above, so the first
            // executeBindings sees only the full-rebind bit.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setter that runs during binding
            // sets bits for the next pass and they are not lost.
            localDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Example: after construction the flags are 2, and 2 & 2 attaches the listener. A later
        // setClickHandler alone leaves 1, and 1 & 2 is 0, so the listener already attached stays.
        if ((localDirtyFlags & 2) != 0) {
            this.frameView.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public final void onClick(int index, View view) {
        // Reading the field once keeps the null check and the call on the same reference.
        FrameClickHandler clickHandler = this.mViewModel;
        if (clickHandler != null) {
            clickHandler.onClick();
        }
    }
}
