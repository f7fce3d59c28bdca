package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.EntryCache;
import app.conversation.ConversationItemViewModel;
import app.messaging.MessageThread;
import app.messaging.RealtimeUsers;
import app.realtime.ConversationManager;
import app.realtime.FirebaseSessionManager;
import app.util.Finger;
import app.viewmodel.ProfileViewModel;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import com.selvevan.grizzly.activity.ChatActivity;
import com.selvevan.grizzly.activity.MainActivity;
import com.selvevan.grizzly.entity.messaging.ConversationEntity;
import com.selvevan.grizzly.entity.messaging.message.TextMessageEntity;
import com.selvevan.grizzly.enums.MainNavigationEnum;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The conversations tab of the main screen, for a user who received a message. */
@RunWith(RobolectricTestRunner.class)
public class ConversationsTabTest extends RealtimeUsers {

    private ActivityController<MainActivity> main;
    private SnackbarHostFragment tab;

    @After
    public void release() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        ConversationManager.destroy();
        EntryCache.clearInstance();
        for (String node : new String[]{"msg_messages", "msg_conversations", "msg_typing", "msg_queue"}) {
            FirebaseDatabase.getInstance().getReference(node).setValue(null);
        }
    }

    /** The sender writes "hi" through the app's message thread; the tab opens for the receiver. */
    private ProfileViewModel openTabWithMessageFrom(JsonObject sender, JsonObject receiver) throws Exception {
        useSession(sender);
        settle(FirebaseSessionManager.getInstance()::isConnected);
        MessageThread thread = new MessageThread(receiver.get("id").getAsLong());
        settle(thread::isInitialized);
        thread.sendMessage(new TextMessageEntity(sender.get("id").getAsLong(), "hi"), receiver.get("id").getAsLong(), false);
        settle(() -> thread.getMessageList().size() == 1);
        thread.release();

        useSession(receiver);
        ConversationManager.destroy();
        main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntentWithState(RuntimeEnvironment.getApplication(), MainNavigationEnum.CONVERSATIONS)).setup();
        // Past the splash step, which ends by starting the tabs.
        main.get().start();
        settle(() -> false);
        tab = (SnackbarHostFragment) main.get().getSupportFragmentManager().findFragmentByTag("SnackbarHostFragment");
        settle(() -> !tab.getViewModel().conversationItems.isEmpty());
        return tab.getViewModel();
    }

    /** The first list shown under the view. */
    private static RecyclerView listIn(View view) {
        if (view instanceof RecyclerView && view.isShown()) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void receivedMessageListsAnUnreadConversationThatOpensTheChat() throws Exception {
        JsonObject sender = signUp("sender@example.org");
        JsonObject receiver = signUp("receiver@example.org");
        ProfileViewModel model = openTabWithMessageFrom(sender, receiver);

        assertEquals(1, model.conversationItems.size());
        ConversationItemViewModel row = (ConversationItemViewModel) model.conversationItems.get(0);
        ConversationEntity conversation = row.getEntity().get();
        assertEquals(sender.get("id").getAsLong(), conversation.getOtherUser().getId());
        assertEquals(1, conversation.getUnreadMessageCount());
        assertTrue(conversation.isUnread());

        // The row on the tab's list, tapped where its name and last message stand.
        RecyclerView list = listIn(tab.getView());
        settle(() -> list.getLayoutManager().findViewByPosition(0) != null);
        ViewGroup shown = (ViewGroup) list.getLayoutManager().findViewByPosition(0);
        Finger.tap(((ViewGroup) shown.getChildAt(0)).getChildAt(0));
        Intent chat = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    }
}
