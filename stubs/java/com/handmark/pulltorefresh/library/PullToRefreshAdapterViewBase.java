// Stand-in for the pull-to-refresh library's PullToRefreshAdapterViewBase (not served), written from the app's callers.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A PullToRefreshBase around a list or grid: adapter, item clicks, scroll listener and empty view
 * go to the refreshable view. Ready to pull from the start when the first row is fully shown, from
 * the end when the last row is; always when there are no rows or the empty view is shown.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }

    /**
     * Shown in place of the list while its adapter is empty: the view (without a parent) is added
     * below the list, filling the same space.
     */
    public void setEmptyView(View emptyView) {
        addView(emptyView, indexOfChild(getRefreshableView()) + 1,
                new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        getRefreshableView().setEmptyView(emptyView);
    }

    @Override
    protected boolean isReadyForPullStart() {
        T view = getRefreshableView();
        if (isBlank(view)) {
            return true;
        }
        View first = view.getChildAt(0);
        return view.getFirstVisiblePosition() == 0 && first.getTop() >= view.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        T view = getRefreshableView();
        if (isBlank(view)) {
            return true;
        }
        View last = view.getChildAt(view.getChildCount() - 1);
        return view.getLastVisiblePosition() >= view.getAdapter().getCount() - 1
                && last.getBottom() <= view.getHeight() - view.getPaddingBottom();
    }

    /** No rows, hidden behind the empty view, or not laid out yet. */
    private static boolean isBlank(AbsListView view) {
        return view.getAdapter() == null || view.getAdapter().getCount() == 0
                || view.getVisibility() != View.VISIBLE || view.getChildCount() == 0;
    }
}
