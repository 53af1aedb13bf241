// Stand-in for the pull-to-refresh library's PullToRefreshBase (not served), written from the app's callers.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical LinearLayout holding the refreshable view, with a small text indicator for each end.
 * A drag down while the view is at its top fires {@link OnRefreshListener2#onPullDownToRefresh},
 * a drag up while it is at its bottom fires {@link OnRefreshListener2#onPullUpToRefresh}, as the
 * {@link Mode} allows; the drag must reach PULL_DISTANCE_DP dp. The view then stays refreshing (no
 * further pulls) until {@link #onRefreshComplete()}. Without a refresh listener a pull does nothing.
 * <p>
 * The mode may also come from XML: an attribute named {@code ptrMode} (any namespace, declared by
 * the app) with "disabled", "pullFromStart", "pullFromEnd" or "both", or the numbers 0, 1, 2, 3 in
 * that order. Default: PULL_FROM_START. The XML attributes also go to the refreshable view (so
 * android:divider and the like reach the list), except the id, which stays on this wrapper.
 * <p>
 * Tests: dispatch a drag to this view (ACTION_DOWN, ACTION_MOVE, ACTION_UP, moved more than
 * PULL_DISTANCE_DP dp), or call the listener returned by {@link #getOnRefreshListener()}.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** How far a drag has to go before releasing it refreshes. */
    public static final int PULL_DISTANCE_DP = 48;

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean canPullStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean canPullEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Told each state change; direction is PULL_FROM_START or PULL_FROM_END. */
    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    /** Told the distance in px while the start (top) is pulled; orientation is VERTICAL. */
    public interface HeaderPullingListener {
        void onHeaderPulling(int orientation, int scrollDistance);
    }

    private final T mRefreshableView;
    private final TextView mHeaderText;
    private final TextView mFooterText;
    private final int mTouchSlop;
    private final int mPullDistance;

    private Mode mMode;
    private State mState = State.RESET;
    private Mode mDirection = Mode.PULL_FROM_START;
    private boolean mDragging;
    private float mDownY;
    private CharSequence mLastUpdatedLabel;

    private OnRefreshListener2<T> mOnRefreshListener;
    private OnPullEventListener<T> mOnPullEventListener;
    private HeaderPullingListener mHeaderPullingListener;

    private final ILoadingLayout mLoadingLayoutProxy = new ILoadingLayout() {
        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            mLastUpdatedLabel = label;
            updateIndicator();
        }
    };

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mMode = readMode(attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullDistance = (int) (PULL_DISTANCE_DP * getResources().getDisplayMetrics().density);
        mHeaderText = newIndicator(context);
        mFooterText = newIndicator(context);
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableView.setId(NO_ID);
        addHeaderIndicator(mHeaderText);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooterText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Called from the constructor: subclass fields are not set yet. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    /** Places the top indicator; by default above the refreshable view. */
    protected void addHeaderIndicator(View indicator) {
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode == null ? Mode.DISABLED : mode;
    }

    public Mode getMode() {
        return mMode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener = listener;
    }

    /** The listener a pull fires (null if none was set). */
    public OnRefreshListener2<T> getOnRefreshListener() {
        return mOnRefreshListener;
    }

    public void setOnPullEventListener(OnPullEventListener<T> listener) {
        mOnPullEventListener = listener;
    }

    public void setOnHeaderPullingListener(HeaderPullingListener listener) {
        mHeaderPullingListener = listener;
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return mLoadingLayoutProxy;
    }

    /** Ends the refreshing state and hides the indicator. */
    public void onRefreshComplete() {
        mDragging = false;
        setState(State.RESET);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return onPullMove(ev.getY());
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull() && !mDragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                onPullMove(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mDragging = false;
                    onPullRelease(pullDistance(ev.getY()));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    setState(State.RESET);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private boolean canPull() {
        return mMode != Mode.DISABLED && mState != State.REFRESHING;
    }

    /** Starts or follows a drag; true while one is going on. */
    private boolean onPullMove(float y) {
        float dy = y - mDownY;
        if (!mDragging) {
            if (Math.abs(dy) <= mTouchSlop) {
                return false;
            }
            if (dy > 0 && mMode.canPullStart() && isReadyForPullStart()) {
                mDirection = Mode.PULL_FROM_START;
            } else if (dy < 0 && mMode.canPullEnd() && isReadyForPullEnd()) {
                mDirection = Mode.PULL_FROM_END;
            } else {
                return false;
            }
            mDragging = true;
        }
        int distance = pullDistance(y);
        setState(distance >= mPullDistance ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
        if (mDirection == Mode.PULL_FROM_START && mHeaderPullingListener != null) {
            mHeaderPullingListener.onHeaderPulling(VERTICAL, distance);
        }
        return true;
    }

    private int pullDistance(float y) {
        int d = (int) (mDirection == Mode.PULL_FROM_START ? y - mDownY : mDownY - y);
        return Math.max(d, 0);
    }

    private void onPullRelease(int distance) {
        if (distance < mPullDistance || mOnRefreshListener == null) {
            setState(State.RESET);
            return;
        }
        setState(State.REFRESHING);
        if (mDirection == Mode.PULL_FROM_START) {
            mOnRefreshListener.onPullDownToRefresh(this);
        } else {
            mOnRefreshListener.onPullUpToRefresh(this);
        }
    }

    private void setState(State state) {
        if (mState == state) {
            return;
        }
        mState = state;
        updateIndicator();
        if (mOnPullEventListener != null) {
            mOnPullEventListener.onPullEvent(this, state, mDirection);
        }
    }

    private void updateIndicator() {
        mHeaderText.setVisibility(GONE);
        mFooterText.setVisibility(GONE);
        if (mState == State.RESET) {
            return;
        }
        boolean start = mDirection == Mode.PULL_FROM_START;
        String text;
        if (mState == State.PULL_TO_REFRESH) {
            text = start ? "下拉刷新" : "上拉加载更多";
        } else if (mState == State.RELEASE_TO_REFRESH) {
            text = start ? "松开刷新" : "松开加载";
        } else {
            text = start ? "正在刷新..." : "正在加载...";
        }
        if (start && !TextUtils.isEmpty(mLastUpdatedLabel)) {
            text += "\n最后更新：" + mLastUpdatedLabel;
        }
        TextView indicator = start ? mHeaderText : mFooterText;
        indicator.setText(text);
        indicator.setVisibility(VISIBLE);
    }

    private static TextView newIndicator(Context context) {
        TextView tv = new TextView(context);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(13);
        tv.setTextColor(0xff969696);
        tv.setVisibility(GONE);
        return tv;
    }

    private static Mode readMode(AttributeSet attrs) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("ptrMode".equals(attrs.getAttributeName(i))) {
                    String value = attrs.getAttributeValue(i);
                    for (Mode mode : Mode.values()) {
                        if (mode.name().replace("_", "").equalsIgnoreCase(value)) {
                            return mode;
                        }
                    }
                    try {
                        int n = Integer.decode(value);
                        if (n >= 0 && n < Mode.values().length) {
                            return Mode.values()[n];
                        }
                    } catch (NumberFormatException e) {
                        // not a number: default below
                    }
                }
            }
        }
        return Mode.PULL_FROM_START;
    }
}
