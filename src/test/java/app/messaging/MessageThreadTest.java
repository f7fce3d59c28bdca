/*
 * Signs up two users, connects as the sender, opens a MessageThread to the receiver and sends one
 * text. It first checks that the sender's thread and ConversationManager show that text. It then
 * stores the receiver's session and rebuilds ConversationManager, whose conversation with the
 * sender must show the same last message, unread with a count of one, and the sender's display
 * name. Because ConversationManager is a singleton, it is destroyed both between the two users and
 * after the test, so neither user's state carries over.
 */
package app.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.realtime.ConversationManager;

import com.google.gson.JsonObject;
import com.selvevan.grizzly.entity.messaging.ConversationEntity;
import com.selvevan.grizzly.entity.messaging.message.TextMessageEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A message sent through the app's MessageThread reaches both users' conversation lists. */
@RunWith(RobolectricTestRunner.class)
public class MessageThreadTest extends RealtimeUsers {

    @After
    public void releaseConversations() {
        // Dropping the singleton after each test means a later test gets a manager built for its
        // own session.
        ConversationManager.destroy();
    }

    @Test
    public void sentMessageReachesBothConversations() throws Exception {
        JsonObject receiver = signUp("receiver@example.org");
        JsonObject sender = signUp("sender@example.org");
        long receiverId = receiver.get("id").getAsLong();
        long senderId = sender.get("id").getAsLong();

        connectAs(sender);
        MessageThread thread = openThread(receiverId);
        thread.sendMessage(new TextMessageEntity(senderId, "hello"), receiverId, false);
        // The send is asynchronous, so the list is polled until it holds exactly the one message.
        settle(() -> thread.getMessageList().size() == 1);
        assertEquals("hello", ((TextMessageEntity) thread.getMessageList().get(0)).getText());

        ConversationManager mine = ConversationManager.getInstance();
        settle(() -> mine.findConversationByUserId(receiverId) != null);
        ConversationEntity sent = mine.findConversationByUserId(receiverId);
        assertNotNull(sent);
        assertEquals("hello", ((TextMessageEntity) sent.getLastMessage()).getText());
        thread.release();

        useSession(receiver);
        // Without this, getInstance would return the sender's manager, still loaded with the
        // sender's conversations.
        ConversationManager.destroy();
        ConversationManager theirs = ConversationManager.getInstance();
        settle(() -> theirs.findConversationByUserId(senderId) != null);
        ConversationEntity received = theirs.findConversationByUserId(senderId);
        assertNotNull(received);
        assertEquals("hello", ((TextMessageEntity) received.getLastMessage()).getText());
        assertTrue(received.isUnread());
        assertEquals(1, received.getUnreadMessageCount());
        // The worker names the sender from his profile node, which the backend keeps.
        assertEquals("sender@example.org", received.getOtherUser().getDisplayName());
    }
}
