/*
 * Binds a chat sticker row, a FrameLayout holding one ImageView, to a StickerItem.
 * setStickerViewModel stores the item and sets bit 1, and invalidateAll sets bit 2.
 * executeBindings looks up the item's message type and passes that type's resource id to
 * BindingAdapters.setImageResourceId. It attaches the click listener only on a full refresh. A
 * click calls onClick on whichever item is current. The item is not observed, so only setting it
 * again or invalidating refreshes the image.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.BindingAdapters;
import callback.ClickHandler;
import chatinput.StickerItem;
import com.selvevan.grizzly.entity.messaging.message.StickerMessageEntity;

public class StickerMessageItemBinding extends SingleViewBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts bindingIds = null;
    private static final SparseIntArray viewIds = null;
    @NonNull
    private final FrameLayout container;
    @NonNull
    private final ImageView stickerImage;

    private final View.OnClickListener clickListener;
    private long dirtyFlags;

    public StickerMessageItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root FrameLayout and the sticker ImageView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, bindingIds, viewIds));
    }

    private StickerMessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots, so nothing is observed for changes.
        super(bindingComponent, root, 0);

        dirtyFlags = -1L;
        container = (FrameLayout) bindings[0];
        container.setTag(null);
        stickerImage = (ImageView) bindings[1];
        stickerImage.setTag(null);

        setRootTag(root);
        clickListener = new ClickHandler(this, 1);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full refresh; bit 1 is set by setStickerViewModel.
            dirtyFlags = 2;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The id 14 is compared as a literal. Any other id returns false and leaves the item
        // unchanged.
        if (14 == variableId) {
            setStickerViewModel((StickerItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setStickerViewModel(@Nullable StickerItem StickerViewModel) {
        // No observer registration follows, which is consistent with onFieldChange returning false
        // for every field.
        this.mStickerViewModel = StickerViewModel;
        synchronized (this) {
            dirtyFlags |= 1;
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
        synchronized (this) {
            // Take a snapshot of the flags and clear them under the lock, so a setter that runs
            // meanwhile marks the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int mStickerViewModelMessageTypeResId = 0;
        StickerItem mStickerViewModel = this.mStickerViewModel;
        StickerMessageEntity.StickerMessageType mStickerViewModelMessageType = null;

        // Mask 3: a new item (bit 1) or a full refresh (bit 2) rereads the resource id.
        if ((dirtyFlags & 3) != 0) {

                if (mStickerViewModel != null) {
                    // read mStickerViewModel.messageType
                    mStickerViewModelMessageType = mStickerViewModel.getMessageType();
                }

                // With no item or no message type, the id stays 0, and that 0 is still passed to
                // the adapter below.
                if (mStickerViewModelMessageType != null) {
                    // read mStickerViewModel.messageType.resId
                    mStickerViewModelMessageTypeResId = mStickerViewModelMessageType.getResId();
                }
        }
        if ((dirtyFlags & 2) != 0) {

            // Set only on a full refresh, because the listener reads the item at click time.
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 3) != 0) {

            BindingAdapters.setImageResourceId(this.stickerImage, mStickerViewModelMessageTypeResId);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onClick(int sourceId, View v) {
        // With a null item, the click does nothing.
        StickerItem mStickerViewModel = this.mStickerViewModel;
        if (mStickerViewModel != null) {
            mStickerViewModel.onClick();
        }
    }
}
