// Stand-in for the pull-to-refresh library's PullToRefreshBase (not served), written from the app's callers.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical LinearLayout holding the refreshable view, with a small text indicator for each end.
 * A drag down of PULL_DISTANCE_DP dp or more while the view is at its top fires
 * {@link OnRefreshListener2#onPullDownToRefresh}, a drag up while it is at its bottom fires
 * {@link OnRefreshListener2#onPullUpToRefresh}, as the {@link Mode} allows. The indicator then shows
 * and no further pull starts until {@link #onRefreshComplete()}.
 * <p>
 * The mode may also come from XML: an attribute named {@code ptrMode} (declared by the app) with
 * "disabled", "pullFromStart", "pullFromEnd" or "both". Default: PULL_FROM_START. The XML
 * attributes also go to the refreshable view (so android:divider and the like reach the list),
 * except the id, which stays on this wrapper.
 * <p>
 * Tests: dispatch a drag to this view (ACTION_DOWN, ACTION_MOVE, ACTION_UP), or call the listener
 * returned by {@link #getOnRefreshListener()}.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    private static final int PULL_DISTANCE_DP = 48;

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public enum State {
        RESET, REFRESHING
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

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
    // the end being pulled during a drag, else null
    private Mode mPulling;
    private float mDownY;
    private OnRefreshListener2<T> mOnRefreshListener;

    private final ILoadingLayout mLoadingLayoutProxy = new ILoadingLayout() {
        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            mHeaderText.setText("正在刷新...\n最后更新：" + label);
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
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener = listener;
    }

    /** The listener a pull fires (null if none was set). */
    public OnRefreshListener2<T> getOnRefreshListener() {
        return mOnRefreshListener;
    }

    /** Accepted and never called: the stand-in reports refreshes only. */
    public void setOnPullEventListener(OnPullEventListener<T> listener) {
    }

    /** Accepted and never called: the stand-in reports refreshes only. */
    public void setOnHeaderPullingListener(HeaderPullingListener listener) {
    }

    /** The label shows under the pull-down indicator while refreshing. */
    public ILoadingLayout getLoadingLayoutProxy() {
        return mLoadingLayoutProxy;
    }

    /** Ends the refreshing state and hides the indicator. */
    public void onRefreshComplete() {
        mState = State.RESET;
        mHeaderText.setVisibility(GONE);
        mFooterText.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return onPullTouch(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        onPullTouch(ev);
        // take the rest of a gesture that no child took
        return mMode != Mode.DISABLED;
    }

    /** Follows a drag; true while it is a pull. */
    private boolean onPullTouch(MotionEvent ev) {
        if (mMode == Mode.DISABLED || mState == State.REFRESHING) {
            return false;
        }
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPulling == null && Math.abs(dy) > mTouchSlop) {
                    if (dy > 0 && mMode != Mode.PULL_FROM_END && isReadyForPullStart()) {
                        mPulling = Mode.PULL_FROM_START;
                    } else if (dy < 0 && mMode != Mode.PULL_FROM_START && isReadyForPullEnd()) {
                        mPulling = Mode.PULL_FROM_END;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                float distance = mPulling == Mode.PULL_FROM_START ? dy : -dy;
                if (mPulling != null && distance >= mPullDistance && mOnRefreshListener != null) {
                    refresh(mPulling == Mode.PULL_FROM_START);
                }
                mPulling = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                mPulling = null;
                break;
            default:
                break;
        }
        return mPulling != null;
    }

    private void refresh(boolean start) {
        mState = State.REFRESHING;
        if (start) {
            mHeaderText.setText("正在刷新...");
            mHeaderText.setVisibility(VISIBLE);
            mOnRefreshListener.onPullDownToRefresh(this);
        } else {
            mFooterText.setText("正在加载...");
            mFooterText.setVisibility(VISIBLE);
            mOnRefreshListener.onPullUpToRefresh(this);
        }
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
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("ptrMode".equals(attrs.getAttributeName(i))) {
                for (Mode mode : Mode.values()) {
                    if (mode.name().replace("_", "").equalsIgnoreCase(attrs.getAttributeValue(i))) {
                        return mode;
                    }
                }
            }
        }
        return Mode.PULL_FROM_START;
    }
}
