// Stand-in for the expandtab library's PopTwoListView (not served), written from the app's callers.
package com.warmtel.expandtab;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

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
    private final List<List<KeyValueBean>> mChildren = new ArrayList<>();
    private String mParentKey;
    private String mChildKey;
    private int mShownParent = -1;
    private ExpandPopTabView mTabView;
    private OnSelectListener mListener;

    public PopTwoListView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        mParentAdapter = new KeyValueListAdapter(context, false, 0xfff5f5f5);
        mChildAdapter = new KeyValueListAdapter(context, false, Color.WHITE);
        ListView parentList = new ListView(context);
        parentList.setBackgroundColor(0xfff5f5f5);
        parentList.setAdapter(mParentAdapter);
        parentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showParent(position);
                if (mChildAdapter.getCount() == 0) {
                    KeyValueBean item = mParentAdapter.getItem(position);
                    select(item.getValue(), item.getKey(), "");
                }
            }
        });
        ListView childList = new ListView(context);
        childList.setBackgroundColor(Color.WHITE);
        childList.setAdapter(mChildAdapter);
        childList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KeyValueBean item = mChildAdapter.getItem(position);
                select(item.getValue(), mParentAdapter.getItem(mShownParent).getKey(), item.getKey());
            }
        });
        addView(parentList, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(childList, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setDefaultSelectByKey(String parentKey, String childKey) {
        mParentKey = parentKey;
        mChildKey = childKey;
    }

    /** Shows the default parent (else the first) with its children. */
    public void setCallBackAndData(ExpandPopTabView tabView, List<KeyValueBean> parents,
                                   List<ArrayList<KeyValueBean>> children, OnSelectListener listener) {
        mTabView = tabView;
        mListener = listener;
        mParentAdapter.setItems(parents);
        mChildren.clear();
        if (children != null) {
            for (List<KeyValueBean> list : children) {
                mChildren.add(new ArrayList<>(list));
            }
        }
        int shown = 0;
        List<KeyValueBean> items = mParentAdapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getKey() != null && items.get(i).getKey().equals(mParentKey)) {
                shown = i;
                break;
            }
        }
        if (items.isEmpty()) {
            mShownParent = -1;
            mChildAdapter.setItems(null);
        } else {
            showParent(shown);
        }
    }

    private void showParent(int position) {
        mShownParent = position;
        mParentAdapter.getMarked().clear();
        mParentAdapter.getMarked().add(position);
        mParentAdapter.notifyDataSetChanged();
        mChildAdapter.setItems(position < mChildren.size() ? mChildren.get(position) : null);
        if (mParentAdapter.getItem(position).getKey() != null
                && mParentAdapter.getItem(position).getKey().equals(mParentKey)) {
            mChildAdapter.markKey(mChildKey);
        }
    }

    private void select(String showText, String parentKey, String childKey) {
        mParentKey = parentKey;
        mChildKey = childKey;
        mChildAdapter.markKey(childKey);
        if (mTabView != null) {
            mTabView.setToggleButtonText(showText);
            mTabView.onExpandPopView();
        }
        if (mListener != null) {
            mListener.getValue(showText, parentKey, childKey);
        }
    }
}
