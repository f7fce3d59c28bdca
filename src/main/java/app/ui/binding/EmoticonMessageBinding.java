/*
 * Binds one emoticon chat message row to an EmoticonMessageItem: the emoticon icon and its type
 * label, the sent-date text, a timestamp, and a sent-by-me marker on that timestamp. setMessage
 * stores the item and marks it dirty. The item, its label observable and its date observable each
 * take an observable slot, and any change to them only sets bits in dirtyFlags. executeBindings
 * then recomputes just the values whose bits are set and pushes them into the views. A row click
 * calls the item's onSelect, and a reused MessageActionHandler bound to the item is handed to the
 * row and status layouts as their click action, which calls onReply.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.chat.item.EmoticonMessageItem;
import app.chat.item.MessageItem;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.messaging.message.EmoticonMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.MessageEntity;

import java.util.Date;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import action.ActionRunnable;
import app.ui.binding2.BindingAdapters;

public class EmoticonMessageBinding extends ImageRowBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.meta_layout, 6);
        viewsWithIds.put(R.id.message_in, 7);
    }

    // views
    @NonNull
    private final TextView typeLabel;
    @NonNull
    private final TextView sentDateView;
    @NonNull
    private final TextView timestampView;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LinearLayout statusLayout;
    // listeners
    private final View.OnClickListener clickListener;
    private MessageActionHandler messageActionHandler;
    /**
     * Bit 0x1 means the item was set or reported a whole-object change, 0x2 the label observable
     * changed, 0x4 the date observable changed, 0x8 the item reported property id 8, and 0x10 a
     * full invalidation. Each view update below is guarded by the mask of the bits it depends on.
     */
    private long dirtyFlags = -1;

    public EmoticonMessageBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private EmoticonMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 reserves observable slots 0, 1 and 2 for the item, its label observable and
        // its date observable, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
                , (android.widget.LinearLayout) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[7]);
        this.icon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusLayout = (android.widget.LinearLayout) bindings[2];
        this.statusLayout.setTag(null);
        this.typeLabel = (android.widget.TextView) bindings[3];
        this.typeLabel.setTag(null);
        this.sentDateView = (android.widget.TextView) bindings[4];
        this.sentDateView.setTag(null);
        this.timestampView = (android.widget.TextView) bindings[5];
        this.timestampView.setTag(null);
        setRootTag(root);
        clickListener = new ClickHandler(this, 0x1);
        invalidateAll();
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
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onMessageChange((EmoticonMessageItem) object, fieldId);
            case 1:
                return onTextChange((ObservableField<String>) object, fieldId);
            case 2:
                return onDateChange((ObservableField<Date>) object, fieldId);
        }
        return false;
    }

    private boolean onMessageChange(EmoticonMessageItem object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            // Property id 8 gets its own bit, which falls only in masks 0x19 and 0x1f, so only the
            // emoticon icon and type label are refreshed.
            case 8: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onTextChange(ObservableField<String> Label, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onDateChange(ObservableField<Date> Observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String sentDateViewSentDateText = null;
        int emoticonTypeResId = 0;
        boolean sentByMe = false;
        int emoticonTypeSelfMessageId = 0;
        MessageActionHandler messageActionHandlerBind = null;
        Date timestampViewTimestamp = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EmoticonMessageItem viewModel = this.viewModel;

        // 0x1f is the union of all five bits, so nothing is read from the item when no flag is
        // set.
        if ((dirtyFlags & 0x1fL) != 0) {
            MessageEntity message = null;


            // Mask 0x13 covers item replacement, a label change and full invalidation. This block
            // also fills message for the 0x11 block below, which works because every bit in 0x11
            // is also in 0x13.
            if ((dirtyFlags & 0x13L) != 0) {

                    // read viewModel.Label
                    ObservableField<String> Label = (viewModel != null) ? viewModel.getLabelObservable() : null;
                    // read viewModel.message
                    message = (viewModel != null) ? viewModel.getMessage() : null;
                    // Moves slot 1 to the item's current label observable. sentByMe is then true
                    // only when the label value equals the message key; for example, label "u1"
                    // with key "u1" gives true, while a null label gives false.
                    updateRegistration(1, Label);


                    // read viewModel.Label.get()
                    String labelValue = (Label != null) ? Label.get() : null;
                    // read viewModel.message.key
                    String messageKey = (message != null) ? message.getKey() : null;

                // read (viewModel.Label.get()).equals(viewModel.message.key)
                sentByMe = (labelValue != null) ? labelValue.equals(messageKey) : false;
            }
            // Only item replacement or full invalidation refreshes the sent-date text, since the
            // message itself is not observed.
            if ((dirtyFlags & 0x11L) != 0) {

                    // read viewModel.message.sentDateText
                    sentDateViewSentDateText = (message != null) ? message.getSentDateText() : null;

                }
            if ((dirtyFlags & 0x15L) != 0) {

                    // read viewModel.Observable
                    ObservableField<Date> Observable = (viewModel != null) ? viewModel.getDateObservable() : null;
                    // Slot 2 follows the item's current date observable; a null item or null
                    // observable leaves the timestamp value null.
                    updateRegistration(2, Observable);


                    // read viewModel.Observable.get()
                    timestampViewTimestamp = (Observable != null) ? Observable.get() : null;
                }
            if ((dirtyFlags & 0x11L) != 0) {


                // With a null item the handler is not bound and messageActionHandlerBind stays
                // null, so both layouts receive a null action.
                if (viewModel != null) {

                    // One handler is created on first need and rebound to each new item, so later
                    // rebinds reuse the same instance.
                    messageActionHandlerBind = ((messageActionHandler == null)
                            ? (messageActionHandler = new MessageActionHandler())
                            : messageActionHandler).bind(viewModel);
                }
            }
            // Mask 0x19 covers item replacement, a property 8 change or full invalidation; a null
            // item, message or type leaves both resource ids at 0.
            if ((dirtyFlags & 0x19L) != 0) {

                    // read viewModel.emoticonMessage
                    EmoticonMessageEntity emoticonMessage = (viewModel != null) ? viewModel.getEmoticonMessage() : null;


                    // read viewModel.emoticonMessage.emoticonType
                    EmoticonMessageEntity.EmoticonMessageType emoticonTypeEmoticonType = (emoticonMessage != null) ? emoticonMessage.getEmoticonType() : null;


                    // read viewModel.emoticonMessage.emoticonType.resId
                    emoticonTypeResId = (emoticonTypeEmoticonType != null) ? emoticonTypeEmoticonType.getResId() : 0;
                    // read viewModel.emoticonMessage.emoticonType.selfMessageId
                    emoticonTypeSelfMessageId = (emoticonTypeEmoticonType != null) ? emoticonTypeEmoticonType.getSelfMessageId() : 0;
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            BindingAdapters.setImageResourceId(this.icon, emoticonTypeResId);
            // A self message id of 0 means there is no text resource, so the label is cleared
            // instead of passing 0 to setText(int), which would fail the resource lookup.
            if (emoticonTypeSelfMessageId != 0) {
                this.typeLabel.setText(emoticonTypeSelfMessageId);
            } else {
                this.typeLabel.setText((CharSequence) null);
            }
        }
        // The click listener is installed only on a full invalidation; onClick reads viewModel
        // when it fires, so later item changes need no reinstall.
        if ((dirtyFlags & 0x10L) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            BindingAdapters.setOnClickAction(this.rootLayout, messageActionHandlerBind);
            BindingAdapters.setOnClickAction(this.statusLayout, messageActionHandlerBind);
            TextViewBindingAdapter.setText(this.sentDateView, sentDateViewSentDateText);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            BindingAdapters.setDate(this.timestampView, timestampViewTimestamp);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            BindingAdapters.setSentByMe(this.timestampView, sentByMe);
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            setMessage((EmoticonMessageItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMessage(@Nullable EmoticonMessageItem message) {
        // Moves slot 0 to the new item before storing it, so property changes from the previous
        // item no longer mark this row dirty.
        updateRegistration(0, message);
        this.viewModel = message;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Reads the item once into a local typed as MessageItem, so the null check and the
        // onSelect call see the same item.
        MessageItem messageItemViewModel = viewModel;


        if (messageItemViewModel != null) {

            messageItemViewModel.onSelect();
        }
    }
    /**
     * Action handed to the click-action adapters; it holds the last item bound to it, and run
     * calls that item's onReply.
     */
    public static class MessageActionHandler implements ActionRunnable {

        private EmoticonMessageItem message;

        @Override
        public void run() {
            message.onReply();
        }

        /**
         * Stores value and returns this handler, or null when value is null, so a cleared item
         * yields no click action; run uses the stored item, so it relies on the last bind having
         * been non-null.
         */
        public MessageActionHandler bind(EmoticonMessageItem value) {
            this.message = value;
            return value == null ? null : this;
        }
    }
}
