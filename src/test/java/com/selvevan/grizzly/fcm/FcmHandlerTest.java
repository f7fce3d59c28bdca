/*
 * Robolectric tests of FcmHandler, which is built through Robolectric and whose push callbacks are
 * called directly with hand-made data instead of arriving from the messaging library. Accounts are
 * made and sessions set with signUp and useSession from the RealtimeUsers base, and asynchronous
 * results are awaited with its settle. A message push is shown as a notification whose id is the
 * sender's id cast to int, which lets tests fetch it and then check that opening the chat or
 * replying cancels it. After each test, release tears down any chat activity the test built and
 * clears the conversation manager, the entry cache and the encounter caches.
 */
package com.selvevan.grizzly.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Bundle;

import app.cache.EncounterList;
import app.cache.EntryCache;
import app.cache.FavoriteCache;
import app.cache.VisitorCache;
import app.messaging.RealtimeUsers;
import app.realtime.ConversationManager;
import app.util.AppPreferences;
import app.util.SessionManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.entity.photo.PhotoEntity;
import com.selvevan.grizzly.entity.messaging.message.TextMessageEntity;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.ChatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** A new-message push, received while the app is in the background. */
@RunWith(RobolectricTestRunner.class)
public class FcmHandlerTest extends RealtimeUsers {

    /**
     * Set only by the chat-opening test, so release knows whether there is a chat to tear down.
     */
    private ActivityController<ChatActivity> chat;

    @After
    public void release() {
        if (chat != null) {
            // Runs the chat through pause, stop and destroy so it does not outlive its test.
            chat.pause().stop().destroy();
        }
        // These singletons hold conversations and cached encounters across tests; clearing them
        // keeps one test's pushes out of the next.
        ConversationManager.destroy();
        EntryCache.clearInstance();
        EncounterList.clearCaches();
    }

    /** A message push from the sender, as the messaging service hands it over; returns the notification shown. */
    private static Notification pushMessageFrom(long senderId) {
        // The push data holds a type plus message and sender as JSON strings; the message's
        // sender_id and the sender's id are the same value.
        Bundle data = new Bundle();
        data.putString("type", "msg");
        // sent_date is the current wall-clock time in milliseconds.
        data.putString("message", "{\"type\":\"text\",\"key\":\"k1\",\"sender_id\":" + senderId + ",\"text\":\"hi\",\"sent_date\":"
                + System.currentTimeMillis() + "}");
        data.putString("sender", "{\"id\":" + senderId + ",\"display_name\":\"Sender\"}");
        // A fresh service instance per push, called directly on the test thread, and the
        // notification is read on the next line with no settle in between.
        Robolectric.buildService(FcmHandler.class).create().get().onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Looks the notification up under the sender id cast to int; null means none was posted
        // under that id.
        return shadowOf(manager).getNotification((int) senderId);
    }

    @Test
    public void messagePushShowsANotificationThatOpensTheChat() throws Exception {
        long senderId = signUp("sender@example.org").get("id").getAsLong();
        JsonObject receiver = signUp("receiver@example.org");
        // Of the two accounts, the receiver's session is the one in use when the push arrives.
        useSession(receiver);
        Notification notification = pushMessageFrom(senderId);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertEquals("Sender", shadowOf(notification).getContentTitle());
        // A free user is told of a message without its text.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.free_user_notification_message),
                shadowOf(notification).getContentText());

