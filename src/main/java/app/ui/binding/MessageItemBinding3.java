/*
 * Binds a RequestInfoMessageItem to a message row with an image, body text, an action button and
 * date text, and turns taps on the row, image and button into calls on that item. The item is the
 * only observable and sits in slot 0. A whole-object notification sets dirty bit 0x1, field id 6
 * sets 0x2, field id 17 sets 0x4, and invalidateAll sets 0x8. executeBindings takes those bits and
 * redoes only the views each one reaches: the image from the chat id, the body from the request
 * text, and the date from the message's sent-date text.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chat.item.MessageItem;
import app.chat.item.RequestInfoMessageItem;
import app.ui.binding2.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.entity.messaging.message.MessageEntity;

public class MessageItemBinding3 extends ItemBaseBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final TextView bodyText;
    @NonNull
    private final Button actionButton;
    @NonNull
    private final TextView dateText;
    // bindings
    private final View.OnClickListener imageClickListener;
    private final View.OnClickListener buttonClickListener;
    private final View.OnClickListener rootClickListener;
    /**
     * Bits: 0x1 means the item was replaced or wholly changed, 0x2 field id 6, 0x4 field id 17,
     * and 0x8 a full rebind.
     */
    private long dirtyFlags = -1L;

    public MessageItemBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id map, all five views come from mapBindings: root at 0, image 1, body 2, button
        // 3 and date 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private MessageItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the item in setViewModel.
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.bodyText = (TextView) bindings[2];
        this.bodyText.setTag(null);
        this.actionButton = (Button) bindings[3];
        this.actionButton.setTag(null);
        this.dateText = (TextView) bindings[4];
        this.dateText.setTag(null);
        setRootTag(root);
        // listeners
        this.imageClickListener = new ClickHandler(this, 2);
        this.buttonClickListener = new ClickHandler(this, 3);
        this.rootClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside every mask in executeBindings, so this bit alone redoes every view.
            dirtyFlags = 0x8L;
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

    private boolean onChangeViewModel(RequestInfoMessageItem Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object Model, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((RequestInfoMessageItem) Model, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The accepted variable id is the literal 14, which setViewModel also passes to
        // notifyPropertyChanged; any other id returns false.
        if (14 == variableId) {
            setViewModel((RequestInfoMessageItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(RequestInfoMessageItem Model) {
        // Slot 0 is registered first, so field notifications from this item come back through
        // onChangeViewModel.
        updateRegistration(0, Model);
        this.presenter = Model;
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
        java.lang.String dateTextTextMessageSentDateText = null;
        java.lang.String ViewModelChatId = null;
        java.lang.String textFromStringRequestTextImageViewAndroidStringInfoRequested = null;
        RequestInfoMessageItem Model = presenter;
        MessageEntity Model2 = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers 0x8, 0x4 and 0x1, so the date is read again on a full rebind, a new item
            // or field 17.
            if ((dirtyFlags & 0xdL) != 0) {

                if (Model != null) {
                    // The message is fetched fresh on each pass; if the item or its message is
                    // missing, the date text is set to null.
                    Model2 = Model.getMessage();
                }

                if (Model2 != null) {
                    // read message.sentDateText
                    dateTextTextMessageSentDateText = Model2.getSentDateText();
                }
            }
            // 0x9 covers only 0x8 and 0x1, so no single field notification reloads the image; only
            // a new item or a full rebind does.
            if ((dirtyFlags & 0x9L) != 0) {

                if (Model != null) {
                    // read viewModel.chatId
                    ViewModelChatId = Model.getChatId();
                }
            }
            // Example: field 6 gives 0x2. Since 0x2 & 0xb is 2, the body is read again; since 0x2
            // & 0x9 and 0x2 & 0xd are both 0, the image and date stay as they are.
            if ((dirtyFlags & 0xbL) != 0) {

                if (Model != null) {
                    // read viewModel.requestText
                    textFromStringRequestTextImageViewAndroidStringInfoRequested = Model.getRequestText();
                }
            }
        }
        // Listeners attach only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rootLayout.setOnClickListener(this.rootClickListener);
            this.imageView.setOnClickListener(this.imageClickListener);
            this.actionButton.setOnClickListener(this.buttonClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            BindingAdapters.setImageUrl(this.imageView, ViewModelChatId);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.bodyText, textFromStringRequestTextImageViewAndroidStringInfoRequested);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.dateText, dateTextTextMessageSentDateText);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg) {
        RequestInfoMessageItem Model;
        switch (sourceId) {
            case 1: {
                // Cases 1 and 2 read the item through its MessageItem type and call onSelect and
                // onPreviewClick declared there; case 3 needs the RequestInfoMessageItem type for
                // onRequestInfoClick.
                MessageItem viewModel = this.presenter;
                // localize variables for thread safety
                // viewModel != null
                // viewModel.onSelect()
                if (viewModel != null) {
                    viewModel.onSelect();
                }
                break;
            }
            case 2: {
                MessageItem viewModel = this.presenter;
                // localize variables for thread safety
                // viewModel != null
                // viewModel.onPreviewClick()
                if (viewModel != null) {
                    // callback function
                    viewModel.onPreviewClick();
                }
                break;
            }
            case 3: {

                // Read once into a local; a tap on the button with no item set does nothing.
                Model = presenter;
                // localize variables for thread safety
                // Model != null
                // Model.onRequestInfoClick
                if (Model != null) {
                    Model.onRequestInfoClick();
                }
                break;
            }
        }
    }

    static {
        viewsWithIds = null;
    }
}
