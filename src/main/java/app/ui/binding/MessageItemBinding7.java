/*
 * Binds a request-info chat row to a RequestInfoMessageItem. It shows the request text, the
 * sent-date text and a date header, plus an image loaded from the current user key. Three
 * observables are watched in slots 0 to 2: the item itself, its label field and its date field.
 * Each change sets a dirty bit, and executeBindings takes a snapshot of the bits and updates only
 * the views whose masks overlap them. Taps on the row and on the image are forwarded to the item
 * through onClick.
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

import app.chat.item.MessageItem;
import app.chat.item.RequestInfoMessageItem;
import app.ui.binding2.BindingAdapters;
import callback.ClickHandler;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.entity.messaging.message.MessageEntity;

import java.util.Date;

public class MessageItemBinding7 extends ImageViewBinding2 implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;

    @NonNull
    private final TextView dateText;
    private final View.OnClickListener avatarClickListener;
    @NonNull
    private final TextView senderText;
    // Dirty bits: 0x1 view model, 0x2 label, 0x4 date, 0x8 request text, 0x10 sent date text, 0x20 everything.
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;
    private final View.OnClickListener rowClickListener;
    @NonNull
    private final TextView timestampText;

    public MessageItemBinding7(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indices 0 to 4, hold the root layout, sender text, timestamp text, image and
        // date text; none of them come from includes or id tables.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    private MessageItemBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 gives registration slots 0 to 2; the image at index 3 is held
        // by the superclass.
        super(bindingComponent, root, 3, (ImageView) bindings[3]);
        this.imageView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.senderText = (TextView) bindings[1];
        this.senderText.setTag(null);
        this.timestampText = (TextView) bindings[2];
        this.timestampText.setTag(null);
        this.dateText = (TextView) bindings[4];
        this.dateText.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 match the cases in onClick: 1 is the whole row and 2 is the image.
        this.rowClickListener = new ClickHandler(this, 1);
        this.avatarClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }

        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 0x20, so this one bit makes every view
            // update.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the item, slot 1 its label field and slot 2 its date field, matching
                // the updateRegistration calls.
                return onChangeMessage((RequestInfoMessageItem) object, fieldId);
            case 1:
                return onChangeSenderName((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeSentDate((ObservableField<Date>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMessage(RequestInfoMessageItem Message, int fieldId) {
        // Besides a whole-object change, property ids 6 and 17 set narrower bits, so only the
        // request-text path or the sent-date-text path runs. Any other id is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * A label change only marks bit 0x2; other property ids on the label field are ignored.
     */
    private boolean onChangeSenderName(ObservableField<String> SenderName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSentDate(ObservableField<Date> SentDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(RequestInfoMessageItem ViewModel) {
        // Slot 0 now observes the new item, so its property notifications reach onChangeMessage;
        // 14 is the same variable id that setVariable accepts.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            setViewModel((RequestInfoMessageItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the snapshot and clears the flags under the lock, so changes made during
            // binding set new bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RequestInfoMessageItem viewModel = this.viewModel;
        java.lang.String senderNameItemGet = null;

        java.lang.String itemGetSentDateText = null;

        boolean viewModelCheckIsDateHeader = false;

        java.lang.String requestText = null;

        java.lang.String currentUserKey = null;

        java.util.Date sentDateItemGet = null;

        // 0x3f is the union of all bits; nothing is read when no bit is set.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x33 covers the item, the label, the sent-date text and a full rebind. Example: a
            // label change alone gives 0x2, which enters this block and recomputes the header
            // flag, but 0x2 & 0x31 is zero, so the timestamp text is left alone.
            if ((dirtyFlags & 0x33L) != 0) {

                MessageEntity item = null;
                ObservableField<java.lang.String> senderName = null;
                if (viewModel != null) {
                    senderName = viewModel.getLabelObservable();
                    item = viewModel.getMessage();
                }
                // Moves slot 1 to the current label field, or drops the listener when there is no
                // item.
                updateRegistration(1, senderName);

                java.lang.String senderNameItemGetKey = null;
                if (senderName != null) {
                    senderNameItemGet = senderName.get();
                }
                if (item != null) {
                    senderNameItemGetKey = item.getKey();
                }

                // True only when the label is non-null and equals the message key; a null label,
                // or a missing message and so a null key, gives false.
                viewModelCheckIsDateHeader = (senderNameItemGet != null) ? senderNameItemGet.equals(senderNameItemGetKey) : false;
                if ((dirtyFlags & 0x31L) != 0) {

                    if (item != null) {
                        itemGetSentDateText = item.getSentDateText();
                    }
                }
            }
            // 0x29 covers the item, the request-text property and a full rebind; the request text
            // is not observable itself, so these are its only triggers.
            if ((dirtyFlags & 0x29L) != 0) {

                if (viewModel != null) {
                    requestText = viewModel.getRequestText();
                }
            }
            // 0x25 covers the item, the date field and a full rebind; the date field is
            // re-registered in slot 2 each time.
            if ((dirtyFlags & 0x25L) != 0) {

                ObservableField<java.util.Date> sentDate = null;
                if (viewModel != null) {
                    sentDate = viewModel.getDateObservable();
                }
                updateRegistration(2, sentDate);

                if (sentDate != null) {
                    sentDateItemGet = sentDate.get();
                }
            }
            // The user key has no bit of its own; it is reread only when the item is set or on a
            // full rebind.
            if ((dirtyFlags & 0x21L) != 0) {

                if (viewModel != null) {
                    currentUserKey = viewModel.getCurrentUserKey();
                }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The listeners are fixed objects, attached once per full rebind.
            this.imageView.setOnClickListener(this.avatarClickListener);
            this.rootLayout.setOnClickListener(this.rowClickListener);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // The image is loaded with the current user key as its URL argument.
            BindingAdapters.setImageUrl(this.imageView, currentUserKey);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // senderText shows the request text, not the label; the label only feeds the header
            // check.
            TextViewBindingAdapter.setText(this.senderText, requestText);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.timestampText, itemGetSentDateText);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // When the date field is missing or empty, the adapter receives null.
            BindingAdapters.setDate(this.dateText, sentDateItemGet);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            // The visibility of the date text follows the header flag computed above.
            BindingAdapters.setVisible(this.dateText, viewModelCheckIsDateHeader);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The item is read at click time as a MessageItem; while no item is set, taps are ignored.
        switch (sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                MessageItem viewModel = MessageItemBinding7.this.viewModel;

                viewModelJavaLangObjectNull = (((viewModel) != (null)));
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSelect();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                MessageItem viewModel = MessageItemBinding7.this.viewModel;

                viewModelJavaLangObjectNull = (((viewModel) != (null)));
                if (viewModelJavaLangObjectNull) {
                    viewModel.onDetailsClick();
                }
                break;
            }
        }
    }
}
