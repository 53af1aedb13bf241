// Stand-in for the Rong IM chat kit's RongIM (chat service, not served), written from the app's callers.
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * A plain stand-in: there is no chat service. connect reports success (onTokenIncorrect for an
 * empty token), sendMessage reports the message stored and sent, startConversation opens nothing
 * and keeps what was asked for (getStartedConversation, getSentMessage).
 * Callbacks arrive on the main thread.
 */
public class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    private UserInfo mCurrentUserInfo;

    private String mStartedConversation;

    private Message mSentMessage;

    private RongIM() {
    }

    public static void init(Context context) {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Reports onSuccess with the current user's id ("" if none was set). */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    callback.onTokenIncorrect();
                } else {
                    UserInfo user = INSTANCE.mCurrentUserInfo;
                    callback.onSuccess(user == null || user.getUserId() == null ? "" : user.getUserId());
                }
            }
        });
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        mCurrentUserInfo = userInfo;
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

    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        mSentMessage = message;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAttached(message);
                callback.onSuccess(message);
            }
        });
    }
}
