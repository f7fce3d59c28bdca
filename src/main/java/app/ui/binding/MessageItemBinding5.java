/*
 * Binds an ExpiringPhotoItem to a message row: it fills the date text, shows or hides the time
 * label from the entity's expiring flag, passes a sent-by-me flag and wires click and long-click
 * actions. Setters and observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views whose inputs
 * changed. Bits 0x1, 0x2 and 0x4 track the item, its label field and its date field, and 0x8
 * forces a full bind that also attaches the click listeners. Clicks come back through ClickHandler
 * ids into onClick, which calls the bound item.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.messaging.message.MessageEntity;

import java.util.Date;

import action.ActionRunnable;
import app.ui.binding2.BindingAdapters;
import app.chat.item.ExpiringPhotoItem;
import app.chat.item.MessageItem;
import callback.ClickHandler;

public class MessageItemBinding5 extends SimpleTextBinding2 implements ClickHandler.ClickCallback{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the layout_text view is looked up by id, at slot 4 of the bindings array;
        // mapBindings fills the other slots from the layout's binding tags.
        sViewsWithIds.put(R.id.layout_text, 4);
    }
    @NonNull
    private final RelativeLayout contentLayout;
    @NonNull
    private final LinearLayout messageContainer;
    @NonNull
    private final TextView timeLabel;
    @NonNull
    private final TextView dateText;
    /**
     * Both listeners are created once in the constructor, with ids 2 and 1; onClick switches on
     * these ids, so changing an id here means changing the matching case there.
     */
    private final android.view.View.OnClickListener containerClickListener;
    private final android.view.View.OnClickListener contentClickListener;

    /**
     * Cached long-click action reused across binding passes; executeBindings creates it on first
     * need and points it at the current item on each pass.
     */
    private MessageOpenListener openListener;

    /**
     * Long-click action that holds the item it was last bound to; run forwards to that item's
     * onReply.
     */
    public static class MessageOpenListener implements ActionRunnable {
        private ExpiringPhotoItem message;

        @Override
        public void run() {
            message.onReply();
        }


        /**
         * Stores the item and returns this, or returns null for a null item, so no action is
         * installed whose run would dereference null.
         */
        public MessageOpenListener bindMessage(ExpiringPhotoItem value) {
            this.message = value;
            return value == null ? null : this;
        }
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x8 before any
     * bind runs.
     */
    private long mDirtyFlags = -1L;

    public MessageItemBinding5(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views from the inflated root into an array, which the private
        // constructor then casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MessageItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots this binding registers: 0 for the item, 1 for its
        // label field and 2 for its date field, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
                , (TextView) bindings[4]
        );
        this.messageContainer = (LinearLayout) bindings[0];
        // Clearing each tag removes the binding marker that mapBindings used to find the view.
        this.messageContainer.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.timeLabel = (TextView) bindings[2];
        this.timeLabel.setTag(null);
        this.dateText = (TextView) bindings[3];
        this.dateText.setTag(null);
        setRootTag(root);
        // listeners
        this.containerClickListener = new ClickHandler(this, 2);
        this.contentClickListener = new ClickHandler(this, 1);
        // Schedules the first full bind, so the listeners and all values are applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x8 alone matches every mask in executeBindings, so any
            // earlier partial bits add nothing.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit still waits for executeBindings, including the initial 0x8.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 14 is the only one this binding accepts; any other id returns false, so the
        // caller knows the value was not applied.
        if (14 == variableId) {
            setMessage((ExpiringPhotoItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMessage(ExpiringPhotoItem message) {
        // Registers slot 0 to observe the new item, so its later notifications arrive through
        // onFieldChange; the previous item in that slot is no longer observed.
        updateRegistration(0, message);
        this.viewModel = message;
        synchronized(this) {
            // Bit 0x1 alone matches masks 0xb, 0xd and 0x9, so a new item refreshes the text, date
            // and actions but not the click listeners, which need 0x8.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; each cast relies on that slot
        // holding only the type registered there.
        switch (localFieldId) {
            case 0 :
                return onChangeMessage((ExpiringPhotoItem) object, fieldId);
            case 1 :
                return onChangeText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeDate((ObservableField<Date>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMessage(ExpiringPhotoItem Message, int fieldId) {
        // Only whole-object change notifications mark the item dirty; a notification for a single
        // property returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeText(ObservableField<String> Text, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDate(ObservableField<Date> Date, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a change that arrives while views are
            // updating sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String messageText = null;
        Date messageDate = null;
        MessageOpenListener messageMessageOpenListener = null;
        boolean messageTextMessageMessageExpiring = false;
        String messageMessageKey = null;
        ExpiringPhotoItem message = viewModel;
        boolean messageTextMessageMessageExpiringMessageJavaLangObjectNull = false;
        int messageMessageExpiringViewVISIBLEViewGONE = 0;
        MessageEntity messageMessage = null;
        MessageEntity messageMessageEntity = null;
        ObservableField<String> messageText1 = null;
        ObservableField<Date> messageDate1 = null;
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xb covers a new item, a changed label field or a full invalidate.
            if ((dirtyFlags & 0xbL) != 0) {

                if (message != null) {
                    // read message.text
                    messageText1 = message.getLabelObservable();
                    // read message.message
                    messageMessage = message.getMessage();
                }

                // Runs on every pass through this block; when the label field is null, any
                // listener on an earlier field in slot 1 is dropped.
                updateRegistration(1, messageText1);


                if (messageText1 != null) {
                    // read message.text.get()
                    messageText = messageText1.get();
                }
                if (messageMessage != null) {
                    // read message.message.key
                    messageMessageKey = messageMessage.getKey();
                }


                // True only when the label text equals the message entity's key; a null label
                // leaves it false, and a non-null label with a null key also gives false.
                if((messageText) != (null)) {
                    // read message.text.get().equals(message.message.key)
                    messageTextMessageMessageExpiringMessageJavaLangObjectNull = (messageText.equals(messageMessageKey));
                }
            }
            // 0xd covers a new item, a changed date field or a full invalidate.
            if (((dirtyFlags & 0xdL) != 0)) {

                    if (message != null) {
                        // read message.date
                        messageDate1 = message.getDateObservable();
                    }

                updateRegistration(2, messageDate1);


                if (messageDate1 != null) {
                    // read message.date.get()
                    messageDate = messageDate1.get();
                }
            }
            // 0x9 reacts only to a new item or a full invalidate, because the action and the
            // expiring flag are read straight from the item and not from an observable field.
            if (((dirtyFlags & 0x9L) != 0)) {

                    if (message != null) {
                        // read message.messageClickHandler
                        messageMessageOpenListener = this.openListener;
                        if (openListener == null) {
                            messageMessageOpenListener = new MessageOpenListener();
                            openListener = messageMessageOpenListener;
                        }
                        // bindMessage returns this here because message is non-null; when the item
                        // is null the action stays null and is passed on as null.
                        messageMessageOpenListener = messageMessageOpenListener.bindMessage(message);
                        // read message.messageEntity
                        messageMessageEntity = message.getMessageEntity();
                    }
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            if(messageMessageEntity != null) {
                // read message.messageEntity.expiring
                messageTextMessageMessageExpiring = messageMessageEntity.isExpiring();
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(messageTextMessageMessageExpiring) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // read message.messageEntity.expiring ? View.VISIBLE : View.GONE
            messageMessageExpiringViewVISIBLEViewGONE = ((messageTextMessageMessageExpiring) ? (0x0) : (0x8));
        }
        // Only a full invalidate sets 0x8, so the click listeners are attached once per binding
        // and not on every item change.
        if ((dirtyFlags & 0x8L) != 0) {

            // Clicks on messageContainer go to id 1, which calls onSelect; clicks on contentLayout
            // go to id 2, which calls openPhoto.
            this.messageContainer.setOnClickListener(this.contentClickListener);
            this.contentLayout.setOnClickListener(this.containerClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            BindingAdapters.setOnLongClickAction(this.contentLayout, messageMessageOpenListener);
            this.timeLabel.setVisibility(messageMessageExpiringViewVISIBLEViewGONE);
        }
        if (((dirtyFlags & 0xdL) != 0)) {

            BindingAdapters.setDate(this.dateText, messageDate);
        }
        if (((dirtyFlags & 0xbL) != 0)) {

            // The flag computed from the label and the key is applied to the date text view.
            BindingAdapters.setSentByMe(this.dateText, messageTextMessageMessageExpiringMessageJavaLangObjectNull);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Reads the current item when the click happens, so after a rebind a click acts on the
        // newest item; with a null item the click does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel.onSelect()
                // viewModel
                MessageItem messageItem = viewModel;
                // viewModel != null
                boolean dataJavaLangObjectNull = false;



                dataJavaLangObjectNull = (messageItem) != (null);
                if (dataJavaLangObjectNull) {


                    messageItem.onSelect();
                }
                break;
            }
            case 2: {
                // viewModel.openPhoto()
                // viewModel
                ExpiringPhotoItem photoItem = viewModel;
                // viewModel != null
                boolean dataJavaLangObjectNull = false;



                dataJavaLangObjectNull = (photoItem) != (null);
                if (dataJavaLangObjectNull) {


                    photoItem.openPhoto();
                }
                break;
            }
        }
    }
}
