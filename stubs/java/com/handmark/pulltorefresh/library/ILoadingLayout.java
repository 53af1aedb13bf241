// Stand-in for the pull-to-refresh library's ILoadingLayout (not served), written from the app's callers.
package com.handmark.pulltorefresh.library;

/**
 * The loading indicator as PullToRefreshBase.getLoadingLayoutProxy() hands it out.
 */
public interface ILoadingLayout {

    /** Shown as a second line under the pull-down indicator. */
    void setLastUpdatedLabel(CharSequence label);
}
