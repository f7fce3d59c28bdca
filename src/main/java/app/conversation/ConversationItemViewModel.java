/*
 * A list row model around one ConversationEntity that routes its two taps to the given listener,
 * passing the entity ItemModel holds at tap time.
 */
package app.conversation;

import com.selvevan.grizzly.entity.messaging.ConversationEntity;

import app.listitem.ItemModel;

/**
 * One conversation of the list: a tap on the row opens the chat, a tap on the avatar the other
 * member's profile.
 */
public class ConversationItemViewModel extends ItemModel<ConversationEntity> {

    public interface ConversationItemListener {
        void onProfileClick(ConversationEntity conversation);

        void onChatClick(ConversationEntity conversation);
    }

    /**
     * Required: both click handlers call it without a null check.
     */
    private final ConversationItemListener listener;

    public ConversationItemViewModel(ConversationEntity conversation, ConversationItemListener listener) {
        super(conversation);
        this.listener = listener;
    }

    public void onItemClick() {
        listener.onChatClick(getEntity().get());
    }

    public void onAvatarClick() {
        listener.onProfileClick(getEntity().get());
    }

    /** The row's relative time ("5 min ago") is rebound when the list comes back. */
    @Override
    public void onResume() {
        // The entity itself stays the same; only its observers are told to read it again.
        getEntity().notifyChange();
    }
}
