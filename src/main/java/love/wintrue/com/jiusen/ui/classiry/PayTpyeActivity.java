/*
 * Lets the user pay either a given order or, when no order id is passed, the amount given as
 * vipPrice, using Alipay or WeChat. onCreate reads the ids from the intent, records the order id
 * (or "-100") on the current user, and for an order fetches the amount to display. Clicks on the
 * rows and checkboxes keep at most one method ticked and record it in orderPayMode. The pay button
 * then picks one of four server requests by order-or-VIP and Alipay-or-WeChat. Alipay runs on a
 * worker thread and reports back through mHandler, while WeChat gets a request built from the
 * server's reply.
 */
package love.wintrue.com.jiusen.ui.classiry;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.BaseActivity;
import love.wintrue.com.jiusen.base.MApplication;
import love.wintrue.com.jiusen.bean.BaseOtherBean;
import love.wintrue.com.jiusen.bean.OrderBean;
import love.wintrue.com.jiusen.bean.PayResultBean;
import love.wintrue.com.jiusen.bean.User;
import love.wintrue.com.jiusen.http.AbstractHttpResponseHandler;
import love.wintrue.com.jiusen.http.task.OrderDetailTask;
import love.wintrue.com.jiusen.http.task.ToPayAliTask;
import love.wintrue.com.jiusen.http.task.ToPayAliVipTask;
import love.wintrue.com.jiusen.http.task.ToPayTask;
import love.wintrue.com.jiusen.http.task.ToPayVipTask;
import love.wintrue.com.jiusen.utils.ActivityUtil;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;
import love.wintrue.com.jiusen.wxapi.PayResult;
import love.wintrue.com.jiusen.wxapi.WXPayEntryActivity;

public class PayTpyeActivity extends BaseActivity {


