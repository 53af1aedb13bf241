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
 * A GridView with header views above the items. Each header takes one whole row: with N columns
 * it fills positions 0..N-1 (the view at the row's first position, spanning the grid's width, the
 * rest empty cells of the same height), so item k of the adapter is at position headers * N + k.
 * Header positions are not clickable. Lay the grid out with the default (start) gravity.
 */
public class HeaderGridView extends GridView {

    private final List<View> mHeaders = new ArrayList<>();
    // set by setNumColumns, which GridView's constructor calls too: no initializer
    private int mColumns;
    private HeaderAdapter mAdapter;

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View v) {
        FrameLayout row = new FullWidthRow(getContext());
        row.addView(v, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        mHeaders.add(row);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        mColumns = numColumns;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.release();
        }
        mAdapter = adapter == null ? null : new HeaderAdapter(adapter);
        super.setAdapter(mAdapter);
    }

    private int columns() {
        int n = mColumns > 0 ? mColumns : getNumColumns();
        return n > 0 ? n : 1;
    }

    /** A header row: measured as wide as the grid's content, though placed in the first column. */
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

    /** An empty cell beside a header, as tall as the header of its row. */
    private class EmptyCell extends View {

        private final int mPosition;

        EmptyCell(Context context, int position) {
            super(context);
            mPosition = position;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int row = mPosition / columns();
            int height = row < mHeaders.size() ? mHeaders.get(row).getMeasuredHeight() : 0;
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }

    /** The caller's adapter behind the header rows. */
    private class HeaderAdapter extends BaseAdapter {

        private final ListAdapter mInner;
        private final List<View> mEmptyCells = new ArrayList<>();
        private final DataSetObserver mObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        HeaderAdapter(ListAdapter inner) {
            mInner = inner;
            mInner.registerDataSetObserver(mObserver);
        }

        void release() {
            mInner.unregisterDataSetObserver(mObserver);
        }

        private int headerCount() {
            return mHeaders.size() * columns();
        }

        @Override
        public int getCount() {
            return headerCount() + mInner.getCount();
        }

        @Override
        public Object getItem(int position) {
            int h = headerCount();
            return position < h ? null : mInner.getItem(position - h);
        }

        @Override
        public long getItemId(int position) {
            int h = headerCount();
            return position < h ? -1 : mInner.getItemId(position - h);
        }

        @Override
        public boolean hasStableIds() {
            return mInner.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mHeaders.isEmpty() && mInner.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            int h = headerCount();
            return position >= h && mInner.isEnabled(position - h);
        }

        @Override
        public int getViewTypeCount() {
            return mInner.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int h = headerCount();
            // header rows and their empty cells are never recycled
            return position < h ? AdapterView.ITEM_VIEW_TYPE_IGNORE : mInner.getItemViewType(position - h);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int h = headerCount();
            if (position >= h) {
                return mInner.getView(position - h, convertView, parent);
            }
            if (position % columns() == 0) {
                return mHeaders.get(position / columns());
            }
            while (mEmptyCells.size() <= position) {
                mEmptyCells.add(new EmptyCell(getContext(), mEmptyCells.size()));
            }
            return mEmptyCells.get(position);
        }
    }
}
