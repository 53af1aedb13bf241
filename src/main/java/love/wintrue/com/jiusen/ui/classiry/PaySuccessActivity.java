/*
 * Payment confirmation screen that uses the same layout as the order success screen but binds only
 * its action bar and two buttons. No extras are read from the launch intent. The order button
 * opens an in-app web page listing orders. The home button returns to the main screen, posts an
 * event and finishes the tracked activities.
 */
package love.wintrue.com.jiusen.ui.classiry;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import love.wintrue.com.jiusen.MainActivity;
import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.WebActivity;
import love.wintrue.com.jiusen.base.ActivityManager;
import love.wintrue.com.jiusen.base.BaseActivity;
import love.wintrue.com.jiusen.base.MApplication;
import love.wintrue.com.jiusen.eventBus.MessageEvent;
import love.wintrue.com.jiusen.utils.ActivityUtil;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;

public class PaySuccessActivity extends BaseActivity {


    @Bind(R.id.common_action_bar)
    CommonActionBar commonActionBar;
    @Bind(R.id.paysuccess_order_btn)
    TextView paysuccessOrderBtn;
    @Bind(R.id.paysuccess_home_back)
    TextView paysuccessHomeBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The text views in this layout are not set here, so they keep whatever text the layout
        // defines.
        super.setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);



        commonActionBar.setActionBarTitleColor("支付成功", Color.BLACK);
        commonActionBar.setLeftBtnImg(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaySuccessActivity.this.finish();
            }
        });
        commonActionBar.setActionBarSeparationLineVisiable(View.VISIBLE);
        commonActionBar.setBackground(Color.WHITE);
    }

    @OnClick({R.id.paysuccess_order_btn, R.id.paysuccess_home_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.paysuccess_order_btn:
                Bundle bundle = new Bundle();
                // The user's token goes into the URL query, so getCurrentUser() must return a logged-in
                // user when this is tapped. orderStatus=0 is fixed.
                bundle.putString("web_url", "https://h5app.shop.example/#/orderList?accessToken=" + MApplication.getInstance().getCurrentUser().getToken() + "&orderStatus=0");
                // WebActivity receives a fixed page title plus two flags: is_right_btn off and
                // is_go_back on.
                bundle.putString("title", "我的订单");
                bundle.putBoolean("is_right_btn", false);
                bundle.putBoolean("is_go_back", true);
                ActivityUtil.next(this, WebActivity.class, bundle, false);
                break;
            case R.id.paysuccess_home_back:
                // This is the same exit sequence as in OrderSuccessActivity: start the main
                // screen, post the fixed event string, then call finishAllActivity.
                ActivityUtil.next(this, MainActivity.class, true);
                EventBus.getDefault().post(new MessageEvent("MESSAGE_UPDAT_DISCOVRY"));

                ActivityManager mActivityManager = ActivityManager.getInstance();
                mActivityManager.finishAllActivity();

                break;
        }
    }


}
