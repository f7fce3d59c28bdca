/*
 * Binds a message item's sent-date text into a TextView and passes taps on the row to the item's
 * onSelect. Dirty bit 0x1 marks a new or changed message, and bit 0x2 marks a full invalidation.
 * executeBindings reads and clears both bits under the object lock; it sets the text when either
 * bit is set and attaches the click listener only on a full invalidation. The message is
 * registered as observed local field 0, so a notification covering all its properties causes a
 * rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.chat.item.GrrrrMessageItem;
import app.chat.item.MessageItem;
import callback.ClickHandler;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.entity.messaging.message.MessageEntity;

public class SentDateBinding extends ToolbarBinding implements ClickHandler.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView dateText;
    private final View.OnClickListener clickListener;
    /**
     * Starts at -1, but the constructor's invalidateAll call replaces it with 2 before any binding
     * runs.
     */
    private long dirtyFlags = -1;

    public SentDateBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects two views from root into the bindings array: index 0 is the
        // container and index 1 is the date text.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private SentDateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // One local field slot, which setMessage uses to observe the message.
        super(bindingComponent, root, 1
        );
        container = (LinearLayout) bindings[0];
        container.setTag(null);
        dateText = (TextView) bindings[1];
        dateText.setTag(null);
        setRootTag(root);
        // Created once and reused. Source id 1 is passed back to onClick, which does not read it.
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment, not an OR, so any pending 0x1 bit is replaced. The text
            // is still refreshed because executeBindings tests the mask 0x3.
            dirtyFlags = 2;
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
        // 14 is the variable id that setMessage reports through notifyPropertyChanged. Any other
        // id is refused by returning false.
        if (14 == variableId) {
            setMessage((GrrrrMessageItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onMessageChanged((GrrrrMessageItem) object, fieldId);
        }
        return false;
    }

    private boolean onMessageChanged(GrrrrMessageItem Message, int fieldId) {
        // Only a whole-object notification (BR._all) marks the text dirty. A notification for a
        // single field returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setMessage(GrrrrMessageItem Message) {
        // Moves the slot-0 observer to the new message before storing it, so later changes on the
        // previous message no longer trigger rebinds.
        updateRegistration(0, Message);
        this.viewModel = Message;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MessageItem viewModel = this.viewModel;
        String dateTextViewModelMessageGetSentDateText = null;
        MessageEntity viewModelMessage = null;

        // Example: after setMessage alone the flags are 0x1, so the date text is refreshed but the
        // listener is not set again. After invalidateAll the flags are 0x2, and both steps run. A
        // null message or null entity leaves the text null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelMessage = viewModel.getMessage();
            }
            if (viewModelMessage != null) {
                dateTextViewModelMessageGetSentDateText = viewModelMessage.getSentDateText();
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(dateText, dateTextViewModelMessageGetSentDateText);
        }
    }

    /**
     * Runs when the container is tapped. If no message has been set, nothing happens.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        MessageItem viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        boolean viewModelJavaLangObjectNull_1 = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModelJavaLangObjectNull_1 = true;
        }
        if (viewModelJavaLangObjectNull_1) {
            viewModel.onSelect();
        }
    }

}
