/*
 * Binds one conversation list row to a ConversationItemViewModel, whose getEntity() returns an
 * ObservableField holding a conversation entity. Two observable slots are tracked: slot 0 is that
 * ObservableField (bit 0x1) and slot 1 is the item itself (bit 0x2); invalidateAll sets bit 0x4.
 * executeBindings reads the entity's other user, name, photo URL, timestamp, last message, unread
 * state and emoticon message, then pushes them into the row's views. The unread state drives the
 * indicator, both text colors and the bold last message. Clicks on the selector layout and the
 * avatar return through onClick as ids 1 and 2 and go to onItemClick and onAvatarClick.
 */
package app.ui.binding;

import callback.ClickHandler;
import com.selvevan.grizzly.BR;

public class ConversationItemBinding extends SelectorBinding implements ClickHandler.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();

        // The views at slots 10 and 11 are found by id and become the first two image view
        // arguments of SelectorBinding.
        sViewsWithIds.put(2131428017, 10);
        sViewsWithIds.put(2131428018, 11);
    }

    private long mDirtyFlags = -1L;
    private final android.view.View.OnClickListener mAvatarClickListener;
    private final android.view.View.OnClickListener mRootClickListener;

    @androidx.annotation.NonNull
    private final android.widget.FrameLayout mRootFrame;
    @androidx.annotation.NonNull
    private final android.widget.ImageView mAvatarImage;
    @androidx.annotation.NonNull
    private final android.widget.ImageView mUnreadIndicator;
    @androidx.annotation.NonNull
    private final android.widget.TextView mTitleText;
    @androidx.annotation.NonNull
    private final android.widget.TextView mAdminBadge;
    @androidx.annotation.NonNull
    private final android.widget.ImageView mEmoticonIcon;
    @androidx.annotation.NonNull
    private final android.widget.TextView mLastMessageText;
    @androidx.annotation.NonNull
    private final android.widget.TextView mTimestampText;


    public ConversationItemBinding(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View view) {

        // 12 slots: 0 is the root frame, 1 the selector layout, 2 to 9 the tagged views, and 10
        // and 11 the images found by id.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    private ConversationItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View view, Object[] bindings) {
        // 2 is the number of observable slots used below. selectorLayout and labelText come from
        // SelectorBinding (slots 1 and 9), so their tags are cleared here along with this class's
        // own views.
        super(bindingComponent, view, 2, (android.widget.ImageView) bindings[10], (android.widget.ImageView) bindings[11], (com.selvevan.grizzly.view.SelectorLinearLayout) bindings[1], (android.widget.TextView) bindings[9]);

        this.selectorLayout.setTag(null);
        this.mRootFrame = (android.widget.FrameLayout) bindings[0];
        this.mRootFrame.setTag(null);

        this.mAvatarImage = (android.widget.ImageView) bindings[2];
        this.mAvatarImage.setTag(null);

        this.mUnreadIndicator = (android.widget.ImageView) bindings[3];
        this.mUnreadIndicator.setTag(null);

        this.mTitleText = (android.widget.TextView) bindings[4];
        this.mTitleText.setTag(null);

        this.mAdminBadge = (android.widget.TextView) bindings[5];
        this.mAdminBadge.setTag(null);

        this.mEmoticonIcon = (android.widget.ImageView) bindings[6];
        this.mEmoticonIcon.setTag(null);

        this.mLastMessageText = (android.widget.TextView) bindings[7];
        this.mLastMessageText.setTag(null);

        this.mTimestampText = (android.widget.TextView) bindings[8];
        this.mTimestampText.setTag(null);

        this.labelText.setTag(null);

        setRootTag(view);

        // The avatar listener gets id 2 and the row listener id 1; onClick dispatches on these
        // numbers.
        mAvatarClickListener = new ClickHandler(this, 2);
        mRootClickListener = new ClickHandler(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            mDirtyFlags = 0x4L;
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

        // 14 is the only variable id accepted, cast to the item type. setItem raises the same id
        // through notifyPropertyChanged.
        if (14 == variableId) {

            setItem((app.conversation.ConversationItemViewModel) variable);
        }
        else {

            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {

            case 0: {

                // Slot 0 is registered in executeBindings with whatever getEntity() returns at
                // that moment, so a replaced ObservableField takes over from the old one.
                return onChangeConversation((androidx.databinding.ObservableField<com.selvevan.grizzly.entity.messaging.ConversationEntity>) object, fieldId);
            }
            case 1: {

                return onChangeItem((app.conversation.ConversationItemViewModel) object, fieldId);
            }
        }

        return false;
    }

    private boolean onChangeConversation(androidx.databinding.ObservableField<com.selvevan.grizzly.entity.messaging.ConversationEntity> Conversation, int fieldId) {

        // The field notifies when its value is set. That sets bit 0x1, so the entity-derived views
        // rebind.
        if (fieldId == BR._all) {

            synchronized (this) {

                mDirtyFlags |= 0x1L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeItem(app.conversation.ConversationItemViewModel ViewModel, int fieldId) {

        if (fieldId == BR._all) {

            synchronized (this) {

                mDirtyFlags |= 0x2L;
            }

            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;

        synchronized (this) {

            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // The defaults below (null strings, false flags, 0 colors and resource id) are what the
        // views receive when the item, its field or the entity is null.
        app.conversation.ConversationItemViewModel Item = this.viewModel;
        androidx.databinding.ObservableField<com.selvevan.grizzly.entity.messaging.ConversationEntity> Conversation = null;
        com.selvevan.grizzly.entity.messaging.ConversationEntity conversationEntity = null;
        com.selvevan.grizzly.entity.firebase.FirebaseUser otherUser = null;
        com.selvevan.grizzly.entity.messaging.message.EmoticonMessageEntity emoticonMessage = null;
        com.selvevan.grizzly.entity.messaging.message.EmoticonMessageEntity.EmoticonMessageType emoticonType = null;
        boolean otherUserIsAdmin = false;
        int titleTextColor = 0;
        boolean emoticonVisible = false;
        java.lang.String timestamp = null;
        java.lang.String lastMessage = null;
        java.lang.String otherUserPhotoUrl = null;
        int emoticonResId = 0;
        int lastMessageTextColor = 0;
        boolean unread = false;
        java.lang.String otherUserName = null;

        // Mask 0x7 covers all three bits, so a new field value, a new item or a full invalidation
        // each recompute every entity-derived value.
        if ((dirtyFlags & 0x7L) != 0L) {

            if (Item != null) {
                Conversation = Item.getEntity();
            }
            // This runs even when Conversation is null, which drops the listener on any previously
            // registered field.
            updateRegistration(0, Conversation);

            if (Conversation != null) {
                conversationEntity = Conversation.get();
            }

            if (conversationEntity != null) {
                otherUserName = conversationEntity.getDisplayOtherUserName();
                otherUser = conversationEntity.getOtherUser();
                timestamp = conversationEntity.getDisplayTimestamp();
                unread = conversationEntity.isUnread();
                emoticonMessage = conversationEntity.getEmoticonMessage();
                lastMessage = conversationEntity.getDisplayLastMessage();
                otherUserPhotoUrl = conversationEntity.getOtherUserPhotoUrl();
            }

            if ((dirtyFlags & 0x7L) != 0L) {
                dirtyFlags |= unread ? 80L : 40L;
            }

            // With no other user the admin badge stays hidden.
            otherUserIsAdmin = otherUser != null ? otherUser.isAdmin() : false;
            // The unread state picks one of two color resources, looked up through each view's own
            // resources. The same pair is used for the last message line.
            titleTextColor = unread ? androidx.databinding.ViewDataBinding.getColorFromResource(this.mTitleText, 2131099860) : androidx.databinding.ViewDataBinding.getColorFromResource(this.mTitleText, 2131099863);
            lastMessageTextColor = unread ? androidx.databinding.ViewDataBinding.getColorFromResource(this.mLastMessageText, 2131099860) : androidx.databinding.ViewDataBinding.getColorFromResource(this.mLastMessageText, 2131099863);
            // The emoticon icon is visible exactly when the entity has an emoticon message. With
            // none, emoticonResId stays 0 and is still passed to setImageResourceId.
            emoticonVisible = emoticonMessage != null;

            if (emoticonMessage != null) {
                emoticonType = emoticonMessage.getEmoticonType();
            }
            if (emoticonType != null) {
                emoticonResId = emoticonType.getResId();
            }
        }
        // Only a full invalidation reattaches the listeners, since they read this.viewModel at
        // click time.
        if ((dirtyFlags & 0x4L) != 0L) {

            this.selectorLayout.setOnClickListener(mRootClickListener);
            this.mAvatarImage.setOnClickListener(mAvatarClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0L) {

            app.ui.binding2.BindingAdapters.setImageUrl(this.mAvatarImage, otherUserPhotoUrl);
            app.ui.binding2.BindingAdapters.setVisible(this.mUnreadIndicator, unread);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleText, otherUserName);
            this.mTitleText.setTextColor(titleTextColor);
            app.ui.binding2.BindingAdapters.setVisible(this.mAdminBadge, otherUserIsAdmin);
            app.ui.binding2.BindingAdapters.setVisible(this.mEmoticonIcon, emoticonVisible);
            app.ui.binding2.BindingAdapters.setImageResourceId(this.mEmoticonIcon, emoticonResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mLastMessageText, lastMessage);
            this.mLastMessageText.setTextColor(lastMessageTextColor);
            app.ui.binding2.BindingAdapters.setBoldText(this.mLastMessageText, unread);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTimestampText, timestamp);
        }
        // Mask 0x6 ties the placeholder label to the item and to invalidation only. A new
        // conversation value by itself leaves labelText untouched.
        if ((dirtyFlags & 0x6L) != 0L) {

            app.ui.binding2.BindingAdapters.bindPlaceholderText(this.labelText, Item);
        }
    }

    public void setItem(app.conversation.ConversationItemViewModel Item) {

        // Slot 1 tracks the item itself; slot 0 is switched to the item's field during
        // executeBindings.
        this.updateRegistration(1, Item);
        this.viewModel = Item;

        synchronized (this) {

            mDirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {

        // Each branch re-reads the current item, so clicks after setItem reach the new model; a
        // null item ignores the click.
        if (sourceId == 1) {

            app.conversation.ConversationItemViewModel Item = this.viewModel;

            if (Item != null) {

                Item.onItemClick();
            }
        }
        else if (sourceId == 2) {

            app.conversation.ConversationItemViewModel Item = this.viewModel;

            if (Item != null) {

                Item.onAvatarClick();
            }
        }
    }
}
