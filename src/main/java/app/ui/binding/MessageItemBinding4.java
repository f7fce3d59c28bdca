/*
 * Binds one chat message row to a GenericMessageItem: a root LinearLayout, an image, a sent-date
 * text view and a main text view. The item is watched in slot 0. A whole-object change sets 0x1
 * and a change to field id 17 sets 0x2; executeBindings uses those bits to choose which views to
 * rewrite. Clicks on the row and on the image return through onClick with source ids 1 and 2,
 * which call the item's onSelect and onPreviewClick.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.BindingAdapters;
import app.chat.item.GenericMessageItem;
import app.chat.item.MessageItem;
import app.util.ResourceStrings;
import callback.ClickHandler;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.entity.messaging.message.MessageEntity;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class MessageItemBinding4 extends PlainBindingBase implements ClickHandler.ClickCallback {

    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener firstClickListener;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final TextView sentDateView;
    @NonNull
    private final TextView textView;

    public MessageItemBinding4(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns four views in slots 0 to 3: the root layout, the image, the
        // sent-date view and the text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MessageItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observable slot, 0, holds the message item.
        super(bindingComponent, root, 1);

        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.sentDateView = (TextView) bindings[2];
        this.sentDateView.setTag(null);
        this.textView = (TextView) bindings[3];
        this.textView.setTag(null);
        setRootTag(root);
        // Id 2 is used for the image and id 1 for the whole row; onClick switches on these ids.
        secondClickListener = new ClickHandler(this, 2);
        firstClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-refresh bit 0x4, which every mask contains, so the first pass
            // sets both listeners, the fixed sent-date text and every data view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 14 is the message variable id; setMessage notifies the same id.
            case 14 :
                setMessage((GenericMessageItem) variable);
                return true;
        }
        return false;
    }

    public void setMessage(GenericMessageItem message) {
        // Slot 0 now follows the new item, so its own property changes reach onChangeMessage.
        updateRegistration(0, message);
        this.model = message;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessage((GenericMessageItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMessage(GenericMessageItem Message, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 17) {
            // Field id 17 sets only 0x2. That bit is in the 0x7 mask but not the 0x5 mask, so only
            // the main text is refreshed.
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so changes during the pass mark the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GenericMessageItem message = model;
        MessageEntity messageMessage = null;
        String messageMessageSentDateText = null;
        String messageChatId = null;

        // Example: a field 17 change gives 0x2. 0x2 & 0x7 is non-zero, so message.message and its
        // sentDateText are reread; 0x2 & 0x5 is zero, so chatId and the image stay as they are.
        if ((dirtyFlags & 0x7L) != 0) {
            if (message != null) {
                // read message.message
                messageMessage = message.getMessage();
            }


            if (messageMessage != null) {
                // read message.message.sentDateText
                messageMessageSentDateText = messageMessage.getSentDateText();
            }
            // chatId is read only for a new item (0x1) or a full pass (0x4).
            if ((dirtyFlags & 0x5L) != 0) {
                if (message != null) {
                    // read message.chatId
                    messageChatId = message.getChatId();
                }
            }
        }
        // Listeners and the sent-date text depend on no variable, so they are set only on a full
        // pass.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(firstClickListener);
            this.imageView.setOnClickListener(secondClickListener);
            // The resource id is resolved into text on each full pass.
            TextViewBindingAdapter.setText(this.sentDateView, ResourceStrings.resolveFormattedString(2132017576));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The image URL is taken from chatId; it is null when no item is set.
            BindingAdapters.setImageUrl(this.imageView, messageChatId);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The main text view shows the nested message's sentDateText, or null when the item or
            // its message is missing.
            TextViewBindingAdapter.setText(this.textView, messageMessageSentDateText);
        }
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        MessageItem message = model;
        // message != null
        boolean messageJavaLangObjectNull = false;



        // Each case checks for a null item first; with none set, the click is ignored.
        switch(sourceId) {
            case 2: {

                messageJavaLangObjectNull = (message) != (null);
                if (messageJavaLangObjectNull) {


                    message.onPreviewClick();
                }
                break;
            }
            case 1: {

                messageJavaLangObjectNull = (message) != (null);
                if (messageJavaLangObjectNull) {


                    message.onSelect();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): message.message
        flag 2 (0x4L): null
    flag mapping end*/
}
