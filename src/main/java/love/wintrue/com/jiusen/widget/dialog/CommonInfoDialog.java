/*
 * Shows a content line with cancel and ok buttons from the widget_info_dialog layout, and each
 * setter returns the dialog so that calls chain. Both button setters go through setButton.
 * setButton wraps the caller's listener so that the dialog is dismissed first and the listener
 * then gets the clicked view.
 */
package love.wintrue.com.jiusen.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import love.wintrue.com.jiusen.R;

/**
 * Centred question with cancel and ok, set up builder style. Either button dismisses the dialog
 * and then runs its listener, if any.
 */
public class CommonInfoDialog extends Dialog {
    private TextView contentTxt;
    private TextView cancelBtn;
    private TextView okBtn;

    public CommonInfoDialog(Context context) {
        super(context, R.style.widget_dialog);
        setContentView(R.layout.widget_info_dialog);
        contentTxt = (TextView) findViewById(R.id.widget_info_content);
        cancelBtn = (TextView) findViewById(R.id.widget_info_cancel);
        okBtn = (TextView) findViewById(R.id.widget_info_ok);
    }

    public CommonInfoDialog setContent(String content) {
        contentTxt.setText(content);
        return this;
    }

    public CommonInfoDialog setCancelBtn(String text, View.OnClickListener listener) {
        setButton(cancelBtn, text, listener);
        return this;
    }

    public CommonInfoDialog setOkBtn(String text, View.OnClickListener listener) {
        setButton(okBtn, text, listener);
        return this;
    }

    /**
     * A null listener is allowed, and the button then only dismisses. Calling a setter again
     * replaces the wrapper, so only the latest listener runs.
     */
    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
