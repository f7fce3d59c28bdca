/*
 * Receives Firebase Cloud Messaging pushes and dispatches on the "type" data field, but only while
 * a user session is logged in. Chat pushes update private-photo access in the encounter cache and
 * may post a per-user chat notification with an inline reply action. Premium pushes set the
 * session premium flag, verification pushes post a profile-verification notification, and
 * unseen-visitor pushes post a general notification. Chat and unseen-visitor notifications are
 * posted only while the app is in the background. Each notification method decodes the launcher
 * icon, builds a back-stack PendingIntent, makes sure its channel exists, and then posts the
 * notification.
 */
package com.selvevan.grizzly.fcm;

import app.cache.EncounterList;

import app.messaging2.EntityParser;
import app.messaging2.NotificationChannelHelper;

import app.util.ForegroundTracker;
import app.util.Logger;
import app.util.SessionManager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.ChatActivity;
import com.selvevan.grizzly.activity.MainActivity;
import com.selvevan.grizzly.activity.MyProfileActivity;
import com.selvevan.grizzly.broadcast.QuickReplyBroadcastReceiver;
import com.selvevan.grizzly.entity.UnseenEntity;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.entity.messaging.message.EmoticonMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.GiphyMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.GrrrrMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.LocationMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.MessageEntity;
import com.selvevan.grizzly.entity.messaging.message.RatingMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.RequestInfoMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.SnapMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.StickerMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.SystemMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.TextMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.VideoMessageEntity;
import com.selvevan.grizzly.enums.MainNavigationEnum;

import java.util.Date;

import org.json.JSONObject;

/**
 * Runs as the app's messaging service, so onMessageReceived and onNewToken are the only entry
 * points. Every other method here is private and is reached from those two.
 */
public class FcmHandler extends FirebaseMessagingService {
    /**
     * Each label is the exact wire value of the "type" field. onMessageReceived matches it
     * case-insensitively through toString, so changing a label changes which pushes are
     * recognised.
     */
    public enum NotificationType {
        MESSAGE("msg"),
        PREMIUM("premium"),
        PROFILE_VERIFICATION("photoverification"),
        UNSEEN_VISITOR_UNREAD_MESSAGE("unseen-visitor-unread-message-notification");

        private String label;

        NotificationType(String label) {
            this.label = label;
        }

        /**
         * Returns the wire label rather than the constant name. Dispatch depends on this, because
         * "MESSAGE" and "msg" would not match.
         */
        @Override
        public String toString() {
            return label;
        }
    }

    // User and type of the most recently shown chat notification
    public static EncounterUserEntity lastEncounterUser;
    /**
     * Both fields are null until the first chat notification is built. After that they keep the
     * last values, and lastChatType is only ever set to MESSAGE.
     */
    public static NotificationType lastChatType;

    /**
     * Runs for every chat push, before the foreground check in showMessageNotification. The cache
     * therefore changes even when no notification is shown. Null input, non-system messages and
     * other system types leave the cache unchanged.
     */
    private void handlePhotoAccessSystemMessage(MessageEntity paramMessageEntity, EncounterUserEntity paramEncounterUserEntity) {
        if (paramMessageEntity == null || paramEncounterUserEntity == null)
            return;
        if (!(paramMessageEntity instanceof SystemMessageEntity))
            return;
        SystemMessageEntity systemMessageEntity = (SystemMessageEntity)paramMessageEntity;
        if (systemMessageEntity.getSystemType() == SystemMessageEntity.SystemMessageType.PRIVATE_PHOTOS_ACCESS_GRANTED) {
            EncounterList.setPhotosAccessible(paramEncounterUserEntity.getId(), true);
        } else if (systemMessageEntity.getSystemType() == SystemMessageEntity.SystemMessageType.PRIVATE_PHOTOS_ACCESS_REVOKED) {
            EncounterList.setPhotosAccessible(paramEncounterUserEntity.getId(), false);
        }
    }

