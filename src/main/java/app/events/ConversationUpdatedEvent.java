/*
 * Immutable carrier for one conversation: the entity is fixed at construction and handed out as
 * is, so every subscriber gets the same instance.
 */
package app.events;

import com.selvevan.grizzly.entity.messaging.ConversationEntity;

/**
 * Posted on the event bus when a conversation's last message changes.
 */
public class ConversationUpdatedEvent {
    private final ConversationEntity conversation;

    public ConversationUpdatedEvent(ConversationEntity conversation) {
        this.conversation = conversation;
    }

    public ConversationEntity getConversation() {
        return conversation;
    }
}
