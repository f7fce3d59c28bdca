/*
 * Binds one photo tile: the small photo URL of an InstagramPhotoItem is loaded into a square
 * image, and taps on the tile call the item's onItemClick. setItem stores the item, marks it dirty
 * and requests a rebind; executeBindings then snapshots the dirty bits, reads the URL and applies
 * it. The item is not registered as an observable, so changes inside it only show after setItem is
 * called again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.BindingAdapters;
import callback.ClickHandler;
import instagram.InstagramPhotoItem;

import com.selvevan.grizzly.entity.instagram.InstagramPhotoEntity;
import com.selvevan.grizzly.view.SquareImageView;

public class InstagramPhotoItemBinding extends InstagramPhotoBinding implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout root;

    @NonNull
    private final SquareImageView image;
    private final View.OnClickListener clickListener;

    /**
     * Dirty bits: 0x1 means the item changed and 0x2 means everything must be rebound; the
     * constructor's invalidateAll replaces the -1L start value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public InstagramPhotoItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps two views from the layout: index 0 is the FrameLayout root and index 1 is the
        // SquareImageView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private InstagramPhotoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable slots, so no observables are registered and only setItem or
        // invalidateAll triggers a rebind.
        super(bindingComponent, root,
            0
        );
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.image = (SquareImageView) bindings[1];
        this.image.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 14 is accepted; any other id returns false so the caller knows this
        // binding ignored it.
        if (14 == variableId) {
            setItem((InstagramPhotoItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(InstagramPhotoItem Item) {
        this.viewModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Flags are copied and cleared under the lock, so a change that arrives during binding sets
     * new bits and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InstagramPhotoItem Item = viewModel;
        String applyLoad = null;
        InstagramPhotoEntity ItemPhoto = null;

        // A null item or a null photo leaves applyLoad null, and that null is still passed to
        // setImageUrl below.
        if ((dirtyFlags & 0x3L) != 0) {

                if (Item != null) {
                    // read Item.getPhoto()
                    ItemPhoto = Item.getPhoto();
                }

                if (ItemPhoto != null) {
                    // read Item.getPhoto().getSmall()
                    applyLoad = ItemPhoto.getSmall();
                }
        }
        // The click listener only needs attaching on a full rebind (0x2); setItem alone sets 0x1
        // and skips this step.
        if ((dirtyFlags & 0x2L) != 0) {
            this.root.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setImageUrl(this.image, applyLoad);
        }
    }

    /**
     * A tap before any item is set, or after a null item was set, does nothing.
     */
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        InstagramPhotoItem item = viewModel;

        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {

            item.onItemClick();
        }
    }
}