    /**
     * Chooses a body string for each message subtype and posts a chat notification only when one
     * was chosen. Unknown subtypes, system types other than grant or revoke, and free-user grrrr
     * messages leave message null, so nothing is shown. Any exception is logged and swallowed so
     * the push handler keeps running.
     */
    private void showMessageNotification(Context paramContext, MessageEntity paramMessageEntity, EncounterUserEntity paramEncounterUserEntity) {
        if (ForegroundTracker.getInstance().isBackground() && paramMessageEntity != null && paramEncounterUserEntity != null)
            try {
                Date sentDate = paramMessageEntity.getSentDate();
                String message = null;
                if (paramMessageEntity instanceof TextMessageEntity) {
                    TextMessageEntity textMessageEntity = (TextMessageEntity)paramMessageEntity;
                    // Free users get a placeholder string. The real text replaces it below only
                    // when the session is premium.
                    message = paramContext.getResources().getString(R.string.free_user_notification_message);
                    if (SessionManager.getInstance().getSession().isPremium())
                        message = textMessageEntity.getText();
                } else if (paramMessageEntity instanceof SnapMessageEntity) {
                    message = paramContext.getResources().getString(R.string.message_notification);
                } else if (paramMessageEntity instanceof VideoMessageEntity) {
                    message = paramContext.getResources().getString(R.string.video_notification);
                } else if (paramMessageEntity instanceof LocationMessageEntity) {
                    message = paramContext.getResources().getString(R.string.location_message);
                } else if (paramMessageEntity instanceof RatingMessageEntity) {
                    message = paramContext.getResources().getString(R.string.rating_message);
                } else if (paramMessageEntity instanceof GiphyMessageEntity) {
                    message = paramContext.getResources().getString(R.string.gif_message);
                } else if (paramMessageEntity instanceof SystemMessageEntity) {
                    SystemMessageEntity systemMessageEntity = (SystemMessageEntity)paramMessageEntity;
                    if (systemMessageEntity.getSystemType() == SystemMessageEntity.SystemMessageType.PRIVATE_PHOTOS_ACCESS_GRANTED) {
                        message = paramContext.getString(R.string.private_chat_photos_access_granted, new Object[] { paramEncounterUserEntity.getDisplayName() });
                    } else if (systemMessageEntity.getSystemType() == SystemMessageEntity.SystemMessageType.PRIVATE_PHOTOS_ACCESS_REVOKED) {
                        message = paramContext.getString(R.string.private_chat_photos_access_revoked, new Object[] { paramEncounterUserEntity.getDisplayName() });
                    }
                } else if (paramMessageEntity instanceof GrrrrMessageEntity) {
                    // For non-premium sessions message stays null, so a grrrr message posts no
                    // notification at all.
                    if (SessionManager.getInstance().getSession().isPremium())
                        message = paramContext.getResources().getString(R.string.message_grrr_paid);
                } else if (paramMessageEntity instanceof RequestInfoMessageEntity) {
                    message = paramContext.getResources().getString(R.string.request_info, new Object[] { paramEncounterUserEntity.getDisplayName() });
                } else if (paramMessageEntity instanceof StickerMessageEntity) {
                    message = paramContext.getResources().getString(R.string.sticker_notification);
                } else if (paramMessageEntity instanceof EmoticonMessageEntity) {
                    // The emoticon type supplies its own string resource id, so the body text
                    // depends on the emoticon sent.
                    message = paramContext.getResources().getString(((EmoticonMessageEntity)paramMessageEntity).getEmoticonType().getSelfMessageId());
                }
                if (message != null)
                    showChatNotification(paramContext, message, sentDate, paramEncounterUserEntity);
            } catch (Exception exception) {
                Logger.error(exception.toString());
            }
    }

    private void enablePremiumFlag() {
        SessionManager.getInstance().getSession().setPremium(true);
    }

