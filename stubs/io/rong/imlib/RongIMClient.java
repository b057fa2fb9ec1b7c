// Stand-in for the unavailable RongCloud IM SDK 2.x: the IM client. There is no IM service to reach, so connecting reports an error, the state
// stays DISCONNECTED and no other call succeeds.
package io.rong.imlib;

import io.rong.imlib.model.Message;

/**
 * A single shared client that never connects: unlike the SDK's RongIMClient, the status is always
 * DISCONNECTED and disconnect() does nothing.
 */
public class RongIMClient {

    public enum ErrorCode {
        RC_NET_UNAVAILABLE(30002, "The IM service is not available."),
        IPC_DISCONNECT(-2, "Not connected to the IM service.");

        private final int code;
        private final String message;

        ErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public interface ConnectionStatusListener {

        enum ConnectionStatus {
            CONNECTED, DISCONNECTED, CONNECTING, NETWORK_UNAVAILABLE, KICKED_OFFLINE_BY_OTHER_CLIENT
        }

        void onChanged(ConnectionStatus connectionStatus);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    }

    public void disconnect() {
    }
}
