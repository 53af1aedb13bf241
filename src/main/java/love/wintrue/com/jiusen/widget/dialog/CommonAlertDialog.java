package love.wintrue.com.jiusen.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import love.wintrue.com.jiusen.R;

/**
 * Centred alert with a title, an optional message and either a cancel/ok pair or one long
 * button. One instance may be reused: each setter replaces what was set before. The button
 * listeners dismiss the dialog themselves; a null listener just dismisses.
 */
public class CommonAlertDialog extends Dialog {
    private TextView titleTxt;
    private TextView messageTxt;
    private View buttonsLayout;
    private TextView negativeBtn;
    private TextView positiveBtn;
    private TextView longBtn;

    public CommonAlertDialog(Context context) {
        super(context, R.style.widget_dialog);
        setContentView(R.layout.widget_alert_dialog);
        titleTxt = (TextView) findViewById(R.id.widget_alert_title);
        messageTxt = (TextView) findViewById(R.id.widget_alert_message);
        buttonsLayout = findViewById(R.id.widget_alert_buttons);
        negativeBtn = (TextView) findViewById(R.id.widget_alert_negative);
        positiveBtn = (TextView) findViewById(R.id.widget_alert_positive);
        longBtn = (TextView) findViewById(R.id.widget_alert_long);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleTxt.setText(title);
    }

    public void setMessage(String message) {
        messageTxt.setText(message);
        messageTxt.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public void setNegativeButton(int textRes, View.OnClickListener listener) {
        setButton(negativeBtn, getContext().getString(textRes), listener);
        showPair(true);
    }

    public void setPositiveButton(int textRes, View.OnClickListener listener) {
        setButton(positiveBtn, getContext().getString(textRes), listener);
        showPair(true);
    }

    /**
     * One wide button in place of the cancel/ok pair.
     */
    public void setLongButton(String text, View.OnClickListener listener) {
        setButton(longBtn, text, listener);
        showPair(false);
    }

    private void showPair(boolean pair) {
        buttonsLayout.setVisibility(pair ? View.VISIBLE : View.GONE);
        longBtn.setVisibility(pair ? View.GONE : View.VISIBLE);
    }

    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
    }
}
