package love.wintrue.com.jiusen.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

/**
 * Base of the screens: BaseFragmentActivity with a wait dialog. Sets no content view; subclasses
 * set their own.
 */
public class BaseActivity extends BaseFragmentActivity {

    /**
     * This activity, readable from inner classes.
     */
    protected Context THIS;

    private ProgressDialog mWaitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        THIS = this;
    }

    @Override
    protected void onDestroy() {
        hideWaitDialog();
        super.onDestroy();
    }

    public void showWaitDialog(String msg) {
        if (mWaitDialog == null) {
            mWaitDialog = new ProgressDialog(this);
            mWaitDialog.setCancelable(false);
        }
        mWaitDialog.setMessage(msg);
        mWaitDialog.show();
    }

    public void hideWaitDialog() {
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
        }
    }
}
