/*
 * Binds a chat text-message row to a TextMessageItem: the message text, the sent-date text, a
 * status label whose visibility follows whether the item's label observable equals the message
 * key, a date from the date observable, and two click paths. setMessage registers the item itself
 * as local field 0, and executeBindings registers its label and date observables as fields 1 and
 * 2. onFieldChange turns their notifications into dirty bits, and executeBindings snapshots and
 * clears those bits, then refreshes only the view groups whose masks they hit. A root click calls
 * onSelect through onClick, while contentLayout gets a reusable MessageItemHandler that calls
 * onReply.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.chat.item.MessageItem;
import app.chat.item.TextMessageItem;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.entity.messaging.message.TextMessageEntity;

import java.util.Date;

import action.ActionRunnable;

import callback.ClickHandler;

public class TextMessageBinding extends ViewModelBaseBinding2 implements ClickHandler.ClickCallback {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * 0x1 means the message was set or fully changed, 0x2 the label observable, 0x4 the date
     * observable, 0x8 message property 17 and 0x10 a full rebind. The initial -1 is replaced by
     * 0x10 in the constructor.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final LinearLayout contentLayout;

    @NonNull
    private final LinearLayout root;

    @NonNull
    private final TextView sentDateText;

    @NonNull
    private final TextView textMessage;

    @NonNull
    private final TextView statusText;

    /**
     * Created lazily on the first bind that has a message, then reused and rebound to each new
     * item.
     */
    private MessageItemHandler actionHandler;

    private final View.OnClickListener clickListener;



    public TextMessageBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TextMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field ids (0 to 2) are reserved: the message, its label observable and its
        // date observable.
        super(bindingComponent, root, 3);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.sentDateText = (TextView) bindings[3];
        this.sentDateText.setTag(null);
        this.statusText = (TextView) bindings[4];
        this.statusText.setTag(null);
        this.textMessage = (TextView) bindings[2];
        this.textMessage.setTag(null);
        setRootTag(root);
        // This is the only click listener built here. onClick ignores its id 1 because it has a
        // single action.
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Handles local field 0, the item registered in setMessage. BR._all sets 0x1, which rebuilds
     * everything tied to the item. Property id 17 sets only 0x8, which rereads the message, its
     * texts and the status visibility but not the date or the click handler.
     */
    private boolean onChangeMessage(TextMessageItem Message, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2 is getDateObservable, and its bit 0x4 reruns only the setDate call on
     * statusText.
     */
    private boolean onChangeSentDate(ObservableField<Date> dateObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1 is getLabelObservable, and its bit 0x2 rechecks the label-to-key match for
     * statusText visibility without rereading the message texts.
     */
    private boolean onChangeSentDateText(ObservableField<String> labelObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The word is snapshotted and cleared under the lock, so changes made during binding set
        // new bits for a later pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelMessageGetText = null;
        String viewModelMessageGetSentDateText = null;
        Date viewModelDateObservableGetValue = null;
        TextMessageItem viewModel = this.viewModel;
        MessageItemHandler ViewModelActionHandler = null;
        boolean messageKeyEqualsViewModelLabelObservableGetValue = false;
        TextMessageEntity viewModelMessage = null;
        ObservableField<Date> viewModelDateObservable = null;
        ObservableField<String> viewModelLabelObservable = null;
        String viewModelMessageGetKey = null;
        String viewModelLabelObservableGetValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1b covers the item, its label, property 17 and a full rebind. For example, when
            // the label changes the flags are 0x2: this block runs but the 0x19 test inside fails.
            // The texts therefore keep their values and only statusText visibility is updated.
            if ((dirtyFlags & 0x1bL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLabelObservable()
                        viewModelLabelObservable = viewModel.getLabelObservable();
                        // read viewModel.getMessage()
                        viewModelMessage = viewModel.getMessage();
                    }
                    // Registration follows the current item's label observable, or is dropped when
                    // there is no item.
                    updateRegistration(1, viewModelLabelObservable);


                if (viewModelLabelObservable != null) {
                    // read viewModel.getLabelObservable().get()
                    viewModelLabelObservableGetValue = viewModelLabelObservable.get();
                }
                if (viewModelMessage != null) {
                    // read viewModel.getMessage().getKey()
                    viewModelMessageGetKey = viewModelMessage.getKey();
                }


                // read viewModel.getLabelObservable().get().equals(viewModel.getMessage().getKey())
                if (viewModelLabelObservableGetValue != null) {
                    // A null label leaves the result false, and a null key makes equals return
                    // false, so setVisible gets true only for a non-null label equal to the key.
                    messageKeyEqualsViewModelLabelObservableGetValue = viewModelLabelObservableGetValue.equals(viewModelMessageGetKey);
                }
                if ((dirtyFlags & 0x19L) != 0 && viewModelMessage != null) {
                    // read viewModel.getMessage().getSentDateText()
                    viewModelMessageGetSentDateText = viewModelMessage.getSentDateText();
                    // read viewModel.getMessage().getText()
                    viewModelMessageGetText = viewModelMessage.getText();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDateObservable()
                        viewModelDateObservable = viewModel.getDateObservable();
                    }
                    updateRegistration(2, viewModelDateObservable);


                if (viewModelDateObservable != null) {
                    // read viewModel.getDateObservable().get()
                    viewModelDateObservableGetValue = viewModelDateObservable.get();
                }
            }
            // 0x11 gates the click action, which depends only on which item is bound, so a label
            // or date change never rebuilds it.
            if ((dirtyFlags & 0x11L) != 0) {


                if (viewModel != null) {
                    // read viewModel
                    if (this.actionHandler == null) {
                        // Built once here and kept for later binds.
                        this.actionHandler = new MessageItemHandler();
                    }
                    // bind returns the same handler for a non-null item. With no item this branch
                    // is skipped, and contentLayout gets a null action.
                    ViewModelActionHandler = this.actionHandler.bind(viewModel);
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on a full bind, because the listener object never changes.
            this.root.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            app.ui.binding2.BindingAdapters.setOnClickAction(this.contentLayout, ViewModelActionHandler);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sentDateText, viewModelMessageGetSentDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textMessage, viewModelMessageGetText);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // statusText gets its visibility from the label match here and its date from the date
            // observable below, each under its own mask.
            app.ui.binding2.BindingAdapters.setVisible(this.statusText, messageKeyEqualsViewModelLabelObservableGetValue);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            app.ui.binding2.BindingAdapters.setDate(this.statusText, viewModelDateObservableGetValue);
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
                // 0x10 alone triggers every group, because each mask contains it.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids follow the registrations: 0 in setMessage, and 1 and 2 in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeMessage(((TextMessageItem) object), fieldId);
            case 1 :
                return onChangeSentDateText(((ObservableField<String>) object), fieldId);
            case 2 :
                return onChangeSentDate(((ObservableField<Date>) object), fieldId);
        }
        return false;
    }





    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 14 is the only one accepted; any other id returns false.
        if (14 == variableId) {
            setMessage((TextMessageItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }



    /**
     * sourceId is not checked because clickListener is the only listener built with this callback.
     * Nothing happens while no item is set.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // ViewModel != null
        boolean ViewModelJavaLangObjectNull = false;
        // ViewModel
        MessageItem clickCallback = this.viewModel;

        ViewModelJavaLangObjectNull = (clickCallback) != (null);
        if (ViewModelJavaLangObjectNull) {
            clickCallback.onSelect();
        }
    }
    public void setMessage(TextMessageItem Message) {
        // Replaces the observation of any earlier item, then sets 0x1 so that every group rereads
        // from the new item on the next bind.
        updateRegistration(0, Message);

        this.viewModel = Message;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * ActionRunnable given to contentLayout; running it forwards to onReply on the bound item.
     */
    public static class MessageItemHandler implements ActionRunnable {
        private TextMessageItem viewModel;

        @Override
        public void run() {
            // Uses whatever bind stored last, and in this class bind only receives a non-null
            // item.
            viewModel.onReply();
        }

        /**
         * Stores the item and returns this handler, or returns null for a null item, though the
         * stored reference is replaced either way.
         */
        public MessageItemHandler bind(TextMessageItem value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }
    }
}
