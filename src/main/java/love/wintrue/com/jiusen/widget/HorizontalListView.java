package love.wintrue.com.jiusen.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * A list laid out left to right: only the visible items are children (the others are recycled),
 * it scrolls and flings horizontally, taps on an item go to the OnItemClickListener and touches
 * on clickable parts of a row stay with the row.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /** Adapter position of the first child, and the left edge of that child. */
    private int firstPosition = 0;
    private int firstLeft = 0;
    private boolean dataChanged = false;
    /** Height used when the layout gives none; -1 until measured. */
    private int wrapHeight = -1;
    private final SparseArray<LinkedList<View>> recycled = new SparseArray<LinkedList<View>>();

    private final Scroller scroller;
    private int lastFlingX;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private float downX;
    private float lastX;
    private boolean dragging;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            wrapHeight = -1;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            firstPosition = 0;
            firstLeft = 0;
            onChanged();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        removeAllViewsInLayout();
        recycled.clear();
        firstPosition = 0;
        firstLeft = 0;
        dataChanged = true;
        wrapHeight = -1;
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * Scrolls so that position is the first item shown.
     */
    @Override
    public void setSelection(int position) {
        firstPosition = Math.max(0, position);
        firstLeft = 0;
        dataChanged = true;
        requestLayout();
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            // as tall as the first item, measured once per data change
            if (wrapHeight < 0) {
                wrapHeight = 0;
                if (itemCount() > 0) {
                    View first = obtainView(0);
                    ViewGroup.LayoutParams params = first.getLayoutParams();
                    first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                            params != null && params.height >= 0
                                    ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    wrapHeight = first.getMeasuredHeight();
                    recycle(0, first);
                }
            }
            int wanted = getPaddingTop() + getPaddingBottom() + wrapHeight;
            height = heightMode == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (adapter == null) {
            removeAllViewsInLayout();
            return;
        }
        if (dataChanged) {
            dataChanged = false;
            while (getChildCount() > 0) {
                recycle(firstPosition + getChildCount() - 1, getChildAt(getChildCount() - 1));
                removeViewInLayout(getChildAt(getChildCount() - 1));
            }
            int count = itemCount();
            if (firstPosition >= count) {
                firstPosition = Math.max(0, count - 1);
                firstLeft = 0;
            }
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                measureItem(getChildAt(i));
            }
        }
        update();
    }

    /**
     * Places the children from firstLeft, drops those out of sight, fills the gaps and keeps the
     * row inside its ends. Returns true when an end stopped the row.
     */
    private boolean update() {
        positionChildren();
        removeInvisible();
        fillRight();
        fillLeft();
        boolean stopped = false;
        int count = itemCount();
        int width = getWidth();
        if (getChildCount() > 0 && firstPosition + getChildCount() == count) {
            int lastRight = childrenRight();
            if (lastRight < width && !(firstPosition == 0 && firstLeft >= 0)) {
                firstLeft += width - lastRight;
                stopped = true;
                positionChildren();
                fillLeft();
            }
        }
        if (firstPosition == 0 && firstLeft > 0) {
            firstLeft = 0;
            stopped = true;
            positionChildren();
            fillRight();
        }
        invalidate();
        return stopped;
    }

    private int childrenRight() {
        int right = firstLeft;
        for (int i = 0; i < getChildCount(); i++) {
            right += getChildAt(i).getMeasuredWidth();
        }
        return right;
    }

    private void positionChildren() {
        int left = firstLeft;
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    private void removeInvisible() {
        while (getChildCount() > 0 && firstLeft + getChildAt(0).getMeasuredWidth() <= 0) {
            View child = getChildAt(0);
            firstLeft += child.getMeasuredWidth();
            recycle(firstPosition, child);
            removeViewInLayout(child);
            firstPosition++;
        }
        while (getChildCount() > 0 && getChildAt(getChildCount() - 1).getLeft() >= getWidth()) {
            View child = getChildAt(getChildCount() - 1);
            recycle(firstPosition + getChildCount() - 1, child);
            removeViewInLayout(child);
        }
    }

    private void fillRight() {
        int count = itemCount();
        int right = childrenRight();
        int position = firstPosition + getChildCount();
        while (right < getWidth() && position < count) {
            View child = addItem(position, -1);
            child.layout(right, getPaddingTop(), right + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            right += child.getMeasuredWidth();
            position++;
        }
    }

    private void fillLeft() {
        while (firstLeft > 0 && firstPosition > 0) {
            firstPosition--;
            View child = addItem(firstPosition, 0);
            firstLeft -= child.getMeasuredWidth();
            child.layout(firstLeft, getPaddingTop(), firstLeft + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    private View addItem(int position, int index) {
        View child = obtainView(position);
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, index, params, true);
        measureItem(child);
        return child;
    }

    private View obtainView(int position) {
        LinkedList<View> scrap = recycled.get(adapter.getItemViewType(position));
        View convertView = scrap == null ? null : scrap.poll();
        return adapter.getView(position, convertView, this);
    }

    private void recycle(int position, View view) {
        if (position >= itemCount()) {
            return;
        }
        int type = adapter.getItemViewType(position);
        if (type < 0) {
            return;
        }
        LinkedList<View> scrap = recycled.get(type);
        if (scrap == null) {
            scrap = new LinkedList<View>();
            recycled.put(type, scrap);
        }
        scrap.add(view);
    }

    private void measureItem(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        int innerHeight = Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom());
        int heightSpec;
        if (params == null || params.height == LayoutParams.MATCH_PARENT) {
            heightSpec = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY);
        } else if (params.height >= 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST);
        }
        int widthSpec = params != null && params.width >= 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
    }

    /**
     * Moves the row dx pixels to the left (negative: to the right).
     */
    private boolean moveBy(int dx) {
        if (adapter == null || getChildCount() == 0) {
            return true;
        }
        firstLeft -= dx;
        return update();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            int dx = x - lastFlingX;
            lastFlingX = x;
            if (moveBy(dx)) {
                scroller.forceFinished(true);
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.clear();
        }
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // a touch during a fling stops it and is not a tap
                dragging = scroller.computeScrollOffset() && !scroller.isFinished();
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    lastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null) {
            return false;
        }
        float x = ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(x - downX) > touchSlop) {
                    dragging = true;
                    lastX = x;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    moveBy((int) (lastX - x));
                    lastX = x;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getXVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        lastFlingX = 0;
                        scroller.fling(0, 0, -velocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
                        postInvalidateOnAnimation();
                    }
                } else {
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        if (x >= child.getLeft() && x < child.getRight()) {
                            int position = firstPosition + i;
                            performItemClick(child, position, adapter.getItemId(position));
                            break;
                        }
                    }
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        scroller.forceFinished(true);
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        super.onDetachedFromWindow();
    }
}
