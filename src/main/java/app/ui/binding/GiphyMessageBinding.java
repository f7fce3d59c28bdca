/*
 * Binds a chat message item to an image, a reply action area and a text view. setMessage registers
 * the item as local field 0, and executeBindings registers the item's label and date observables
 * as fields 1 and 2. Each source sets its own dirty bit, and an item change reported with field id
 * 17 sets bit 8. executeBindings uses bit masks to re-read only what changed: the image URL and
 * size, the date, the reply handler, and whether the label value equals the entity key. A click on
 * the root calls onSelect, and the reply area runs a MessageHandler that calls onReply.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.entity.messaging.message.GiphyMessageEntity;

import java.util.Date;

import app.ui.binding2.BindingAdapters;
import callback.ClickHandler;
import app.chat.item.GiphyMessageItem;
import app.chat.item.MessageItem;
import action.ActionRunnable;

public class GiphyMessageBinding extends BaseGiphyMessageBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * There are no id-mapped views, so all five slots are found through their binding tags.
     */
    private
    static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private
    final LinearLayout mboundView0;
    @NonNull
    private
    final LinearLayout mboundView1;
    @NonNull
    private
    final ImageView mboundView2;
    @NonNull
    private
    final ImageView mboundView3;
    @NonNull
    private
    final TextView mboundView4;
    private

    final View.OnClickListener mCallback1;

    /**
     * Kept across rebinds and re-pointed at the current item, so a single handler object serves
     * this binding.
     */
    private MessageHandler mMessageHandler;

    private long mDirtyFlags = -1L;

    public GiphyMessageBinding (DataBindingComponent bindingComponent, @NonNull View root)
    {

        this (bindingComponent, root, ViewDataBinding.mapBindings (bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    private GiphyMessageBinding (DataBindingComponent bindingComponent, View root, Object[] bindings)
    {

        // Three observable fields are declared: 0 is the item, 1 its label observable and 2 its
        // date observable.
        super (bindingComponent, root, 3);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag (null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag (null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag (null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag (null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag (null);
        setRootTag (root);

        this.mCallback1 = new ClickHandler (this, 1);

        invalidateAll ();
    }

    @Override public void invalidateAll ()
    {

        synchronized (this)
        {
            // Value 16 sets only the initial bit, but every mask in executeBindings includes 16,
            // so a full rebind recomputes every view.
            mDirtyFlags = 16;
        }
        requestRebind ();
    }

    @Override public boolean hasPendingBindings ()
    {

        synchronized (this)
        {
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override public boolean setVariable (int variableId, Object variable)
    {

        boolean variableSet = true;
        // Variable id 14 is the only id accepted. Any other id leaves the binding unchanged and
        // returns false.
        if (14 == variableId)
        {
            setMessage ((GiphyMessageItem) variable);
        } else
        {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMessage (GiphyMessageItem Message)
    {

        // Registers the item as field 0 before storing it, so later item notifications reach
        // onChangeMessage.
        updateRegistration (0, Message);

        this.mItem = Message;
        synchronized (this)
        {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged (14);
        super.requestRebind ();
    }

    @Override protected boolean onFieldChange (int localFieldId, Object object, int fieldId)
    {

        switch (localFieldId)
        {
            case 0
            :
                return onChangeMessage ((GiphyMessageItem) object, fieldId);
            case 1
                :
                        return onChangeMessageKey ((ObservableField<String>) object, fieldId);
            case 2
                :
                        return onChangeMessageDate ((ObservableField<Date>) object, fieldId);
        }
        return false;
    }

    /**
     * A whole-object change sets bit 1, which every item-derived mask includes. A change with
     * field id 17 sets bit 8, which refreshes only the image size, the URL and the label
     * comparison. Other ids are ignored.
     */
    private boolean onChangeMessage (GiphyMessageItem Message, int fieldId)
    {

        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                mDirtyFlags |= 1;
            }
            return true;
        }
        else if (fieldId == 17)
        {
            synchronized (this)
            {
                mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMessageKey (ObservableField<String> MessageKey, int fieldId)
    {

        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMessageDate (ObservableField<Date> MessageDate, int fieldId)
    {

        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override public final void onClick (int sourceId, View arg)
    {

        // Reads the item at click time, so the listener never needs rebinding when the item
        // changes. A null item makes the click a no-op.
        MessageItem view = this.mItem;
        if (view != null)
        {
            view.onSelect ();
        }
    }

    @Override protected void executeBindings ()
    {

        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String MessageAudioUrlViewModel = null;
        GiphyMessageEntity MessageItemGetMessage = null;
        Date MessageDateG0 = null;
        String MessageKeyG0 = null;
        ObservableField<String> MessageKey = null;
        long MessageWidth = 0;
        long MessageHeight = 0;
        ObservableField<Date> MessageDate = null;
        String MessageUrl = null;
        GiphyMessageItem Message = this.mItem;
        boolean messageKeyAndMessageMessageKey = false;
        MessageHandler MessageHandler = null;

        if ((dirtyFlags & 31) != 0) {


            // Mask 27 covers bits 1, 2, 8 and 16. The label comparison depends on the item, the
            // label observable and a field-17 change.
            if ((dirtyFlags & 27) != 0) {

                if (Message != null) {
                    // read message.key
                    MessageKey = Message.getLabelObservable();
                    // read message
                    MessageItemGetMessage = Message.getMessage();
                }
                // Moves the field-1 listener to the current label observable, or clears it when
                // there is none.
                updateRegistration (1, MessageKey);


                if (MessageKey != null) {
                    // read message.key.get()
                    MessageKeyG0 = MessageKey.get();
                }
                // The comparison below is false when the label observable or its value is null. It
                // is also false when the entity key is null, because equals(null) is false.
                if (MessageItemGetMessage != null) {
                    // read message.key
                    MessageAudioUrlViewModel = MessageItemGetMessage.getKey();
                }

                // read message.key.get().equals(message.key)
                messageKeyAndMessageMessageKey = MessageKeyG0 != null ? MessageKeyG0.equals (MessageAudioUrlViewModel) : false;
                // Mask 25 covers bits 1, 8 and 16, so a label-only change (bit 2) skips re-reading
                // the size and URL. With no entity, the width and height stay 0 and the URL stays
                // null.
                if ((dirtyFlags & 25) != 0) {

                    if (MessageItemGetMessage != null) {
                        // read message.giphyWidth
                        MessageWidth = MessageItemGetMessage.getGiphyWidth ();

                        // read message.giphyHeight
                        MessageHeight = MessageItemGetMessage.getGiphyHeight ();

                        // read message.giphyUrl
                        MessageUrl = MessageItemGetMessage.getGiphyUrl ();
                    }
                }
            }
            // Mask 21 covers bits 1, 4 and 16. For example, a date-only change (dirty value 4)
            // re-reads the date here and, in the writes below, updates only the date text.
            if ((dirtyFlags & 21) != 0) {

                if (Message != null) {
                    // read message.date
                    MessageDate = Message.getDateObservable ();
                }
                updateRegistration (2, MessageDate);


                if (MessageDate != null) {
                    // read message.date.get()
                    MessageDateG0 = MessageDate.get ();
                }
            }
            // Mask 17 covers bits 1 and 16, because the reply handler depends only on which item
            // is bound.
            if ((dirtyFlags & 17) != 0) {
                if (Message == null) {

                    MessageHandler = null;
                } else {
                    // the handler instance is reused between bindings
                    if (this.mMessageHandler == null) {

                        this.mMessageHandler = new MessageHandler ();
                    }

                    // bind stores the item and returns this same handler, so the reply area always
                    // acts on the current item.
                    MessageHandler = this.mMessageHandler.bind(Message);
                }
            }
        }
        // Worked case: dirty value 8 (field 17) passes only masks 27 and 25. The image, its ratio
        // height and the visibility are rewritten, while the click listener, reply action and date
        // text are left alone.
        if ((dirtyFlags & 16) != 0) {

            this.mboundView0.setOnClickListener (this.mCallback1);
        }
        if ((dirtyFlags & 17) != 0) {

            BindingAdapters.setOnClickAction (this.mboundView1, MessageHandler);
        }
        if ((dirtyFlags & 25) != 0) {

            BindingAdapters.loadSizedImage (this.mboundView2, MessageUrl, MessageWidth, MessageHeight);
            BindingAdapters.setRatioHeight (this.mboundView3, MessageWidth, MessageHeight);
        }
        if ((dirtyFlags & 21) != 0) {

            BindingAdapters.setDate (this.mboundView4, MessageDateG0);
        }
        if ((dirtyFlags & 27) != 0) {

            BindingAdapters.setVisible (this.mboundView4, messageKeyAndMessageMessageKey);
        }
    }
    /**
     * Reply action tied to one item: run calls onReply on the item last passed to bind. Binding
     * null clears the item and returns null, so no action is attached.
     */
    public static class MessageHandler implements ActionRunnable{
        private GiphyMessageItem Message;
        @Override
        public void run(){

            this.Message.onReply();
        }
        public MessageHandler bind(GiphyMessageItem value) {

            this.Message = value;
            return value == null ? null : this;
        }
    }
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): message.key
        flag 2 (0x4L): message.date
        flag 3 (0x8L): message
        flag 4 (0x10L): null
    flag mapping end*/
}
