/*
 * Connects a FingerprintFragment to a layout whose only bound behaviour is two tap targets; no
 * displayed value comes from the view model. setItem registers the view model in observable slot
 * 0, but its change events only set bit 1, which executeBindings clears without touching any view.
 * Listeners with ids 1 and 2 are attached only on a full rebind (bit 2), and onClick maps those
 * ids to fragment calls.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import app.viewmodel.FingerprintFragment;
import com.selvevan.grizzly.BR;

public class ItemPhotoBinding extends ShareDialogBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final TextView photoTitle;
    /**
     * photoClickListener carries id 2, which calls goBack. deleteClickListener carries id 1, which
     * calls onCredentialPromptRequested.
     */
    private final View.OnClickListener photoClickListener;
    private final View.OnClickListener deleteClickListener;
    private long mDirtyFlags;

    @Override
    public final void onClick(int i, View view) {
        FingerprintFragment item;
        switch (i) {
            case 1: {
                item = viewModel;
                if (item != null) {
                    item.onCredentialPromptRequested();
                }
                break;
            }
            case 2: {
                item = viewModel;
                if (item != null) {
                    item.goBack();
                }
                break;
            }
            default: {
            }
        }
    }

    public ItemPhotoBinding(DataBindingComponent component, @NonNull View view) {
        // Five views are mapped: slots 0, 1 and 2 come from binding tags, and slots 3 and 4 come
        // from the resource-id table in the static block.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    private ItemPhotoBinding(DataBindingComponent component, View view, Object[] bindings) {
        // One observable slot is used. Slots 3, 0, 1 and 4 become the superclass's views, and slot
        // 2 is kept here as photoTitle.
        super(component, view, 1, (ImageView) bindings[3], (FrameLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[4]);
        // All bits are set during construction; invalidateAll narrows them to the full-rebind bit
        // 2.
        mDirtyFlags = -1;
        frameLayout.setTag(null);
        photoTitle = (TextView) bindings[2];
        photoTitle.setTag(null);
        submitButton.setTag(null);
        setRootTag(view);
        photoClickListener = new ClickHandler(this, 2);
        deleteClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onItemChanged((FingerprintFragment) obj, i2);
    }

    private boolean onItemChanged(FingerprintFragment obj, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only a full rebind does any view work. A pass triggered by bit 1 alone just clears the
        // flags.
        if ((dirtyFlags & 0x2L) != 0) {
            this.photoTitle.setOnClickListener(this.photoClickListener);
            this.submitButton.setOnClickListener(this.deleteClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setItem((FingerprintFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable FingerprintFragment item) {
        // Registering in slot 0 replaces any earlier item's registration, so only the current
        // item's changes reach onItemChanged.
        updateRegistration(0, item);
        viewModel = item;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    static {
        sIncludes = null;
        // Two views are located by resource id instead of a binding tag and placed in binding
        // slots 3 and 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131427998, 3);
        sViewsWithIds.put(2131428789, 4);
    }
}
