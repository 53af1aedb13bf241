// Stand-in for the expandtab library's PopTwoListView (not served), written from the app's callers.
package com.warmtel.expandtab;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A two-level drop-down: parents in the left ListView (child 0), the shown parent's children in
 * the right one (child 1). Tapping a parent shows its children; tapping a child shows its text on
 * the tab, closes the drop-down and reports (child text, parent key, child key). A parent without
 * children is chosen by itself: (parent text, parent key, "").
 */
public class PopTwoListView extends LinearLayout {

    public interface OnSelectListener {
        void getValue(String showText, String parentKey, String childrenKey);
    }

    private final KeyValueListAdapter mParentAdapter;
    private final KeyValueListAdapter mChildAdapter;
    private List<ArrayList<KeyValueBean>> mChildren;
    private String mParentKey;
    private String mChildKey;
    private int mShownParent;
    private ExpandPopTabView mTabView;
    private OnSelectListener mListener;

    public PopTwoListView(Context context) {
        super(context);
        mParentAdapter = new KeyValueListAdapter(context, false, 0xfff5f5f5);
        mChildAdapter = new KeyValueListAdapter(context, false, Color.WHITE);
        addView(mParentAdapter.newListView(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showParent(position);
                if (mChildAdapter.getCount() == 0) {
                    KeyValueBean item = mParentAdapter.getItem(position);
                    select(item.getValue(), item.getKey(), "");
                }
            }
        }), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(mChildAdapter.newListView(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KeyValueBean item = mChildAdapter.getItem(position);
                select(item.getValue(), mParentAdapter.getItem(mShownParent).getKey(), item.getKey());
            }
        }), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setDefaultSelectByKey(String parentKey, String childKey) {
        mParentKey = parentKey;
        mChildKey = childKey;
    }

    /**
     * Shows the default parent (else the first) with its children; children.get(i) are the
     * children of parents.get(i).
     */
    public void setCallBackAndData(ExpandPopTabView tabView, List<KeyValueBean> parents,
                                   List<ArrayList<KeyValueBean>> children, OnSelectListener listener) {
        mTabView = tabView;
        mListener = listener;
        mChildren = children;
        mParentAdapter.setItems(parents);
        int shown = 0;
        for (int i = 0; i < parents.size(); i++) {
            if (parents.get(i).getKey().equals(mParentKey)) {
                shown = i;
                break;
            }
        }
        if (!parents.isEmpty()) {
            showParent(shown);
        }
    }

    private void showParent(int position) {
        mShownParent = position;
        mParentAdapter.getMarked().clear();
        mParentAdapter.getMarked().add(position);
        mParentAdapter.notifyDataSetChanged();
        mChildAdapter.setItems(mChildren.get(position));
        if (mParentAdapter.getItem(position).getKey().equals(mParentKey)) {
            mChildAdapter.markKey(mChildKey);
        }
    }

    private void select(String showText, String parentKey, String childKey) {
        mParentKey = parentKey;
        mChildKey = childKey;
        mChildAdapter.markKey(childKey);
        mTabView.setToggleButtonText(showText);
        mTabView.onExpandPopView();
        mListener.getValue(showText, parentKey, childKey);
    }
}
