// Stand-in for the pull-to-refresh library fork's HeaderGridView (not served), written from the app's callers.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView with a header view above the items. The header takes the first whole row: with N
 * columns it fills positions 0..N-1 (the view at position 0, spanning the grid's width, the rest
 * empty cells of the same height), so item k of the adapter is at position N + k. Header
 * positions are not clickable. Add the header and set the columns before the adapter; lay the
 * grid out with the default (start) gravity.
 */
public class HeaderGridView extends GridView {

    private View mHeader;
    // set by setNumColumns, which GridView's constructor calls too: no initializer
    private int mColumns;

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View v) {
        FrameLayout row = new FullWidthRow(getContext());
        row.addView(v, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        mHeader = row;
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        mColumns = numColumns;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(new HeaderAdapter(adapter));
    }

    /** The header row: measured as wide as the grid's content, though placed in the first column. */
    private class FullWidthRow extends FrameLayout {

        FullWidthRow(Context context) {
            super(context);
            setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = HeaderGridView.this.getMeasuredWidth()
                    - HeaderGridView.this.getPaddingLeft() - HeaderGridView.this.getPaddingRight();
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** An empty cell beside the header, as tall as it. */
    private class EmptyCell extends View {

        EmptyCell(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mHeader.getMeasuredHeight());
        }
    }

    /** The caller's adapter behind the header row. */
    private class HeaderAdapter extends BaseAdapter {

        private final ListAdapter mInner;
        private final List<View> mEmptyCells = new ArrayList<>();

        HeaderAdapter(ListAdapter inner) {
            mInner = inner;
            mInner.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return mColumns + mInner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return position < mColumns ? null : mInner.getItem(position - mColumns);
        }

        @Override
        public long getItemId(int position) {
            return position < mColumns ? -1 : mInner.getItemId(position - mColumns);
        }

        @Override
        public boolean isEnabled(int position) {
            return position >= mColumns && mInner.isEnabled(position - mColumns);
        }

        @Override
        public int getViewTypeCount() {
            return mInner.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            // the header row's views are never recycled
            return position < mColumns ? AdapterView.ITEM_VIEW_TYPE_IGNORE : mInner.getItemViewType(position - mColumns);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position >= mColumns) {
                return mInner.getView(position - mColumns, convertView, parent);
            }
            if (position == 0) {
                return mHeader;
            }
            while (mEmptyCells.size() < position) {
                mEmptyCells.add(new EmptyCell(getContext()));
            }
            return mEmptyCells.get(position - 1);
        }
    }
}
