package love.wintrue.com.jiusen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Quantity field of the cart rows and the product edit screen.
 */
public class MyEditText extends EditText {

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
