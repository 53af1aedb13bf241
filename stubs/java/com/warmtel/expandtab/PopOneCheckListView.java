// Stand-in for the expandtab library's PopOneCheckListView (not served), written from the app's callers.
package com.warmtel.expandtab;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A multi-check drop-down list (its only child, a ListView). A tap ticks or unticks a row and
 * reports at once: key = the ticked row indices as digits in row order (rows 0 and 2 give "02",
 * none gives ""), value = their texts joined with ","; CurrentPos = the tapped row. The tab shows
 * the value (its own text when nothing is ticked); the drop-down stays open.
 */
public class PopOneCheckListView extends LinearLayout {

    public interface OnSelectListener {
        void getValue(String key, String value, int CurrentPos);
    }

    private final KeyValueListAdapter mAdapter;
    private ExpandPopTabView mTabView;
    private OnSelectListener mListener;

    /** caseType is the callers' kind of list; it changes nothing here. */
    public PopOneCheckListView(Context context, int caseType) {
        super(context);
        setOrientation(VERTICAL);
        mAdapter = new KeyValueListAdapter(context, true, Color.WHITE);
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!mAdapter.getMarked().remove(position)) {
                    mAdapter.getMarked().add(position);
                }
                mAdapter.notifyDataSetChanged();
                List<Integer> ticked = new ArrayList<>(mAdapter.getMarked());
                Collections.sort(ticked);
                StringBuilder key = new StringBuilder();
                StringBuilder value = new StringBuilder();
                for (int i : ticked) {
                    key.append(i);
                    if (value.length() > 0) {
                        value.append(",");
                    }
                    value.append(mAdapter.getItem(i).getValue());
                }
                if (mTabView != null) {
                    mTabView.setToggleButtonText(value.toString());
                }
                if (mListener != null) {
                    mListener.getValue(key.toString(), value.toString(), position);
                }
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCallBackAndData(List<KeyValueBean> list, ExpandPopTabView tabView, OnSelectListener listener) {
        mTabView = tabView;
        mListener = listener;
        mAdapter.setItems(list);
    }
}