    /**
     * This handler is created while the activity is constructed on the main thread, so
     * handleMessage runs there. That is how toAliPay's worker thread hands the result back to code
     * that shows toasts and starts activities.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Any other status only shows a toast and leaves this screen open.
                        ActivityUtil.next(PayTpyeActivity.this, WXPayEntryActivity.class);
                    } else {
                        showToastMsg("支付失败");
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };
    @Bind(R.id.common_action_bar)
    CommonActionBar commonActionBar;
    /**
     * Null until a choice is made, "1" for Alipay, "0" for WeChat, and "" after the ticked box is
     * unticked. The pay button treats null and "" alike as no choice.
     */
    String orderPayMode;
    @Bind(R.id.paytype_price)
    TextView paytypePrice;
    @Bind(R.id.paytype_zhihubao_checkbox)
    CheckBox paytypeZhihubaoCheckbox;
    @Bind(R.id.paytype_weinxin_checkbox)
    CheckBox paytypeWeinxinCheckbox;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    private boolean alipay_bool = false;
    private boolean wxpay_bool = false;
    @Bind(R.id.paytype_price_real)
    TextView paytypePriceReal;
    @Bind(R.id.paytype_btn)
    TextView paytypeBtn;
    @Bind(R.id.paytype_zhihubao_lin)
    LinearLayout paytypeZhihubaoLin;
    @Bind(R.id.paytype_weixin_lin)
    LinearLayout paytypeWeixinLin;
    /**
     * payType starts as "1" and is not reassigned in this class.
     */
    String orderId;
    String vipPrice;
    String payType = "1";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_pay_type);
        ButterKnife.bind(this);
        commonActionBar.setActionBarTitleColor("在线支付", Color.BLACK);
        commonActionBar.setLeftBtnImg(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayTpyeActivity.this.finish();
            }
        });
        commonActionBar.setActionBarSeparationLineVisiable(View.VISIBLE);
        commonActionBar.setBackground(Color.WHITE);

        // The activity must be started with an extras bundle; a missing key makes getString return
        // null.
        orderId = getIntent().getExtras().getString("orderId");
        vipPrice = getIntent().getExtras().getString("vipPrice");
        // With no order id, vipPrice fills both price views right away and the user's order id
        // becomes "-100", written back through setUser.
        if (TextUtils.isEmpty(orderId)) {
            paytypePrice.setText(vipPrice);
            paytypePriceReal.setText(vipPrice);
            User user = MApplication.getInstance().getCurrentUser();
            user.setOrderId(-100 + "");
            MApplication.getInstance().setUser(user);
        } else {
            // With an order id, it is stored on the user and the price views stay unset until
            // httpRequestOrderDetail succeeds.
            User user = MApplication.getInstance().getCurrentUser();
            user.setOrderId(orderId);
            MApplication.getInstance().setUser(user);
            //订单详情
            httpRequestOrderDetail(orderId);

        }

    }

    /**
     * Row clicks force their own box on and the other off. A checkbox has already toggled itself
     * before this runs, so a checkbox click clears the other box only when its own became checked,
     * and sets orderPayMode to "" when it became unchecked.
     */
    @OnClick({R.id.paytype_zhihubao_checkbox, R.id.paytype_zhihubao_lin, R.id.paytype_btn, R.id.paytype_weinxin_checkbox, R.id.paytype_weixin_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.paytype_zhihubao_lin:
                orderPayMode = "1";
                paytypeZhihubaoCheckbox.setChecked(true);
                paytypeWeinxinCheckbox.setChecked(false);
                break;
            case R.id.paytype_zhihubao_checkbox:
                if (paytypeZhihubaoCheckbox.isChecked() == true) {
                    paytypeWeinxinCheckbox.setChecked(false);
                    orderPayMode = "1";
                } else {
                    orderPayMode = "";
                }
                break;
            case R.id.paytype_weixin_lin:
                orderPayMode = "0";
                paytypeZhihubaoCheckbox.setChecked(false);
                paytypeWeinxinCheckbox.setChecked(true);
                break;
            case R.id.paytype_weinxin_checkbox:
                if (paytypeWeinxinCheckbox.isChecked() == true) {
                    paytypeZhihubaoCheckbox.setChecked(false);
                    orderPayMode = "0";
                } else {
                    orderPayMode = "";
                }
                break;
            // For payment, an empty orderId selects the VIP tasks, which take no order id. Then
            // orderPayMode "1" selects Alipay, and any other non-empty value selects WeChat.
            case R.id.paytype_btn:
                if (TextUtils.isEmpty(orderPayMode)) {
                    showToastMsg("请选择支付方式");

                } else {
                    if (TextUtils.isEmpty(orderId)) {
                        if (TextUtils.equals("1", orderPayMode)) {
                            //支付宝
                            httpRequestAliPayVip(orderPayMode, payType);

                        } else {
                            //微信
                            httpRequestWXPayVip(orderPayMode, payType);

                        }
                    } else {
                        if (TextUtils.equals("1", orderPayMode)) {
                            //支付宝
                            httpRequestAliPay(orderId, orderPayMode, payType);
                        } else {
                            //微信
                            httpRequestWXPay(orderId, orderPayMode, payType);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Sends the request through the application's shared IWXAPI on a new thread. This method
     * neither waits for nor reads any payment result.
     */
    private void toWXPay(String appid, String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = appid;
                request.partnerId = partnerId ;
                request.prepayId= prepayId;
                // packageValue is the only field not taken from the server reply.
                request.packageValue = "Sign=WXPay";
                request.nonceStr= nonceStr;
                request.timeStamp= timeStamp;
                request.sign= sign;
                MApplication.getInstance().getIwxapi().sendReq(request);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs off the main thread. Its true argument
     * asks the SDK to show its loading indicator.
     */
    private void toAliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayTpyeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                //sdk方式
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Asks the server to prepare a WeChat payment for the order. WeChat is called only if it is
     * installed and supports the API; otherwise a toast explains why. Server errors are shown as
     * toasts.
     */
    private void httpRequestWXPay(String orderId, String orderPayMode, String payType) {
        ToPayTask toPayTask = new ToPayTask(this, orderId, orderPayMode, payType);
        toPayTask.setCallBack(true, new AbstractHttpResponseHandler<PayResultBean>() {
            @Override
            public void onSuccess(PayResultBean data) {
                if(isWXAppInstalledAndSupported()) {
                    toWXPay(data.getAppId(),data.getPartnerid(),data.getPrepayid(),data.getNonceStr(),data.getTimeStamp(),data.getSign());
                }else{
                    showToastMsg("未安装微信APP，无法微信支付");
                }
            }

            @Override
            public void onFailure(String code, String error) {
                showToastMsg(error);
            }
        });
        toPayTask.send();

    }

    /**
     * The reply arrives as raw JSON, and its data field is handed unchanged to toAliPay as the
     * order string.
     */
    private void httpRequestAliPay(String orderId, String orderPayMode, String payType) {
        ToPayAliTask toPayAliTask = new ToPayAliTask(this, orderId, orderPayMode, payType);
        toPayAliTask.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String data) {
                BaseOtherBean baseOtherBean = JSON.parseObject(data, BaseOtherBean.class);
                toAliPay(baseOtherBean.getData());
            }

            @Override
            public void onFailure(String code, String error) {
                showToastMsg(error);
            }
        });
        toPayAliTask.send();

    }

    /**
     * Both price views get the same orderAmount.
     */
    private void httpRequestOrderDetail(String orderId) {
        OrderDetailTask orderDetailTask = new OrderDetailTask(this, orderId);
        orderDetailTask.setCallBack(true, new AbstractHttpResponseHandler<OrderBean>() {
            @Override
            public void onSuccess(OrderBean data) {
                paytypePrice.setText(data.getOrder().getOrderAmount());
                paytypePriceReal.setText(data.getOrder().getOrderAmount());

            }

            @Override
            public void onFailure(String code, String error) {
                showToastMsg(error);
            }
        });
        orderDetailTask.send();
    }

    /**
     * Same flow as httpRequestWXPay but without an order id, for the VIP path.
     */
    private void httpRequestWXPayVip(String orderPayMode, String payType) {
        ToPayVipTask toPayVipTask = new ToPayVipTask(this, orderPayMode, payType);
        toPayVipTask.setCallBack(true, new AbstractHttpResponseHandler<PayResultBean>() {
            @Override
            public void onSuccess(PayResultBean data) {
                if(isWXAppInstalledAndSupported()) {
                    toWXPay(data.getAppId(),data.getPartnerid(),data.getPrepayid(),data.getNonceStr(),data.getTimeStamp(),data.getSign());
                }else{
                    showToastMsg("未安装微信APP，无法微信支付");
                }
            }

            @Override
            public void onFailure(String code, String error) {
                showToastMsg(error);
            }
        });
        toPayVipTask.send();
    }

    /**
     * VIP counterpart of httpRequestAliPay; the reply is parsed the same way.
     */
    private void httpRequestAliPayVip(String orderPayMode, String payType) {
        ToPayAliVipTask toPayAliVipTask = new ToPayAliVipTask(this, orderPayMode, payType);
        toPayAliVipTask.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String data) {
                BaseOtherBean baseOtherBean = JSON.parseObject(data, BaseOtherBean.class);

                toAliPay(baseOtherBean.getData());
            }

            @Override
            public void onFailure(String code, String error) {
                showToastMsg(error);
            }
        });
        toPayAliVipTask.send();
    }

    /**
     * Creates a fresh IWXAPI with a null app id just for these two checks, and both must hold.
     */
    private boolean isWXAppInstalledAndSupported() {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
                && msgApi.isWXAppSupportAPI();
        return sIsWXAppInstalledAndSupported;
    }

}
