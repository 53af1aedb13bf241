// Stand-in for the Rong IM library's Message (chat service, not served), written from the app's callers.
package io.rong.imlib.model;

/**
 * A chat message to one target.
 */
public class Message {

    private final String targetId;
    private final MessageContent content;

    private Message(String targetId, MessageContent content) {
        this.targetId = targetId;
        this.content = content;
    }

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        return new Message(targetId, content);
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getContent() {
        return content;
    }
}
