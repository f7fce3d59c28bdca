/*
 * Binds one ItemViewModel photo to a square tile with five overlays: an icon, the square image, a
 * top icon, a check icon and a lock icon. setPhotoItem stores the model in presenter and sets
 * dirty bit 1, and invalidateAll sets bit 2. On either bit, executeBindings reads the model's
 * photo and lock state and sets each view's visibility and the image URL. On bit 2 it also
 * attaches the click listener. Clicks on the image reach onClick through ClickHandler with id 1,
 * and onClick forwards them to the model's onItemClick.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.entity.photo.PhotoEntity;
import com.selvevan.grizzly.view.SquareImageView;

import app.item.ItemViewModel;
import app.ui.binding2.BindingAdapters;
import callback.ClickHandler;

public class PhotoItemBinding3 extends ViewModelBindingBase2 implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout mRoot;
    @NonNull
    private final ImageView mCheckIcon;
    @NonNull
    private final ImageView mIcon;
    @NonNull
    private final ImageView mLockIcon;
    @NonNull
    private final SquareImageView mSquareImage;
    @NonNull
    private final ImageView mTopIcon;
    /**
     * Created once in the constructor and attached to the square image only on a pass that has bit
     * 2 set.
     */
    private final View.OnClickListener mClickCallback;
    /**
     * Bit 1 marks a new photo item and bit 2 a full invalidate. The starting value of -1 is
     * replaced when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public PhotoItemBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PhotoItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots means nothing here is watched. onFieldChange always returns false,
        // so only setPhotoItem or invalidateAll trigger a rebind.
        super(bindingComponent, root, 0);
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mIcon = (ImageView) bindings[1];
        this.mIcon.setTag(null);
        this.mSquareImage = (SquareImageView) bindings[2];
        this.mSquareImage.setTag(null);
        this.mTopIcon = (ImageView) bindings[3];
        this.mTopIcon.setTag(null);
        this.mCheckIcon = (ImageView) bindings[4];
        this.mCheckIcon.setTag(null);
        this.mLockIcon = (ImageView) bindings[5];
        this.mLockIcon.setTag(null);
        setRootTag(root);
        this.mClickCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 2 forces the one-time listener setup on the next pass
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 34 is accepted and routed to setPhotoItem; any other id returns false.
        if (34 != variableId) {
            return false;
        }
        setPhotoItem((ItemViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setPhotoItem(ItemViewModel photoItem) {
        this.presenter = photoItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        PhotoEntity photoItemEntity = null;
        boolean topIconVisible;
        boolean iconVisible;
        String str;
        // The flags are read and cleared under the lock, so a change made during this pass
        // schedules another one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ItemViewModel photoItem = this.presenter;
        boolean isEntityDefined = false;
        boolean isLocked = false;
        String element = null;
        boolean isNull = false;
        boolean cond0 = false;
        if ((dirtyFlags & 3) != 0) {
            if (photoItem != null) {
                photoItemEntity = photoItem.getPhoto();
                // isLocked stays false when there is no item, so a null item never shows the lock
                // icon.
                isLocked = photoItem.isLocked();
            } else {
                photoItemEntity = null;
            }
            boolean isEntityDefined1 = photoItemEntity != null;
            boolean isNull1 = photoItemEntity == null;
            boolean cond1 = !isLocked;
            if ((dirtyFlags & 3) != 0) {
                if (isEntityDefined1) {
                    // In the local copy, bit 128 records that the entity exists and gates the
                    // getSquare read below; the other bits record the opposite branches.
                    dirtyFlags |= 128;
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 64;
                    dirtyFlags |= 4;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (isNull1) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            isEntityDefined = isEntityDefined1;
            isNull = isNull1;
            cond0 = cond1;
        }
        if ((dirtyFlags & 128) != 0) {
            element = photoItemEntity != null ? photoItemEntity.getSquare() : null;
        }
        if ((dirtyFlags & 3) != 0) {
            if (!isEntityDefined) {
                element = null;
            }
            String str2 = element;
            // Worked cases. A photo that is unlocked shows the icon and the check icon, hides the
            // top icon and takes its URL from getSquare. No photo and unlocked shows only the top
            // icon and uses a null URL. Locked hides the icon, the top icon and the check icon and
            // shows the lock icon, whether or not there is a photo.
            topIconVisible = isNull ? cond0 : false;
            iconVisible = isEntityDefined ? cond0 : false;
            str = str2;
        } else {
            topIconVisible = false;
            iconVisible = false;
            str = null;
        }
        if ((3 & dirtyFlags) != 0) {
            BindingAdapters.setVisible(this.mIcon, iconVisible);
            BindingAdapters.setImageUrl(this.mSquareImage, str);
            BindingAdapters.setVisible(this.mTopIcon, topIconVisible);
            // The check icon gets two visibility calls in a row, first by entity presence, then by
            // entity presence and the unlocked state together, which is what it ends up showing.
            BindingAdapters.setVisible(this.mCheckIcon, isEntityDefined);
            BindingAdapters.setVisible(this.mCheckIcon, isEntityDefined && cond0);
            // The lock icon follows isLocked alone.
            BindingAdapters.setVisible(this.mLockIcon, isLocked);
        }
        if ((dirtyFlags & 2) != 0) {
            this.mSquareImage.setOnClickListener(this.mClickCallback);
        }
    }

    @Override
    public final void onClick(int callbackId, View view) {
        // Without an item the click is dropped.
        ItemViewModel photoItem = this.presenter;
        if (photoItem != null) {
            photoItem.onItemClick(view);
        }
    }
}
