/*
 * Receives Rong push notifications and only logs them to the error log. On arrival it logs the
 * sender name, the push content and the target user name; on a click it logs a marker.
 */
package com.lc.dxalg.RongYunView;

import android.content.Context;
import android.util.Log;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class PrivateNotificationReceiver extends PushMessageReceiver {

    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage pushNotificationMessage) {
        Log.e("onNotifi: ", "收到推送消息");
        // The three values are joined with no separator before the target user name.
        Log.e("onNotifrrived: ", "message.getSenderName():" + pushNotificationMessage.getSenderName() +
                "message.getPushContent():" + pushNotificationMessage.getPushContent() +
                pushNotificationMessage.getTargetUserName());

        // Returns false, so this receiver does not claim the arrival as handled.
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage pushNotificationMessage) {
        Log.e("onMessageClicked: ", "点击");
        // Also returns false, so the click is not claimed as handled here.
        return false;
    }
}
