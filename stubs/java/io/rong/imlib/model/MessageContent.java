// Stand-in for the Rong IM library's MessageContent (chat service, not served), written from the app's callers.
package io.rong.imlib.model;

/**
 * The body of a chat message.
 */
public abstract class MessageContent {
}
