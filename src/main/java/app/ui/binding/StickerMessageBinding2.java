/*
 * Binds a chat sticker message to its StickerMessageItem. The sticker image comes from the
 * entity's sticker type, and the time text shows the item's date, visible only when the item's
 * label equals the sticker key. A click on the whole message selects the item, and a click on the
 * sticker area replies to it. The item and its label and date observables are registered as local
 * fields 0, 1 and 2, their notifications only set bits, and executeBindings swaps the bits out
 * under the lock, recomputes each view whose mask is hit and reuses one StickerClickHandler across
 * passes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.entity.messaging.message.StickerMessageEntity;

import java.util.Date;

import app.ui.binding2.BindingAdapters;
import app.chat.item.MessageItem;
import app.chat.item.StickerMessageItem;
import callback.ClickHandler;
import action.ActionRunnable;

/**
 * Bit layout: 1 means the item was replaced or notified as a whole, 2 the label changed, 4 the
 * date changed, 8 an item field notification with id 17, and 16 a full invalidation.
 */
public class StickerMessageBinding2 extends ContentBinding2 implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;

    // Dirty bits of the bindings that still have to be executed
    private long pendingFlags;

    @NonNull
    private final LinearLayout messageLayout;

    @NonNull
    private final RelativeLayout stickerLayout;

    @NonNull
    private final ImageView stickerImage;

    @NonNull
    private final TextView timeText;

    private final View.OnClickListener clickListener;

    /**
     * Created on the first pass with a non-null item, then rebound to each later item instead of
     * being recreated.
     */
    private StickerClickHandler stickerClickHandler;

    public StickerMessageBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 message layout, 1 sticker layout, 2 sticker image and 3 time text;
        // viewsWithIds is null, so none is found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private boolean onChangeMessage(StickerMessageItem object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.pendingFlags |= 1;
                return true;
            }
        } else if (fieldId == 17) {
            synchronized (this) {
                this.pendingFlags |= 8;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Date observable changes (local field 2) hit only mask 21, the time text's date.
     */
    private boolean onChangeDate(ObservableField<Date> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.pendingFlags |= 4;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Label changes (local field 1) hit mask 27, so selection and visibility are rechecked but the
     * image (mask 25) is not.
     */
    private boolean onChangeText(ObservableField<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.pendingFlags |= 2;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        String messageLabel;
        StickerClickHandler handler = null;
        StickerMessageItem message = this.innerView;
        boolean selected = false;
        int stickerRes = 0;
        Date date = null;
        // 31 is the union of bits 1, 2, 4, 8 and 16.
        if ((31 & dirtyFlags) != 0L) {
            // Mask 27 (bits 1, 2, 8, 16) re-registers the label observable and rereads the label
            // and the sticker entity.
            if ((dirtyFlags & 27) != 0L) {
                ObservableField<String> textObservable = null;
                StickerMessageEntity sticker = null;
                if (message != null) {
                    textObservable = message.getLabelObservable();
                    sticker = message.getMessage();
                }
                this.updateRegistration(1, textObservable);
                if (textObservable != null) {
                    messageLabel = textObservable.get();
                } else {
                    messageLabel = null;
                }
                String stickerKey = null;
                if (sticker != null) {
                    stickerKey = sticker.getKey();
                }
                // A null label leaves selected false. Label "k1" with key "k1" gives true, and a
                // null key gives false.
                if (messageLabel != null) {
                    selected = messageLabel.equals(stickerKey);
                }
                // Mask 25 leaves out bit 2, so a label change alone does not reset the image; a
                // missing entity or type leaves resource id 0.
                if ((dirtyFlags & 25) != 0L) {
                    StickerMessageEntity.StickerMessageType type = null;
                    if (sticker != null) {
                        type = sticker.getStickerType();
                    }
                    if (type != null) {
                        stickerRes = type.getResId();
                    }
                }
            }
            // Mask 21 (bits 1, 4, 16) re-registers and reads the date; a null observable gives a
            // null date.
            if ((dirtyFlags & 21) != 0L) {
                ObservableField<Date> dateObservable = null;
                if (message != null) {
                    dateObservable = message.getDateObservable();
                }
                this.updateRegistration(2, dateObservable);
                if (dateObservable != null) {
                    date = dateObservable.get();
                }
            }
            // Mask 17 (bits 1, 16) with an item present reuses the cached handler, and bind
            // returns that handler itself. With no item, handler stays null and the sticker layout
            // gets a null action.
            if ((dirtyFlags & 17) != 0L && message != null) {
                if ((handler = this.stickerClickHandler) == null) {
                    handler = new StickerClickHandler();
                    this.stickerClickHandler = handler;
                }
                handler = handler.bind(message);
            }
        }

        if ((dirtyFlags & 16) != 0L) {
            // Only full invalidation attaches the whole-message listener, since it never changes.
            this.messageLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 17) != 0L) {
            BindingAdapters.setOnClickAction(this.stickerLayout, handler);
        }
        if ((dirtyFlags & 25) != 0L) {
            BindingAdapters.setImageResourceId(this.stickerImage, stickerRes);
        }
        if ((dirtyFlags & 21) != 0L) {
            BindingAdapters.setDate(this.timeText, date);
        }
        if ((dirtyFlags & 27) != 0L) {
            // Visibility runs under mask 27 and the date under mask 21, so each is updated only
            // when its own inputs changed.
            BindingAdapters.setVisible(this.timeText, selected);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags == 0L) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not OR-ed: bit 16 is in every mask, so it alone refreshes all views.
            this.pendingFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the registrations: 0 the item, 1 the label observable and 2 the date
        // observable; other slots return false.
        if (localFieldId == 0) {
            return this.onChangeMessage((StickerMessageItem) object, fieldId);
        }
        if (localFieldId == 1) {
            return this.onChangeText((ObservableField<String>) object, fieldId);
        }
        if (localFieldId == 2) {
            return this.onChangeDate((ObservableField<Date>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 14 is the only one accepted and routes to setMessage; other ids return
        // false.
        if (14 == variableId) {
            this.setMessage((StickerMessageItem) variable);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onClick(int element, View view) {
        // Ignores element, reads innerView as a MessageItem and calls onSelect only when an item
        // is set.
        final MessageItem messageItem = this.innerView;
        if (messageItem != null) {
            messageItem.onSelect();
        }
    }

    public void setMessage(StickerMessageItem message) {
        // Registers the new item as local field 0 before storing it so whole-item and field-17
        // notifications arrive; bit 1 then lies in masks 27, 25, 21 and 17.
        this.updateRegistration(0, message);
        this.innerView = message;
        synchronized (this) {
            this.pendingFlags |= 1;
        }
        this.notifyPropertyChanged(14);
        super.requestRebind();
    }

    private StickerMessageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, for the item and its two observables.
        super(bindingComponent, root, 3);
        // Replaced by the 16 that invalidateAll assigns at the end of the constructor.
        this.pendingFlags = -1;
        this.messageLayout = (LinearLayout) bindings[0];
        this.messageLayout.setTag(null);
        this.stickerLayout = (RelativeLayout) bindings[1];
        this.stickerLayout.setTag(null);
        this.stickerImage = (ImageView) bindings[2];
        this.stickerImage.setTag(null);
        this.timeText = (TextView) bindings[3];
        this.timeText.setTag(null);
        this.setRootTag(root);
        this.clickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    /**
     * Action that replies to the message it was last bound to; bind must be called with a non-null
     * item before run, since run dereferences the stored message.
     */
    public static class StickerClickHandler implements ActionRunnable {
        private StickerMessageItem message;

        @Override
        public void run() {
            this.message.onReply();
        }

        /**
         * Stores the argument in every case but returns this only for a non-null item and null
         * otherwise, so the result can go straight to setOnClickAction.
         */
        public StickerClickHandler bind(StickerMessageItem message) {
            this.message = message;
            return message == null ? null : this;
        }
    }
}
