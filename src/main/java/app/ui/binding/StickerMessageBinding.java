/*
 * Binds a StickerMessageItem to a row whose image shows the drawable resource of the sticker type
 * and whose taps call onSelect on the item. The item is registered as an observable in slot 0, so
 * either a property change on it or a call to setSticker sets a dirty bit and schedules
 * executeBindings. That pass walks from the item to its message, then to the sticker type, to
 * reach the resource id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.BindingAdapters;
import callback.ClickHandler;
import app.chat.item.MessageItem;
import app.chat.item.StickerMessageItem;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.entity.messaging.message.StickerMessageEntity;

public class StickerMessageBinding extends ScreenBinding implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout root;

    @NonNull
    private final ImageView image;
    private final View.OnClickListener clickListener;

    /**
     * Bits: 0x1 means the sticker was set or changed as a whole, 0x2 means field id 17 changed on
     * it, and 0x4 means a full rebind; invalidateAll in the constructor replaces the -1L start
     * value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public StickerMessageBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private StickerMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, which setSticker uses for the item itself.
        super(bindingComponent, root,
            1
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Only variable id 14 is accepted; the item is stored in the parent's screenModel field.
        if (14 == variableId) {
            setSticker((StickerMessageItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSticker(StickerMessageItem Sticker) {
        // Re-registering slot 0 moves the change listener from the previous item to this one, and
        // a null item just removes it.
        updateRegistration(0, Sticker);
        this.screenModel = Sticker;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSticker((StickerMessageItem) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change (BR._all) sets 0x1 and a change for field id 17 sets 0x2; both bits
     * lie in the 0x7 mask, so either one rereads the resource id. Other field ids are ignored.
     */
    private boolean onChangeSticker(StickerMessageItem Sticker, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StickerMessageItem Sticker = screenModel;
        StickerMessageEntity.StickerMessageType StickerType = null;
        int stickerTypeResId = 0;
        StickerMessageEntity StickerMessage = null;

        // A null item, message or sticker type leaves the resource id at 0, and 0 is still passed
        // to setImageResourceId.
        if ((dirtyFlags & 0x7L) != 0) {

                if (Sticker != null) {
                    // read Sticker.getMessage()
                    StickerMessage = Sticker.getMessage();
                }

                if (StickerMessage != null) {
                    // read Sticker.getMessage().getStickerType()
                    StickerType = StickerMessage.getStickerType();
                }

                if (StickerType != null) {
                    // read Sticker.getMessage().getStickerType().getResId()
                    stickerTypeResId = StickerType.getResId();
                }
        }
        // The click listener is attached on a full rebind only, and 0x4 is set by invalidateAll
        // alone.
        if ((dirtyFlags & 0x4L) != 0) {
            this.root.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.setImageResourceId(this.image, stickerTypeResId);
        }
    }

    /**
     * onSelect is called through the MessageItem type; with no sticker set, a tap does nothing.
     */
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // screenModel
        MessageItem screenModel = this.screenModel;
        // screenModel != null
        boolean screenModelJavaLangObjectNull = false;

        screenModelJavaLangObjectNull = (screenModel) != (null);
        if (screenModelJavaLangObjectNull) {

            screenModel.onSelect();
        }
    }
}