    /**
     * Parses the verification payload with defaults: the date is now and the status is null. A
     * parse failure is logged and leaves the status null, so no notification follows.
     */
    private void handleProfileVerification(Context paramContext, String paramString) {
        Date date = new Date();
        String status = null;
        try {
            JSONObject jSONObject = new JSONObject(paramString);

            if (jSONObject.has("sent_date") && !jSONObject.isNull("sent_date")) {
                // sent_date is read as epoch milliseconds. For example, 0 becomes the start of
                // 1970 UTC.
                long currentMillis = jSONObject.optLong("sent_date");
                date = new Date(currentMillis);
            }
            if (jSONObject.has("status") && !jSONObject.isNull("status"))
                status = jSONObject.optString("status");
        } catch (Exception exception) {
            Logger.error(exception.toString());
        }
        // Only "approved" and "rejected" post a notification, compared after lower-casing. For
        // example, "Approved" matches the first branch, while any other status posts nothing.
        if (status != null && status.toLowerCase().equals("approved")) {
            showVerificationNotification(paramContext, paramContext.getResources().getString(R.string.profile_verification_message), date);
        } else if (status != null && status.toLowerCase().equals("rejected")) {
            showVerificationNotification(paramContext, paramContext.getResources().getString(R.string.profile_verification_rejected_message), date);
        }
    }

    /**
     * A null sent date throws when unboxed. The catch below logs that error and no notification is
     * posted.
     */
    private void showUnseenVisitorNotification(Context paramContext, UnseenEntity paramUnseenEntity) {
        if (ForegroundTracker.getInstance().isBackground() && paramUnseenEntity != null)
            try {
                Date date = new Date(paramUnseenEntity.getSentDate().longValue());
                String text = paramUnseenEntity.getmText();
                String title = paramUnseenEntity.getmTitle();
                Logger.log("notificationType : " + "Title :" + text + ", text" + title + ", Data" +date);
                showGeneralNotification(paramContext, text, date, title);
            } catch (Exception exception) {
                Logger.error(exception.toString());
            }
    }

    /**
     * paramString1 is the body and paramString2 is the subtext; no title is set. The fixed
     * notification id 0 and request code 0 mean each new general notification replaces the
     * previous one.
     */
    private void showGeneralNotification(Context paramContext, String paramString1, Date paramDate, String paramString2) {
        Bitmap bitmap = BitmapFactory.decodeResource(paramContext.getResources(), R.mipmap.ic_launcher);
        Intent intent = MainActivity.createIntent(paramContext);
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(paramContext);
        taskStackBuilder.addNextIntent(intent);
        // With FLAG_UPDATE_CURRENT, the single PendingIntent under request code 0 is reused with
        // the latest intent's extras.
        PendingIntent pendingIntent = taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String str = paramContext.getResources().getString(R.string.push_notification_promotion_channel_id);
        NotificationManager notificationManager = (NotificationManager)paramContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Called on every notification so the promotion channel exists before the builder
        // references its id.
        NotificationChannelHelper.createChannel(str, paramContext.getString(R.string.push_notification_channel_promotion_title), notificationManager);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(paramContext, str);
        if (bitmap != null)
            builder.setLargeIcon(bitmap);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setContentIntent(pendingIntent);
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setAutoCancel(true);
        builder.setColor(ContextCompat.getColor(paramContext, R.color.colorPrimary));
        builder.setWhen(paramDate.getTime());
        builder.setStyle((new NotificationCompat.BigTextStyle()).bigText(paramString1));
        builder.setContentText(paramString1);
        builder.setSubText(paramString2);
        notificationManager.notify(0, builder.build());
    }

