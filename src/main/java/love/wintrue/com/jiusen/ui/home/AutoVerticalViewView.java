/*
 * Cycles a list of items through a TextSwitcher one line at a time. setViews copies the items,
 * shows the first without animation and calls restart, which posts nextRunnable only when there
 * are at least two items. nextRunnable then advances index with wrap-around and reposts itself
 * every TIME_SPAN ms. index is shared by the cycle and the click handler, so a tap reports
 * whichever item is showing.
 */
package love.wintrue.com.jiusen.ui.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.jiusen.bean.AutoVerticalViewDataData;

/**
 * One-line news ticker of the home header: shows the items' titles one at a time, sliding up to
 * the next every few seconds while attached. A click reports the index of the item shown.
 */
public class AutoVerticalViewView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    /**
     * Milliseconds between slides, longer than the 500 ms slide, so each animation ends before the
     * next one begins.
     */
    private static final int TIME_SPAN = 3000;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<AutoVerticalViewDataData> items = new ArrayList<AutoVerticalViewDataData>();
    private int index = 0;
    private OnItemClickListener onItemClickListener;
    private final Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            // Wraps to the first item: with 3 items, index 2 becomes (2 + 1) % 3 = 0. The runnable
            // is only posted when there are at least two items, so the size is never zero here.
            index = (index + 1) % items.size();
            setText(textOf(items.get(index)));
            // Reposts itself, so the ticker keeps going until removeCallbacks runs in restart or
            // onDetachedFromWindow.
            postDelayed(this, TIME_SPAN);
        }
    };

    public AutoVerticalViewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The factory must be set before any setText, since the switcher builds its two TextViews
        // from makeView.
        setFactory(this);
        // The incoming text starts one own height below its place and slides up, while the
        // outgoing text moves one height upward.
        setInAnimation(slide(1f, 0));
        setOutAnimation(slide(0, -1f));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the empty list, where index stays 0 but there is no item to report.
                if (index < items.size()) {
                    onItemClickListener.onItemClick(index);
                }
            }
        });
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(0xff333333);
        return textView;
    }

    /**
     * The text shown for an item.
     */
    protected String textOf(AutoVerticalViewDataData item) {
        return item.getTitle();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the items (copied) and starts again from the first.
     */
    public void setViews(List<AutoVerticalViewDataData> views) {
        items.clear();
        items.addAll(views);
        index = 0;
        // setCurrentText swaps without animation; an empty list shows an empty line.
        setCurrentText(items.isEmpty() ? "" : textOf(items.get(0)));
        restart();
    }

    private void restart() {
        // Removing first keeps a single pending cycle; without it each call would add another
        // chain and the items would change faster.
        removeCallbacks(nextRunnable);
        if (items.size() > 1) {
            postDelayed(nextRunnable, TIME_SPAN);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextRunnable);
        super.onDetachedFromWindow();
    }
}
