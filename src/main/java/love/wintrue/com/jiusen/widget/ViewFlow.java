package love.wintrue.com.jiusen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Banner that shows one adapter page at a time, full size. startAutoFlowTimer moves to the next
 * position every time span while attached and not touched; a horizontal swipe moves one page; a
 * tap reports the adapter position to the OnItemClickListener. Positions wrap to 0 after the
 * last; validCount is the number of real pages the indicator shows.
 */
public class ViewFlow extends AdapterView<Adapter> {
    private Adapter adapter;
    private int currentPosition = 0;
    private int validCount = 0;
    private int timeSpan = 3000;
    private boolean autoFlow = false;
    private boolean stoppedByDetach = false;
    private CircleFlowIndicator indicator;
    private final int touchSlop;
    private float downX;

    private final Runnable flipRunnable = new Runnable() {
        @Override
        public void run() {
            if (adapter.getCount() > 1) {
                setSelection((currentPosition + 1) % adapter.getCount());
            }
            postDelayed(this, timeSpan);
        }
    };

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        setSelection(0);
    }

    @Override
    public View getSelectedView() {
        return getChildAt(0);
    }

    @Override
    public void setSelection(int position) {
        currentPosition = position;
        View old = getChildAt(0);
        removeAllViewsInLayout();
        if (position < adapter.getCount()) {
            addViewInLayout(adapter.getView(position, old, this), 0,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT), true);
        }
        updateIndicator();
        requestLayout();
        invalidate();
    }

    /**
     * Milliseconds between automatic flips.
     */
    public void setTimeSpan(int timeSpan) {
        this.timeSpan = timeSpan;
    }

    /**
     * Number of real pages, for the indicator.
     */
    public void setValidCount(int validCount) {
        this.validCount = validCount;
        updateIndicator();
    }

    public void setFlowIndicator(CircleFlowIndicator indicator) {
        this.indicator = indicator;
        updateIndicator();
    }

    private void updateIndicator() {
        if (indicator != null) {
            indicator.onSwitched(validCount, currentPosition);
        }
    }

    /**
     * Flips to the next position every time span; calling it again restarts the wait.
     */
    public void startAutoFlowTimer() {
        autoFlow = true;
        removeCallbacks(flipRunnable);
        postDelayed(flipRunnable, timeSpan);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // a pending flip is left alone: only a detach stops the timer
        if (autoFlow && stoppedByDetach) {
            startAutoFlowTimer();
        }
        stoppedByDetach = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(flipRunnable);
        stoppedByDetach = true;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View child = getChildAt(0);
        if (child != null) {
            child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View child = getChildAt(0);
        if (child != null) {
            child.layout(0, 0, right - left, bottom - top);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                removeCallbacks(flipRunnable);
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                int count = adapter.getCount();
                if (Math.abs(dx) > touchSlop) {
                    if (count > 1) {
                        setSelection(dx < 0 ? (currentPosition + 1) % count : (currentPosition - 1 + count) % count);
                    }
                } else if (currentPosition < count) {
                    performItemClick(getChildAt(0), currentPosition, adapter.getItemId(currentPosition));
                }
                // fall through: the timer starts again
            case MotionEvent.ACTION_CANCEL:
                if (autoFlow) {
                    startAutoFlowTimer();
                }
                break;
        }
        return true;
    }
}
