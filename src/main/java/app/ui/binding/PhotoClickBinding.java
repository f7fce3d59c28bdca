/*
 * Binds one photo item to a frame layout with an image view. Setting the item sets bit 0x1 and
 * requests a rebind, which reads the item's photo and loads its small image URL into the image
 * view through BindingAdapters. The click listener is attached to the frame only when bit 0x2 (the
 * whole layout) is set, as it is by the constructor. Clicks come back through a ClickHandler to
 * onClick, which passes them to the current item.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.selvevan.grizzly.entity.instagram.InstagramPhotoEntity;

import app.ui.binding2.BindingAdapters;
import callback.ClickHandler;
import instagram.InstagramPhotoItem;

public class PhotoClickBinding extends InstagramPhotoBaseBinding implements ClickHandler.ClickCallback {

    private static final IncludedLayouts includes = null;
    /**
     * No id map is used: mapBindings fills two slots, the root frame at 0 and the image view at 1.
     */
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout container;
    @NonNull
    private final ImageView imageView;
    // listeners
    private final View.OnClickListener mCallback2;

    public PhotoClickBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private PhotoClickBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);


        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);

        setRootTag(root);
        // Built in the constructor, so it already exists when the first full rebind attaches it to
        // the container.
        mCallback2 = new ClickHandler(this, 1);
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 14 is handled, and its value must be an InstagramPhotoItem or the cast
            // throws ClassCastException; any other id returns false.
            case 14 :
                setItem((InstagramPhotoItem) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * The item is stored but not registered for observation, so changes inside the item trigger no
     * rebind; only calling this setter again does.
     */
    public void setItem(InstagramPhotoItem item) {
        this.item = item;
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        InstagramPhotoEntity itemPhoto = null;
        String itemPhotoSmall = null;
        synchronized(this) {
            // Flags are copied and reset under the lock, so a flag set while binding runs
            // schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InstagramPhotoItem item = this.item;


        // Either bit means the image must be reloaded: a new item gives 0x1 and the first pass
        // gives 0x2, and both match mask 0x3. A null item or null photo leaves the URL null, and
        // the null is still passed to setImageUrl.
        if ((dirtyFlags & 0x3L) != 0) {


                if (item != null) {
                    itemPhoto = item.getPhoto();
                }


                if (itemPhoto != null) {
                    itemPhotoSmall = itemPhoto.getSmall();
                }
        }
        // Only a full rebind (0x2) attaches the listener; setting a new item (0x1) leaves it in
        // place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.container.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setImageUrl(this.imageView, itemPhotoSmall);
        }
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // The item is read when the click arrives, so the click goes to whichever item is bound at
        // that moment; with no item the click does nothing.
        InstagramPhotoItem item = this.item;
        if (item != null) {
            item.onItemClick();
        }
    }

    // 0x1: item, 0x2: the whole layout
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
