/*
 * Shows the pay-success screen and receives WeChat payment results as the SDK's event handler.
 * onCreate sets up the screen, using the current user's stored order id. It then hands the
 * launching intent to the shared IWXAPI, which calls back onReq or onResp. onNewIntent does the
 * same for intents delivered to an instance that is already running. A failed pay response shows
 * its error code and closes the screen, and the two buttons open the order details page or return
 * to the main screen.
 */
package love.wintrue.com.jiusen.wxapi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import love.wintrue.com.jiusen.MainActivity;
import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.WebActivity;
import love.wintrue.com.jiusen.base.ActivityManager;
import love.wintrue.com.jiusen.base.BaseActivity;
import love.wintrue.com.jiusen.base.MApplication;
import love.wintrue.com.jiusen.utils.ActivityUtil;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    @Bind(R.id.common_action_bar)
    CommonActionBar commonActionBar;
    @Bind(R.id.paysuccess_order_btn)
    TextView paysuccessOrderBtn;

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    @Bind(R.id.paysuccess_home_back)
    TextView paysuccessHomeBack;

    /**
     * Set in onCreate; onNewIntent assumes onCreate has already assigned it.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);
        ButterKnife.bind(this);
        commonActionBar.setActionBarTitleColor("支付成功",Color.BLACK);
        commonActionBar.setLeftBtnImg(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonActionBar.setActionBarSeparationLineVisiable(View.VISIBLE);
        commonActionBar.setBackground(Color.WHITE);
        // The order button is hidden only when the order id is exactly "-100". Any other value
        // shows it, including null.
        if (TextUtils.equals("-100",MApplication.getInstance().getCurrentUser().getOrderId())) {
            paysuccessOrderBtn.setVisibility(View.GONE);
        } else {
            paysuccessOrderBtn.setVisibility(View.VISIBLE);
        }
    	api = MApplication.getInstance().getIwxapi();
        // handleIntent parses the SDK's extras and dispatches them to onReq or onResp on this
        // handler.
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Replacing the stored intent makes later getIntent calls return this newest intent rather
		// than the original one.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
        Log.d(TAG, "onPayFinish");
        // Only pay responses are checked. An errCode of 0 leaves the success screen open, while
        // any other value, for example -2, shows "支付失败errCode：-2" and finishes.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if(resp.errCode!=0){
                showToastMsg("支付失败errCode："+resp.errCode);
                finish();
            }
        }
	}

    @OnClick({R.id.paysuccess_order_btn, R.id.paysuccess_home_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.paysuccess_order_btn:
                Bundle bundle = new Bundle();
                // The page URL carries the current user's token and order id as query parameters,
                // read at click time.
                bundle.putString("web_url", "https://h5app.shop.example/#/orderDetails?accessToken="+
                        MApplication.getInstance().getCurrentUser().getToken()+"&orderData="+
                        MApplication.getInstance().getCurrentUser().getOrderId()
                        );
                bundle.putString("title", "订单详情");
                bundle.putBoolean("is_right_btn", false);
                bundle.putBoolean("is_go_back", true);
                ActivityUtil.next(this, WebActivity.class, bundle, false);
                break;
            case R.id.paysuccess_home_back:
                // MainActivity is started first, and only then does ActivityManager finish
                // activities, so the app is never left with nothing on screen.
                ActivityUtil.next(this, MainActivity.class, true);
                ActivityManager.getInstance().finishAllActivityExcept();
                break;
        }
    }
}
