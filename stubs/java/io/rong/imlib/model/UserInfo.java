// Stand-in for the Rong IM library's UserInfo (chat service, not served), written from the app's callers.
package io.rong.imlib.model;

import android.net.Uri;

/**
 * A chat user: id, name and portrait (the stand-in keeps none of them).
 */
public class UserInfo {

    public UserInfo(String userId, String name, Uri portraitUri) {
    }
}
