/*
 * Confirmation screen shown after an order is submitted. It reads the order's creation time, id,
 * total price and bank name from the launch intent and shows a confirmation message. It offers two
 * actions. The voucher button forwards those same four values to the evidence upload screen. The
 * home button returns to the main screen and closes the activities tracked by ActivityManager.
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
import love.wintrue.com.jiusen.base.ActivityManager;
import love.wintrue.com.jiusen.base.BaseActivity;
import love.wintrue.com.jiusen.eventBus.MessageEvent;
import love.wintrue.com.jiusen.ui.mine.EvidenceActivity;
import love.wintrue.com.jiusen.utils.ActivityUtil;
import love.wintrue.com.jiusen.utils.DateUtil;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;

public class OrderSuccessActivity extends BaseActivity {


    @Bind(R.id.common_action_bar)
    CommonActionBar commonActionBar;
    @Bind(R.id.paysuccess_order_btn)
    TextView paysuccessOrderBtn;
    @Bind(R.id.paysuccess_home_back)
    TextView paysuccessHomeBack;
    @Bind(R.id.pay_success_txt)
    TextView paySuccessTxt;
    @Bind(R.id.pay_success_txt_order)
    TextView paySuccessTxtOrder;

    /**
     * These are kept as fields because onViewClicked passes them on later; each is null when the
     * intent lacks that key.
     */
    String createdDate;
    String orderId;
    String totalprice;
    String bankname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);

        createdDate = getIntent().getExtras().getString("createdDate");
        orderId = getIntent().getExtras().getString("orderId");
        totalprice = getIntent().getExtras().getString("totalprice");
        bankname = getIntent().getExtras().getString("bankname");

        commonActionBar.setActionBarTitleColor("提交成功", Color.BLACK);
        commonActionBar.setLeftBtnImg(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderSuccessActivity.this.finish();
            }
        });
        commonActionBar.setActionBarSeparationLineVisiable(View.VISIBLE);
        commonActionBar.setBackground(Color.WHITE);

        paySuccessTxt.setText("订单提交成功");
        // createdDate is passed to DateUtil.stampToDateTime only when present; otherwise the time
        // line is left out and only the payment hint is shown.
        if (createdDate != null) {
            paySuccessTxtOrder.setText("提交时间:"+ DateUtil.stampToDateTime(createdDate)+"\n"+"付款后，请等待商家确认收款");
        } else {
            paySuccessTxtOrder.setText("付款后，请等待商家确认收款");
        }
        // The order button is relabeled here to "upload voucher", which matches what its click
        // opens.
        paysuccessOrderBtn.setText("上传凭证");
    }

    @OnClick({R.id.paysuccess_order_btn, R.id.paysuccess_home_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.paysuccess_order_btn:
                Bundle bundle = new Bundle();
                bundle.putString("orderId",orderId);
                // orderStatus is always sent as "0" from this screen, with the other four values
                // passed through unchanged.
                bundle.putString("orderStatus","0");
                bundle.putString("totalprice",totalprice);
                bundle.putString("createdDate",createdDate);
                bundle.putString("bankname",bankname);
                ActivityUtil.next(this,EvidenceActivity.class,bundle,false);
                break;
            case R.id.paysuccess_home_back:
                // Starts the main screen, posts a MessageEvent with that fixed string to the
                // default EventBus for any matching subscriber, then asks ActivityManager to
                // finish the activities it tracks.
                ActivityUtil.next(this, MainActivity.class, true);
                EventBus.getDefault().post(new MessageEvent("MESSAGE_UPDAT_DISCOVRY"));

                ActivityManager mActivityManager = ActivityManager.getInstance();
                mActivityManager.finishAllActivity();
                break;
        }
    }
}
