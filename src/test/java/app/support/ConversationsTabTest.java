package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.EntryCache;
import app.conversation.ConversationItemViewModel;
import app.messaging.MessageThread;
import app.messaging.RealtimeUsers;
import app.realtime.ConversationManager;
import app.realtime.FirebaseSessionManager;
import app.util.Finger;
import app.util.SessionManager;
import app.util.SignedIn;
import app.viewmodel.ProfileViewModel;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.ChatActivity;
import com.selvevan.grizzly.activity.ConversationFilterActivity;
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

    /** The sender writes "hi" through the app's message thread. */
    private void sendHi(JsonObject sender, JsonObject receiver) throws Exception {
        useSession(sender);
        settle(FirebaseSessionManager.getInstance()::isConnected);
        MessageThread thread = new MessageThread(receiver.get("id").getAsLong());
        settle(thread::isInitialized);
        thread.sendMessage(new TextMessageEntity(sender.get("id").getAsLong(), "hi"), receiver.get("id").getAsLong(), false);
        settle(() -> thread.getMessageList().size() == 1);
        thread.release();
    }

    /** The sender writes "hi"; the tab opens for the receiver. */
    private ProfileViewModel openTabWithMessageFrom(JsonObject sender, JsonObject receiver) throws Exception {
        sendHi(sender, receiver);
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

    /** On the tab's filter screen, taps the filters with these names, then returns to the tab. */
    private void filter(int... names) throws Exception {
        Finger.tap(SignedIn.control(main.get().getWindow().getDecorView(), main.get().getString(R.string.filter)));
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        main.pause().stop();
        ActivityController<ConversationFilterActivity> filters = Robolectric.buildActivity(ConversationFilterActivity.class, opened).setup();
        for (int name : names) {
            Finger.tap((View) SignedIn.find(filters.get().getWindow().getDecorView(), TextView.class, filters.get().getString(name)).getParent());
        }
        filters.pause().stop().destroy();
        main.restart().resume();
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

    /** A premium member's Favorites lists his favourite partner's conversation only, Online the online partner's. */
    @Test
    public void favoritesAndOnlineFiltersListTheirPartners() throws Exception {
        JsonObject favourite = signUp("favourite@example.org");
        JsonObject online = signUp("online@example.org");
        JsonObject member = signUp("member@example.org");
        // The favourite partner went invisible, so he shows offline; the member favours him.
        backend.store.setPremium(favourite.get("id").getAsLong(), true);
        call("PUT", "profiles/me/invisible_mode", favourite.get("access_token").getAsString(), "{\"enabled\":true}");
        call("POST", "favorites/" + favourite.get("id").getAsLong(), member.get("access_token").getAsString(), "{\"favorite\":true}");
        sendHi(online, member);
        ProfileViewModel model = openTabWithMessageFrom(favourite, member);
        settle(() -> model.conversationItems.size() == 2);
        SessionManager.getInstance().getSession().setPremium(true);

        filter(R.string.tab_favorites);
        assertEquals(1, model.conversationItems.size());
        assertEquals(favourite.get("id").getAsLong(), ((ConversationItemViewModel) model.conversationItems.get(0)).getEntity().get().getOtherUser().getId());
        filter(R.string.tab_favorites, R.string.online);
        assertEquals(1, model.conversationItems.size());
        assertEquals(online.get("id").getAsLong(), ((ConversationItemViewModel) model.conversationItems.get(0)).getEntity().get().getOtherUser().getId());
    }
}
