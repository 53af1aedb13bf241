/*
 * Lets the user pick a payment mode, an offline receiving bank account and a delivery date, then
 * posts the choices back through EventBus and closes. onCreate seeds the screen state from intent
 * extras and starts fetching the merchant's bank list. onViewClicked then updates that state per
 * tapped view. The mode string, account id, bank name/number, date string and agreement flag are
 * plain fields shared by the click handler, the date picker callback, the bank dialog callback and
 * the agreement dialog. Nothing is posted until the submit button passes its checks, and those
 * checks depend on the mode.
 */
package love.wintrue.com.jiusen.ui.classiry;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.BaseActivity;
import love.wintrue.com.jiusen.bean.BankBean;
import love.wintrue.com.jiusen.bean.PayAgreenmentBean;
import love.wintrue.com.jiusen.eventBus.MessageEvent;
import love.wintrue.com.jiusen.http.AbstractHttpResponseHandler;
import love.wintrue.com.jiusen.http.task.BankListTask;
import love.wintrue.com.jiusen.http.task.PayAgreenmentTask;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;
import love.wintrue.com.jiusen.widget.dialog.CommonAlertDialog;
import love.wintrue.com.jiusen.widget.dialog.CommonBottomDialog;

public class AddressTpyeActivity extends BaseActivity {

