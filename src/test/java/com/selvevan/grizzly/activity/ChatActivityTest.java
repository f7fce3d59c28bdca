package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;



import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.EntryCache;
import app.chat.item.EmptyItem;
import app.dialog.ChatOptionsDialog;
import app.messaging.MessageThread;
import app.messaging.RealtimeUsers;
import app.realtime.ConversationManager;
import app.realtime.ProfileManager;
import app.ui.binding.ProgressImageBinding;
import app.ui.binding.ThreeButtonBarBinding;
import app.viewmodel.ChatViewModel;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.entity.messaging.ConversationEntity;
import com.selvevan.grizzly.entity.messaging.message.ExpiringPhotoEntity;
import com.selvevan.grizzly.entity.messaging.message.GiphyMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.MessageEntity;
import com.selvevan.grizzly.entity.messaging.message.SystemMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.TextMessageEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import sheet.PhotoOptionsBottomSheet;

/** The chat screen, opened for a conversation between two users of the local backend. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest extends RealtimeUsers {

    private JsonObject receiver;
    private JsonObject sender;

    private static final List<ActivityController<ChatActivity>> opened = new ArrayList<>();

    /** Closes the chats and empties the realtime database: the next test's users get the same ids. */
    @After
    public void release() {
        for (ActivityController<ChatActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
        ConversationManager.destroy();
        EntryCache.clearInstance();
        for (String node : new String[]{"msg_messages", "msg_conversations", "msg_typing", "msg_queue", "usr_granted_access"}) {
            FirebaseDatabase.getInstance().getReference(node).setValue(null);
        }
    }

    /** Opens the chat with the receiver as the signed-in sender, the way a profile opens it. */
    private ChatActivity openChat() throws Exception {
        receiver = signUp("receiver@example.org");
        sender = signUp("sender@example.org");
        useSession(sender);
        return openChatWith(receiver);
    }

    private static ChatActivity openChatWith(JsonObject user) throws Exception {
        EncounterUserEntity partner = new EncounterUserEntity();
        partner.setId(user.get("id").getAsLong());
        partner.setDisplayName("user " + partner.getId());
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.createIntent(RuntimeEnvironment.getApplication(), partner)).setup();
        opened.add(controller);
        ChatActivity chat = controller.get();
        ChatViewModel model = chat.getViewModel();
        settle(() -> model.getCanSend().get());
        return chat;
    }

    /** The partner sends a message through his app's own MessageThread; the session then returns to the sender. */
    private void partnerSends(MessageEntity message) throws Exception {
        useSession(receiver);
        MessageThread thread = new MessageThread(sender.get("id").getAsLong());
        settle(thread::isInitialized);
        thread.sendMessage(message, sender.get("id").getAsLong(), false);
        thread.release();
        useSession(sender);
    }

    /** The chat's list once it holds rows; Robolectric draws no frames, so it is laid out by hand, as a screen's worth. */
    private static RecyclerView laidOut(ChatActivity chat, int rows) throws Exception {
        RecyclerView list = chat.getBinding().firstList;
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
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

    @Test
    public void partnerTypingShowsInTheChat() throws Exception {
        ChatActivity mine = openChat();
        useSession(receiver);
        ChatActivity theirs = openChatWith(sender);

        theirs.getBinding().secondSearchInput.setText("h");
        settle(() -> mine.getViewModel().getVisibleItems().size() == 1);
        assertTrue(mine.getViewModel().getVisibleItems().get(0) instanceof EmptyItem);
        // The typing row takes room on the screen.
        assertTrue(laidOut(mine, 1).getChildAt(0).getHeight() > 0);
        theirs.getBinding().secondSearchInput.setText("");
        settle(() -> mine.getViewModel().getVisibleItems().isEmpty());
        assertTrue(mine.getViewModel().getVisibleItems().isEmpty());
    }

    @Test
    public void grantingPhotoAccessTellsThePartner() throws Exception {
        ChatActivity chat = openChat();
        long senderId = sender.get("id").getAsLong();

        chat.getBinding().extraIcon.performClick();
        settle(() -> false);
        PhotoOptionsBottomSheet sheet = (PhotoOptionsBottomSheet) chat.getSupportFragmentManager().getFragments().get(0);
        ((ThreeButtonBarBinding) DataBindingUtil.getBinding(sheet.requireView())).thirdButton.performClick();
        settle(() -> chat.getViewModel().isNotifyEnabled());
        assertTrue(chat.getViewModel().isNotifyEnabled());

        useSession(receiver);
        ConversationManager.destroy();
        settle(() -> ConversationManager.getInstance().findConversationByUserId(senderId) != null);
        MessageEntity last = ConversationManager.getInstance().findConversationByUserId(senderId).getLastMessage();
        assertEquals(SystemMessageEntity.SystemMessageType.PRIVATE_PHOTOS_ACCESS_GRANTED, ((SystemMessageEntity) last).getSystemType());
    }

    /** A tap on an own text message offers "save phrase"; the phrase reaches the user's profile. */
    @Test
    public void messageSavedAsPhraseReachesTheProfile() throws Exception {
        ChatActivity chat = openChat();
        chat.getBinding().secondSearchInput.setText("see you");
        chat.getBinding().menuButton.performClick();
        RecyclerView list = laidOut(chat, 2);
        ((ViewGroup) list.getChildAt(1)).getChildAt(0).performClick();
        settle(() -> false);

        ChatOptionsDialog options = (ChatOptionsDialog) chat.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChatOptionsDialog).findFirst().get();
        // Text messages offer "save phrase" first.
        ((View) options.getDialog().findViewById(R.id.message_option_name).getParent()).performClick();
        settle(() -> ProfileManager.getInstance().getProfile() != null
                && ProfileManager.getInstance().getProfile().getSavedPhrases() != null
                && ProfileManager.getInstance().getProfile().getSavedPhrases().contains("see you"));
        // A user with no phrases yet gets the eight templates with it.
        assertEquals(9, ProfileManager.getInstance().getProfile().getSavedPhrases().size());
    }

    /** A tap on the partner's message offers a report of him, which opens the report screen. */
    @Test
    public void partnersMessageCanBeReported() throws Exception {
        ChatActivity chat = openChat();
        partnerSends(new TextMessageEntity(receiver.get("id").getAsLong(), "hi"));
        RecyclerView list = laidOut(chat, 2);
        View message = ((ViewGroup) list.getChildAt(1)).getChildAt(0);
        assertTrue(message.isShown());
        message.performClick();
        settle(() -> false);

        ChatOptionsDialog options = (ChatOptionsDialog) chat.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChatOptionsDialog).findFirst().get();
        ViewGroup rows = (ViewGroup) options.getDialog().findViewById(R.id.message_option_name).getParent().getParent();
        // Save phrase, copy, then report.
        assertEquals(3, rows.getChildCount());
        View report = rows.getChildAt(2);
        assertEquals("Report", ((TextView) report.findViewById(R.id.message_option_name)).getText().toString());
        report.performClick();
        Intent next = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(ReportUserActivity.class.getName(), next.getComponent().getClassName());
    }

    /** GIF messages of both sides stand in the list beside the others. */
    @Test
    public void gifMessagesShowInTheList() throws Exception {
        ChatActivity chat = openChat();
        partnerSends(new GiphyMessageEntity(null, null, receiver.get("id").getAsLong(), "g1", "https://media.example.org/g1.gif", 200, 100));
        EntryCache.getInstance().getEntry(receiver.get("id").getAsLong()).sendMessage(new GiphyMessageEntity(null, null, sender.get("id").getAsLong(), "g2",
                "https://media.example.org/g2.gif", 200, 100), receiver.get("id").getAsLong(), false);
        RecyclerView list = laidOut(chat, 3);
        assertTrue(list.getChildAt(1).isShown());
        assertTrue(list.getChildAt(2).isShown());
        assertEquals(3, chat.getViewModel().getVisibleItems().size());
    }

    /** The partner's expiring photo opens in the viewer: the photo shows, the bar runs out and the screen closes; back closes it too. */
    @Test
    public void expiringPhotoShowsUntilItsBarRunsOut() throws Exception {
        ChatActivity chat = openChat();
        File photo = new File(chat.getCacheDir(), "snap.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The intent the chat starts for a partner's unopened photo.
        Intent viewer = SnapExpiringPhotoActivity.createIntent(chat, photo.getAbsolutePath(), chat.getString(R.string.label_opened_photo));

        ActivityController<SnapExpiringPhotoActivity> shown = Robolectric.buildActivity(SnapExpiringPhotoActivity.class, viewer).setup();
        ProgressImageBinding binding = shown.get().getBinding();
        settle(() -> binding.image.getDrawable() != null);
        assertNotNull(binding.image.getDrawable());
        for (int i = 0; i < 3 && !shown.get().isFinishing(); i++) settle(() -> shown.get().isFinishing());
        assertTrue(binding.footerProgressBar.getProgress() >= 99);
        assertTrue(shown.get().isFinishing());

        ActivityController<SnapExpiringPhotoActivity> again = Robolectric.buildActivity(SnapExpiringPhotoActivity.class, viewer).setup();
        again.get().getOnBackPressedDispatcher().onBackPressed();
        assertTrue(again.get().isFinishing());
    }
}
