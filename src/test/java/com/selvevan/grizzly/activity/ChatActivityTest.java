package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;



import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.EntryCache;
import app.chat.item.EmptyItem;
import app.chat.item.MessageItem;
import app.dialog.ChatOptionsDialog;
import app.dialog.ListDialogFragment;
import app.support.ChatGalleryDialog;
import app.messaging.MessageThread;
import app.messaging.RealtimeUsers;
import app.realtime.ConversationManager;
import app.realtime.ProfileManager;
import app.ui.binding.ProgressImageBinding;
import app.ui.binding.TabPagerBinding;
import app.ui.binding.ThreeButtonBarBinding;
import app.viewmodel.ChatViewModel;
import app.util.Finger;
import app.util.SessionManager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.FirebaseDatabase;
import backend.LocalBackend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.entity.messaging.ConversationEntity;
import com.selvevan.grizzly.entity.messaging.message.ExpiringPhotoEntity;
import com.selvevan.grizzly.entity.messaging.message.GiphyMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.MessageEntity;
import com.selvevan.grizzly.entity.messaging.message.RatingMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.RequestInfoMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.SnapMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.SystemMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.TextMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.VideoMessageEntity;
import com.selvevan.grizzly.service.UploadPhotoIntentService;
import com.selvevan.grizzly.service.UploadVideoIntentService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import sheet.PhotoOptionsBottomSheet;
import sheet.ReportBottomSheet;
import sheet.UserOptionsBottomSheet;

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

    /** The chat's list once it holds this many rows. */
    private static RecyclerView laidOut(ChatActivity chat, int rows) throws Exception {
        RecyclerView list = chat.getBinding().firstList;
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** The row at this place in the chat's list of this many rows, scrolled to as a user does. */
    private static ViewGroup row(ChatActivity chat, int rows, int position) throws Exception {
        RecyclerView list = laidOut(chat, rows);
        list.scrollToPosition(position);
        settle(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return (ViewGroup) list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * The chat's photo button, and the sheet of ways to send a photo that it opens. The input bar
     * shows once the conversation has a message (activity_chat keeps it in the list's state view).
     */
    private static ThreeButtonBarBinding photoOptions(ChatActivity chat) throws Exception {
        laidOut(chat, 2);
        Finger.tap(chat.getBinding().extraIcon);
        settle(() -> false);
        return DataBindingUtil.getBinding(shown(chat, PhotoOptionsBottomSheet.class).requireView());
    }

    private static <T extends Fragment> T shown(ChatActivity chat, Class<T> type) {
        return type.cast(chat.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** The system's prompt for the permission, allowed, then the source chosen by its words from the helper's list. */
    private static void allowAndChoose(ChatActivity chat, String permission, String source) throws Exception {
        assertEquals(permission, Finger.answerPermissions(chat, true)[0]);
        settle(() -> false);
        ListView sources = ((AlertDialog) shown(chat, ListDialogFragment.class).getDialog()).getListView();
        int row = 0;
        while (!source.equals(sources.getItemAtPosition(row))) row++;
        Finger.tapRow(sources, row);
        settle(() -> false);
    }

    /** The system runs the upload service the chat started; the media message it sends then reaches the partner's conversation. */
    private void uploadedToThePartner(ChatActivity chat, Class<? extends android.app.Service> service, Class<? extends MessageEntity> message) throws Exception {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(service.getName(), started.getComponent().getClassName());
        Robolectric.buildService(service, started).create().startCommand(0, 1);
        long senderId = sender.get("id").getAsLong();
        long receiverId = receiver.get("id").getAsLong();
        settle(() -> message.isInstance(ConversationManager.getInstance().findConversationByUserId(receiverId).getLastMessage()));
        useSession(receiver);
        ConversationManager.destroy();
        settle(() -> ConversationManager.getInstance().findConversationByUserId(senderId) != null
                && message.isInstance(ConversationManager.getInstance().findConversationByUserId(senderId).getLastMessage()));
        assertTrue(message.isInstance(ConversationManager.getInstance().findConversationByUserId(senderId).getLastMessage()));
        // Sent once, though the chat was left for the picker and came back.
        assertEquals(1, sentByMe(chat).size());
    }

    /** The picker covers the chat until it answers, as on a phone: the chat stops, gets the answer on its way back, and resumes. */
    private static void answer(ChatActivity chat, ShadowActivity.IntentForResult request, Intent data) throws Exception {
        ActivityController<ChatActivity> controller = opened.get(opened.size() - 1);
        controller.pause().stop().restart();
        shadowOf(chat).receiveResult(request.intent, Activity.RESULT_OK, data);
        controller.resume();
        settle(() -> false);
    }

    /** A photo picked from the gallery through the chat's photo sheet, its permission allowed. */
    private static void pickPhoto(ChatActivity chat) throws Exception {
        Finger.tap(photoOptions(chat).secondButton);
        allowAndChoose(chat, Manifest.permission.READ_MEDIA_IMAGES, "Choose photo or video");

        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File photo = new File(chat.getCacheDir(), "picked.jpg");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        answer(chat, pick, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void typedTextReachesBothConversations() throws Exception {
        ChatActivity chat = openChat();
        long receiverId = receiver.get("id").getAsLong();
        long senderId = sender.get("id").getAsLong();

        // A new chat: no messages yet, and the input bar is there to write the first.
        assertTrue(chat.getBinding().secondSearchInput.isShown());
        chat.getBinding().secondSearchInput.setText("hello there");
        Finger.tap(chat.getBinding().menuButton);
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

    /** In a conversation under way, the partner's typing shows as a row under the messages. */
    @Test
    public void partnerTypingShowsInTheChat() throws Exception {
        ChatActivity mine = openChat();
        partnerSends(new TextMessageEntity(receiver.get("id").getAsLong(), "hi"));
        useSession(receiver);
        ChatActivity theirs = openChatWith(sender);

        theirs.getBinding().secondSearchInput.setText("h");
        settle(() -> mine.getViewModel().getVisibleItems().size() == 3);
        assertTrue(mine.getViewModel().getVisibleItems().get(2) instanceof EmptyItem);
        // The typing row takes room on the screen.
        assertTrue(row(mine, 3, 2).getHeight() > 0);
        theirs.getBinding().secondSearchInput.setText("");
        settle(() -> mine.getViewModel().getVisibleItems().size() == 2);
        assertEquals(2, mine.getViewModel().getVisibleItems().size());
    }

    @Test
    public void grantingPhotoAccessTellsThePartner() throws Exception {
        ChatActivity chat = openChat();
        partnerSends(new TextMessageEntity(receiver.get("id").getAsLong(), "hi"));
        long senderId = sender.get("id").getAsLong();

        Finger.tap(photoOptions(chat).thirdButton);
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
        Finger.tap(chat.getBinding().menuButton);
        Finger.tap(row(chat, 2, 1).getChildAt(0));
        settle(() -> false);

        ChatOptionsDialog options = (ChatOptionsDialog) chat.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChatOptionsDialog).findFirst().get();
        // Text messages offer "save phrase" first.
        Finger.tap((View) options.getDialog().findViewById(R.id.message_option_name).getParent());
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
        Finger.tap(row(chat, 2, 1).getChildAt(0));
        settle(() -> false);

        ChatOptionsDialog options = (ChatOptionsDialog) chat.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChatOptionsDialog).findFirst().get();
        ViewGroup rows = (ViewGroup) options.getDialog().findViewById(R.id.message_option_name).getParent().getParent();
        // Save phrase, copy, then report.
        assertEquals(3, rows.getChildCount());
        View report = rows.getChildAt(2);
        assertEquals("Report", ((TextView) report.findViewById(R.id.message_option_name)).getText().toString());
        Finger.tap(report);
        Intent next = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(ReportUserActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The partner's request for more info offers Edit profile, which opens the profile hub. */
    @Test
    public void requestInfoMessageOpensEditProfile() throws Exception {
        ChatActivity chat = openChat();
        partnerSends(new RequestInfoMessageEntity(receiver.get("id").getAsLong()));
        Button edit = shownView(row(chat, 2, 1), Button.class);
        assertEquals("Edit profile", edit.getText().toString());
        Finger.tap(edit);
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The partner's rating row offers Rate now, which opens this app's page in the store. */
    @Test
    public void ratingMessageOpensTheStore() throws Exception {
        ChatActivity chat = openChat();
        partnerSends(new RatingMessageEntity(null, null, receiver.get("id").getAsLong()));
        Button rate = shownView(row(chat, 2, 1), Button.class);
        assertEquals("Rate now", rate.getText().toString());
        Finger.tap(rate);
        assertEquals("market://details?id=" + chat.getPackageName(), shadowOf(chat).getNextStartedActivity().getDataString());
    }

    /** The chat's user options sheet offers View profile, which opens the partner's profile. */
    @Test
    public void userOptionsOpenThePartnersProfile() throws Exception {
        ChatActivity chat = openChat();
        partnerSends(new TextMessageEntity(receiver.get("id").getAsLong(), "hi"));
        laidOut(chat, 2);
        Finger.tap(chat.getBinding().backIcon);
        settle(() -> false);
        ThreeButtonBarBinding sheet = DataBindingUtil.getBinding(shown(chat, UserOptionsBottomSheet.class).requireView());
        assertEquals("View profile", sheet.firstButton.getText().toString());
        Finger.tap(sheet.firstButton);
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(receiver.get("id").getAsLong(), next.getLongExtra("encounter_id", 0));
    }

    /** The chat's right header control shows; its sheet's first choice, Report, opens the report screen. */
    @Test
    public void headerControlsSheetOpensTheReportScreen() throws Exception {
        ChatActivity chat = openChat();
        Finger.tap(chat.getBinding().rightIcon);
        settle(() -> false);
        ThreeButtonBarBinding sheet = DataBindingUtil.getBinding(shown(chat, ReportBottomSheet.class).requireView());
        Finger.tap(sheet.firstButton);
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
        assertTrue(row(chat, 3, 1).isShown());
        assertTrue(row(chat, 3, 2).isShown());
        assertEquals(3, chat.getViewModel().getVisibleItems().size());
    }

    /** The partner's expiring photo opens in the viewer: the photo shows, the bar runs out and the screen closes; back closes it too and stops its bar. */
    @Test
    public void expiringPhotoShowsUntilItsBarRunsOut() throws Exception {
        ChatActivity chat = openChat();
        File photo = new File(chat.getCacheDir(), "snap.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // An expiring photo travels as a private snap of the EXPIRING type.
        partnerSends(new SnapMessageEntity(null, MessageEntity.MessageType.EXPIRING, null, receiver.get("id").getAsLong(), 1, photo.getAbsolutePath(), true));
        laidOut(chat, 2);
        // The list is rebuilt as the conversation's updates come in; the row is taken once they have.
        settle(() -> false);
        // The photo (the row's second child: the first offers the message's options).
        Finger.tap(row(chat, 2, 1).getChildAt(1));
        Intent viewer = shadowOf(chat).getNextStartedActivity();
        assertEquals(SnapExpiringPhotoActivity.class.getName(), viewer.getComponent().getClassName());

        ActivityController<SnapExpiringPhotoActivity> shown = Robolectric.buildActivity(SnapExpiringPhotoActivity.class, viewer).setup();
        ProgressImageBinding binding = shown.get().getBinding();
        settle(() -> binding.image.getDrawable() != null);
        assertNotNull(binding.image.getDrawable());
        for (int i = 0; i < 3 && !shown.get().isFinishing(); i++) settle(() -> shown.get().isFinishing());
        assertTrue(binding.footerProgressBar.getProgress() >= 99);
        assertTrue(shown.get().isFinishing());

        ActivityController<SnapExpiringPhotoActivity> again = Robolectric.buildActivity(SnapExpiringPhotoActivity.class, viewer).setup();
        ProgressImageBinding shownAgain = again.get().getBinding();
        settle(() -> shownAgain.image.getDrawable() != null);
        again.get().getOnBackPressedDispatcher().onBackPressed();
        assertTrue(again.get().isFinishing());
        // Left before the bar ran out, the closed screen's countdown stops with it.
        again.pause().stop().destroy();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        int left = shownAgain.footerProgressBar.getProgress();
        settle(() -> shownAgain.footerProgressBar.getProgress() > left);
        assertEquals(left, shownAgain.footerProgressBar.getProgress());
    }

    /** A photo picked from the gallery in the chat's photo sheet reaches the partner as a photo message. */
    @Test
    public void photoPickedFromTheGalleryReachesThePartner() throws Exception {
        ChatActivity chat = openChat();
        partnerSends(new TextMessageEntity(receiver.get("id").getAsLong(), "hi"));
        pickPhoto(chat);

        uploadedToThePartner(chat, UploadPhotoIntentService.class, SnapMessageEntity.class);
    }

    /** A photo taken with the camera from the chat's photo sheet reaches the partner as a photo message. */
    @Test
    public void photoTakenWithTheCameraReachesThePartner() throws Exception {
        // The device's shared storage is mounted, its Pictures folder on it, as on a phone.
        Path storage = Files.createTempDirectory("storage");
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ChatActivity chat = openChat();
        partnerSends(new TextMessageEntity(receiver.get("id").getAsLong(), "hi"));
        Finger.tap(photoOptions(chat).firstButton);
        allowAndChoose(chat, Manifest.permission.CAMERA, "Take photo");

        ShadowActivity.IntentForResult capture = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The camera app writes the photo through the Uri it was given.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = chat.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        answer(chat, capture, new Intent());

        uploadedToThePartner(chat, UploadPhotoIntentService.class, SnapMessageEntity.class);
    }

    /** A video chosen in the media picker is uploaded and reaches the partner as a video message. */
    @Test
    public void videoPickedInTheChatReachesThePartner() throws Exception {
        ChatActivity chat = openChat();
        partnerSends(new TextMessageEntity(receiver.get("id").getAsLong(), "hi"));
        Finger.tap(photoOptions(chat).secondButton);
        allowAndChoose(chat, Manifest.permission.READ_MEDIA_IMAGES, "Choose video");

        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        File video = new File(chat.getCacheDir(), "picked.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        answer(chat, pick, new Intent().setData(Uri.fromFile(video)));

        uploadedToThePartner(chat, UploadVideoIntentService.class, VideoMessageEntity.class);
    }

    /** The partner's video, read back into the chat, keeps the video type. */
    @Test
    public void partnersVideoIsReadAsAVideo() throws Exception {
        ChatActivity chat = openChat();
        VideoMessageEntity video = new VideoMessageEntity();
        video.setType(MessageEntity.MessageType.VIDEO);
        video.setSenderId(receiver.get("id").getAsLong());
        video.setVideoUrl("https://media.example.org/v1.mp4");
        partnerSends(video);
        laidOut(chat, 2);
        assertEquals(MessageEntity.MessageType.VIDEO, chat.getViewModel().getVisibleItems().get(1).getMessage().getType());
    }

    /** A private photo of the user's, uploaded from his app as the profile screen does. */
    private static void addPrivatePhoto(JsonObject user) throws Exception {
        String base = System.getProperty(LocalBackend.URL_PROPERTY);
        String token = user.get("access_token").getAsString();
        OkHttpClient http = new OkHttpClient();
        String upload;
        try (Response sas = http.newCall(new Request.Builder().url(base + "/photos/generate/sas_url?contentType=image/jpeg")
                .header("Authorization", token).build()).execute()) {
            upload = JsonParser.parseString(sas.body().string()).getAsJsonObject().get("sas_url").getAsString();
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        http.newCall(new Request.Builder().url(upload).put(RequestBody.create(jpeg.toByteArray(), MediaType.get("image/jpeg"))).build()).execute().close();
        http.newCall(new Request.Builder().url(base + "/photos/process").header("Authorization", token)
                .post(RequestBody.create("{\"photo_url\":\"" + upload + "\",\"private\":true}", MediaType.get("application/json"))).build()).execute().close();
    }

    /** Taps the first shown, enabled view under root that answers a tap. */
    private static void tap(View root) {
        View target = tappable(root);
        assertNotNull(target);
        Finger.tap(target);
    }

    private static View tappable(View view) {
        if (!view.isShown() || !view.isEnabled()) return null;
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tappable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T extends View> T shownView(View view, Class<T> type) {
        if (!view.isShown()) return null;
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = shownView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The sender, with this many private photos, in a chat the partner has written to. */
    private ChatActivity chatWithPrivatePhotos(int photos) throws Exception {
        receiver = signUp("receiver@example.org");
        sender = signUp("sender@example.org");
        for (int i = 0; i < photos; i++) {
            addPrivatePhoto(sender);
        }
        useSession(sender);
        ChatActivity chat = openChatWith(receiver);
        partnerSends(new TextMessageEntity(receiver.get("id").getAsLong(), "hi"));
        laidOut(chat, 2);
        return chat;
    }

    /** Two private photos chosen in the chat's gallery sheet go out as two snaps. */
    @Test
    public void privatePhotosChosenInTheGallerySheetReachThePartner() throws Exception {
        ChatActivity chat = chatWithPrivatePhotos(3);

        GridView grid = shownView(gallerySheet(chat, 1).requireView(), GridView.class);
        assertEquals(3, grid.getChildCount());
        tap(grid.getChildAt(0));
        tap(grid.getChildAt(1));
        sendFromGallerySheet(chat);
        settle(() -> chat.getViewModel().getVisibleItems().size() == 4);
        for (MessageEntity sent : sentByMe(chat)) {
            assertEquals(MessageEntity.MessageType.SNAP, sent.getType());
        }
        assertEquals(2, sentByMe(chat).size());
    }

    /** With premium, the sheet's expiring button turns the chosen private photo into an expiring one; its row opens it in the viewer. */
    @Test
    public void privatePhotoSentAsExpiringFromTheGallerySheet() throws Exception {
        ChatActivity chat = chatWithPrivatePhotos(1);
        SessionManager.getInstance().getSession().setPremium(true);

        ChatGalleryDialog sheet = gallerySheet(chat, 1);
        tap(shownView(sheet.requireView(), GridView.class).getChildAt(0));
        View expiring = sheet.requireView().findViewById(R.id.gallery_expiring);
        Finger.tap(expiring);
        sendFromGallerySheet(chat);
        settle(() -> chat.getViewModel().getVisibleItems().size() == 3);
        assertEquals(1, sentByMe(chat).size());
        // Read back from the conversation, an expiring photo is its own kind of message.
        assertTrue(sentByMe(chat).get(0) instanceof ExpiringPhotoEntity);

        // The own row's photo (the row's first child) opens in the viewer.
        Finger.tap(row(chat, 3, 2).getChildAt(0));
        Intent viewer = shadowOf(chat).getNextStartedActivity();
        assertEquals(SnapExpiringPhotoActivity.class.getName(), viewer.getComponent().getClassName());
    }

    /** A photo sent earlier stands in the sheet's recent tab; chosen there, it is sent again. */
    @Test
    public void recentPhotoChosenInTheGallerySheetIsSent() throws Exception {
        ChatActivity chat = openChat();
        partnerSends(new TextMessageEntity(receiver.get("id").getAsLong(), "hi"));
        pickPhoto(chat);
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(UploadPhotoIntentService.class, upload).create().startCommand(0, 1);
        settle(() -> sentByMe(chat).size() == 1);

        ChatGalleryDialog sheet = gallerySheet(chat, 0);
        // Each tab names its page.
        TabLayout tabs = ((TabPagerBinding) DataBindingUtil.getBinding(sheet.requireView())).tabLayout;
        assertEquals("Recent media", shownView(tabs.getTabAt(0).view, TextView.class).getText().toString());
        assertEquals("Private photos", shownView(tabs.getTabAt(1).view, TextView.class).getText().toString());
        // The pager's own list holds the page; the grid is the page's.
        RecyclerView pager = shownView(sheet.requireView(), RecyclerView.class);
        RecyclerView grid = shownView(pager.getChildAt(0), RecyclerView.class);
        // The picker cell, then the photo sent, side by side.
        assertEquals(2, grid.getChildCount());
        assertTrue(grid.getChildAt(1).getLeft() > 0);
        tap(grid.getChildAt(1));
        sendFromGallerySheet(chat);
        settle(() -> sentByMe(chat).size() == 2);
        assertEquals(2, sentByMe(chat).size());
        assertEquals(MessageEntity.MessageType.SNAP, sentByMe(chat).get(1).getType());
    }

    /** The messages of this user's in the chat, oldest first. */
    private List<MessageEntity> sentByMe(ChatActivity chat) {
        long me = sender.get("id").getAsLong();
        List<MessageEntity> out = new ArrayList<>();
        for (MessageItem item : chat.getViewModel().getVisibleItems()) {
            if (item.getMessage() != null && item.getMessage().getSenderId() == me) out.add(item.getMessage());
        }
        return out;
    }

    /** The chat's gallery button opens the sheet; the given tab (0 recent, 1 private) is chosen and laid out. */
    private static ChatGalleryDialog gallerySheet(ChatActivity chat, int tab) throws Exception {
        Finger.tap(chat.getBinding().leftIcon);
        settle(() -> false);
        ChatGalleryDialog sheet = shown(chat, ChatGalleryDialog.class);
        View page = ((TabPagerBinding) DataBindingUtil.getBinding(sheet.requireView())).tabLayout.getTabAt(tab).view;
        Finger.tap(page);
        settle(() -> false);
        return sheet;
    }

    /** The sheet's send button, shown once something is chosen; the sheet closes when it has sent. */
    private static void sendFromGallerySheet(ChatActivity chat) throws Exception {
        settle(() -> false);
        ChatGalleryDialog sheet = shown(chat, ChatGalleryDialog.class);
        Button send = sheet.requireView().findViewById(R.id.gallery_send);
        Finger.tap(send);
        settle(() -> false);
        assertTrue(sheet.isRemoving() || !sheet.isAdded());
    }
}
