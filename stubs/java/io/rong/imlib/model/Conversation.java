// Stand-in for the Rong IM library's Conversation (chat service, not served), written from the app's callers.
package io.rong.imlib.model;

/**
 * Only the conversation type the app uses.
 */
public class Conversation {

    public enum ConversationType {
        PRIVATE
    }
}
