/*
 * Runs a one-to-one chat screen with the user held in encounter, using data-bound fields and lists
 * that the host activity's layout reads. onViewCreated loads that user, takes the MessageThread
 * from EntryCache and wires the typing, presence, connection, photo-access and conversation
 * listeners; onViewDestroyed unhooks them. That setup must come first, because almost every other
 * method reads encounter, messageManager or the helpers. Thread changes reach messageListener,
 * which rebuilds the message and snap lists, while chatState and connectionState together decide
 * canSend, which gates most sends. The GIF picker, blocking, favorites, photo access, saved
 * phrases and distance go through requestTracker under one tag each, and their callbacks pass
 * results on through runOnUiThread.
 */
package app.viewmodel;

import android.Manifest;
import androidx.core.app.ActivityCompat;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.FavoritesApi;
import app.api.GiphyApi;
import app.api.PhotoApi;
import app.api.ProfileApi;
import app.api.UserApi;

import app.host.BaseActivity;

import app.ui.binding.MainPagerBinding;

import app.image.CameraHelper;
import app.image.ImagePickerCallback;

import chat.ChatView;

import detail.DetailViewModel;
import app.chat.EmoticonItem;
import chatinput.StickerItem;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.ChatActivity;
import com.selvevan.grizzly.activity.EditProfileActivity;
import com.selvevan.grizzly.activity.MediaSliderActivity;
import com.selvevan.grizzly.activity.PremiumActivity;
import com.selvevan.grizzly.activity.ReportUserActivity;
import com.selvevan.grizzly.activity.SnapExpiringPhotoActivity;
import com.selvevan.grizzly.activity.SnapVideoActivity;
import com.selvevan.grizzly.activity.UserProfileActivity;
import com.selvevan.grizzly.activity.camera.CameraActivity;
import com.selvevan.grizzly.entity.ChatMessageOption;
import com.selvevan.grizzly.entity.MessageOption;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.entity.encounter.UserDistance;
import com.selvevan.grizzly.entity.giphy.GiphyDetailEntity;
import com.selvevan.grizzly.entity.giphy.GiphyListEntity;
import com.selvevan.grizzly.entity.messaging.ConversationEntity;
import com.selvevan.grizzly.entity.messaging.message.EmoticonMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.ExpiringPhotoEntity;
import com.selvevan.grizzly.entity.messaging.message.GiphyMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.LocationMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.MessageEntity;
import com.selvevan.grizzly.entity.messaging.message.SnapMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.StickerMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.SystemMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.TextMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.VideoMessageEntity;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.entity.myprofile.RecentMediaEntity;
import com.selvevan.grizzly.entity.request.AccessSEntity;
import com.selvevan.grizzly.entity.request.FavoriteSEntity;
import com.selvevan.grizzly.entity.request.SavedPhraseSEntity;
import com.selvevan.grizzly.entity.request.SavedPhrasesSEntity;
import com.selvevan.grizzly.enums.ChatInputTypeEnum;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;
import com.selvevan.grizzly.fcm.FcmHandler;
import com.selvevan.grizzly.service.UploadVideoIntentService;
import com.selvevan.grizzly.view.StatefulLayout;

import androidx.activity.result.contract.ActivityResultContracts;

import app.cache.EncounterList;
import app.cache.EntryCache;

import app.dialog.ChoiceDialog;
import app.dialog.ConfirmationDialogFragment;

import app.support.ChatGalleryDialog;

import app.network.ApiError;
import app.network.ErrorHandler;

import item.CardData;
import app.item.GridItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.realtime.ConnectionMonitor;
import app.realtime.ConversationManager;
import app.realtime.ProfileManager;
import app.realtime.RemoteConfigManager;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;

import media.SourceTypeEnum;
import media.SubscriptionBus;

import app.chat.item.DateHeaderItem;
import app.chat.item.EmptyItem;
import app.chat.item.MessageItem;
import app.chat.item.PlaceholderItem;

import app.messaging.MessageThread;
import app.messaging.PhotoAccessWatcher;
import app.messaging.PresenceMonitor;
import app.messaging.TypingIndicator;

import app.network.ApiCallback;
import app.network.ApiRequestQueue;

import app.collection.ObservableItems;

import org.parceler.Parcels;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.PickVisualMediaRequestKt;

import retrofit2.Call;
import retrofit2.Response;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import sheet.PhotoOptionsBottomSheet;
import sheet.ReportBottomSheet;
import sheet.UserOptionsBottomSheet;

import tracking.PerformanceTracker;

import app.media.MediaHelper;

import app.util.AnalyticsTracker;
import app.util.DateFormatter;
import app.util.DialogHelper;
import app.util.DistanceFormatter;
import app.util.ItemObservableList;
import app.util.LocationFetcher;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.PermissionHelper;
import util.ReceiptSettings;
import app.util.SessionManager;

/**
 * Implements the item listener interfaces so message rows, GIF cells, stickers and emoticons call
 * straight back into this object, which then sends or opens the matching screen.
 */
