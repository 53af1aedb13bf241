package love.wintrue.com.jiusen.ui.home;

import android.content.Context;
import android.util.AttributeSet;

import love.wintrue.com.jiusen.bean.AutoVerticalViewDataData;

/**
 * Procurement ticker of the home header: the same ticker, showing each item's second text
 * (procurement items carry the id as title and the name as second text).
 */
public class AutoVerticalViewGong extends AutoVerticalViewView {

    public AutoVerticalViewGong(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String textOf(AutoVerticalViewDataData item) {
        return item.getContent();
    }
}
