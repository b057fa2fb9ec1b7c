// Stand-in for the unavailable RongCloud IM SDK 2.x: a message with its content, target and state.
package io.rong.imlib.model;

/**
 * Holds only what obtain() sets: unlike the SDK's Message, the direction is always SEND and
 * getMessageId() stays 0, as nothing sets it.
 */
public class Message {

    public enum SentStatus {
        SENDING, FAILED
    }

    public enum MessageDirection {
        SEND
    }

    public static class ReceivedStatus {
        private final int flag;

        public ReceivedStatus(int flag) {
            this.flag = flag;
        }
    }

    private String targetId;
    private Conversation.ConversationType conversationType;
    private MessageContent content;
    private MessageDirection messageDirection = MessageDirection.SEND;
    private SentStatus sentStatus = SentStatus.SENDING;
    private int messageId;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        return message;
    }

    public MessageContent getContent() {
        return content;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public int getMessageId() {
        return messageId;
    }
}