public class ChatViewModel extends BaseFragment<MainPagerBinding> implements MessageItem.MessageActions,
        CardData.GiphyItemListener, StickerItem.StickerItemListener, EmoticonItem.EmoticonItemListener {

    /**
     * onTextChanged sends typing=true at most once per this many milliseconds while the field has
     * text. For example, keystrokes at 0 ms, 3000 ms and 4500 ms send typing=true at 0 and at 4500
     * only.
     */
    private static final long REFRESH_MESSAGE_INTERVAL = 4000;

    /**
     * Page size for featured, search and load-more GIF requests. Load-more uses
     * giphyResults.size() as its offset, so pages start at 0, 25, 50 and so on.
     */
    private static final int GIPHY_LIMIT = 25;

    /**
     * Debounce delay for GIF searches. If "ca" and then "cat" are typed less than 750 ms apart,
     * the pending "ca" runnable is removed and only "cat" is searched.
     */
    private static final long SEARCH_DEBOUNCE_INTERVAL = 750;

    /**
     * Argument key for the wrapped EncounterUserEntity. readArguments falls back to
     * FcmHandler.lastEncounterUser when the key is absent.
     */
    private static final String SAVE_ENCOUNTERED_ENTITY = "encounter";

    /**
     * Argument key for the notification type reported to analytics. FcmHandler.lastChatType is
     * used when the key is absent.
     */
    private static final String SAVE_NOTIFICATION_TYPE = "notification_type";


    /**
     * Fixed item views exposed through getMyMessageBinding and getOtherMessageBinding. The chat
     * list chooses a layout per row through itemBinding instead.
     */
    public final ItemView myMessageBinding = ItemView.of(14,
            R.layout.item_message_chat_uua_me);
    public final ItemView otherMessageBinding = ItemView.of(14,
            R.layout.emoticon_picker_item_layout);

    /**
     * Bound to messageItems in onViewCreated. The typing indicator row is inserted and removed
     * only here by handleTypingChanged, never in messageItems, so a rebuild does not drop or
     * duplicate it.
     */
    private final ObservableItems<MessageItem> visibleItems = new ObservableItems<>();
    /**
     * Wrap mySnapItems and otherSnapItems after onViewCreated. onSnapClick serialises these with
     * Gson for the media slider and searches them by message key.
     */
    private final ObservableItems<SnapMessageEntity> mySnaps = new ObservableItems<>();
    private final ObservableItems<SnapMessageEntity> otherSnaps = new ObservableItems<>();

    /**
     * Hands the layout choice for each chat row to MessageItem.bindLayout, so new message item
     * types need no change here.
     */
    private final ItemViewSelector<MessageItem> itemBinding = new BaseItemViewSelector<MessageItem>() {
        @Override
        public void select(ItemView itemBinding, int position, MessageItem item) {
            MessageItem.bindLayout(itemBinding, item);
        }

    };

    /**
     * Starts at PROGRESS. messageListener and refreshState change it, and each change reruns
     * updateSendEnabled through the callback added in observeStates.
     */
    private final ObservableField<StatefulLayout.State> chatState;

    private final ObservableField<ChatInputTypeEnum> inputType;

    /**
     * Text of the message field. It is cleared after a send, on every visibility change and by
     * clearInput, and its length drives the typing signal in onTextChanged.
     */
    private final ObservableField<String> inputText;

    /**
     * Filled by updateReceipt from the cached conversation. rebuildItems hands these same two
     * field objects to every MessageItem, so a later receipt change reaches rows that already
     * exist without a rebuild.
     */
    private final ObservableField<String> receiptText;

    private final ObservableField<Date> receiptDate;

    /**
     * The full chat row list, rebuilt from scratch by rebuildItems. Its emptiness picks the EMPTY
     * state in refreshState and the first-message flags sent to analytics.
     */
    private final ItemObservableList<MessageItem> messageItems;

    /**
     * Snap lists by sender. For non-premium users they can start with a null entry that stands for
     * snaps above the hidden cut-off; see rebuildItems.
     */
    private final ItemObservableList<SnapMessageEntity> mySnapItems;

    private final ItemObservableList<SnapMessageEntity> otherSnapItems;

    /**
     * Row shown while the other user is typing, added to and removed from visibleItems only.
     */
    private final EmptyItem typingItem;

    private final ObservableField<StatefulLayout.State> giphyState;

    /**
     * Current GIF search text. An empty value makes the debounced search load featured GIFs
     * instead.
     */
    private final ObservableField<String> giphyQuery;

    private final ItemViewSelector<GridItem> giphyItemBinding = new BaseItemViewSelector<GridItem>() {
        @Override
        public void select(ItemView itemBinding, int position, GridItem item) {
            // GIF cells and the loading cell at the end use different layouts
            itemBinding.set(14, item instanceof CardData ? R.layout.item_giphy : R.layout.item_loading_photo);
        }
    };

    /**
     * Reset on every visibility change from RemoteConfigManager.isSendGifEnabled, so the starting
     * value of true only holds until the chat first becomes visible.
     */
    private final ObservableBoolean premiumVisible = new ObservableBoolean(true);

    /**
     * What the GIF grid shows: giphyResults plus giphyLoadingItem while a page is loading.
     */
    private final ObservableItems<GridItem> giphyItems = new ObservableItems<>();

    /**
     * Replaced by a featured or new search result and extended by load-more. Its size is the
     * offset of the next page.
     */
    private final ItemObservableList<GridItem> giphyResults;

    /**
     * Placeholder cell in the GIF grid. It is not a CardData, so giphyItemBinding gives it the
     * loading layout.
     */
    private final DetailViewModel giphyLoadingItem;

    /**
     * True from loadMoreGiphy until a response or error arrives. GiphySearchCallback reads it to
     * append the page instead of replacing the results.
     */
    private final ObservableBoolean giphyLoading;

    /**
     * Set true when a search starts and false when featured GIFs load.
     */
    private final ObservableBoolean giphySearching;

    private final ItemObservableList<StickerItem> stickerItems = new ItemObservableList<>();

    private final ItemObservableList<EmoticonItem> emoticonItems = new ItemObservableList<>();

    /**
     * These listener fields are built once in the constructor and only forward to private methods
     * here. Keeping single instances lets onViewCreated register the same objects that
     * onViewDestroyed clears.
     */
    private final ConnectionMonitor.ConnectionListener connectionListener;

    /**
     * Number of GIFs in the most recent page received, not the running total.
     */
    private final ObservableInt giphyCount;

    private final TypingIndicator.TypingCallback typingListener;

    private final PresenceMonitor.PresenceListener presenceListener;

    private final ConversationManager.ConversationUpdateListener conversationListener;

    private final PhotoAccessWatcher.AccessListener notifyListener;

    /**
     * A Handler made with no Looper argument binds to the thread that runs the constructor. The
     * debounced GIF search runnables are posted to it.
     */
    private final Handler handler;

    /**
     * Derived by updateSendEnabled. Text, GIF, sticker, emoticon and access-granted sends return
     * silently while it is false.
     */
    private final ObservableBoolean canSend;

    private final ObservableField<ConnectionMonitor.ConnectionState> connectionState;

    private final ObservableBoolean showSendButton;

    /**
     * The debounce runnable still waiting, if any, so the next keystroke can remove it from
     * handler.
     */
    private Runnable pendingSearch;


    /**
     * Image-only picker launched by cameraCallback.onStart. It stays null until the activity calls
     * registerCameraLaunchers, so that call must come first.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> cameraLauncher;


    /**
     * Image-and-video picker launched by launchMediaPicker. registerCameraLaunchers also creates
     * it.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> galleryLauncher;

    public ObservableField<String> displayName;

    /**
     * Formatted distance to the other user, taken from the server or from the per-user cache in
     * the session.
     */
    public ObservableField<String> distance;

    /**
     * Created once, on the first onResume. The same instance is added on every resume and removed
     * on every pause.
     */
    private ProfileManager.ProfileListener profileListener;

    /**
     * The other user in this chat. When it is missing, onViewCreated and updateReceipt finish the
     * host activity.
     */
    private EncounterUserEntity encounter;

    /**
     * Copied from PhotoAccessWatcher by updateNotifyState. notifyEnabled means access is granted;
     * notifyAllowed means the watcher reports no private photos.
     */
    private boolean notifyEnabled;

    private boolean notifyAllowed;

    /**
     * Thread for encounter's id, taken from EntryCache in onViewCreated and null before that.
     * Every send, delete, expire and read receipt goes through it.
     */
    private MessageThread messageManager;

    /**
     * Time of the last typing=true signal. Zero means none has been sent since the field was last
     * empty.
     */
    private long lastTypingTime;

    /**
     * Taken from the cached conversation by loadFavoriteState, and inverted when
     * toggleFavoriteState builds its request.
     */
    private boolean isFavorite;

    private boolean hasConversation;

    private CameraHelper cameraHelper;

    private MediaHelper mediaHelper;

    private TypingIndicator typingController;

    private PresenceMonitor presenceMonitor;

    private PhotoAccessWatcher notifyTracker;

    /**
     * Totals passed to the media slider. For non-premium users with hidden messages they count
     * snaps across the whole thread, hidden part included.
     */
    private int mySnapCount;

    private int otherSnapCount;

    /**
     * Set by showPhotoOptions, openCamera and showGallerySheet. onRecentMediaSelected only sends
     * media while it is CAMERA.
     */
    private SourceTypeEnum sourceType;

    /**
     * Bridges MessageThread events to this screen. Each structural change rebuilds every item
     * instead of patching one position.
     */
    private final MessageThread.MessageThreadListener messageListener;

    private final CompositeDisposable subscriptions;

    /**
     * Media source callbacks for CameraHelper. onStart opens the image picker and onComplete opens
     * the in-app camera.
     */
    private final ImagePickerCallback cameraCallback;

    public ChatViewModel() {
        chatState = new ObservableField<>(StatefulLayout.State.PROGRESS);
        inputType = new ObservableField<>(ChatInputTypeEnum.TEXT);
        inputText = new ObservableField<>();
        receiptText = new ObservableField<>();
        receiptDate = new ObservableField<>();
        messageItems = new ItemObservableList<>();
        mySnapItems = new ItemObservableList<>();
        otherSnapItems = new ItemObservableList<>();
        typingItem = new EmptyItem();
        giphyState = new ObservableField<>(StatefulLayout.State.PROGRESS);
        giphyQuery = new ObservableField<>();
        giphyResults = new ItemObservableList<>();
        giphyLoadingItem = new DetailViewModel();
        giphyLoading = new ObservableBoolean(false);
        giphySearching = new ObservableBoolean(false);
        giphyCount = new ObservableInt(0);
        // Created here, so the handler belongs to the constructing thread's looper; see the
        // handler field.
        handler = new Handler();
        canSend = new ObservableBoolean(false);
        connectionState = new ObservableField<>();
        showSendButton = new ObservableBoolean(false);
        connectionListener = state -> ChatViewModel.this.notifyConnectionState(state);
        typingListener = typing -> ChatViewModel.this.handleTypingChanged(typing);
        presenceListener = () -> ChatViewModel.this.scheduleFinish();

        lastTypingTime = 0L;
        isFavorite = false;
        hasConversation = false;

        conversationListener = entity -> ChatViewModel.this.onConversationChanged(entity);
        notifyEnabled = false;
        notifyAllowed = false;
        notifyListener = () -> ChatViewModel.this.updateNotifyState();
        mySnapCount = 0;
        otherSnapCount = 0;

        // Runs the listener callbacks on whatever thread MessageThread calls them from. Only the
        // chat view call in onMessageInserted is posted through runOnUiThread.
        messageListener = new MessageThread.MessageThreadListener() {
            private void notifyChatView() {
                getChatView().showTyping();
            }

            @Override
            public void onLoadFailed() {
                Logger.log("onLoadFailed");
            }

            @Override
            public void onMessageMoved(int fromPosition, int toPosition) {
                ChatViewModel.this.safeRebuildItems();
                Logger.log("onConversationMoved");
            }

            // Clears the rows and marks the thread read. Only the empty case sets a state here; a
            // non-empty chat reaches CONTENT through onMessageInserted or refreshState.
            @Override
            public void onInitialLoad(boolean isEmpty) {
                Logger.log("onLoadComplete");
                messageItems.clear();
                if (isEmpty) {
                    chatState.set(StatefulLayout.State.EMPTY);
                }
                markConversationRead();
            }

            @Override
            public void onMessageChanged(MessageEntity entity, int key) {
                Logger.log("onMessageChanged");
                ChatViewModel.this.safeRebuildItems();
            }

            @Override
            public void onMessageAddedJson(String typerId) {
            }

            // Rebuilds, calls showTyping on the chat view, and switches to CONTENT. Through
            // observeStates, that state change can also enable sending.
            @Override
            public void onMessageInserted(MessageEntity entity, int key) {
                Logger.log("onMessageAdded");
                safeRebuildItems();
                runOnUiThread(() -> notifyChatView());
                chatState.set(StatefulLayout.State.CONTENT);
            }

            @Override
            public void onMessageRemoved(int key) {
                Logger.log("onMessageRemoved");
                safeRebuildItems();
            }

        };

        subscriptions = new CompositeDisposable();
        cameraCallback = new ImagePickerCallback() {
            @Override
            public void onStart() {
                // The picker's result arrives in the cameraLauncher handler set up by
                // registerCameraLaunchers, which uploads the chosen image with cameraHelper.
                cameraLauncher.launch(PickVisualMediaRequestKt.PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE));
            }

            @Override
            public void onComplete() {
                // Request code 1000. The result comes back through onActivityResult and
                // handleActivityResult, which pass it to both helpers.
                getActivity().startActivityForResult(CameraActivity.Companion.newIntent(getContext()), 1000);
            }
        };
        displayName = new ObservableField<>();
        distance = new ObservableField<>();
    }

    /**
     * Error consumer for the recent-media subscription. It discards the throwable; under RxJava,
     * an error also ends that subscription.
     */
    private static void ignoreError(Throwable throwable) throws Exception {
    }

    /**
     * Binds one row of the message options dialog. The count and add views show only for DELETE
     * when the session is not premium, matching onMessageOptionSelected, which sends such users to
     * the premium screen.
     */
    private static void bindMessageOption(String tag, View v, Parcelable item) {
        ChatMessageOption option = ((ChatMessageOption) item);
        TextView nameView = (TextView) v.findViewById(R.id.message_option_name);
        if (!SessionManager.getInstance().getSession().isPremium() && option.getMessageOption() == MessageOption.DELETE) {
            v.findViewById(R.id.message_option_count).setVisibility(View.VISIBLE);
            v.findViewById(R.id.message_option_add).setVisibility(View.VISIBLE);
        } else {
            v.findViewById(R.id.message_option_count).setVisibility(View.GONE);
            v.findViewById(R.id.message_option_add).setVisibility(View.GONE);
        }
        nameView.setText(option.getDescription());
    }

    /**
     * Setting connectionState triggers updateSendEnabled once observeStates has run.
     * ObservableField.set notifies only when the value differs, which is why onResume also calls
     * updateSendEnabled directly.
     */
    private void notifyConnectionState(ConnectionMonitor.ConnectionState state) {
        Logger.log(state.toString());
        connectionState.set(state);
    }

    /**
     * Reads the favorite flag from the cached conversation for encounter's id. With no
     * conversation, isFavorite keeps its last value and only hasConversation is reset. The chat
     * view is told to redraw in both cases.
     */
    private void loadFavoriteState() {
        if (encounter == null)
            return;
        ConversationEntity entity = ConversationManager
                .getInstance()
                .findConversationByUserId(encounter.getId());
        if (entity != null) {
            isFavorite = entity.isFavorite();
        } else {
            hasConversation = false;
        }
        getChatView().updateFavorite();
    }

    /**
     * Called by PhotoAccessWatcher. Both flags are copied first and the chat view is then
     * refreshed through runOnUiThread.
     */
    private void updateNotifyState() {
        notifyAllowed = !notifyTracker.hasPrivatePhotos();
        notifyEnabled = notifyTracker.hasGrantedAccess();
        runOnUiThread(() -> refreshAccessState());
    }

    /**
     * Sending needs a loaded chat and a live connection. EMPTY with CONNECTED gives true; CONTENT
     * with any other connection state, or PROGRESS or OFFLINE, gives false.
     */
    private void updateSendEnabled() {
        canSend.set((chatState.get() == StatefulLayout.State.CONTENT || chatState.get() == StatefulLayout.State.EMPTY)
                && connectionState.get() == ConnectionMonitor.ConnectionState.CONNECTED);
    }

    /**
     * The host activity must implement ChatView. A failed cast is rethrown with the activity's
     * class in the message.
     */
    private ChatView getChatView() {
        try {
            return (ChatView) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().getClass().toString() + " must implement " + ChatView.class.toString());
        }
    }

    /**
     * Offline shows the info sheet and nothing else. While a "block_user" request is tracked as
     * running, further taps are ignored. Otherwise progress shows until BlockUserCallback handles
     * the response.
     */
    private void blockUser() {
        if (!NetworkUtils.isConnected(getActivity())) {
            DialogHelper.showInfoSheet(getActivity());
            return;
        }
        if (requestTracker.isRunning("block_user")) {
            return;
        }
        showProgress(R.string.loading);
        Call<Void> blockCall = UserApi.getInstance().blockUser(encounter.getId());
        ApiCallback<Void> regCallback = new BlockUserCallback(requestTracker);
        requestTracker.enqueue(blockCall, regCallback, "block_user");
    }

    /**
     * Synchronized, like sendPrivatePhotosGranted. The first two constructor arguments are left
     * null and the sender is the session user.
     */
    private synchronized void sendGiphy(String id, String giphyUrl, long width, long height) {
        if (!canSend.get()) {
            return;
        }
        AnalyticsTracker.trackMessageSent(MessageEntity.MessageType.GIPHY);

        GiphyMessageEntity message = new GiphyMessageEntity(null, null, SessionManager.getInstance().getSession().getUserId(), id, giphyUrl, width, height);
        messageManager.sendMessage(message, encounter.getId(), false);
    }

    /**
     * Reached from onRecentMediaSelected. It sends through EntryCache's thread for encounter's id,
     * not the messageManager field, and marks the snap as not private.
     */
    private void sendSnap(RecentMediaEntity recentMediaEntity) {
        SnapMessageEntity chatMessage = new SnapMessageEntity();
        if (recentMediaEntity != null) {
            chatMessage.setSnapId(recentMediaEntity.getId());
        }
        chatMessage.setSnapUrl(recentMediaEntity.getUrl());
        chatMessage.setType(MessageEntity.MessageType.SNAP);
        chatMessage.setSenderId(SessionManager.getInstance().getSession().getUserId());
        chatMessage.setPrivate(Boolean.FALSE);
        EntryCache.getInstance().getEntry(encounter.getId()).sendMessage(chatMessage, encounter.getId(), false);
        AnalyticsTracker.trackMessageSent(MessageEntity.MessageType.SNAP);
    }

    /**
     * Same shape as sendSnap, for video media chosen through the recent-media bus.
     */
    private void sendVideo(RecentMediaEntity recentMediaEntity) {
        VideoMessageEntity chatMessage = new VideoMessageEntity();
        if (recentMediaEntity != null) {
            chatMessage.setVideoId(recentMediaEntity.getId());
        }
        chatMessage.setVideoUrl(recentMediaEntity.getUrl());
        chatMessage.setType(MessageEntity.MessageType.VIDEO);
        chatMessage.setSenderId(SessionManager.getInstance().getSession().getUserId());
        chatMessage.setPrivate(Boolean.FALSE);
        EntryCache.getInstance().getEntry(encounter.getId()).sendMessage(chatMessage, encounter.getId(), false);
        AnalyticsTracker.trackMessageSent(MessageEntity.MessageType.VIDEO);
    }

    /**
     * Posts a system message announcing granted photo access. toggleAccess calls it after a
     * successful request to enable access.
     */
    private synchronized void sendPrivatePhotosGranted() {
        if (!canSend.get()) {
            return;
        }
        SystemMessageEntity message = new SystemMessageEntity(null, null, SessionManager.getInstance().getSession().getUserId(), SystemMessageEntity.SystemMessageType.PRIVATE_PHOTOS_ACCESS_GRANTED);
        messageManager.sendMessage(message, encounter.getId(), false);
    }

    private synchronized void onPhotosAccessDone() {
    }

    /**
     * Starts a new search from offset 0, replacing the results. Every request still in flight,
     * an older search included, is cancelled first, so an older query cannot overwrite the newer
     * results.
     */
    private void loadGiphySearch() {
        if (!NetworkUtils.isConnected(getActivity())) {
            DialogHelper.showInfoSheet(getActivity());
            return;
        }
        giphySearching.set(true);
        giphyState.set(StatefulLayout.State.PROGRESS);

        requestTracker.cancelAll();

        // Offset 0, because a new query replaces giphyResults rather than extending it.
        Call<GiphyListEntity> call = GiphyApi.getInstance().search(giphyQuery.get(), 0, GIPHY_LIMIT);

        ApiCallback<GiphyListEntity> callback = new GiphySearchCallback(requestTracker);
        requestTracker.enqueue(call, callback, "search_giphy");
    }

    /**
     * Sends nothing when receipts are disabled in ReceiptSettings, or before encounter and the
     * thread exist. Messages are marked read before the conversation checks, so that part happens
     * even when no receipt is sent.
     */
    private void markConversationRead() {
        if (ReceiptSettings.getInstance().isDisabled()) {
            return;
        }
        if (encounter == null || messageManager == null) {
            return;
        }
        messageManager.markMessagesRead();
        ConversationEntity conversationEntity = ConversationManager.getInstance().findConversationByUserId(encounter.getId());
        if (conversationEntity == null) {
            return;
        }
        if (conversationEntity.getLastMessage() == null || conversationEntity.getLastMessage().getKey() == null) {
            return;
        }
        // A receipt goes out only for an unread conversation whose last message came from the
        // other user.
        if (!conversationEntity.isUnread() || conversationEntity.getLastMessage().getSenderId() != encounter.getId()) {
            return;
        }
        // A receipt is sent when unreadReceipt is null or differs from the last message key,
        // compared ignoring case. For example, an unreadReceipt of "k1" with a last key of "K1"
        // sends nothing.
        if (conversationEntity.getUnreadReceipt() != null && !conversationEntity.getUnreadReceipt().equalsIgnoreCase(conversationEntity.getLastMessage().getKey())) {
            messageManager.sendReadReceipt(encounter.getId(), conversationEntity.getUnreadReceipt());
        }
        if (conversationEntity.getUnreadReceipt() == null) {
            messageManager.sendReadReceipt(encounter.getId(), conversationEntity.getUnreadReceipt());
        }
    }

    /**
     * Linear search that ignores case and skips the null placeholder. It returns 0 when no key
     * matches, so the slider then opens at its first entry.
     */
    private int findSnapIndex(ObservableItems<SnapMessageEntity> items, String key) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null && key.equalsIgnoreCase(items.get(i).getKey()))
                return i;
        }
        return 0;
    }

    private void sendText(String text) {
        if (!canSend.get()) {
            return;
        }

        TextMessageEntity message = new TextMessageEntity(SessionManager.getInstance().getSession().getUserId(), text);
        messageManager.sendMessage(message, encounter.getId(), false);
    }

    /**
     * Builds the date headers, message rows and snap lists in local lists first, then swaps them
     * into the bound lists. lastDate starts at the epoch, so the first message normally gets a
     * header. For premium users hiddenCount is -1, so neither snap-count branch below runs and the
     * counts keep their earlier values.
     */
    private void rebuildItems() {
        int hiddenCount;
        Date lastDate = new Date(0);
        List<MessageEntity> messageEntities;
        List<MessageItem> unsorted = new ArrayList<>();
        List<SnapMessageEntity> unsortedMySnaps = new ArrayList<>();
        List<SnapMessageEntity> unsortedOtherSnaps = new ArrayList<>();
        if (!SessionManager.getInstance().getSession().isPremium()) {
            // non-premium users only see the messages after the hidden ones
            hiddenCount = messageManager.getLoadMoreIndex();
            // subList is a view backed by the thread's list and is only read within this call. For
            // example, with 10 messages and a load-more index of 4, messages 4 to 9 are shown.
            messageEntities = messageManager.getMessageList().subList(hiddenCount, messageManager.getMessageList().size());
            mySnapCount = 0;
            otherSnapCount = 0;
            // Counts snaps over the whole list, hidden prefix included, for the slider. If 3 of my
            // snaps exist and one is in the hidden prefix, mySnapCount is 3 while only 2 are
            // listed.
            if (hiddenCount > 0) {
                unsorted.add(new PlaceholderItem(this));
                for (MessageEntity messageEntity : messageManager.getMessageList()) {
                    if (messageEntity instanceof SnapMessageEntity) {
                        if (messageEntity.getSenderId() == SessionManager.getInstance().getSession().getUserId()) {
                            mySnapCount++;
                        } else {
                            otherSnapCount++;
                        }
                    }
                }
            }
        } else {
            messageEntities = messageManager.getMessageList();
            hiddenCount = -1;
        }
        for (MessageEntity messageEntity : messageEntities) {
            if (!DateFormatter.isSameDay(lastDate, messageEntity.getSentDate())) {
                unsorted.add(new DateHeaderItem(messageEntity.getSentDate()));
                lastDate = messageEntity.getSentDate();
            }
            // createItem may return null for a message with no row. Its date header is still added
            // above.
            MessageItem item = MessageItem.createItem(messageEntity, this, encounter.getProfilePhotoUrl(), receiptText, receiptDate, encounter.getDisplayName());
            if (item != null) {
                unsorted.add(item);
            }
            if (messageEntity instanceof SnapMessageEntity) {
                // Snaps flagged hidden go into neither list. Every snap not sent by the session
                // user counts as the other user's.
                if (messageEntity.getSenderId() == SessionManager.getInstance().getSession().getUserId() && !messageEntity.getHidden()) {
                    unsortedMySnaps.add((SnapMessageEntity) messageEntity);
                } else {
                    if(!messageEntity.getHidden())
                        unsortedOtherSnaps.add((SnapMessageEntity) messageEntity);
                }
            }
        }
        // With hiddenCount 0 the counts simply equal the listed snaps. With hidden messages, a
        // single null is put in front of a list that holds fewer snaps than its total; in the
        // example above, my list becomes null followed by the 2 visible snaps.
        if (hiddenCount == 0) {
            mySnapCount = unsortedMySnaps.size();
            otherSnapCount = unsortedOtherSnaps.size();
        } else if (hiddenCount > 0) {
            if (mySnapCount > unsortedMySnaps.size()) {
                unsortedMySnaps.add(0, null);
            }
            if(otherSnapCount>unsortedOtherSnaps.size()){
                unsortedOtherSnaps.add(0,null);
            }
        }
        // Only messageItems uses addAllAndNotify; the snap lists are refilled with a plain addAll.
        messageItems.clear();
        messageItems.addAllAndNotify(unsorted);
        mySnapItems.clear();
        mySnapItems.addAll(unsortedMySnaps);
        otherSnapItems.clear();
        otherSnapItems.addAll(unsortedOtherSnaps);
    }

    /**
     * Any exception from rebuildItems shows an error dialog instead of escaping into the
     * MessageThread callback or refreshState.
     */
    private void safeRebuildItems() {
        try {
            rebuildItems();
        } catch (Exception e) {
            DialogHelper.showErrorDialog(getActivity());
        }
    }

    /**
     * One item per emoticon type, in enum order. The list is cleared first, so calling this again
     * does not duplicate items.
     */
    private void loadEmoticons() {
        emoticonItems.clear();
        for (EmoticonMessageEntity.EmoticonMessageType type : EmoticonMessageEntity.EmoticonMessageType.values()) {
            emoticonItems.add(new EmoticonItem(type, this));
        }
    }

    /**
     * Both callbacks recompute canSend, so it follows chatState and connectionState from
     * onViewCreated onwards.
     */
    private void observeStates() {
        chatState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                ChatViewModel.this.updateSendEnabled();
            }
        });
        connectionState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                ChatViewModel.this.updateSendEnabled();
            }
        });
    }

    /**
     * Runs when the conversation changes. The receipt text and date are refreshed first, then read
     * receipts are sent if due, then the favorite flag is reread.
     */
    private void refreshConversation() {
        updateReceipt();
        markConversationRead();
        loadFavoriteState();
    }

    /**
     * With no encounter the host activity finishes. With no cached conversation both receipt
     * fields are set to null, which clears an older receipt.
     */
    private void updateReceipt() {
        if (encounter == null) {
            getActivity().finish();
        } else {
            ConversationEntity conversationEntity = ConversationManager.getInstance().findConversationByUserId(encounter.getId());
            Date receiptDateModel = null;
            String receiptTextModel = null;
            if (conversationEntity != null) {
                receiptDateModel = conversationEntity.getReceiptDateDate();
                receiptTextModel = conversationEntity.getReceipt();
            }
            receiptDate.set(receiptDateModel);
            receiptText.set(receiptTextModel);
        }
    }

    /**
     * Does not cancel other requests. It skips while a "featured_giphy" request is running and
     * shares GiphySearchCallback with search and load-more.
     */
    private void loadFeaturedGiphy() {
        if (!NetworkUtils.isConnected(getActivity())) {
            DialogHelper.showInfoSheet(getActivity());
            return;
        }
        if (requestTracker.isRunning("featured_giphy")) {
            return;
        }

        giphySearching.set(false);
        giphyState.set(StatefulLayout.State.PROGRESS);

        Call<GiphyListEntity> call = GiphyApi.getInstance().getFeatured(GIPHY_LIMIT);
        ApiCallback<GiphyListEntity> callback = new GiphySearchCallback(requestTracker);
        requestTracker.enqueue(call, callback, "featured_giphy");
    }

    /**
     * An empty query shows featured GIFs again; any other text starts a search from offset 0.
     */
    private void onGiphyQueryChanged(String query) {
        if (query.isEmpty()) {
            loadFeaturedGiphy();
        } else {
            loadGiphySearch();
        }
    }

    /**
     * Each call removes the runnable still waiting and posts a new one, so only the last query
     * typed within SEARCH_DEBOUNCE_INTERVAL runs.
     */
    private void scheduleGiphySearch(String query) {
        if (pendingSearch != null) {
            handler.removeCallbacks(pendingSearch);
        }
        pendingSearch = () -> {
            scheduleGiphyQuery(query);
        };
        handler.postDelayed(pendingSearch, SEARCH_DEBOUNCE_INTERVAL);
    }

    /**
     * The debounced runnable passes through runOnUiThread before the request starts.
     */
    private void scheduleGiphyQuery(String query) {
        runOnUiThread(() -> {
            onGiphyQueryChanged(query);
        });
    }

    /**
     * The loading cell is added before the running check, so a call that is dropped still leaves
     * giphyLoading set for the response already in flight. It uses the same "search_giphy" tag as
     * loadGiphySearch, so an unfinished search also blocks paging. With 25 results the next page
     * is requested from offset 25.
     */
    private void loadMoreGiphy() {
        if (!NetworkUtils.isConnected(getActivity())) {
            DialogHelper.showInfoSheet(getActivity());
            return;
        }
        setGiphyLoading(true);

        if (requestTracker.isRunning("search_giphy")) {
            return;
        }

        Call<GiphyListEntity> call = GiphyApi.getInstance().search(giphyQuery.get(), giphyResults.size(), GIPHY_LIMIT);

        ApiCallback<GiphyListEntity> callback = new GiphySearchCallback(requestTracker);
        requestTracker.enqueue(call, callback, "search_giphy");
    }

    /**
     * Safe to call repeatedly: the contains checks keep at most one loading cell in giphyItems.
     */
    private void setGiphyLoading(boolean loading) {
        if (loading) {
            giphyLoading.set(true);
            if (!giphyItems.contains(giphyLoadingItem)) {
                giphyItems.insertItem(giphyLoadingItem);
            }
        } else {
            if (giphyItems.contains(giphyLoadingItem)) {
                giphyItems.removeItem(giphyLoadingItem);
            }
            giphyLoading.set(false);
        }
    }

    /**
     * Requests the new private-photo access state for encounter. Success with access true posts
     * the system message, and an ApiError with code 403 offers the premium screen instead of the
     * generic error handling.
     */
    private void toggleAccess(boolean access) {
        if (!NetworkUtils.isConnected(getActivity())) {
            DialogHelper.showInfoSheet(getActivity());
            return;
        }
        if (requestTracker.isRunning("toggle_access")) {
            return;
        }
        showProgress(R.string.loading);

        AccessSEntity requestModel = new AccessSEntity(access);
        Call<Void> notifyAccessCall = PhotoApi.getInstance().setPrivatePhotoAccess(encounter.getId(), requestModel);
        ApiCallback<Void> notifyAccessCallback = new ApiCallback<Void>(requestTracker) {
            private void handleSuccess(boolean enabled) {
                if (enabled) {
                    sendPrivatePhotosGranted();
                } else {
                    onPhotosAccessDone();
                }
                dismissProgress();
            }

            private void handleFailure(ApiError error) {
                dismissProgress();
                if (error.getCode() == 403) {
                    showAccessPremiumDialog();
                } else {
                    ErrorHandler.handleError(getActivity(), error);
                }
            }

            private void handleError() {
                dismissProgress();
                ErrorHandler.handleGenericError(getActivity());
            }

            @Override
            public void onError(Call<Void> call, ApiError error) {
                runOnUiThread(() -> handleFailure(error));
            }

            @Override
            public void onFailure(Call<Void> call, Throwable error) {
                runOnUiThread(() -> handleError());
            }

            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                runOnUiThread(() -> handleSuccess(access));
            }

        };
        requestTracker.enqueue(notifyAccessCall, notifyAccessCallback, "toggle_access");
    }

    /**
     * Returns when the screen has no activity any more, since it is called from a request
     * callback.
     */
    private void showAccessPremiumDialog() {
        if (getActivity() == null)
            return;

        ChoiceDialog.ConfirmListener confirmListener = () -> openPremiumNearby();

        DialogHelper.showChoiceDialog(getActivity(), confirmListener, getString(R.string.access_photos_required),
                getString(R.string.explanation_access_photos));
    }

    /**
     * One item per sticker type, in enum order, cleared first like loadEmoticons.
     */
    private void loadStickers() {
        stickerItems.clear();
        for (StickerMessageEntity.StickerMessageType type : StickerMessageEntity.StickerMessageType.values()) {
            stickerItems.add(new StickerItem(type, this));
        }
    }

    /**
     * Shows progress until ToggleFavoriteCallback handles the result. A request already running
     * under "toggle_favorite" makes further taps do nothing.
     */
    private void toggleFavorite(boolean isFavorite) {
        if (!NetworkUtils.isConnected(getActivity())) {
            DialogHelper.showInfoSheet(getActivity());
            return;
        }
        if (requestTracker.isRunning("toggle_favorite")) {
            return;
        }
        showProgress(R.string.loading);

        FavoriteSEntity requestModel = new FavoriteSEntity(isFavorite);
        Call<Void> favoriteCall = FavoritesApi.getInstance().setFavorite(encounter.getId(), requestModel);
        ApiCallback<Void> favoriteCallback = new ToggleFavoriteCallback(requestTracker);
        requestTracker.enqueue(favoriteCall, favoriteCallback, "toggle_favorite");
    }

    /**
     * A wrapped entity in the arguments wins over the FcmHandler static. Each of the two sources
     * of the notification type is reported to analytics at most once per call.
     */
    private void readArguments(Bundle arguments) {
        if (arguments.containsKey(SAVE_ENCOUNTERED_ENTITY)) {
            encounter = (EncounterUserEntity) Parcels.unwrap(arguments.getParcelable(SAVE_ENCOUNTERED_ENTITY));
        } else if (FcmHandler.lastEncounterUser != null) {
            encounter = FcmHandler.lastEncounterUser;
        }
        if (arguments.containsKey(SAVE_NOTIFICATION_TYPE)) {
            AnalyticsTracker.trackNotificationTapped((FcmHandler.NotificationType) arguments.get(SAVE_NOTIFICATION_TYPE));
        } else if (FcmHandler.lastChatType != null) {
            AnalyticsTracker.trackNotificationTapped(FcmHandler.lastChatType);
        }
    }

    /**
     * The casts to TextMessageEntity hold because onReply offers COPY_TO_CLIPBOARD and SAVE_PHRASE
     * only for text messages.
     */
    private void onMessageOptionSelected(MessageEntity entity, String tag, Bundle bundle, Parcelable item) {
        ChatMessageOption option = (ChatMessageOption) item;
        switch (option.getMessageOption()) {
            case COPY_TO_CLIPBOARD:
                copyToClipboard(((TextMessageEntity) entity).getText());
                break;
            case SAVE_PHRASE:
                savePhrase(((TextMessageEntity) entity).getText());
                break;
            case DELETE:
                if (SessionManager.getInstance().getSession().isPremium()) {
                    deleteMessage(entity);
                } else {
                    getActivity().startActivity(PremiumActivity.createIntent(getActivity(), null));
                }

                break;
            case REPORT:
                openReport();
                break;
        }
    }

    /**
     * Copies the text as plain text under the clipboard label string.
     */
    private void copyToClipboard(String body) {
        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(getActivity().getString(R.string.label_clipboard), body);
        clipboardManager.setPrimaryClip(clip);
    }

    /**
     * Requires a connection and skips while "add_saved_phrases" is running.
     */
    private void savePhrase(String text) {
        if (!NetworkUtils.isConnected(getActivity())) {
            DialogHelper.showInfoSheet(getActivity());
            return;
        }
        if (requestTracker.isRunning("add_saved_phrases")) {
            return;
        }


        showProgress(R.string.loading);

        SavedPhraseSEntity requestModel = new SavedPhraseSEntity(text);
        Call<Void> savePhraseCall;
        // With no profile or no saved phrases, the whole list is written: the 8 template phrases
        // with the new text as the 9th. Otherwise only the new phrase is added.
        if (ProfileManager.getInstance().getProfile() == null || ProfileManager.getInstance().getProfile().getSavedPhrases() == null || ProfileManager.getInstance().getProfile().getSavedPhrases().isEmpty()) {
            ArrayList<String> defaultPhraseList = new ArrayList<>();
            defaultPhraseList.add(getString(R.string.template_phrase_1));
            defaultPhraseList.add(getString(R.string.template_phrase_2));
            defaultPhraseList.add(getString(R.string.template_phrase_3));
            defaultPhraseList.add(getString(R.string.template_phrase_4));
            defaultPhraseList.add(getString(R.string.template_phrase_5));
            defaultPhraseList.add(getString(R.string.template_phrase_6));
            defaultPhraseList.add(getString(R.string.template_phrase_7));
            defaultPhraseList.add(getString(R.string.template_phrase_8));
            defaultPhraseList.add(text);
            SavedPhrasesSEntity savedPhrasesRequest = new SavedPhrasesSEntity(defaultPhraseList);
            savePhraseCall = ProfileApi.getInstance().updateSavedPhrases(savedPhrasesRequest);
        } else {
            savePhraseCall = ProfileApi.getInstance().addSavedPhrase(requestModel);
        }
        ApiCallback<Void> savePhraseCallback = new AddSavedPhraseCallback(requestTracker);
        requestTracker.enqueue(savePhraseCall, savePhraseCallback, "add_saved_phrases");
    }

    /**
     * Both launchers are registered on the activity, and androidx requires that to happen before
     * the activity is started. A gallery pick with an image/ MIME type goes to the photo upload;
     * anything else, including an unknown type, goes to the video path.
     */
    public void registerCameraLaunchers(final AppCompatActivity activity) {
        cameraLauncher = activity.registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> handleCameraResult(activity, uri));
        galleryLauncher = activity.registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            String mimeType = uri == null ? null : activity.getContentResolver().getType(uri);
            if (mimeType != null && mimeType.startsWith("image/")) {
                handleCameraResult(activity, uri);
            } else {
                handleVideoResult(activity, uri);
            }
        });
    }

    /**
     * A null uri, which the picker returns on cancel, does nothing. Otherwise the video upload
     * runs in UploadVideoIntentService for encounter.
     */
    private void handleVideoResult(AppCompatActivity activity, Uri uri) {
        if (uri == null)
            return;
        PerformanceTracker.Companion.getInstance().trace(PerformanceTracker.TraceEvent.LOAD);
        activity.startService(UploadVideoIntentService.createIntent(activity, uri, encounter));
    }

    /**
     * A null uri means the pick was cancelled. Otherwise cameraHelper uploads the image for
     * encounter.
     */
    private void handleCameraResult(AppCompatActivity activity, Uri uri) {
        if (uri == null)
            return;
        PerformanceTracker.Companion.getInstance().trace(PerformanceTracker.TraceEvent.LOAD);
        cameraHelper.uploadFromUri(activity, uri, encounter);
    }

    /**
     * Public so a caller other than the options dialog can delete a message. It needs
     * messageManager, which onViewCreated sets.
     */
    public void deleteMessage(MessageEntity entity) {
        messageManager.deleteMessage(entity, encounter.getId());
    }

    /**
     * Acts only while sourceType is CAMERA. Only the types "video" and "snap" are sent; any other
     * type is ignored.
     */
    private void onRecentMediaSelected(RecentMediaEntity entity) throws Exception {
        if (sourceType != SourceTypeEnum.CAMERA)
            return;
        switch (entity.getType()) {
            case "video":
                sendVideo(entity);
                break;
            case "snap":
                sendSnap(entity);
                break;
        }
    }

    /**
     * With no location fix or no connection the cached distance is used. Otherwise the server is
     * asked under the "get_profile" tag, and a request already running makes this call do nothing.
     */
    private void requestLocationDistance() {
        LocationFetcher locationHelper = new LocationFetcher();
        locationHelper.locate(new LocationFetcher.LocationListener() {
            @Override
            public void onLocation(Location location) {
                if (location != null) {
                    if (!NetworkUtils.isConnected(getActivity())) {
                        loadCachedDistance();
                        return;
                    }
                    if (requestTracker.isRunning("get_profile")) {
                        return;
                    }

                    Call<UserDistance> call = UserApi.getInstance().getUserDistance(encounter.getId(), location.getLatitude(), location.getLongitude());
                    ApiCallback<UserDistance> callback = new UserDistanceCallback(requestTracker);
                    requestTracker.enqueue(call, callback, "get_profile");
                } else {
                    loadCachedDistance();
                }
            }

            @Override
            public void onComplete(boolean foundLocation) {

            }
        });
    }

    /**
     * Linear scan of the session's per-user distances, stopping at the first id that matches. With
     * no match, distance keeps its current value.
     */
    private void loadCachedDistance() {
        for (Map.Entry<Long, String> kvp : SessionManager.getInstance().getSession().getCachedDistances().entrySet()) {
            if (kvp.getKey().longValue() == encounter.getId()) {
                distance.set(kvp.getValue());
                break;
            }
        }
    }

    /**
     * Only an actual insertion triggers the chat view call, so repeated typing=true events do not
     * call showTyping again.
     */
    private void handleTypingChanged(boolean typing) {
        if (typing) {
            if (!visibleItems.contains(typingItem)) {
                visibleItems.insertItem(typingItem);
                runOnUiThread(() -> showTypingIndicator());
            }
        } else {
            if (visibleItems.contains(typingItem)) {
                visibleItems.removeItem(typingItem);
            }
        }
    }

    private void showTypingIndicator() {
        getChatView().showTyping();
    }

    private void refreshAccessState() {
        getChatView().updateAccessState();
    }

    public ObservableInt getGiphyCount() {
        return giphyCount;
    }

    public ObservableItems<GridItem> getGiphyItems() {
        return giphyItems;
    }

    public String getAvatarUrl() {
        return encounter.getProfilePhotoUrl();
    }

    public ObservableItems<MessageItem> getVisibleItems() {
        return visibleItems;
    }

    /**
     * Code 90 is the camera request made in openCamera. The follow-up is posted to a new Handler,
     * so it runs on a later loop pass instead of inside the permission result callback.
     */
    private void handlePermissionResult(int requestCode) {
        if (requestCode == 73 && PermissionHelper.hasPhotoPermission()) {
            new Handler().post(this::openGallery);
        }
        if (requestCode == 90 && PermissionHelper.hasCameraPermission()) {
            new Handler().post(this::openCamera);
        }
    }

    /**
     * Every result is offered to both helpers along with encounter, including the in-app camera's
     * code 1000.
     */
    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        cameraHelper.onResultWithUpload(getActivity(), requestCode, resultCode, data, encounter);
        mediaHelper.handleActivityResult(getActivity(), requestCode, resultCode, data, encounter);
    }

    /**
     * Drops the user from every cached encounter list, returns RESULT_OK (-1) with "blocked" set,
     * and closes the screen.
     */
    private void finishAfterBlock() {
        EncounterList.removeEntityEverywhere(encounter);
        Intent intent = new Intent();
        intent.putExtra("blocked", true);
        getActivity().setResult(-1, intent);
        getActivity().finish();
    }

    /**
     * Also used by presenceListener, so a presence event closes the screen the same way a block
     * does.
     */
    private void scheduleFinish() {
        runOnUiThread(() -> finishAfterBlock());
    }

    private void onBlockComplete() {
        dismissProgress();
        scheduleFinish();
    }

    /**
     * Public entry to finish the block flow from outside. It hides the progress dialog before
     * closing.
     */
    public void scheduleBlockComplete() {
        runOnUiThread(() -> onBlockComplete());
    }

    /**
     * Success only hides progress. Both error paths hide it and then report the error, through
     * runOnUiThread.
     */
    private class ToggleFavoriteCallback extends ApiCallback<Void> {

        public ToggleFavoriteCallback(ApiRequestQueue queue) {
            super(queue);
        }

        private void handleFavoriteFailure(ApiError error) {
            ChatViewModel.this.dismissProgress();
            ErrorHandler.handleError(ChatViewModel.this.getActivity(), error);
        }

        private void handleFavoriteError() {
            ChatViewModel.this.dismissProgress();
            ErrorHandler.handleGenericError(ChatViewModel.this.getActivity());
        }

        @Override
        public void onError(Call<Void> call, ApiError error) {
            ChatViewModel.this.runOnUiThread(() -> handleFavoriteFailure(error));
        }

        @Override
        public void onFailure(Call<Void> call, Throwable error) {
            ChatViewModel.this.runOnUiThread(() -> handleFavoriteError());
        }

        @Override
        public void onSuccess(Call<Void> call, Response<Void> response) {
            ChatViewModel.this.runOnUiThread(() -> ChatViewModel.this.dismissProgress());
        }

    }

    private class BlockUserCallback extends ApiCallback<Void> {

        public BlockUserCallback(ApiRequestQueue queue) {
            super(queue);
        }

        private void handleBlockFailure(ApiError error) {
            ChatViewModel.this.dismissProgress();
            ErrorHandler.handleError(ChatViewModel.this.getActivity(), error);
        }

        private void handleBlockError() {
            ChatViewModel.this.dismissProgress();
            ErrorHandler.handleGenericError(ChatViewModel.this.getActivity());
        }

        /**
         * Order matters: progress is hidden and the toast shown before scheduleFinish removes the
         * user from cached lists and closes the screen.
         */
        private void handleBlockSuccess() {
            ChatViewModel.this.dismissProgress();
            Toast.makeText(ChatViewModel.this.getActivity(), ChatViewModel.this.getString(R.string.user_blocked), Toast.LENGTH_LONG).show();
            AnalyticsTracker.trackUserBlocked();
            ChatViewModel.this.scheduleFinish();
        }

        @Override
        public void onError(Call<Void> call, ApiError error) {
            ChatViewModel.this.runOnUiThread(() -> handleBlockFailure(error));
        }

        @Override
        public void onFailure(Call<Void> call, Throwable error) {
            ChatViewModel.this.runOnUiThread(() -> handleBlockError());
        }

        @Override
        public void onSuccess(Call<Void> call, Response<Void> response) {
            ChatViewModel.this.runOnUiThread(() -> handleBlockSuccess());
        }

    }

    /**
     * Handles both the full saved-phrase list update and the single-phrase add from savePhrase.
     * Only the progress dialog and errors are handled here.
     */
    private class AddSavedPhraseCallback extends ApiCallback<Void> {

        public AddSavedPhraseCallback(ApiRequestQueue queue) {
            super(queue);
        }

        private void handlePhraseFailure(ApiError error) {
            ChatViewModel.this.dismissProgress();
            ErrorHandler.handleError(ChatViewModel.this.getActivity(), error);
        }

        private void handlePhraseError() {
            ChatViewModel.this.dismissProgress();
            ErrorHandler.handleGenericError(ChatViewModel.this.getActivity());
        }

        @Override
        public void onError(Call<Void> call, ApiError error) {
            ChatViewModel.this.runOnUiThread(() -> handlePhraseFailure(error));
        }

        @Override
        public void onFailure(Call<Void> call, Throwable error) {
            ChatViewModel.this.runOnUiThread(() -> handlePhraseError());
        }

        @Override
        public void onSuccess(Call<Void> call, Response<Void> response) {
            ChatViewModel.this.runOnUiThread(() -> ChatViewModel.this.dismissProgress());
        }

    }

    /**
     * Shared by featured, search and load-more requests. Errors keep the results already shown and
     * choose EMPTY or CONTENT by whether any exist.
     */
    private class GiphySearchCallback extends ApiCallback<GiphyListEntity> {

        public GiphySearchCallback(ApiRequestQueue queue) {
            super(queue);
        }

        private void handleGiphyFailure(ApiError error) {
            ErrorHandler.handleError(ChatViewModel.this.getActivity(), error);
            ChatViewModel.this.setGiphyLoading(false);
            if (ChatViewModel.this.giphyResults.isEmpty()) {
                ChatViewModel.this.giphyState.set(StatefulLayout.State.EMPTY);
            } else {
                ChatViewModel.this.giphyState.set(StatefulLayout.State.CONTENT);
            }
        }

        private void handleGiphyError() {
            ErrorHandler.handleGenericError(ChatViewModel.this.getActivity());
            ChatViewModel.this.setGiphyLoading(false);
            if (ChatViewModel.this.giphyResults.isEmpty()) {
                ChatViewModel.this.giphyState.set(StatefulLayout.State.EMPTY);
            } else {
                ChatViewModel.this.giphyState.set(StatefulLayout.State.CONTENT);
            }
        }

        private void refreshSuggestions() {
            ChatViewModel.this.getChatView().refresh();
        }

        /**
         * A missing body or list sets EMPTY and returns early. Otherwise the page is appended
         * while giphyLoading is set; for example, 25 existing plus 25 new gives 50 results and
         * giphyCount 25. When not loading more, the page replaces the results and the chat view is
         * refreshed.
         */
        private void handleGiphyResponse(Response<GiphyListEntity> response) {
            if (response.body() == null || response.body().getGiphyList() == null) {
                ChatViewModel.this.giphyState.set(StatefulLayout.State.EMPTY);
                return;
            }
            final List<GridItem> items = new ArrayList<>();

            for (int i = 0; i < response.body().getGiphyList().size(); i++) {
                CardData presenter = new CardData(response.body().getGiphyList().get(i), ChatViewModel.this);
                items.add(presenter);
            }
            ChatViewModel.this.giphyCount.set(items.size());
            if (ChatViewModel.this.giphyLoading.get()) {
                ChatViewModel.this.giphyResults.addAll(items);
            } else {
                ChatViewModel.this.giphyResults.clear();
                ChatViewModel.this.giphyResults.addAllAndNotify(items);
                ChatViewModel.this.runOnUiThread(() -> refreshSuggestions());
            }
            ChatViewModel.this.setGiphyLoading(false);
            if (ChatViewModel.this.giphyResults.isEmpty()) {
                ChatViewModel.this.giphyState.set(StatefulLayout.State.EMPTY);
            } else {
                ChatViewModel.this.giphyState.set(StatefulLayout.State.CONTENT);
            }
        }

        @Override
        public void onError(Call<GiphyListEntity> call, ApiError error) {
            ChatViewModel.this.runOnUiThread(() -> handleGiphyFailure(error));
        }

        @Override
        public void onFailure(Call<GiphyListEntity> call, Throwable error) {
            ChatViewModel.this.runOnUiThread(() -> handleGiphyError());
        }

        @Override
        public void onSuccess(Call<GiphyListEntity> call, Response<GiphyListEntity> response) {
            ChatViewModel.this.runOnUiThread(() -> handleGiphyResponse(response));
        }

    }

    private class UserDistanceCallback extends ApiCallback<UserDistance> {
        public UserDistanceCallback(ApiRequestQueue queue) {
            super(queue);
        }

        /**
         * A null distance shows an empty string and is not cached. A formatted distance is stored
         * in the session under encounter's id for loadCachedDistance, and any exception is only
         * printed.
         */
        private void handleDistanceResponse(Response<UserDistance> response) {
            try {
                if (response.body().getDistance() == null) {
                    ChatViewModel.this.distance.set("");
                    return;
                }
                String distance = DistanceFormatter.formatDistance(response.body().getDistance());
                ChatViewModel.this.distance.set(distance);
                SessionManager.getInstance().getSession().saveDistance(encounter.getId(), distance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Distance errors and failures are ignored, leaving the cached or previous value on
         * screen.
         */
        @Override
        public void onError(Call<UserDistance> call, ApiError error) {
        }

        @Override
        public void onFailure(Call<UserDistance> call, Throwable error) {
        }

        @Override
        public void onSuccess(Call<UserDistance> call, Response<UserDistance> response) {
            ChatViewModel.this.runOnUiThread(() -> handleDistanceResponse(response));
        }

    }

    public ItemView getMyMessageBinding() {
        return myMessageBinding;
    }

    public ItemView getOtherMessageBinding() {
        return otherMessageBinding;
    }

    public ItemViewSelector<MessageItem> getItemBinding() {
        return itemBinding;
    }


    public void showReportSheet() {
        ReportBottomSheet bottomSheetFragment = ReportBottomSheet.Companion.newInstance(encounter.getId());
        bottomSheetFragment.show(getActivity().getSupportFragmentManager(), bottomSheetFragment.getTag());
    }

    public ItemObservableList<StickerItem> getStickerItems() {
        return stickerItems;
    }

    public ItemObservableList<EmoticonItem> getEmoticonItems() {
        return emoticonItems;
    }

    /**
     * Marks CAMERA as the source, so media coming back over the recent-media bus is sent to this
     * chat.
     */
    public void showPhotoOptions() {
        sourceType = SourceTypeEnum.CAMERA;
        PhotoOptionsBottomSheet modal = PhotoOptionsBottomSheet.Companion.newInstance(encounter.getId());
        modal.show(getActivity().getSupportFragmentManager(), modal.getTag());
    }

    public EncounterUserEntity getEncounter() {
        return encounter;
    }

    public boolean isFavoriteState() {
        return isFavorite;
    }

    public boolean hasConversationState() {
        return hasConversation;
    }

    public boolean isLocationEnabled() {
        return PermissionHelper.isLocationEnabled();
    }

    public boolean isNotifyEnabled() {
        return notifyEnabled;
    }

    public boolean isNotifyAllowed() {
        return notifyAllowed;
    }

    public ObservableBoolean getCanSend() {
        return canSend;
    }

    public ObservableField<ChatInputTypeEnum> getInputType() {
        return inputType;
    }

    /**
     * Failures here are reported to Crashlytics with extra logs rather than thrown.
     */
    public void showTextInput() {
        try {
            getChatView().openTextInput();
            inputType.set(ChatInputTypeEnum.TEXT);
            getChatView().focusInput();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("ChatViewModel, showTextInput");
            FirebaseCrashlytics.getInstance().recordException(e);
            if (inputType == null)
                FirebaseCrashlytics.getInstance().log("ChatViewModel, mInputType is null");
            if (getChatView() == null)
                FirebaseCrashlytics.getInstance().log("ChatViewModel,  getHandler() is null");
        }
    }

    public ObservableField<String> getInputText() {
        return inputText;
    }

    public ObservableField<String> getGiphyQuery() {
        return giphyQuery;
    }

    public ObservableField<StatefulLayout.State> getGiphyState() {
        return giphyState;
    }

    public ObservableBoolean getPremiumVisible() {
        return premiumVisible;
    }

    public ObservableBoolean getGiphyLoading() {
        return giphyLoading;
    }

    public ObservableField<StatefulLayout.State> getChatState() {
        return chatState;
    }

    public ItemViewSelector<GridItem> getGiphyBinding() {
        return giphyItemBinding;
    }

    public ObservableField<ConnectionMonitor.ConnectionState> getConnectionState() {
        return connectionState;
    }

    /**
     * Requests the opposite of the current state: with notifyEnabled false, true is tracked and
     * requested.
     */
    public void toggleAccessRequest() {
        AnalyticsTracker.trackPermissionGranted(!notifyEnabled);
        toggleAccess(!notifyEnabled);
    }

    public void toggleFavoriteState() {
        toggleFavorite(!isFavoriteState());
    }

    public void openUserProfile() {
        getActivity().startActivity(UserProfileActivity.createIdIntent(getActivity(), encounter.getId()));
    }

    /**
     * Does nothing without encounter. The report screen starts with request code 111.
     */
    public void openReport() {
        if (encounter == null) {
            return;
        }
        getActivity().startActivityForResult(ReportUserActivity.createIntent(getContext(), encounter.getId()), 111);
    }

    /**
     * With GALLERY as the source, onRecentMediaSelected ignores bus events until the camera
     * options set CAMERA again.
     */
    public void showGallerySheet() {
        sourceType = SourceTypeEnum.GALLERY;
        ChatGalleryDialog modal = ChatGalleryDialog.Companion.newInstance(encounter.getId());
        modal.show(getActivity().getSupportFragmentManager(), modal.getTag());
    }

    /**
     * Without camera permission it requests it with code 90 and returns. handlePermissionResult
     * calls this method again once the permission is granted.
     */
    public void openCamera() {
        sourceType = SourceTypeEnum.CAMERA;
        if (!PermissionHelper.hasCameraPermission()) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 90);
            return;
        }
        cameraHelper.showPhotoSourceDialog(((ChatActivity) getActivity()).getMediaRequests(), cameraCallback, mediaHelper);
    }

    /**
     * The final lambda opens the system image-and-video picker. CameraHelper decides when to call
     * it.
     */
    public void openGallery() {
        if (!PermissionHelper.hasPhotoPermission()) {
            PermissionHelper.requestPhotoPermission(getActivity());
            return;
        }
        cameraHelper.showAllSourcesDialog(((ChatActivity) getActivity()).getMediaRequests(), mediaHelper, cameraCallback, () -> {
            launchMediaPicker();
        });
    }

    private void launchMediaPicker() {
        galleryLauncher.launch(PickVisualMediaRequestKt.PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo.INSTANCE));
    }

    public void showUserSheet() {
        UserOptionsBottomSheet bottomSheetFragment = UserOptionsBottomSheet.Companion.newInstance(encounter.getId());
        bottomSheetFragment.show(getActivity().getSupportFragmentManager(), bottomSheetFragment.getTag());
    }

    /**
     * Blocking starts only from the positive button; the negative button does nothing.
     */
    public void showBlockDialog() {
        DialogHelper.showDialogWithListener(getActivity(), getString(R.string.btn_block), getString(R.string.confirm_block, encounter.getDisplayName()), getString(R.string.message_block), new ConfirmationDialogFragment.ConfirmationListener() {
            @Override
            public void onPositiveClicked() {
                blockUser();
            }

            @Override
            public void onNegativeClicked() {

            }
        });
    }

    public void onLoadMoreGiphy() {
        loadMoreGiphy();
    }

    /**
     * The dimension strings are parsed to integers. If either fails, the exception is printed and
     * any dimension not yet parsed stays 0; the GIF is still sent.
     */
    @Override
    public void onGiphySelected(GiphyDetailEntity detailModel) {
        int height = 0;
        int width = 0;
        try {
            height = Integer.parseInt(detailModel.getImage().getFixedWidthImage().getHeight());
            width = Integer.parseInt(detailModel.getImage().getFixedWidthImage().getWidth());
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        sendGiphy(detailModel.getId(), detailModel.getImage().getFixedWidthImage().getUrl(), width, height);
    }

    private void onConversationChanged(ConversationEntity conversation) {
        runOnUiThread(() -> refreshConversation());
    }

    private void openPremiumNearby() {
        getActivity().startActivity(PremiumActivity.createIntent(getContext(), PremiumOpenedEnum.NEARBY_GRID));
    }

    /**
     * Both forwarders pass their work through runOnUiThread. The permission arrays are not read;
     * handlePermissionResult checks the permission again itself.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        runOnUiThread(() -> handlePermissionResult(requestCode));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        runOnUiThread(() -> handleActivityResult(requestCode, resultCode, data));
    }

    /**
     * Shows a confirmation dialog built from resource ids; only its positive button continues to
     * openReport.
     */
    @Override
    public void onTextClick(String text) {
        DialogHelper.showDialogWithListener(getActivity(), getString(2132018484), getString(2132018483, encounter.getDisplayName()), getString(2132017777), new ConfirmationDialogFragment.ConfirmationListener() {
            @Override
            public void onPositiveClicked() {
                openReport();
            }

            @Override
            public void onNegativeClicked() {

            }
        });
    }

    /**
     * A received photo that is not yet expiring opens once and is then expired through the thread.
     * My own photo opens with the sent label, and a received photo already expiring opens nothing.
     */
    @Override
    public void openPhoto(ExpiringPhotoEntity expiringPhoto, MessageEntity entity) {
        if (expiringPhoto.getSenderId() != SessionManager.getInstance().getSession().getUserId() && !entity.isExpiring()) {
            getActivity().startActivity(SnapExpiringPhotoActivity.createIntent(getActivity(), expiringPhoto.getSnapUrl(), getActivity().getString(R.string.label_opened_photo)));
            messageManager.expireMessage(entity, encounter.getId());
        } else if (expiringPhoto.getSenderId() == SessionManager.getInstance().getSession().getUserId()) {
            getActivity().startActivity(SnapExpiringPhotoActivity.createIntent(getActivity(), expiringPhoto.getSnapUrl(), getActivity().getString(R.string.label_sent_photo)));
        }
    }


    /**
     * Stacks from the end, so a short chat sits at the bottom like a message list.
     */
    public RecyclerView.LayoutManager createVerticalLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setStackFromEnd(true);
        return layoutManager;
    }

    public RecyclerView.LayoutManager createStickerLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return layoutManager;
    }

    public RecyclerView.LayoutManager createSnapLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return layoutManager;
    }

    public RecyclerView.LayoutManager createGiphyLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return layoutManager;
    }

    /**
     * The string array must keep its order: index 0 is save, 1 copy, 2 delete and 3 report. For
     * example, my own text message offers save, copy and delete, while a text from the other user
     * offers save, copy and report. No dialog shows when the list is empty.
     */
    @Override
    public void onReply(MessageEntity entity) {
        ArrayList<ChatMessageOption> messageOptions = new ArrayList<>();
        String[] options = getResources().getStringArray(R.array.chat_options);

        if (entity instanceof TextMessageEntity) {
            messageOptions.add(new ChatMessageOption(options[0], MessageOption.SAVE_PHRASE));
            messageOptions.add(new ChatMessageOption(options[1], MessageOption.COPY_TO_CLIPBOARD));
        }
        if (SessionManager.getInstance().getSession().getUserId() == entity.getSenderId()) {
            messageOptions.add(new ChatMessageOption(options[2], MessageOption.DELETE));
        }
        if (entity.getSenderId() == encounter.getId()) {
            messageOptions.add(new ChatMessageOption(options[3], MessageOption.REPORT));
        }

        if (messageOptions.size() > 0) {
            DialogHelper.showChatOptionsDialog(getActivity(), messageOptions, (tag, bundle, item) -> onMessageOptionSelected(entity, tag, bundle, item), (tag, view, item) -> bindMessageOption(tag, view, item));
        }
    }

    /**
     * Offline always wins. While messageManager exists but is not initialized or still loading,
     * PROGRESS is set. Otherwise the items are rebuilt and their emptiness picks EMPTY or CONTENT;
     * a null messageManager skips the loading check.
     */
    public void refreshState() {
        if (!NetworkUtils.isConnected(getActivity())) {
            chatState.set(StatefulLayout.State.OFFLINE);
            return;
        }
        if (messageManager != null && (!messageManager.isInitialized() || messageManager.isLoadingMessages())) {
            chatState.set(StatefulLayout.State.PROGRESS);
            return;
        }
        safeRebuildItems();
        if (messageItems.isEmpty()) {
            chatState.set(StatefulLayout.State.EMPTY);
        } else {
            chatState.set(StatefulLayout.State.CONTENT);
        }
    }

    @Override
    public void onRequestInfoClick() {
        getActivity().startActivity(EditProfileActivity.createIntent(getActivity()));
    }

    @Override
    public void onRatingClick() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.playstore_url)));
        getActivity().startActivity(intent);
    }

    @Override
    public void onDetailsClick() {
        getActivity().startActivity(UserProfileActivity.createIntent(getActivity()));
    }

    @Override
    public void onPreviewClick() {
        openUserProfile();
    }

    /**
     * An empty or null field does nothing. The conversation-start event is tracked only while no
     * rows exist, before the message is sent.
     */
    public void sendTextMessage() {
        if (inputText.get() == null || inputText.get().isEmpty()) {
            return;
        }
        if (messageItems.isEmpty()) {
            AnalyticsTracker.trackConversationStart();
        }
        AnalyticsTracker.trackMessageSent(MessageEntity.MessageType.TEXT);
        sendText(inputText.get());
        inputText.set("");
    }

    public void searchGiphy() {
        scheduleGiphySearch(giphyQuery.get());
    }

    private void sendStickerMessage(StickerMessageEntity.StickerMessageType stickerMessageType) {
        if (!canSend.get()) {
            return;
        }
        StickerMessageEntity stickerMessage = new StickerMessageEntity(SessionManager.getInstance().getSession().getUserId(), stickerMessageType);

        messageManager.sendMessage(stickerMessage, encounter.getId(), false);

    }

    /**
     * The analytics call passes whether the chat was empty before this emoticon.
     */
    private void sendEmoticonMessage(EmoticonMessageEntity.EmoticonMessageType emoticonMessageType) {
        if (!canSend.get()) {
            return;
        }
        AnalyticsTracker.trackGrrrrSent(messageItems.isEmpty(), true);
        EmoticonMessageEntity emoticonMessage = new EmoticonMessageEntity(SessionManager.getInstance().getSession().getUserId(), emoticonMessageType);
        messageManager.sendMessage(emoticonMessage, encounter.getId(), false);

    }

    /**
     * Clearing the field sends typing=false and resets lastTypingTime to 0, so the next character
     * sends typing=true at once.
     */
    public void onTextChanged() {
        if (inputText.get() != null && inputText.get().length() > 0) {
            if (lastTypingTime == 0 || System.currentTimeMillis() - lastTypingTime > REFRESH_MESSAGE_INTERVAL) {
                typingController.updateTyping(true);
                lastTypingTime = System.currentTimeMillis();
            }
        } else {
            typingController.updateTyping(false);
            lastTypingTime = 0;
        }
    }

    @Override
    public void onStickerSelected(StickerMessageEntity.StickerMessageType type) {
        sendStickerMessage(type);
    }

    @Override
    public void onEmoticonSelected(EmoticonMessageEntity.EmoticonMessageType type) {
        sendEmoticonMessage(type);
    }

    /**
     * Chooses the list and total by sender. The start index is the message's position in that
     * list, 0 when not found.
     */
    @Override
    public void onSnapClick(SnapMessageEntity snapMessage) {
        Gson gson = new Gson();
        String list;
        boolean isMySnap;
        int count;
        if (snapMessage.getSenderId() == SessionManager.getInstance().getSession().getUserId()) {
            list = gson.toJson(mySnaps);
            isMySnap = true;
            count = mySnapCount;
        } else {
            list = gson.toJson(otherSnaps);
            isMySnap = false;
            count = otherSnapCount;
        }
        getActivity().startActivity(MediaSliderActivity.createIntent(getContext(), list, isMySnap ? findSnapIndex(mySnaps, snapMessage.getKey()) : findSnapIndex(otherSnaps, snapMessage.getKey()), isMySnap, count));
    }

    @Override
    public void onVideoClick(VideoMessageEntity videoMessage) {
        if (videoMessage.getSenderId() == SessionManager.getInstance().getSession().getUserId()) {
            getActivity().startActivity(SnapVideoActivity.createIntent(getActivity(), videoMessage.getVideoUrl(), getActivity().getString(R.string.label_sent_video)));
        } else {
            getActivity().startActivity(SnapVideoActivity.createIntent(getActivity(), videoMessage.getVideoUrl(), getActivity().getString(R.string.label_opened_video)));
        }
    }

    @Override
    public void onItemSelected() {
        showTextInput();
    }

    @Override
    public void onLocationClick(LocationMessageEntity locationMessage) {
        // Builds a geo: URI that queries the coordinates at zoom level 15. Without an app to
        // handle it, the ActivityNotFoundException is caught and printed.
        Intent googleMapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + locationMessage.getLatitude() + "," + locationMessage.getLongitude() + "&z=15 ()"));
        try {
            getActivity().startActivity(googleMapIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only non-premium users are sent to the premium screen; for premium users this does nothing.
     */
    @Override
    public void retry() {
        if (getActivity() == null)
            return;
        if (!SessionManager.getInstance().getSession().isPremium()) {
            getActivity().startActivity(PremiumActivity.createIntent(getActivity(), PremiumOpenedEnum.GRID));
        }
    }

    /**
     * Each visibility change replaces the recent-media subscription, so media arrives once;
     * disposeSubscriptions ends it with the chat.
     */
    @Override
    public void onUserVisibilityChanged(boolean isVisibleToUser) {
        super.onUserVisibilityChanged(isVisibleToUser);
        premiumVisible.set(RemoteConfigManager.getInstance().isSendGifEnabled());
        inputText.set("");
        refreshState();
        getChatView().focusInput();
        subscriptions.clear();
        subscriptions.add(SubscriptionBus.Companion.getInstance().subscribe(entity -> onRecentMediaSelected(entity), throwable -> ignoreError(throwable)));
    }

    /**
     * Detaches the thread listener and releases the typing, presence and photo watchers. It also
     * clears the selected user and the connection listener registered in onViewCreated.
     */
    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();
        messageManager.setListener(null);
        typingController.dispose();
        presenceMonitor.release();
        notifyTracker.release();
        ConversationManager.getInstance().setSelectedUser(null, encounter.getId());
        ConnectionMonitor.getInstance().setStateListener(null);
    }

    /**
     * Sends typing=false so the other user does not keep seeing the indicator after this screen
     * pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        ProfileManager.getInstance().removeListener(profileListener);
        typingController.updateTyping(false);
    }

    /**
     * Clears this chat's notification and reattaches the profile listener. It also marks the chat
     * read and rereads the connection state, then recomputes canSend explicitly because a set with
     * an unchanged state sends no notification.
     */
    @Override
    public void onResume() {
        super.onResume();
        clearNotifications();
        if (profileListener == null) {
            profileListener = new ProfileManager.ProfileListener((BaseActivity) getActivity()) {
                @Override
                public void onError() {

                }

                @Override
                public void onLoaded(MyProfile profileModel) {
                    notifyPropertyChanged(2);
                }

            };
        }
        ProfileManager.getInstance().addListener(profileListener);
        markConversationRead();
        notifyConnectionState(ConnectionMonitor.getInstance().getState());
        updateSendEnabled();
    }

    /**
     * The order matters. encounter is read before anything uses it; the bound wrappers are linked
     * to their lists before the thread listener can fire; and messageManager is assigned before
     * setListener.
     */
    @Override
    public void onViewCreated() {
        super.onViewCreated();
        if (getArguments() != null) {
            readArguments(getArguments());
        }
        if (encounter == null) {
            getActivity().finish();
            return;
        }
        cameraHelper = new CameraHelper();
        mediaHelper = new MediaHelper();
        updateReceipt();
        loadFavoriteState();
        // insertList links each bound wrapper to its backing list, so later changes to
        // giphyResults, messageItems and the snap lists reach the views.
        giphyItems.insertList(giphyResults);
        visibleItems.insertList(messageItems);
        mySnaps.insertList(mySnapItems);
        otherSnaps.insertList(otherSnapItems);
        if (encounter == null) {
            getActivity().finish();
            return;
        }
        loadCachedDistance();
        displayName.set(encounter.getDisplayName());
        messageManager = EntryCache.getInstance().getEntry(encounter.getId());
        // Registers this chat with the conversation manager. onViewDestroyed undoes this by
        // passing null for the same id.
        ConversationManager.getInstance().setSelectedUser(conversationListener, encounter.getId());
        ConnectionMonitor.getInstance().setStateListener(connectionListener);
        messageManager.setListener(messageListener);
        typingController = new TypingIndicator(encounter.getId());
        typingController.setListener(typingListener);
        presenceMonitor = new PresenceMonitor(encounter.getId());
        presenceMonitor.setListener(presenceListener);
        notifyTracker = new PhotoAccessWatcher(encounter.getId());
        notifyTracker.setThreadListener(notifyListener);
        loadStickers();
        loadEmoticons();
        observeStates();
        requestLocationDistance();
    }

    /**
     * The notification id is encounter's id cast to int. Any exception is printed and ignored.
     */
    public void clearNotifications() {
        try {
            NotificationManagerCompat.from(getContext()).cancel((int) encounter.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike clear, dispose also disposes every subscription added afterwards at once, so after
     * this call onUserVisibilityChanged can no longer subscribe to recent media.
     */
    public void disposeSubscriptions() {
        subscriptions.dispose();
    }

    /** Empties the message field, as media picked from a sheet goes out in its place. */
    public void clearInput() {
        inputText.set("");
    }
}