        // The tap opens the chat with the sender (above the conversations tab); the chat clears the notification.
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        // The content intent holds a stack of intents; only the last one, the chat, is launched
        // here.
        assertEquals(ChatActivity.class.getName(), stack[stack.length - 1].getComponent().getClassName());
        // Setting up the chat from that intent is what must cancel the notification checked below.
        chat = Robolectric.buildActivity(ChatActivity.class, stack[stack.length - 1]).setup();
        assertEquals(senderId, chat.get().getViewModel().getEncounter().getId());
        assertEquals("Sender", chat.get().getViewModel().displayName.get());
        assertNull(shadowOf(manager).getNotification((int) senderId));
    }

    /** A refreshed push token is registered with the notification hub under the signed-in user. */
    @Test
    public void newTokenIsRegisteredWithTheHub() throws Exception {
        useSession(signUp("user@example.org"));
        AppPreferences prefs = SessionManager.getInstance().getPreferences();
        // onNewToken only queues work: exactly one job is pending afterwards.
        Robolectric.buildService(FcmHandler.class).create().get().onNewToken("refreshed");
        JobScheduler scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        assertEquals(1, scheduler.getAllPendingJobs().size());

        // The scheduler runs the queued work.
        Robolectric.buildService(RegistrationJobIntentService.class).create().get().onHandleWork(new Intent());
        // Registration finishes asynchronously; settle waits until a hub registration id has been
        // stored.
        settle(() -> prefs.getHubRegistrationId() != null);
        assertNotNull(prefs.getHubRegistrationId());
        // The stored token is compared with the one the messaging library reports, not with the
        // string passed to onNewToken.
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), prefs.getRegisteredPushToken());
    }

    /** A reply typed in the notification reaches the conversation, and the notification goes away. */
    @Test
    public void replyFromTheNotificationReachesTheConversation() throws Exception {
        long senderId = signUp("sender@example.org").get("id").getAsLong();
        useSession(signUp("receiver@example.org"));
        Notification notification = pushMessageFrom(senderId);

        // The system writes the typed text into the reply action's intent and sends it.
        Notification.Action reply = notification.actions[0];
        Bundle typed = new Bundle();
        // The typed text is stored under the remote input's result key, the same way the system
        // stores a reply.
        typed.putCharSequence(reply.getRemoteInputs()[0].getResultKey(), "ok");
        Intent result = new Intent();
        // addResultsToIntent packs the typed bundle into the fill-in intent that is sent along
        // with the reply action's PendingIntent.
        android.app.RemoteInput.addResultsToIntent(reply.getRemoteInputs(), result, typed);
        reply.actionIntent.send(RuntimeEnvironment.getApplication(), 0, result);

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The reply is handled asynchronously; the conversation with the sender appears only once
        // it has been sent.
        settle(() -> ConversationManager.getInstance().findConversationByUserId(senderId) != null);
        // The conversation's last message must be the reply text typed into the notification.
        assertEquals("ok", ((TextMessageEntity) ConversationManager.getInstance().findConversationByUserId(senderId).getLastMessage()).getText());
        assertNull(shadowOf(manager).getNotification((int) senderId));
    }

    /** A photo-access push reaches every list that holds the sender, also past one that holds him with no photo list. */
    @Test
    public void photoAccessPushReachesEveryListHoldingTheSender() throws Exception {
        long senderId = signUp("sender@example.org").get("id").getAsLong();
        useSession(signUp("receiver@example.org"));
        // The sender is cached twice: in favorites with no photo list ever set, and in visitors
        // with a single photo, which is the one checked at the end.
        EncounterUserEntity withoutPhotos = new EncounterUserEntity();
        withoutPhotos.setId(senderId);
        FavoriteCache.getInstance().getEncounters().add(withoutPhotos);
        EncounterUserEntity withPhoto = new EncounterUserEntity();
        withPhoto.setId(senderId);
        PhotoEntity privatePhoto = new PhotoEntity(1L, true, false, null, null);
        withPhoto.setPhotos(new ArrayList<>(List.of(privatePhoto)));
        VisitorCache.getInstance().getEncounters().add(withPhoto);

        Bundle data = new Bundle();
        data.putString("type", "msg");
        // A system message of type private_photos_access_granted, with no text field.
        data.putString("message", "{\"type\":\"system\",\"key\":\"k1\",\"sender_id\":" + senderId
                + ",\"system_message_type\":\"private_photos_access_granted\",\"sent_date\":" + System.currentTimeMillis() + "}");
        data.putString("sender", "{\"id\":" + senderId + ",\"display_name\":\"Sender\"}");
        // No notification is read back; the test checks only the cached photo's state.
        Robolectric.buildService(FcmHandler.class).create().get().onMessageReceived(new RemoteMessage(data));
        // The visitor cache's photo becomes accessible even though the favorites entry for the
        // same id has no photo list.
        assertTrue(privatePhoto.isAccessible());
    }
}