    @Bind(R.id.common_action_bar)
    CommonActionBar commonActionBar;
    @Bind(R.id.pay_type_time)
    TextView payTypeTime;
    @Bind(R.id.pay_type_btn)
    TextView payTypeBtn;
    @Bind(R.id.pay_type_time_lin)
    LinearLayout payTypeTimeLin;
    @Bind(R.id.pay_type_online)
    TextView payTypeOnline;
    @Bind(R.id.pay_type_offline)
    TextView payTypeOffline;
    @Bind(R.id.pay_type_checkbox)
    CheckBox payTypeCheckbox;
    @Bind(R.id.pay_type_offline_txt)
    TextView payTypeOfflineTxt;
    @Bind(R.id.pay_type_offline_account)
    TextView payTypeOfflineAccount;
    @Bind(R.id.pay_type_offline_account_linear)
    LinearLayout payTypeOfflineAccountLinear;
    @Bind(R.id.pay_type_offline_linear)
    LinearLayout payTypeOfflineLinear;
    @Bind(R.id.textView10)
    TextView textView10;
    @Bind(R.id.activity_main)
    RelativeLayout activityMain;
  /**
   * Holds the delivery date, either from the launching intent or as "yyyy-MM-dd" once picked. An
   * empty value blocks submission.
   */
  private String conveyTime = "";
    /**
     * Read from the "online_pay" extra and sent back under the same key. Within this screen it
     * tracks whether the offline payment agreement was accepted, and it is set to true only, never
     * cleared.
     */
    private boolean offlineAgreementAccepted=false;
    /**
     * Stays empty until the bank request succeeds, so the account picker does nothing before that.
     * After success it ends with a locally added fallback entry.
     */
    private List<BankBean> bankBeanList = new ArrayList<>();
    /**
     * Besides "3", onCreate sets "0" and the online button sets "". Only "3" switches on the
     * offline checks and rows.
     */
    private String orderPayMode = "";//3线下支付
    /**
     * Taken from the chosen list entry's id. The appended fallback entry has id "0", which is
     * non-empty and so satisfies the submit check.
     */
    private String receiptAccountId = "";//收款账户ID
    private String bankname = "";
    /**
     * Not read from the intent, so it stays empty unless an account is picked on this screen.
     */
    private String bankaccount="";
    private String merchantId ;
    /**
     * Created on first use and reused for later agreement requests.
     */
    private  CommonAlertDialog mDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_address_type);
        ButterKnife.bind(this);
        // The launching intent must carry extras, and orderPayMode must be present, because equals
        // is called on it below.
        conveyTime=getIntent().getExtras().getString("conveyTime");
        merchantId=getIntent().getExtras().getString("merchantId");
        orderPayMode=getIntent().getExtras().getString("orderPayMode");
        receiptAccountId=getIntent().getExtras().getString("receiptAccountId");
        bankname=getIntent().getExtras().getString("bankname");
        offlineAgreementAccepted=getIntent().getExtras().getBoolean("online_pay");
        commonActionBar.setActionBarTitleColor("选择支付配送方式", Color.BLACK);
        commonActionBar.setLeftBtnImg(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        commonActionBar.setActionBarSeparationLineVisiable(View.VISIBLE);
        commonActionBar.setBackground(Color.WHITE);
        payTypeTime.setText(conveyTime);
        payTypeOfflineAccount.setText(bankname);
         // The checkbox starts out matching the accepted flag passed in.
         if(offlineAgreementAccepted){
             payTypeCheckbox.setChecked(true);
        }else {
             payTypeCheckbox.setChecked(false);
        }
        // The mode is normalised to "3" (offline: highlight offline, show the agreement and
        // account rows) or "0" for any other value (highlight online, hide both rows).
        if(orderPayMode.equals("3")){
            payTypeOnline.setTextColor(getResources().getColor(R.color.color_939393));
            payTypeOffline.setTextColor(getResources().getColor(R.color.color_34C975));
            orderPayMode = "3";
            payTypeOfflineLinear.setVisibility(View.VISIBLE);
            payTypeOfflineAccountLinear.setVisibility(View.VISIBLE);
        }else{
            payTypeOnline.setTextColor(getResources().getColor(R.color.color_34C975));
            payTypeOffline.setTextColor(getResources().getColor(R.color.color_939393));
            orderPayMode = "0";
            payTypeOfflineLinear.setVisibility(View.GONE);
            payTypeOfflineAccountLinear.setVisibility(View.GONE);
        }
        // The bank list is fetched at startup so the account picker has data by the time the user
        // taps it.
        httpRequestBankList(merchantId);
    }

    /**
     * Kept in a field so the item-click callback can dismiss the same dialog it belongs to.
     */
    CommonBottomDialog bottomDialog;

    @OnClick({R.id.pay_type_btn, R.id.pay_type_online, R.id.pay_type_offline, R.id.pay_type_offline_txt, R.id.pay_type_offline_account_linear, R.id.pay_type_time_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_type_btn:
                // Offline submissions pass two extra checks in order, the agreement checkbox first
                // and then the account. After that every mode needs a date. The first failing
                // check shows a toast.
                if(orderPayMode.equals("3")){//如果是线下支付
                    if(payTypeCheckbox.isChecked()){
                        offlineAgreementAccepted=true;
                    }else {
                        showToastMsg("请先同意支付协议");
                        // A break here leaves the switch without posting or finishing, so the user
                        // stays on the screen.
                        break;
                    }
                    if(TextUtils.isEmpty(receiptAccountId)){
                        showToastMsg("请选择收款账户");
                        break;
                    }
                }
              if(TextUtils.isEmpty(conveyTime)){
                  showToastMsg("请选择收货时间");
                  break;
              }
                // Any subscriber to the event must read these exact keys. The date travels under
                // "date", not "conveyTime".
                Bundle bundle=new Bundle();
                bundle.putString("date",conveyTime);
                bundle.putString("receiptAccountId",receiptAccountId);
                bundle.putString("orderPayMode",orderPayMode);
                bundle.putString("bankname",bankname);
                bundle.putString("bankaccount",bankaccount);
                bundle.putBoolean("online_pay",offlineAgreementAccepted);
                // The result is posted before finish, so the event is on the bus even though this
                // screen then closes.
                EventBus.getDefault().post( new MessageEvent("MESSAGE_UPDATEuI",bundle));
                finish();
                break;
            case R.id.pay_type_online://线上支付
                payTypeOnline.setTextColor(getResources().getColor(R.color.color_34C975));
                payTypeOffline.setTextColor(getResources().getColor(R.color.color_939393));
                    orderPayMode = "";
                    payTypeOfflineLinear.setVisibility(View.GONE);
                    payTypeOfflineAccountLinear.setVisibility(View.GONE);
                break;
            case R.id.pay_type_offline://线下支付
                payTypeOnline.setTextColor(getResources().getColor(R.color.color_939393));
                payTypeOffline.setTextColor(getResources().getColor(R.color.color_34C975));
                orderPayMode = "3";
                payTypeOfflineLinear.setVisibility(View.VISIBLE);
                payTypeOfflineAccountLinear.setVisibility(View.VISIBLE);

                break;
            case R.id.pay_type_offline_txt:
                // The agreement text is fetched from the server on every tap, and the dialog is
                // shown only when the request succeeds.
                httpRequestPayAgreenment();

                break;
            case R.id.pay_type_offline_account_linear://选择银行账户
                // Taps are ignored while the list is null or empty, which is the case until the
                // bank request succeeds.
                if(bankBeanList!=null&&bankBeanList.size()!=0){
                    bottomDialog = new CommonBottomDialog(this, bankBeanList);
                    bottomDialog.setOnItemClick(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // Dialog positions are shifted down by one before indexing: position 1
                            // reads bankBeanList[0], position 2 reads [1]. An entry with no card
                            // number, such as the appended fallback, shows only its name;
                            // otherwise name and number are joined by a newline.
                            if (TextUtils.isEmpty(bankBeanList.get(i-1).getBankCardNumber())) {
                                bankname = bankBeanList.get(i-1).getBankName();
                            } else {
                                bankname = bankBeanList.get(i-1).getBankName() + "\n" + bankBeanList.get(i-1).getBankCardNumber();
                            }
                            bankaccount=bankBeanList.get(i-1).getBankCardNumber();
                            // Label, account id and card number are all updated from the same
                            // entry before the dialog closes.
                            payTypeOfflineAccount.setText(bankname);
                            receiptAccountId = bankBeanList.get(i-1).getId();
                            bottomDialog.dismiss();
                        }
                    });
                    bottomDialog.show();
                }
                break;
            case R.id.pay_type_time_lin://期望送货时间
                datepick();
                break;
        }
    }
    /**
     * Opens a date picker limited to today through the end of 2050 and stores the picked day in
     * conveyTime and the label.
     */
    private void datepick() {
//获取系统的日期
//年
        Date curDate = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter_year = new SimpleDateFormat("yyyy ");
        String year_str = formatter_year.format(curDate);
        // Each pattern leaves a trailing space, and Double.parseDouble trims whitespace, so values
        // like "07 " parse to 7.
        int year_int = (int) Double.parseDouble(year_str);

        //月
        SimpleDateFormat formatter_mouth = new SimpleDateFormat("MM ");
        String mouth_str = formatter_mouth.format(curDate);
        int mouth_int = (int) Double.parseDouble(mouth_str);

        //日
        SimpleDateFormat formatter_day = new SimpleDateFormat("dd ");
        String day_str = formatter_day.format(curDate);
        int day_int = (int) Double.parseDouble(day_str);

        //时间选择器
        //选中事件回调
        TimePickerView pvTime = null;
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the parsed month is reduced by one. Only year, month
        // and day are replaced, and the current time of day is kept.
        startDate.set(year_int, mouth_int - 1, day_int);
        Calendar endDate = Calendar.getInstance();
        // Month index 11 is December, so the range ends on the last day of that year.
        endDate.set(2050, 11, 31);

        // The callback formats the chosen date once per use through getTime. Both the label and
        // conveyTime get the same "yyyy-MM-dd" text.
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
//时间选择后回调
                payTypeTime.setText(getTime(date));
                conveyTime=getTime(date);
            }

        });
        timePickerBuilder.setRangDate(startDate, endDate);

        timePickerBuilder.setBackgroundId(Color.WHITE);
        pvTime = timePickerBuilder.build();
        pvTime.show();
    }

    /**
     * Builds a new formatter on every call and keeps only the date part, so two picks on the same
     * day give equal strings.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    //获取线下支付银行列表
    private void httpRequestBankList(String merchant_id){
        // The request runs through the task's send. Its success callback is what fills
        // bankBeanList and makes the account picker usable.
        BankListTask task = new BankListTask(this,merchant_id);
        task.setCallBack(true, new AbstractHttpResponseHandler<List<BankBean>>() {
            @Override
            public void onSuccess(List<BankBean> data) {
                // The server's list object itself is used, and the fallback entry named "其它" with
                // id "0" and an empty card number is appended to it. A list of two banks therefore
                // becomes three entries.
                bankBeanList = data;
                BankBean bankBean=new BankBean();
                bankBean.setBankName("其它");
                bankBean.setId("0");
                bankBean.setBankCardNumber("");
                bankBeanList.add(bankBean);
                if(bankBeanList.size()>0){
                }
            }

            @Override
            public void onFailure(String code, String error) {
            }
        });
        task.send();
    }
    //获取线下支付协议
    private void httpRequestPayAgreenment() {
        PayAgreenmentTask task = new PayAgreenmentTask(this);
        task.setCallBack(true, new AbstractHttpResponseHandler<PayAgreenmentBean>() {
            @Override
            public void onSuccess(PayAgreenmentBean data) {
                // The dialog text comes from the response's offline agreement field.
                showAgreementDialog(data.getOfflinePayAgreement());
               }

            @Override
            public void onFailure(String code, String error) {
            }
        });
        task.send();
    }
    /**
     * Reuses one dialog instance and resets its title, message and button each time it is shown.
     */
    private void showAgreementDialog( String msg) {
        if (mDialog == null) {
            mDialog = new CommonAlertDialog(this);
        }
        mDialog.setTitle("线下支付协议");
        mDialog.setMessage(msg);
        mDialog.setLongButton("我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                // Closing the dialog counts as accepting the agreement: the flag goes true and the
                // checkbox is ticked, which lets an offline submit pass its first check.
                offlineAgreementAccepted=true;
                if(offlineAgreementAccepted){
                    payTypeCheckbox.setChecked(true);
                }else {
                    payTypeCheckbox.setChecked(false);
                }
            }
        });
        mDialog.show();
    }
}
