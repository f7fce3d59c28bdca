package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;



import app.cache.EntryCache;
import app.messaging.RealtimeUsers;
import app.realtime.ConversationManager;
import app.viewmodel.ChatViewModel;

import com.google.gson.JsonObject;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.entity.messaging.ConversationEntity;
import com.selvevan.grizzly.entity.messaging.message.TextMessageEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat screen, opened for a conversation between two users of the local backend. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest extends RealtimeUsers {

    private JsonObject receiver;
    private JsonObject sender;

    @After
    public void release() {
        ConversationManager.destroy();
        EntryCache.clearInstance();
    }

    /** Opens the chat with the receiver as the signed-in sender, the way a profile opens it. */
    private ChatActivity openChat() throws Exception {
        receiver = signUp("receiver@example.org");
        sender = signUp("sender@example.org");
        useSession(sender);
        EncounterUserEntity partner = new EncounterUserEntity();
        partner.setId(receiver.get("id").getAsLong());
        partner.setDisplayName("receiver");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, ChatActivity.createIntent(RuntimeEnvironment.getApplication(), partner)).setup().get();
        ChatViewModel model = chat.getViewModel();
        settle(() -> model.getCanSend().get());
        return chat;
    }

    @Test
    public void typedTextReachesBothConversations() throws Exception {
        ChatActivity chat = openChat();
        long receiverId = receiver.get("id").getAsLong();
        long senderId = sender.get("id").getAsLong();

        chat.getBinding().secondSearchInput.setText("hello there");
        chat.getBinding().menuButton.performClick();
        settle(() -> ConversationManager.getInstance().findConversationByUserId(receiverId) != null);
        ConversationEntity mine = ConversationManager.getInstance().findConversationByUserId(receiverId);
        assertNotNull(mine);
        assertEquals("hello there", ((TextMessageEntity) mine.getLastMessage()).getText());
        assertEquals("", chat.getBinding().secondSearchInput.getText().toString());
        // The chat's rows: the day's header, then the message.
        assertEquals(2, chat.getViewModel().getVisibleItems().size());

        useSession(receiver);
        ConversationManager.destroy();
        settle(() -> ConversationManager.getInstance().findConversationByUserId(senderId) != null);
        ConversationEntity theirs = ConversationManager.getInstance().findConversationByUserId(senderId);
        assertNotNull(theirs);
        assertEquals("hello there", ((TextMessageEntity) theirs.getLastMessage()).getText());
        assertEquals(1, theirs.getUnreadMessageCount());
    }
}
