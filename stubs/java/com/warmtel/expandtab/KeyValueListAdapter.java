// Part of the stand-in for the expandtab library (not served): the rows of its drop-down lists.
package com.warmtel.expandtab;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Rows of KeyValueBean values built in code; marked rows are drawn in red, with a tick when the
 * list is a multi-check list.
 */
class KeyValueListAdapter extends BaseAdapter {

    private final Context mContext;
    private final boolean mTick;
    private final int mBackground;
    private final List<KeyValueBean> mItems = new ArrayList<>();
    private final Set<Integer> mMarked = new HashSet<>();

    KeyValueListAdapter(Context context, boolean tick, int background) {
        mContext = context;
        mTick = tick;
        mBackground = background;
    }

    /** A ListView showing these rows on the background colour. */
    ListView newListView(AdapterView.OnItemClickListener listener) {
        ListView listView = new ListView(mContext);
        listView.setBackgroundColor(mBackground);
        listView.setAdapter(this);
        listView.setOnItemClickListener(listener);
        return listView;
    }

    /** Copies the list, so later changes to the caller's list show only after the next call. */
    void setItems(List<KeyValueBean> items) {
        mItems.clear();
        mItems.addAll(items);
        mMarked.clear();
        notifyDataSetChanged();
    }

    Set<Integer> getMarked() {
        return mMarked;
    }

    /** Marks only the first row with this key (none if no row has it). */
    void markKey(String key) {
        mMarked.clear();
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).getKey().equals(key)) {
                mMarked.add(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public KeyValueBean getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(mContext);
            int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            tv.setPadding(pad + pad / 2, pad, pad, pad);
            tv.setTextSize(14);
        }
        boolean marked = mMarked.contains(position);
        String text = mItems.get(position).getValue();
        tv.setText(mTick && marked ? text + "  ✓" : text);
        tv.setTextColor(marked ? 0xfff23030 : 0xff333333);
        return tv;
    }
}
