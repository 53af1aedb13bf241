// Stand-in for the Rong IM library's RongIMClient (chat service, not served), written from the app's callers.
package io.rong.imlib;

/**
 * Only the callback and error types the app uses.
 */
public class RongIMClient {

    public enum ErrorCode {
        UNKNOWN
    }

    public abstract static class ConnectCallback {

        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }
}
