// Stand-in for the unavailable RongCloud IM SDK 2.x: the IM kit. There is no IM service to reach: connect() reports an error, the
// connection stays DISCONNECTED, and sending or reading messages reports an error; callbacks run on the main thread.
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }

    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode sentMessageErrorCode);
    }

    public enum SentMessageErrorCode {
        NOT_IN_DISCUSSION, NOT_IN_GROUP, NOT_IN_CHATROOM, REJECTED_BY_BLACKLIST
    }

    private static final RongIM INSTANCE = new RongIM();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static ConversationListBehaviorListener conversationListBehaviorListener;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, final RongIMClient.ConnectCallback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
                }
            }
        });
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    /**
     * The real kit's logout also stops push messages for the user; here it only disconnects, the
     * same as disconnect().
     */
    public void logout() {
        RongIMClient.getInstance().disconnect();
    }

    /**
     * An empty body: the real kit stores this user info in its cache for the shown conversations,
     * while here nothing is stored.
     */
    public void refreshUserInfoCache(UserInfo userInfo) {
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, final RongIMClient.SendImageMessageCallback callback) {
        final Message message = Message.obtain(targetId, type, content);
        message.setSentStatus(Message.SentStatus.FAILED);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(message, RongIMClient.ErrorCode.IPC_DISCONNECT);
                }
            }
        });
    }

    /**
     * Nothing is deleted here, unlike the real kit, which removes the locally stored messages with
     * these ids; the callback gets IPC_DISCONNECT.
     */
    public void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        notConnected(callback);
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content,
                                      RongIMClient.ResultCallback<Message> callback) {
        // Nothing is inserted here, unlike the real kit, which stores the message locally as
        // received; the callback gets IPC_DISCONNECT.
        notConnected(callback);
    }

    private static void notConnected(final RongIMClient.ResultCallback<?> callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(RongIMClient.ErrorCode.IPC_DISCONNECT);
                }
            }
        });
    }
}
