/*
 * Builds a centred alert from the widget_alert_dialog layout. The constructor looks up each view
 * once, and the setters then fill those views in before the dialog is shown. The message view
 * becomes visible only once a message is set. setLongButton hides the whole pair layout and shows
 * the single button instead, so it replaces the negative and positive buttons whatever was set on
 * them before.
 */
package love.wintrue.com.jiusen.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import love.wintrue.com.jiusen.R;

/**
 * Centred alert with a title, an optional message and either a cancel/ok pair or one long
 * button. The button listeners dismiss the dialog themselves.
 */
public class CommonAlertDialog extends Dialog {
    private TextView titleTxt;
    private TextView messageTxt;
    private View buttonsLayout;
    private TextView negativeBtn;
    private TextView positiveBtn;
    private TextView longBtn;

    /**
     * Every lookup happens here, so each setter relies on the layout holding these ids; a missing
     * one leaves its field null and its setter throws NullPointerException.
     */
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

    /**
     * Shows the message view as well, so a dialog that never gets a message keeps the layout's own
     * visibility for it.
     */
    public void setMessage(String message) {
        messageTxt.setText(message);
        messageTxt.setVisibility(View.VISIBLE);
    }

    /**
     * Takes a string resource id and only wires the listener; nothing here dismisses the dialog.
     */
    public void setNegativeButton(int textRes, View.OnClickListener listener) {
        negativeBtn.setText(textRes);
        negativeBtn.setOnClickListener(listener);
    }

    public void setPositiveButton(int textRes, View.OnClickListener listener) {
        positiveBtn.setText(textRes);
        positiveBtn.setOnClickListener(listener);
    }

    /**
     * One wide button in place of the cancel/ok pair.
     */
    public void setLongButton(String text, View.OnClickListener listener) {
        longBtn.setText(text);
        longBtn.setOnClickListener(listener);
        buttonsLayout.setVisibility(View.GONE);
        longBtn.setVisibility(View.VISIBLE);
    }
}
