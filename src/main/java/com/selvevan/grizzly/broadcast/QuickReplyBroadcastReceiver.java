/*
 * Handles an inline reply typed into a notification. onReceive takes the text from the RemoteInput
 * results and builds a text message from the session user's id and that text. It sends the message
 * through the cache entry for the intent's user id, then cancels the notification posted under
 * that id. buildQuickReplyIntent creates an intent with the matching action and extra.
 */
package com.selvevan.grizzly.broadcast;

import app.util.SessionManager;

import app.cache.EntryCache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.RemoteInput;

import com.selvevan.grizzly.entity.messaging.message.TextMessageEntity;

public class QuickReplyBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);
        int notificationId = intent.getIntExtra("user_id", -1);
        // An intent with no reply results, or with no user_id extra (read as -1), is ignored.
        if (remoteInput != null && notificationId != -1) {
            String replyMessage = remoteInput.getCharSequence("key_text_reply").toString();

            TextMessageEntity entity = new TextMessageEntity(SessionManager.getInstance().getSession().getUserId(), replyMessage);
            // The user id serves as both the cache key and the notification id, so it must be the
            // id the notification was shown with.
            EntryCache.getInstance().getEntry(notificationId).sendMessage(entity, notificationId, false);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            notificationManager.cancel(notificationId);
        }
    }

    public static Intent buildQuickReplyIntent(int userId) {
        Intent intent = new Intent("com.selvevan.grizzly.QUICK_REPLY");
        intent.putExtra("user_id", userId);
        return intent;
    }
}
