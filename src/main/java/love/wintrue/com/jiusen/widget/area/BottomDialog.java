/*
 * Shows an address picker as a full-width dialog anchored to the bottom of the screen. The static
 * show builds the dialog, lets init create the AddressSelector with the type string and any
 * preselected names, then displays it. init reads the four stored names when it builds the
 * selector, so setSelectedDafult only takes effect if it is called before init. The static show
 * calls init at once, so its picker starts with no names. A listener can be attached only after
 * init, because it is passed straight to the selector.
 */
package love.wintrue.com.jiusen.widget.area;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.utils.DensityUtil;

public class BottomDialog extends Dialog {
    private Context mContext;
    private AddressSelector selector;

    private String mProvinceNameSelected;
    private String mCityNameSelected;
    private String mAreaNameSelected;
    private String mTownNameSelected;
    public static BottomDialog show(Context context, String in_type) {
        BottomDialog dialog = new BottomDialog(context);
        dialog.init(in_type);
        dialog.show();
        return dialog;
    }

    public BottomDialog(Context context) {
        super(context, R.style.bottom_dialog);
        mContext = context;
    }


    public BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public BottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public void init(String in_type) {
        selector = new AddressSelector(mContext,in_type,mProvinceNameSelected,mCityNameSelected,mAreaNameSelected,mTownNameSelected);
        setContentView(selector.getView());
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 350 dp is converted to pixels for the device's screen density before it becomes the
        // window height.
        params.height = DensityUtil.dip2px(mContext,350.0F);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);

    }

    public void setSelectedDafult(String mProvinceNameSelected, String mCityNameSelected, String mAreaNameSelected,String mTownNameSelected) {
        this.mProvinceNameSelected = mProvinceNameSelected;
        this.mCityNameSelected = mCityNameSelected;
        this.mAreaNameSelected = mAreaNameSelected;
        this.mTownNameSelected = mTownNameSelected;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        selector.setOnAddressSelectedListener(listener);
    }
}
