// Stand-in for the expandtab library's ExpandPopTabView (not served), written from the app's callers.
package com.warmtel.expandtab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs (TextView children, in the order they were added). Tapping a tab drops its view
 * down under the row in a PopupWindow, tapping it again (or outside, or back) closes it; the open
 * tab is drawn in red. Tests: click child i, then the drop-down is
 * ShadowApplication.getInstance().getLatestPopupWindow(), whose getContentView() is the view passed
 * to addItemToExpandTab.
 */
public class ExpandPopTabView extends LinearLayout implements PopupWindow.OnDismissListener {

    private final List<TextView> mTabs = new ArrayList<>();
    private final List<String> mTabTexts = new ArrayList<>();
    private final List<ViewGroup> mContents = new ArrayList<>();
    private final PopupWindow mPopupWindow;
    // the tab opened last; setToggleButtonText writes on it
    private int mOpenIndex = -1;

    public ExpandPopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPopupWindow = new PopupWindow(context);
        mPopupWindow.setWidth(LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(this);
    }

    /**
     * Adds a tab. It shows selectedText, or tabText when selectedText is empty or "不限" (no
     * choice yet).
     */
    public void addItemToExpandTab(String tabText, String selectedText, ViewGroup content) {
        final int index = mTabs.size();
        TextView tab = new TextView(getContext());
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        tab.setPadding(pad / 2, pad, pad / 2, pad);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setEllipsize(TextUtils.TruncateAt.END);
        tab.setTextSize(14);
        tab.setTextColor(0xff333333);
        tab.setText(TextUtils.isEmpty(selectedText) || "不限".equals(selectedText) ? tabText : selectedText);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(index);
            }
        });
        mTabs.add(tab);
        mTabTexts.add(tabText);
        mContents.add(content);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    /** Sets the text of the open (or last opened) tab; empty gives back the tab's own text. */
    public void setToggleButtonText(String text) {
        mTabs.get(mOpenIndex).setText(TextUtils.isEmpty(text) ? mTabTexts.get(mOpenIndex) : text);
    }

    /** Closes the drop-down if one is open. */
    public void onExpandPopView() {
        mPopupWindow.dismiss();
    }

    private void toggle(int index) {
        boolean wasOpen = mPopupWindow.isShowing() && mOpenIndex == index;
        mPopupWindow.dismiss();
        if (wasOpen) {
            return;
        }
        mOpenIndex = index;
        mPopupWindow.setContentView(mContents.get(index));
        mTabs.get(index).setTextColor(0xfff23030);
        mPopupWindow.showAsDropDown(this);
    }

    @Override
    public void onDismiss() {
        for (TextView tab : mTabs) {
            tab.setTextColor(0xff333333);
        }
    }
}
