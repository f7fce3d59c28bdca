/*
 * Registers a high-importance notification channel with badges, lights, vibration and full content
 * shown on the lock screen.
 */
package app.messaging2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

public class NotificationChannelHelper {
    public static void createChannel(String channelId, String channelName, NotificationManager notificationManager) {
        NotificationChannel mChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        mChannel.setShowBadge(true);
        mChannel.enableLights(true);
        mChannel.enableVibration(true);
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        // With a null manager the channel is built but never registered.
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(mChannel);
        }
    }
}
