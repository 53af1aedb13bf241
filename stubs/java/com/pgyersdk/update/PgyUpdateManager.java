// Stand-in for the Pgyer update service's PgyUpdateManager (not served), written from the app's callers.
package com.pgyersdk.update;

import android.app.Activity;

/**
 * A plain stand-in: there is no update service, so no update is ever offered.
 */
public class PgyUpdateManager {

    public static void setIsForced(boolean isForced) {
    }

    public static void register(Activity activity) {
    }
}
