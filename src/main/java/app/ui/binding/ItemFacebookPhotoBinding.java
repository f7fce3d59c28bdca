/*
 * Binds one photo cell: the square image loads the photo item's image URL, and a tap on the frame
 * is passed to the item. The item is set through setPhotoViewModel and is not observed, so the
 * image changes only when a new item is set or the binding is fully invalidated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.entity.photo.FacebookPhotoEntity;
import com.selvevan.grizzly.view.SquareImageView;

import app.item.FacebookPhotoItem;
import app.ui.binding2.BindingAdapters;
import callback.ClickHandler;

public class ItemFacebookPhotoBinding extends AbstractPhotoBinding implements ClickHandler.ClickCallback {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout frame;
    @NonNull
    private final SquareImageView image;
    private final View.OnClickListener clickListener;
    // fields
    private long dirtyFlags = -1L;

    public ItemFacebookPhotoBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ItemFacebookPhotoBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // With zero local fields nothing is registered, which is why onFieldChange always returns
        // false.
        super(bindingComponent, view, 0
        );
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        this.image = (SquareImageView) bindings[1];
        this.image.setTag(null);
        setRootTag(view);
        // listeners
        clickListener = new ClickHandler(this, 1);
        // invalidate flags to trigger view update
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits: 0x1 means a new item was set and 0x2 a full invalidation; the initial -1L also
            // counts as pending.
            dirtyFlags = 0x2L;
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
        if (14 == variableId) {
            setPhotoViewModel((FacebookPhotoItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPhotoViewModel(FacebookPhotoItem PhotoViewModel) {
        // Only the reference is stored and no observer is added, so later changes inside the item
        // show only after this setter runs again.
        this.viewModel = PhotoViewModel;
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
            // The local variable shadows the field, so the field is read and cleared explicitly
            // through this.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelPhotoImageUrl = null;
        FacebookPhotoEntity viewModelItem = null;
        FacebookPhotoItem viewModel = this.viewModel;
        // The URL is resolved under either bit; a null item or a null photo leaves it null, and
        // that null is still passed to the image loader.
        if ((dirtyFlags & 0x3L) != 0) {


            if (viewModel != null) {
                // read photoViewModel.photo
                viewModelItem = viewModel.getPhoto();
            }


            if (viewModelItem != null) {
                // read photoViewModel.photo.imageUrl
                viewModelPhotoImageUrl = viewModelItem.getImageUrl();
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The click listener is attached only on a full refresh; setting a new item (0x1)
            // reloads the image but keeps the listener, which reads the current item on each tap.
            this.frame.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.loadPlaceholderCircleImage(this.image, viewModelPhotoImageUrl);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Every source id leads here, since the binding creates a single listener with source id
        // 1.
        FacebookPhotoItem viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onPhotoClick();
        }
    }

}
