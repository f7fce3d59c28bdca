/*
 * Binds one chat row for a message item: a fixed resolved label, the sent-date text, a date passed
 * to setMemberSinceDate, an image loaded from the current user key, and a visibility flag on the
 * date view that is true only when the item's label equals the message key. The item is observed
 * at slot 0, its label observable at slot 1 and its date observable at slot 2, and each reports
 * into its own dirty bit. executeBindings reads only the values whose bits are dirty, then writes
 * the matching views. Taps on the root and on the sent-date text go back to the item through
 * onClick.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.entity.messaging.message.MessageEntity;

import java.util.Date;

import app.chat.item.GenericMessageItem;
import app.chat.item.MessageItem;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.binding2.BindingAdapters;
import callback.ClickHandler;
import app.util.ResourceStrings;

public class ItemChatMyUnsupportedBinding extends BaseMessageItemBinding implements ClickHandler.ClickCallback {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView4;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    // fields
    private long mDirtyFlags = -1L;

    public ItemChatMyUnsupportedBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ItemChatMyUnsupportedBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Three local fields: slot 0 for the item, slot 1 for the label observable and slot 2 for
        // the date observable; the parent keeps the image view from index 3.
        super(bindingComponent, view, 3
                , (ImageView) bindings[3]
        );
        this.imageView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(view);
        // listeners
        mCallback1 = new ClickHandler(this, 2);
        // mCallback1 carries source id 2 and this one id 1, so the root's listener leads to
        // onSelect in onClick and the sent-date text's listener leads to onDetailsClick.
        mCallback2 = new ClickHandler(this, 1);
        // invalidate flags to trigger view update
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((GenericMessageItem) object, fieldId);
            case 1:
                return onChangeSentText((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeSentDate((ObservableField<Date>) object, fieldId);
        }
        return false;
    }

    /**
     * Bits: 0x1 item replaced or fully changed, 0x2 label observable changed, 0x4 date observable
     * changed, 0x8 item property 17 changed, 0x10 full invalidation. Property 17 is the only
     * single item property watched; any other id returns false.
     */
    private boolean onChangeViewModel(GenericMessageItem model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSentText(ObservableField<String> model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSentDate(ObservableField<Date> model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x10 is set, but every mask in executeBindings includes 0x10, so a full refresh
            // recomputes all values.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 14 is the only one accepted, and setViewModel reports its change under the
        // same id.
        if (14 == variableId) {
            setViewModel((GenericMessageItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(GenericMessageItem viewModel) {
        // Moving slot 0 to the new item drops the old item; the observables at slots 1 and 2 are
        // re-registered in executeBindings.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelMessageSentDateText = null;
        Date viewModelDateObservableGet = null;
        String viewModelCurrentUserKey = null;
        String viewModelLabelObservableGet = null;
        String viewModelMessageKey = null;
        MessageEntity viewModelMessage = null;
        ObservableField<String> viewModelLabelObservable = null;
        ObservableField<Date> viewModelDateObservable = null;
        GenericMessageItem viewModel = this.viewModel;
        boolean viewModelMessageKeyViewModelLabelObservableGetViewModelMessageKey = false;
        // Each mask holds the bits a value depends on: 0x1b (item, label, property 17, full) for
        // the label and message, 0x19 for the sent-date text, 0x15 for the date observable, 0x11
        // for the current user key. For example, when only the date observable fires, dirtyFlags
        // is 0x4, so only the 0x15 block reads the date and only the date view is rewritten.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x1bL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.labelObservable
                        viewModelLabelObservable = viewModel.getLabelObservable();
                        // read viewModel.message
                        viewModelMessage = viewModel.getMessage();
                    }
                    // Registration is refreshed whenever this block runs, so a new label
                    // observable returned by the item is watched, and a null one leaves slot 1
                    // watching nothing.
                    updateRegistration(1, viewModelLabelObservable);


                    if (viewModelLabelObservable != null) {
                        // read viewModel.labelObservable.get()
                        viewModelLabelObservableGet = viewModelLabelObservable.get();
                    }
                    if (viewModelMessage != null) {
                        // read viewModel.message.key
                        viewModelMessageKey = viewModelMessage.getKey();
                    }
                    // The flag is true only when the label is non-null and equal to the message
                    // key; a null label leaves it false even if the key is null too.
                    if (viewModelLabelObservableGet != null) {
                        viewModelMessageKeyViewModelLabelObservableGetViewModelMessageKey = viewModelLabelObservableGet.equals(viewModelMessageKey);
                    }
                    // The sent-date text is read only under 0x19, so a label-only change (0x2)
                    // leaves it null, and the matching setText, which uses the same mask, leaves
                    // the view untouched.
                    if ((dirtyFlags & 0x19L) != 0 && viewModelMessage != null) {
                        // read viewModel.message.sentDateText
                        viewModelMessageSentDateText = viewModelMessage.getSentDateText();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dateObservable
                        viewModelDateObservable = viewModel.getDateObservable();
                    }
                    // Like slot 1, slot 2 follows whichever date observable the item returns now.
                    updateRegistration(2, viewModelDateObservable);


                    if (viewModelDateObservable != null) {
                        // read viewModel.dateObservable.get()
                        viewModelDateObservableGet = viewModelDateObservable.get();
                    }
            }
                if ((dirtyFlags & 0x11L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.currentUserKey
                            viewModelCurrentUserKey = viewModel.getCurrentUserKey();
                        }
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            BindingAdapters.setImageWithTransform(this.imageView, viewModelCurrentUserKey);
        }
        // Click listeners and the resolved fixed text are set only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView0.setOnClickListener(mCallback2);
            TextViewBindingAdapter.setText(this.mboundView1, ResourceStrings.resolveFormattedString(2132017576));
            this.mboundView2.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelMessageSentDateText);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            BindingAdapters.setMemberSinceDate(this.mboundView4, viewModelDateObservableGet);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // Visibility is rewritten under 0x1b because its inputs are the label and the message
            // key.
            BindingAdapters.setVisible(this.mboundView4, viewModelMessageKeyViewModelLabelObservableGetViewModelMessageKey);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 2: {
                // The field is read at click time, and with no item set the click is ignored.
                MessageItem viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onDetailsClick();
                }
                break;
            }
            case 1: {
                MessageItem viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSelect();
                }
                break;
            }
        }
    }

}
