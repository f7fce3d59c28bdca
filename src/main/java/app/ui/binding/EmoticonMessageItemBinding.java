/*
 * Binds one emoticon chat message row. The view model's emoticon type supplies an image resource
 * for avatarImage and a string resource for emoticonLabel, its message supplies the sent-date
 * text, and a click on the root layout calls the item's onSelect. Setters and observable callbacks
 * only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock and updates only the views whose mask matches. The user field is stored, but
 * no binding here reads it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.BindingAdapters;
import callback.ClickHandler;
import app.chat.item.EmoticonMessageItem;
import app.chat.item.MessageItem;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.entity.messaging.message.EmoticonMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.MessageEntity;

/**
 * Holds the root layout, emoticonLabel and sentDateView; avatarImage, item and user are inherited,
 * and the superclass receives the image from slot 1 and the LinearLayout from slot 4.
 */
public class EmoticonMessageItemBinding extends ProfileContentBinding2  implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The only view mapped by id goes to slot 4, which the constructor passes to the
        // superclass as its LinearLayout.
        sViewsWithIds.put(2131428136, 4);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView emoticonLabel;
    @NonNull
    private final TextView sentDateView;

    /**
     * Bit set of pending updates guarded by synchronized(this): 0x1 means the view model was
     * replaced or all its properties changed, 0x4 means property 8 changed, and 0x8 asks for a
     * full refresh.
     */
    private long mDirtyFlags;


    public EmoticonMessageItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five view slots: root layout 0, image 1, label 2, date 3 and the id-mapped layout 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EmoticonMessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; only slot 0 is used, for the view model in
        // setViewModel.
        super(bindingComponent, root, 1
                , (AppCompatImageView) bindings[1]
                , (LinearLayout) bindings[4]
                );
        // -1 marks everything dirty until invalidateAll below replaces it with 0x8.
        this.mDirtyFlags = -1L;
        this.avatarImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emoticonLabel = (TextView) bindings[2];
        this.emoticonLabel.setTag(null);
        this.sentDateView = (TextView) bindings[3];
        this.sentDateView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 lies inside every mask executeBindings tests (0x9,
                // 0xd, 0x8), so the next pass updates every view and attaches the click listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 14 goes to setViewModel and 22 to setUser; any other id returns false, telling the
        // caller this layout has no such variable.
        if (14 == variableId) {
            setViewModel((EmoticonMessageItem) variable);
        }
        else if (22 == variableId) {
            setUser((EncounterUserEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable EmoticonMessageItem ViewModel) {
        // Points observable slot 0 at the new item so that its property changes reach
        // onViewModelChanged.
        updateRegistration(0, ViewModel);
        this.item = ViewModel;
        synchronized(this) {
            // 0x1 refreshes both the date (mask 0x9) and the emoticon views (mask 0xd).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is ever registered, so any other slot reports no change.
                return onViewModelChanged((EmoticonMessageItem) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(EmoticonMessageItem ViewModel, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared in one locked step, so a change arriving during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelEmoticonMessageTypeResId = 0;
        java.lang.String viewModelMessageSentDateText = null;
        // Read once into a local, so every view in this pass is bound from the same item even if
        // setViewModel runs meanwhile.
        EmoticonMessageItem viewModel = this.item;
        MessageEntity viewModelMessage = null;
        int viewModelEmoticonMessageTypeSelfMessageId = 0;
        EmoticonMessageEntity viewModelEmoticonMessage = null;
        EmoticonMessageEntity.EmoticonMessageType viewModelEmoticonMessageType = null;

        // Each read chain stops at the first null and keeps the default. A null item or message
        // yields a null date text, which clears sentDateView.
        if ((dirtyFlags & 0x9L) != 0) {


                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                }
                if (viewModelMessage != null) {
                    // read viewModel.message.sentDateText
                    viewModelMessageSentDateText = viewModelMessage.getSentDateText();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.emoticonMessage
                    viewModelEmoticonMessage = viewModel.getEmoticonMessage();
                }
                if (viewModelEmoticonMessage != null) {
                    // read viewModel.emoticonMessage.emoticonType
                    viewModelEmoticonMessageType = viewModelEmoticonMessage.getEmoticonType();
                }
                // With a null type the resource and string ids stay 0; the 0 resource id is still
                // passed to the image below, while the label is cleared instead.
                if (viewModelEmoticonMessageType != null) {
                    // read viewModel.emoticonMessage.emoticonType.selfMessageId
                    viewModelEmoticonMessageTypeSelfMessageId = viewModelEmoticonMessageType.getSelfMessageId();
                    // read viewModel.emoticonMessage.emoticonType.resId
                    viewModelEmoticonMessageTypeResId = viewModelEmoticonMessageType.getResId();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.setImageResourceId(this.avatarImage, viewModelEmoticonMessageTypeResId);
            if (viewModelEmoticonMessageTypeSelfMessageId != 0) {
                this.emoticonLabel.setText(viewModelEmoticonMessageTypeSelfMessageId);
            } else {
                this.emoticonLabel.setText((CharSequence) null);
            }
        }
        // Only the full refresh attaches the listener. Later view model changes reuse it, because
        // onClick reads this.item at click time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.sentDateView, viewModelMessageSentDateText);
        }
    }

    /**
     * Stores the user only: it sets no dirty bit, requests no rebind, and executeBindings never
     * reads it.
     */
    public void setUser(@Nullable EncounterUserEntity User) {
        this.user = User;
    }

    // callbacks
    private final android.view.View.OnClickListener mCallback2;
    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {

        // localize variables for thread safety
        // viewModel
        MessageItem viewModel = this.item;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onSelect();
        }
    }
}
