package love.wintrue.com.jiusen.eventBus;

import android.os.Bundle;

/**
 * EventBus event: a type name and an optional bundle.
 */
public class MessageEvent {
    private String type;
    private Bundle bundle;

    public MessageEvent(String type) {
        this.type = type;
    }

    public MessageEvent(String type, Bundle bundle) {
        this.type = type;
        this.bundle = bundle;
    }

    public String getType() {
        return type;
    }

    /**
     * Null when the event was made without a bundle.
     */
    public Bundle getBundle() {
        return bundle;
    }
}
