/*
 * Binds a RatingMessageItem to a row holding a sent-date label and an action button. The item
 * itself is observed in slot 0. Its notifications, setMessage and invalidateAll OR bits into
 * dirtyFlags. executeBindings consumes those bits, reads getMessage().getSentDateText() and sets
 * the label. Two click listeners route by source id in onClick: the row calls onSelect and the
 * button calls onRatingClick.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.chat.item.RatingMessageItem;
import callback.ClickHandler;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.selvevan.grizzly.BR;

public class MessageItemBinding2 extends ProfileStateBinding implements ClickHandler.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final Button actionButton;
    @NonNull
    private final TextView sentDateText;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback0;
    // dirty flag
    private long dirtyFlags = -1L;

    public MessageItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged views are mapped: the container in slot 0, the button in 1 and the date
        // label in 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Bits in dirtyFlags: 0x1 item set or changed as a whole, 0x2 item reported field 17, 0x4 full
     * refresh. Mask 0x7 therefore matches any change.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the only bit that attaches the click listeners, and it also falls inside 0x7,
            // so the date is rebound too.
            dirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 14 is accepted; other ids return false.
        if (14 == variableId) {
            setMessage((RatingMessageItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMessage(RatingMessageItem Message) {
        // Registers the new item in slot 0 before storing it, so its property notifications reach
        // onMessageChanged. Any previous item in that slot stops being observed.
        updateRegistration(0, Message);
        this.viewModel = Message;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object, so any other local id returns false.
        switch (localFieldId) {
            case 0:
                return onMessageChanged((RatingMessageItem) object, fieldId);
        }
        return false;
    }

    private boolean onMessageChanged(RatingMessageItem object, int fieldId) {
        // BR._all and field id 17 set different bits, but every step below tests mask 0x7, so both
        // rebind the date label the same way. Any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Consumes and clears the pending bits under the lock, so changes made during binding
            // are kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String messageSentDateText = null;
        com.selvevan.grizzly.entity.messaging.message.MessageEntity message = null;
        RatingMessageItem viewModel = this.viewModel;

        // With a null item or a null message the text stays null, and that null is passed to
        // setText unchanged.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.message
                    message = viewModel.getMessage();
                }


                if (message != null) {
                    // read viewModel.message.sentDateText
                    messageSentDateText = message.getSentDateText();
                }
        }

        if ((dirtyFlags & 0x4L) != 0) {

            // Listeners are attached only on a full refresh (0x4). setMessage alone (0x1) changes
            // the text and leaves the listeners as they were.
            this.container.setOnClickListener(mCallback0);
            this.actionButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.sentDateText, messageSentDateText);
        }
    }

    private MessageItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.actionButton = (android.widget.Button) bindings[1];
        this.actionButton.setTag(null);
        this.sentDateText = (android.widget.TextView) bindings[2];
        this.sentDateText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 2);
        // Source id 2 goes to the button and 1 to the row; these ids select the cases in onClick.
        mCallback0 = new ClickHandler(this, 1);
        // The first pass runs with 0x4, attaching both listeners and binding the date.
        invalidateAll();
    }

    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 2: {
                // message != null
                boolean messageJavaLangObjectNull = false;
                // message
                RatingMessageItem message = this.viewModel;


                // The item was read once into a local, so the check and the call use the same
                // object.
                messageJavaLangObjectNull = (message) != (null);
                if (messageJavaLangObjectNull) {



                    message.onRatingClick();
                }
                break;
            }
            case 1: {
                // message
                app.chat.item.MessageItem message = this.viewModel;
                // message != null
                boolean messageJavaLangObjectNull = false;


                // Held as MessageItem, which must be a supertype of RatingMessageItem for the
                // assignment to compile. Only onSelect is needed here.
                messageJavaLangObjectNull = (message) != (null);
                if (messageJavaLangObjectNull) {



                    message.onSelect();
                }
                break;
            }
        }
    }
}
