// Stand-in for the Rong IM library's UserInfo (chat service, not served), written from the app's callers.
package io.rong.imlib.model;

import android.net.Uri;

/**
 * A chat user: id, name and portrait.
 */
public class UserInfo {

    private final String userId;
    private final String name;
    private final Uri portraitUri;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getUserId() {
        return userId;
    }
}
