// Stand-in for the Rong IM library's TextMessage (chat service, not served), written from the app's callers.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/**
 * A plain text message body.
 */
public class TextMessage extends MessageContent {

    private final String content;

    private TextMessage(String content) {
        this.content = content;
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(text);
    }

    public String getContent() {
        return content;
    }
}
