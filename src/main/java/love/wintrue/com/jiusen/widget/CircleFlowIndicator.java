package love.wintrue.com.jiusen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots under a ViewFlow banner: one dot per real banner, the current one filled white.
 * The ViewFlow it is handed to tells it the count and the position.
 */
public class CircleFlowIndicator extends View {
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private ViewFlow viewFlow;
    private int current = 0;

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3.5f * density;
        spacing = 8 * density;
        activePaint.setColor(0xffffffff);
        inactivePaint.setColor(0x80ffffff);
    }

    void setViewFlow(ViewFlow viewFlow) {
        this.viewFlow = viewFlow;
        current = 0;
        requestLayout();
        invalidate();
    }

    /**
     * position is the ViewFlow's adapter position; it may run past the real count.
     */
    void onSwitched(int position) {
        int count = getCount();
        current = count > 0 ? position % count : 0;
        invalidate();
    }

    private int getCount() {
        return viewFlow == null ? 0 : viewFlow.getValidCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        int width = (int) Math.ceil(count * 2 * radius + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count <= 0) {
            return;
        }
        float total = count * 2 * radius + (count - 1) * spacing;
        int innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float x = getPaddingLeft() + (innerWidth - total) / 2 + radius;
        float y = getPaddingTop() + innerHeight / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, radius, i == current ? activePaint : inactivePaint);
            x += 2 * radius + spacing;
        }
    }
}
