/*
 * Shows every adapter item as a child placed side by side and scrolls them sideways by drag. fill
 * rebuilds all children from the adapter on setAdapter and on each data change. onMeasure gives
 * children their natural width, and onLayout places them left to right. onInterceptTouchEvent
 * leaves touches with the children until the finger passes the touch slop, and then onTouchEvent
 * scrolls, clamped to the content width.
 */
package love.wintrue.com.jiusen.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list laid out left to right, one child per adapter item, scrolled sideways by dragging;
 * touches on clickable parts of a row stay with the row until the drag starts.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * Distance in pixels the finger must travel before a gesture counts as a drag.
     */
    private final int touchSlop;
    /**
     * X of the down event, and later of the last move; each move scrolls by the difference to it.
     */
    private float lastX;
    private boolean dragging;

    /**
     * Rebuilds every child whenever the adapter reports a change.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(dataObserver);
        fill();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    private void fill() {
        removeAllViewsInLayout();
        // No convertView is passed, so every view comes new from the adapter. The final true stops
        // each add from requesting a layout, and the single requestLayout after the loop does it
        // once.
        for (int i = 0; i < adapter.getCount(); i++) {
            addViewInLayout(adapter.getView(i, null, this), i,
                    new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT), true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children may be as tall as the padded height but choose their own width, since
        // UNSPECIFIED sets no limit on it.
        int heightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - lastX) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Stops parents such as a ScrollView from taking the gesture over during the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
            int contentWidth = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight();
            int max = Math.max(0, contentWidth - getWidth());
            // The offset is clamped to 0..max. For example, content ending at 800 in a 300-wide
            // view gives max 500, and moving the finger 20 px left scrolls 20 further right.
            scrollTo(Math.max(0, Math.min(max, getScrollX() + (int) (lastX - ev.getX()))), 0);
            lastX = ev.getX();
        }
        return true;
    }
}
