/*
 * Shows an emoticon image inside a clickable frame and forwards taps to the bound item. setMessage
 * stores the item and sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings reads and
 * clears those bits under the lock, sets the image from the item's emoticon type, and attaches the
 * click listener only on a full invalidation. Clicks arrive through the ClickHandler callback and
 * call the item's click method when an item is bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.entity.messaging.message.EmoticonMessageEntity;

import app.ui.binding2.BindingAdapters;
import callback.ClickHandler;
import app.chat.EmoticonItem;

public class EmoticonMessageBinding2 extends ImageBaseBinding implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because both views are found by position: slot 0 is the root frame and slot 1 its child
     * image.
     */
    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    private final FrameLayout container;
    @NonNull
    private final ImageView emoticonImage;
    private long dirtyFlags = -1L;
    /**
     * A single ClickHandler, created with source id 1, is reused on every rebind.
     */
    private final View.OnClickListener clickListener;

    public EmoticonMessageBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private EmoticonMessageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.emoticonImage = (ImageView) bindings[1];
        this.emoticonImage.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and reset inside the lock, so a change made during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EmoticonItem viewModel = this.viewModel;
        EmoticonMessageEntity.EmoticonMessageType viewModelEmoticonType = null;
        int viewModelEmoticonTypeGetResId = 0;

        // Runs when the item changed (0x1) or everything was invalidated (0x2).
        if ((dirtyFlags & 0x3L) != 0) {


            if (viewModel != null) {
                // read vm.getEmoticonType()
                viewModelEmoticonType = viewModel.getEmoticonType();
            }


            // With no item or no type the resource id stays 0, and the image adapter receives 0.
            if (viewModelEmoticonType != null) {
                // read vm.getEmoticonType().getResId()
                viewModelEmoticonTypeGetResId = viewModelEmoticonType.getResId();
            }
        }
        // The listener never changes, so it is attached only on a full invalidation and not on
        // every item change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.setImageResourceId(this.emoticonImage, viewModelEmoticonTypeGetResId);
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
            // Replaces the flags instead of ORing, which drops the initial -1; setMessage later
            // adds 0x1.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 14 is accepted; any other id returns false, so the caller knows the
        // value was not applied.
        if (14 == variableId) {
            setMessage((EmoticonItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The item is not registered for observation, so changes inside it do not trigger a rebind;
     * only calling this method again does.
     */
    public void setMessage(EmoticonItem Message) {
        this.viewModel = Message;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // viewModel
        EmoticonItem viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A tap that arrives before any item is bound is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onEmoticonClick();
        }
    }
}
