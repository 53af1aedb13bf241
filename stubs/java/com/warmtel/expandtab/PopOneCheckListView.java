// Stand-in for the expandtab library's PopOneCheckListView (not served), written from the app's callers.
package com.warmtel.expandtab;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A multi-check drop-down list (its only child, a ListView). A tap ticks or unticks a row and
 * reports at once: key = the ticked row indices as digits in row order (rows 0 and 2 give "02",
 * none gives ""), value = their texts joined with ","; CurrentPos = the tapped row. The tab shows
 * the value (its own text when nothing is ticked); the drop-down stays open.
 */
public class PopOneCheckListView extends PopOneListView {

    public interface OnSelectListener extends PopOneListView.OnSelectListener {
    }

    /** caseType is the callers' kind of list; it changes nothing here. */
    public PopOneCheckListView(Context context, int caseType) {
        super(context, true);
    }

    @Override
    void onPick(int position) {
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
        mTabView.setToggleButtonText(value.toString());
        mListener.getValue(key.toString(), value.toString(), position);
    }
}
