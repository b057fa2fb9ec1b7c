// Stand-in for the unavailable RongCloud IM SDK 2.x: a conversation as shown in the conversation list.
package io.rong.imkit.model;

public class UIConversation {

    private final String targetId;
    private final String senderId;

    public UIConversation(String targetId, String senderId) {
        this.targetId = targetId;
        this.senderId = senderId;
    }

    public String getConversationTargetId() {
        return targetId;
    }

    public String getConversationSenderId() {
        return senderId;
    }
}
