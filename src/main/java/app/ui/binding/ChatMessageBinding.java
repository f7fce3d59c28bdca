/*
 * Binds a chat message row for an ExpiringPhotoItem to its views, keeping a bit set of what
 * changed and updating only the affected views in executeBindings. setMessage, the item's own
 * change events and its label and date observables each set a dirty bit and request a rebind.
 * executeBindings then snapshots and clears the bits, re-reads only the values those bits depend
 * on, and pushes them through the shared BindingAdapters. Four click listeners, all routed through
 * onClick by source id, are attached once after invalidateAll. The reply action and the choice
 * between standard and expiring content follow the current message.
 */
package app.ui.binding;

import com.selvevan.grizzly.R;

import callback.ClickHandler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public class ChatMessageBinding extends ChatMessageBindingBase implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no expression go into slots 5 and 6 of the bindings array.
        // Slots 0 to 4 hold the views the private constructor reads, which makes the seven slots
        // requested below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.expiring_status, 5);
        sViewsWithIds.put(R.id.outgoing_status, 6);
    }
    // reused reply callback, rebound to the current message on each binding pass
    private MessageActionCallback mMessageOnReplyCallback;
    @NonNull
    private final android.widget.LinearLayout contentRow;
    @NonNull
    private final android.widget.LinearLayout actionRow;
    @NonNull
    private final android.widget.RelativeLayout standardContent;
    @NonNull
    private final android.widget.RelativeLayout expiringContent;
    @NonNull
    private final android.widget.TextView dateText;
    private final android.view.View.OnClickListener expiringContentClickListener;
    private final android.view.View.OnClickListener contentRowClickListener;
    private final android.view.View.OnClickListener standardContentClickListener;
    private final android.view.View.OnClickListener actionRowClickListener;

    public ChatMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves the root's views into a seven-slot array before the private constructor casts
        // each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ChatMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields: 0 is the message, 1 its label observable
        // and 2 its date observable, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.contentRow = (android.widget.LinearLayout) bindings[0];
        this.contentRow.setTag(null);
        this.actionRow = (android.widget.LinearLayout) bindings[1];
        this.actionRow.setTag(null);
        this.standardContent = (android.widget.RelativeLayout) bindings[2];
        this.standardContent.setTag(null);
        this.expiringContent = (android.widget.RelativeLayout) bindings[3];
        this.expiringContent.setTag(null);
        this.dateText = (android.widget.TextView) bindings[4];
        this.dateText.setTag(null);
        setRootTag(root);
        // Each ClickHandler carries the source id that onClick switches on: 1 is the content row,
        // 2 the action row, 3 the standard content and 4 the expiring content.
        this.expiringContentClickListener = new ClickHandler(this, 4);
        this.contentRowClickListener = new ClickHandler(this, 1);
        this.standardContentClickListener = new ClickHandler(this, 3);
        this.actionRowClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so all pending bits are replaced by 0x8. Every
                // mask tested in executeBindings includes 0x8, so one pass recomputes everything
                // and attaches the click listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only variable id 14 is accepted; any other id leaves the binding unchanged and
            // returns false, so the caller knows it was not applied.
            if (14 == variableId) {
                setMessage((app.chat.item.ExpiringPhotoItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setMessage(app.chat.item.ExpiringPhotoItem Message) {
        // Moves the local field 0 listener onto the new item, so later change events from it reach
        // onMessageChanged.
        updateRegistration(0, Message);
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x1 is part of masks 0xb, 0xd and 0x9, so a new message re-reads the label, the
            // date and the expiring state in the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId picks which observed object changed; fieldId is the property id
                // reported by that object and is passed on to the per-field handler.
                return onMessageChanged((app.chat.item.ExpiringPhotoItem) object, fieldId);
            case 1 :
                return onTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onDateChanged((androidx.databinding.ObservableField<java.util.Date>) object, fieldId);
        }
        return false;
    }
    private boolean onMessageChanged(app.chat.item.ExpiringPhotoItem Message, int localFieldId) {
        // Only property id 0 from the message marks it dirty; any other property id is ignored and
        // returns false.
        if (localFieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTextChanged(androidx.databinding.ObservableField<java.lang.String> messageLabelObservable, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 falls only in mask 0xb, so a label change recomputes the date text
                    // visibility without re-reading the date or the expiring state.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onDateChanged(androidx.databinding.ObservableField<java.util.Date> messageDateObservable, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 falls only in mask 0xd, so a date change re-reads just the date
                    // value shown in dateText.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits under one lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.chat.item.ExpiringPhotoItem message = mMessage;
        com.selvevan.grizzly.entity.messaging.message.MessageEntity messageMessageEntity = null;
        MessageActionCallback messageOnReply = null;
        boolean messageLabelObservableMessageGetKeyEquals;
        java.util.Date messageDateObservableGet;
        boolean messageMessageEntityIsExpiringNot;
        boolean messageMessageEntityIsExpiring;

        // 0xf covers every stored bit. With none set, the defaults in the else branch exist only
        // for definite assignment, and every update block below is skipped, because each mask is a
        // subset of 0xf.
        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xb means message, label or full rebind. For example, a label change sets 0x2,
            // and 0x2 & 0xb = 0x2, so this block runs; 0x2 & 0xd and 0x2 & 0x9 are both 0, so the
            // other two blocks are skipped.
            if ((dirtyFlags & 0xbL) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> messageLabelObservable;
                    com.selvevan.grizzly.entity.messaging.message.MessageEntity messageMessage;
                    if (message != null) {
                        // read message.labelObservable
                        messageLabelObservable = message.getLabelObservable();
                        // read message.message
                        messageMessage = message.getMessage();
                    } else {
                        messageLabelObservable = null;
                        messageMessage = null;
                    }
                    // Re-registered on every pass through here, so the label listener follows
                    // whichever observable the current message returns.
                    updateRegistration(1, messageLabelObservable);


                    java.lang.String messageLabelObservableGet;
                    if (messageLabelObservable != null) {
                        // read message.labelObservable.get()
                        messageLabelObservableGet = messageLabelObservable.get();
                    } else {
                        messageLabelObservableGet = null;
                    }

                    // read message.message.key
                    java.lang.String messageMessageKey = messageMessage != null ? messageMessage.getKey() : null;


                    // read message.labelObservable.get()?.equals(message.message.key)
                    if (messageLabelObservableGet != null) {
                        // dateText is shown only when the label string equals the message key. A
                        // null label gives false, and a non-null label with a null key also gives
                        // false, since equals(null) is false.
                        messageLabelObservableMessageGetKeyEquals = messageLabelObservableGet.equals(messageMessageKey);
                    } else {
                        messageLabelObservableMessageGetKeyEquals = false;
                    }
            } else {
                messageLabelObservableMessageGetKeyEquals = false;
            }
            // Mask 0xd means message, date or full rebind.
            if ((dirtyFlags & 0xdL) != 0) {
                    androidx.databinding.ObservableField<java.util.Date> messageDateObservable;
                    if (message != null) {
                        // read message.dateObservable
                        messageDateObservable = message.getDateObservable();
                    } else {
                        messageDateObservable = null;
                    }
                    // Same re-registration as for the label, here for local field 2.
                    updateRegistration(2, messageDateObservable);


                    if (messageDateObservable != null) {
                        // read message.dateObservable.get()
                        messageDateObservableGet = messageDateObservable.get();
                    } else {
                        messageDateObservableGet = null;
                    }
            } else {
                messageDateObservableGet = null;
            }
            // Mask 0x9 means message or full rebind; neither observable affects the reply action
            // or the expiring state.
            if ((dirtyFlags & 0x9L) != 0) {

                    if (message != null) {
                        // The single MessageActionCallback is created on first use and rebound to
                        // each new message, so a non-null action handed to the action row runs
                        // onReply on the message last bound.
                        MessageActionCallback onReplyCallback = this.mMessageOnReplyCallback;
                        if (onReplyCallback == null) {
                            onReplyCallback = new MessageActionCallback();
                            this.mMessageOnReplyCallback = onReplyCallback;
                        }
                        messageOnReply = onReplyCallback.bind(message);
                        // read message.messageEntity
                        messageMessageEntity = message.getMessageEntity();
                    } else {
                        messageOnReply = null;
                    }

                    // messageMessageEntity stays null when message is null, so a missing message
                    // counts as not expiring.
                    if (messageMessageEntity != null) {
                        // read message.messageEntity.isExpiring
                        messageMessageEntityIsExpiring = messageMessageEntity.isExpiring();
                    } else {
                        messageMessageEntityIsExpiring = false;
                    }
                    // Exactly one of standardContent and expiringContent is passed true below;
                    // with no message, standardContent gets true.
                    messageMessageEntityIsExpiringNot = !messageMessageEntityIsExpiring;
            } else {
                messageMessageEntityIsExpiring = false;
                messageMessageEntityIsExpiringNot = false;
            }
        } else {
            messageDateObservableGet = null;
            messageMessageEntityIsExpiring = false;
            messageLabelObservableMessageGetKeyEquals = false;
            messageMessageEntityIsExpiringNot = false;
        }


            // Listeners are set only on a full rebind, because onClick reads mMessage when the
            // click happens rather than capturing it here.
            if ((dirtyFlags & 0x8L) != 0) {
                this.contentRow.setOnClickListener(contentRowClickListener);
                this.actionRow.setOnClickListener(actionRowClickListener);
                this.standardContent.setOnClickListener(standardContentClickListener);
                this.expiringContent.setOnClickListener(expiringContentClickListener);
            }
        if ((dirtyFlags & 0x9L) != 0) {
            // The reply action is refreshed along with the message; with no message, null is
            // passed.
            app.ui.binding2.BindingAdapters.setOnClickAction(this.actionRow, messageOnReply);
            app.ui.binding2.BindingAdapters.setVisible(this.standardContent, messageMessageEntityIsExpiringNot);
            app.ui.binding2.BindingAdapters.setVisible(this.expiringContent, messageMessageEntityIsExpiring);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Receives null when the message or its date observable is null.
            app.ui.binding2.BindingAdapters.setDate(this.dateText, messageDateObservableGet);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            app.ui.binding2.BindingAdapters.setVisible(this.dateText, messageLabelObservableMessageGetKeyEquals);
        }
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Every case reads mMessage at click time and does nothing when no message is bound. Ids 2
        // to 4 all open the photo; only the content row selects the item.
        switch(sourceId) {
            case 1: {
                app.chat.item.MessageItem item = mMessage;
                if (item != null) {
                    item.onSelect();
                }
                break;
            }
            case 2: {
                app.chat.item.ExpiringPhotoItem message = mMessage;
                if (message != null) {
                    message.openPhoto();
                }
                break;
            }
            case 3: {
                app.chat.item.ExpiringPhotoItem message = mMessage;
                if (message != null) {
                    message.openPhoto();
                }
                break;
            }
            case 4: {
                app.chat.item.ExpiringPhotoItem message = mMessage;
                if (message != null) {
                    message.openPhoto();
                }
                break;
            }
        }
    }
    // one bit per observed field; -1 until the first invalidateAll
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Reusable action that forwards run to onReply on the bound message. bind returns null for a
     * null message, so no action is handed out without a message behind it.
     */
    public static class MessageActionCallback implements action.ActionRunnable{
        private app.chat.item.ExpiringPhotoItem message;
        @Override
        public void run() {
            this.message.onReply();
        }

        /**
         * Stores the value even when it is null, but in that case returns null rather than itself.
         */
        public MessageActionCallback bind(app.chat.item.ExpiringPhotoItem value) {
            this.message = value;
            return value == null? null: this;
        }
    }
}
