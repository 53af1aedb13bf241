// Stand-in for the pull-to-refresh library's PullToRefreshListView (not served), written from the app's callers.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * A pull-to-refresh ListView (see PullToRefreshBase).
 * <p>
 * Like the library it replaces, it adds ONE header row to the ListView (holding the pull-down
 * indicator, not selectable): adapter row n is list position n + 1, so the positions that
 * OnItemClickListener receives are one past the adapter index, and the callers subtract 1.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context, attrs);
    }

    @Override
    protected void addHeaderIndicator(View indicator) {
        FrameLayout row = new FrameLayout(getContext());
        row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        row.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        getRefreshableView().addHeaderView(row, null, false);
        getRefreshableView().setHeaderDividersEnabled(false);
    }
}
