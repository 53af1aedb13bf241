package love.wintrue.com.jiusen.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Banner that shows one adapter page at a time, full size. startAutoFlowTimer moves to the next
 * position every time span (on the main looper, while attached and not touched); a horizontal
 * swipe moves one page; a tap reports the adapter position to the OnItemClickListener. Positions
 * are adapter positions and wrap to 0 after the last, so an adapter with an endless count keeps
 * counting up; validCount is the number of real pages the indicator shows.
 */
public class ViewFlow extends AdapterView<Adapter> {
    private Adapter adapter;
    private View currentView;
    private int currentPosition = 0;
    private int validCount = 0;
    private int timeSpan = 3000;
    private boolean autoFlow = false;
    private CircleFlowIndicator indicator;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable flipRunnable = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1 && getValidCount() > 1) {
                setSelection((currentPosition + 1) % count);
            }
            handler.postDelayed(this, timeSpan);
        }
    };

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            setSelection(currentPosition);
        }

        @Override
        public void onInvalidated() {
            setSelection(currentPosition);
        }
    };

    private final int touchSlop;
    private float downX;
    private boolean dragging;

    public ViewFlow(Context context) {
        this(context, null);
    }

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
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        if (currentView != null) {
            removeViewInLayout(currentView);
            currentView = null;
        }
        setSelection(0);
    }

    @Override
    public View getSelectedView() {
        return currentView;
    }

    @Override
    public void setSelection(int position) {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 0) {
            currentPosition = 0;
            if (currentView != null) {
                removeViewInLayout(currentView);
                currentView = null;
            }
        } else {
            currentPosition = Math.max(0, Math.min(position, count - 1));
            View view = adapter.getView(currentPosition, currentView, this);
            if (view != currentView) {
                if (currentView != null) {
                    removeViewInLayout(currentView);
                }
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(view, -1, params, true);
                currentView = view;
            }
        }
        if (indicator != null) {
            indicator.onSwitched(currentPosition);
        }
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
        if (indicator != null) {
            indicator.requestLayout();
            indicator.onSwitched(currentPosition);
        }
    }

    int getValidCount() {
        return validCount;
    }

    public void setFlowIndicator(CircleFlowIndicator indicator) {
        this.indicator = indicator;
        indicator.setViewFlow(this);
        indicator.onSwitched(currentPosition);
    }

    /**
     * Flips to the next position every time span while the view is attached; calling it again
     * restarts the wait.
     */
    public void startAutoFlowTimer() {
        autoFlow = true;
        handler.removeCallbacks(flipRunnable);
        if (isAttachedToWindow()) {
            handler.postDelayed(flipRunnable, timeSpan);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoFlow) {
            handler.removeCallbacks(flipRunnable);
            handler.postDelayed(flipRunnable, timeSpan);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(flipRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        if (currentView != null) {
            int childHeightSpec = heightMode == MeasureSpec.EXACTLY
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            currentView.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), childHeightSpec);
            if (heightMode != MeasureSpec.EXACTLY) {
                int wanted = currentView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
                height = heightMode == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
            }
        } else if (heightMode != MeasureSpec.EXACTLY) {
            height = getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (currentView != null) {
            int w = right - left - getPaddingLeft() - getPaddingRight();
            int h = bottom - top - getPaddingTop() - getPaddingBottom();
            if (currentView.getMeasuredWidth() != w || currentView.getMeasuredHeight() != h) {
                currentView.measure(MeasureSpec.makeMeasureSpec(Math.max(0, w), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(0, h), MeasureSpec.EXACTLY));
            }
            currentView.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(flipRunnable);
        }
        boolean handled = super.dispatchTouchEvent(ev);
        if (autoFlow && isAttachedToWindow() && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            handler.removeCallbacks(flipRunnable);
            handler.postDelayed(flipRunnable, timeSpan);
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || currentView == null) {
            return false;
        }
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    currentView.setTranslationX(dx);
                }
                return true;
            case MotionEvent.ACTION_UP:
                currentView.setTranslationX(0);
                int count = adapter.getCount();
                if (dragging) {
                    if (Math.abs(dx) > getWidth() / 4 && count > 1) {
                        setSelection(dx < 0 ? (currentPosition + 1) % count : (currentPosition - 1 + count) % count);
                    }
                } else {
                    performItemClick(currentView, currentPosition, adapter.getItemId(currentPosition));
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                currentView.setTranslationX(0);
                dragging = false;
                return true;
        }
        return true;
    }
}
