// Stand-in for the pickerview library's TimePickerView (not served), written from the app's callers.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * A dialog at the bottom of the screen: a bar with 取消 and 确定 over a DatePicker. 确定 calls
 * onTimeSelect with the picked day (at 00:00) and closes; 取消 just closes. It starts on today,
 * moved into the range. Tests: ShadowDialog.getLatestDialog() is this dialog; set the DatePicker
 * (updateDate) and click the TextView 确定.
 */
public class TimePickerView extends Dialog {

    public TimePickerView(Context context, final OnTimeSelectListener listener,
                          Calendar startDate, Calendar endDate, int backgroundColor) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (14 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = newButton(context, "取消", pad);
        View spacer = new View(context);
        TextView confirm = newButton(context, "确定", pad);
        confirm.setTextColor(0xff34c975);
        bar.addView(cancel);
        bar.addView(spacer, new LinearLayout.LayoutParams(0, 0, 1f));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        final DatePicker picker = new DatePicker(context);
        picker.setMinDate(startDate.getTimeInMillis());
        picker.setMaxDate(endDate.getTimeInMillis());
        root.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar day = Calendar.getInstance();
                day.clear();
                day.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                dismiss();
                listener.onTimeSelect(day.getTime(), v);
            }
        });

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static TextView newButton(Context context, String text, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(15);
        tv.setTextColor(0xff333333);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }
}
