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
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count = 0;
    private int current = 0;

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * position is the ViewFlow's adapter position; it may run past count.
     */
    void onSwitched(int count, int position) {
        this.count = count;
        current = count > 0 ? position % count : 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float radius = 3.5f * density;
        float step = 2 * radius + 8 * density;
        float x = (getWidth() - count * step) / 2 + step / 2;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? 0xffffffff : 0x80ffffff);
            canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
        }
    }
}
