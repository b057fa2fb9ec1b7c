// Stand-in for the unavailable RongCloud IM SDK 2.x push: a push notification.
package io.rong.push.notification;

public class PushNotificationMessage {

    private String senderName;
    private String pushContent;
    private String targetUserName;

    public String getSenderName() {
        return senderName;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getTargetUserName() {
        return targetUserName;
    }
}
