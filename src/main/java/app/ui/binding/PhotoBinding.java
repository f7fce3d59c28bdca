/*
 * Concrete binding that shows an image in an ImageView held alongside a FrameLayout, taken from a
 * PhotoItem. setPhotoItem stores the item in the inherited model field and sets bit 0x1.
 * executeBindings follows item, then getPhoto, then getFull, stopping at the first null, and hands
 * the resulting URL to setImageUrl.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.entity.photo.PhotoEntity;

import app.photo.PhotoItem;

public class PhotoBinding extends ScreenPresenterBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout frameLayout;
    @androidx.annotation.NonNull
    private final android.widget.ImageView imageView;
    /**
     * 0x1 means a new item and 0x2 means full invalidation; the -1 start value is replaced by 0x2
     * in the constructor.
     */
    private long dirtyFlags = -1L;

    public PhotoBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds)
        );
    }

    private PhotoBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(bindingComponent, root, 0);
        // Two mapped slots: 0 is the frame layout and 1 the image view. Clearing their tags ends
        // the lookup done by mapBindings.
        frameLayout = (FrameLayout) bindings[0];
        frameLayout.setTag(null);
        imageView = (ImageView) bindings[1];
        imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PhotoItem model = this.model;
        PhotoEntity data = null;
        String imageUrl = null;
        // Both bits fall in mask 0x3, so either a new item or invalidateAll recomputes the URL.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null item, or an item with a null photo, leaves imageUrl null, and the adapter
            // still receives that null rather than the call being skipped.
            if (model != null) {
                data = model.getPhoto();
            }


            if (data != null) {
                imageUrl = data.getFull();
            }
        }
        // Uses the same mask as the read, so the image is reloaded exactly when the URL was
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            app.ui.binding2.BindingAdapters.setImageUrl(this.imageView, imageUrl);
        }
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

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 14 is accepted; other ids return false.
        if (14 == variableId) {
            setPhotoItem((PhotoItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPhotoItem(@androidx.annotation.Nullable PhotoItem PhotoItem) {
        this.model = PhotoItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
}
