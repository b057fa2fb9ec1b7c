package com.lc.dxalg.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Applies the sound and vibrate choices of the message settings to the notification channel that
 * message notifications use. Channel settings can't be changed once made, and a channel made again
 * under a deleted id gets that id's old settings back, so each choice has its own channel id and
 * the others are deleted. Before Android 8 there are no channels and nothing is done.
 */
public class MessageUtils {

    public static final String CHANNEL_ID = "message";

    public static void setSoundAndVibrate(Context context, boolean sound, boolean vibrate) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        String id = CHANNEL_ID + (sound ? "_sound" : "") + (vibrate ? "_vibrate" : "");
        for (NotificationChannel old : manager.getNotificationChannels()) {
            if (old.getId().startsWith(CHANNEL_ID) && !old.getId().equals(id)) {
                manager.deleteNotificationChannel(old.getId());
            }
        }
        NotificationChannel channel = new NotificationChannel(id, "消息通知", NotificationManager.IMPORTANCE_DEFAULT);
        if (!sound) {
            channel.setSound(null, null);
        }
        channel.enableVibration(vibrate);
        manager.createNotificationChannel(channel);
    }
}
