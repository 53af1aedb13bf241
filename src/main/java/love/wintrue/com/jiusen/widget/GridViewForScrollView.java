package love.wintrue.com.jiusen.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Full-height GridView for use inside a ScrollView; the same job as MyGridView.
 */
public class GridViewForScrollView extends MyGridView {

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
