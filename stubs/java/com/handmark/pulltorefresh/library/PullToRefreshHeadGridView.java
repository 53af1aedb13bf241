// Stand-in for the pull-to-refresh library fork's PullToRefreshHeadGridView (not served), written from the app's callers.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A pull-to-refresh HeaderGridView (see PullToRefreshBase). It adds no row of its own to the grid:
 * the pull indicators sit above and below it, so only the grid's own header views shift positions.
 */
public class PullToRefreshHeadGridView extends PullToRefreshAdapterViewBase<HeaderGridView> {

    public PullToRefreshHeadGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected HeaderGridView createRefreshableView(Context context, AttributeSet attrs) {
        return new HeaderGridView(context, attrs);
    }
}
