// Stand-in for the expandtab library's PopOneListView (not served), written from the app's callers.
package com.warmtel.expandtab;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A one-level drop-down list (its only child, a ListView). Picking a row marks it, shows its text
 * on the tab, closes the drop-down and reports the row's key and text.
 */
public class PopOneListView extends LinearLayout {

    public interface OnSelectListener {
        void getValue(String key, String value, int CurrentPos);
    }

    final KeyValueListAdapter mAdapter;
    ExpandPopTabView mTabView;
    OnSelectListener mListener;
    private String mSelectedKey;

    /** caseType is the callers' kind of list; it changes nothing here. */
    public PopOneListView(Context context, int caseType) {
        this(context, false);
    }

    /** tick: the rows are checked with a tick (PopOneCheckListView). */
    PopOneListView(Context context, boolean tick) {
        super(context);
        mAdapter = new KeyValueListAdapter(context, tick, Color.WHITE);
        addView(mAdapter.newListView(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onPick(position);
            }
        }), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    void onPick(int position) {
        KeyValueBean item = mAdapter.getItem(position);
        mSelectedKey = item.getKey();
        mAdapter.markKey(mSelectedKey);
        mTabView.setToggleButtonText(item.getValue());
        mTabView.onExpandPopView();
        mListener.getValue(item.getKey(), item.getValue(), position);
    }

    public void setDefaultSelectByKey(String key) {
        mSelectedKey = key;
    }

    public void setCallBackAndData(List<KeyValueBean> list, ExpandPopTabView tabView, OnSelectListener listener) {
        mTabView = tabView;
        mListener = listener;
        setData(list);
    }

    /** Replaces the rows; the chosen key stays marked if a new row has it. */
    public void setData(List<KeyValueBean> list) {
        mAdapter.setItems(list);
        mAdapter.markKey(mSelectedKey);
    }
}