    /**
     * Builds a chat notification whose notification id and PendingIntent request code are both the
     * user id cast to int. A newer message from the same user replaces the earlier one, while
     * different users get separate notifications. The cast keeps only the low 32 bits of the long
     * id.
     */
    private void showChatNotification(Context paramContext, String paramString, Date paramDate, EncounterUserEntity paramEncounterUserEntity) {
        Bitmap bitmap = BitmapFactory.decodeResource(paramContext.getResources(), R.mipmap.ic_launcher);
        // The static fields are set before the chat intent is built, and that intent reads
        // lastChatType.
        lastEncounterUser = paramEncounterUserEntity;
        lastChatType = NotificationType.MESSAGE;
        Intent intent = ChatActivity.createIntent(paramContext, paramEncounterUserEntity, lastChatType);
        // The conversations screen goes under the chat screen in the back stack. Pressing back
        // from a chat opened by this notification therefore lands on the conversation list.
        Intent intent1 = MainActivity.createIntentWithState(paramContext, MainNavigationEnum.CONVERSATIONS);
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(paramContext);
        taskStackBuilder.addNextIntent(intent1);
        taskStackBuilder.addNextIntent(intent);
        PendingIntent pendingIntent = taskStackBuilder.getPendingIntent((int)paramEncounterUserEntity.getId(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        String str = paramContext.getResources().getString(R.string.push_notification_message_channel_id);
        // NotificationManager is looked up by class here, while the other builders look it up by
        // service name. Both return the same system service.
        NotificationManager notificationManager = paramContext.getSystemService(NotificationManager.class);
        NotificationChannelHelper.createChannel(str, paramContext.getString(R.string.push_notification_channel_message_title), notificationManager);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(paramContext, str);
        if (bitmap != null)
            builder.setLargeIcon(bitmap);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setContentTitle(paramEncounterUserEntity.getDisplayName());
        builder.setContentIntent(pendingIntent);
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setAutoCancel(true);
        builder.setColor(ContextCompat.getColor(paramContext, R.color.colorPrimary));
        builder.setTicker(paramEncounterUserEntity.getDisplayName());
        builder.setWhen(paramDate.getTime());
        builder.setStyle((new NotificationCompat.BigTextStyle()).bigText(paramString));
        builder.setContentText(paramString);
        // Priority affects heads-up display only below Android O. From O on, the channel's
        // importance governs.
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        // The text the user types in the notification is returned in the RemoteInput results
        // bundle under this key.
        RemoteInput remoteInput = (new RemoteInput.Builder("key_text_reply")).setLabel(paramContext.getString(R.string.message_hint)).build();
        Intent intent2 = QuickReplyBroadcastReceiver.buildQuickReplyIntent((int)paramEncounterUserEntity.getId());
        // Setting the package limits delivery of the reply broadcast to receivers inside this app.
        intent2.setPackage(paramContext.getPackageName());
        PendingIntent pendingIntent1 = null;
        // Both branches are mutable, because the system must write the typed reply into the
        // intent. From API 34 on, FLAG_UPDATE_CURRENT is left out.
        if (Build.VERSION.SDK_INT >= 34) {
            pendingIntent1 = PendingIntent.getBroadcast(paramContext, (int)paramEncounterUserEntity.getId(), intent2, PendingIntent.FLAG_MUTABLE);
        } else {

            pendingIntent1 = PendingIntent.getBroadcast(paramContext, (int)paramEncounterUserEntity.getId(), intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        }
        NotificationCompat.Action action = (new NotificationCompat.Action.Builder(R.drawable.ic_reply_accent, paramContext.getString(R.string.message_hint), pendingIntent1)).addRemoteInput(remoteInput).build();
        builder.addAction(action);
        // Using the user id as the notification id lets a later message from the same user update
        // this notification in place.
        notificationManager.notify((int)paramEncounterUserEntity.getId(), builder.build());
    }

    /**
     * Uses fixed id 1 for both the PendingIntent and the notification, so each verification result
     * replaces the previous one. Tapping it opens the profile screen.
     */
    private void showVerificationNotification(Context paramContext, String paramString, Date paramDate) {
        Bitmap bitmap = BitmapFactory.decodeResource(paramContext.getResources(), R.mipmap.ic_launcher);
        Intent intent = MyProfileActivity.Companion.createIntent(paramContext);
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(paramContext);
        taskStackBuilder.addNextIntent(intent);
        PendingIntent pendingIntent = taskStackBuilder.getPendingIntent(1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        String str = paramContext.getResources().getString(R.string.push_notification_verification_channel_id);
        NotificationManager notificationManager = (NotificationManager)paramContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel id is the verification one, but the channel name reuses the promotion title
        // string.
        NotificationChannelHelper.createChannel(str, paramContext.getString(R.string.push_notification_channel_promotion_title), notificationManager);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(paramContext, str);
        if (bitmap != null)
            builder.setLargeIcon(bitmap);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setContentTitle(paramContext.getString(R.string.photo_verification));
        builder.setContentIntent(pendingIntent);
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setAutoCancel(true);
        builder.setColor(ContextCompat.getColor(paramContext, R.color.colorPrimary));
        builder.setTicker(paramContext.getString(R.string.photo_verification));
        builder.setWhen(paramDate.getTime());
        builder.setStyle((new NotificationCompat.BigTextStyle()).bigText(paramString));
        builder.setContentText(paramString);
        // A SecurityException from notify is printed and swallowed, so the push handler does not
        // crash.
        try {
            notificationManager.notify(1, builder.build());
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the "message", "sender" and "type" entries from the data map; any of them may be null.
     * It then routes the push by type.
     */
    @Override
    public void onMessageReceived(@NonNull RemoteMessage paramRemoteMessage) {
        super.onMessageReceived(paramRemoteMessage);
        String msgJson = (String)(paramRemoteMessage.getData()).get("message");
        String userJson = (String)(paramRemoteMessage.getData()).get("sender");
        String notificationType = (String)(paramRemoteMessage.getData()).get("type");
        Logger.log("messageJson: " + msgJson);
        Logger.log("userJson: " + userJson);
        Logger.log("notificationType: " + notificationType + ", userJson" + userJson);
        // Nothing happens when no user is logged in or the type is missing. Types that match no
        // label fall through all branches and are ignored.
        if (SessionManager.getInstance().isLoggedIn() && notificationType != null)
            if (notificationType.equalsIgnoreCase(NotificationType.MESSAGE.toString())) {
                MessageEntity messageEntity = EntityParser.parseMessage(msgJson);
                EncounterUserEntity encounterUserEntity = EntityParser.parseEncounterUser(userJson);
                // Photo access is applied first so the cache changes even when the foreground
                // check suppresses the notification.
                handlePhotoAccessSystemMessage(messageEntity, encounterUserEntity);
                showMessageNotification((Context)this, messageEntity, encounterUserEntity);
            } else if (notificationType.equalsIgnoreCase(NotificationType.PREMIUM.toString())) {
                enablePremiumFlag();
            } else if (notificationType.equalsIgnoreCase(NotificationType.PROFILE_VERIFICATION.toString())) {
                // For verification pushes the "message" field carries the JSON with status and
                // sent_date, not a chat message.
                handleProfileVerification((Context)this, msgJson);
            } else if (notificationType.equalsIgnoreCase(NotificationType.UNSEEN_VISITOR_UNREAD_MESSAGE.toString())) {
                // The unseen-visitor payload also arrives in the "message" field and is parsed
                // into its own entity type.
                UnseenEntity unseenEntity = EntityParser.parseUnseen(msgJson);
                showUnseenVisitorNotification((Context)this, unseenEntity);
            }
    }

    @Override
    public void onNewToken(@NonNull String paramString) {
        super.onNewToken(paramString);
        // Enqueues a registration job, which receives only this service's Context and not the
        // token itself.
        RegistrationJobIntentService.enqueue((Context)this);
        // Passes the new token to AppsFlyer for uninstall tracking.
        AppsFlyerLib.getInstance().updateServerUninstallToken(this, paramString);
    }
}
