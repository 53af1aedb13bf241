package love.wintrue.com.jiusen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Verification code field; only declared as a field type by the login screen.
 */
public class VerificationCodeInput extends View {

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
