// Stand-in for the Rong IM library's IRongCallback (chat service, not served), written from the app's callers.
package io.rong.imlib;

import io.rong.imlib.model.Message;

/**
 * Only the send callback the app uses.
 */
public interface IRongCallback {

    interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
