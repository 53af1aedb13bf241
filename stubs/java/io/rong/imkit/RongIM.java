// Stand-in for the Rong IM chat kit's RongIM (chat service, not served), written from the app's callers.
package io.rong.imkit;

import android.content.Context;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * A plain stand-in: there is no chat service. connect reports success (with no user id) or
 * onTokenIncorrect for an empty token, sendMessage reports the message stored and sent,
 * startConversation opens nothing. Tests read what was asked for (getStartedConversation,
 * getSentMessage).
 */
public class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    private String mStartedConversation;

    private Message mSentMessage;

    private RongIM() {
    }

    public static void init(Context context) {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            callback.onTokenIncorrect();
        } else {
            callback.onSuccess("");
        }
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
    }

    public void setMessageAttachedUserInfo(boolean state) {
    }

    public void startConversation(Context context, Conversation.ConversationType conversationType,
                                  String targetId, String title) {
        mStartedConversation = conversationType + " " + targetId + " " + title;
    }

    /** The last startConversation as "TYPE targetId title"; null before any. */
    public String getStartedConversation() {
        return mStartedConversation;
    }

    /** The last message given to sendMessage; null before any. */
    public Message getSentMessage() {
        return mSentMessage;
    }

    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        mSentMessage = message;
        callback.onAttached(message);
        callback.onSuccess(message);
    }
}
