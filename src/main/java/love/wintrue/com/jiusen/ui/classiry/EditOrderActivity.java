/*
 * Order-filling screen that takes a list of products passed in the intent, shows the seller from
 * the first product, lists the items with their total, and submits the order. On creation it loads
 * the default delivery address from the server. The address list screen can replace that address
 * through `onActivityResult`. Delivery time and payment mode arrive as an EventBus MessageEvent
 * and are stored in fields. When the pay button is pressed, `onViewClicked` reads those fields
 * along with the invoice checkboxes and remark, and sends the order. On success the screen opens
 * either the offline-success screen or the payment screen, depending on the payment mode.
 */
package love.wintrue.com.jiusen.ui.classiry;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.BaseActivity;
import love.wintrue.com.jiusen.bean.AddOrdersBean;
import love.wintrue.com.jiusen.bean.AddressListItemBean;
import love.wintrue.com.jiusen.bean.CartItemsBean;
import love.wintrue.com.jiusen.bean.MineTakeAddress;
import love.wintrue.com.jiusen.bean.ProductBean;
import love.wintrue.com.jiusen.eventBus.MessageEvent;
import love.wintrue.com.jiusen.http.AbstractHttpResponseHandler;
import love.wintrue.com.jiusen.http.task.AddOrderTask;
import love.wintrue.com.jiusen.http.task.AddressListTask;
import love.wintrue.com.jiusen.ui.classiry.adapter.OrderProductListdapter;
import love.wintrue.com.jiusen.ui.home.ShopDetailActivity;
import love.wintrue.com.jiusen.ui.mine.MineAddressListActivity;
import love.wintrue.com.jiusen.utils.ActivityUtil;
import love.wintrue.com.jiusen.utils.DateUtil;
import love.wintrue.com.jiusen.utils.DoubleNum;
import love.wintrue.com.jiusen.utils.ImageUtil;
import love.wintrue.com.jiusen.utils.Util;
import love.wintrue.com.jiusen.widget.CircleImageView;
import love.wintrue.com.jiusen.widget.MyListView;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;

/**
 * Relies on the package-private view fields below being filled by `ButterKnife.bind` before any of
 * them is read.
 */
public class EditOrderActivity extends BaseActivity {

    @Bind(R.id.common_action_bar)
    CommonActionBar commonActionBar;
    @Bind(R.id.editorder_address_edit)
    TextView editorderAddressEdit;
    @Bind(R.id.editorder_user_name)
    TextView editorderUserName;
    @Bind(R.id.editorder_user_phone)
    TextView editorderUserPhone;
    @Bind(R.id.editorder_user_address)
    TextView editorderUserAddress;
    @Bind(R.id.editorder_shop_img)
    CircleImageView editorderShopImg;
    @Bind(R.id.editorder_shop_name)
    TextView editorderShopName;
    @Bind(R.id.editorder_shop_ren)
    ImageView editorderShopRen;
    @Bind(R.id.editorder_shop_zi)
    ImageView editorderShopZi;
    @Bind(R.id.editorder_shop_qi)
    ImageView editorderShopQi;
    @Bind(R.id.editorder_shop_v)
    ImageView editorderShopV;
    @Bind(R.id.editorder_shop_address)
    TextView editorderShopAddress;
    @Bind(R.id.adapter_myfollow_right_arrow)
    ImageView adapterMyfollowRightArrow;
    @Bind(R.id.editorder_product_list)
    MyListView editorderProductList;
    @Bind(R.id.editorder_total_price)
    TextView editorderTotalPrice;
    @Bind(R.id.editorder_edit_txt)
    EditText editorderEditTxt;
    @Bind(R.id.editorder_edit_pay_price)
    TextView editorderEditPayPrice;
    @Bind(R.id.editorder_edit_pay_btn)
    TextView editorderEditPayBtn;
    @Bind(R.id.editorder_address_ll)
    LinearLayout editorderAddressLl;
    @Bind(R.id.activity_main)
    RelativeLayout activityMain;
    @Bind(R.id.editorder_pay_type)
    LinearLayout editorderPayType;
    @Bind(R.id.editorder_userinfo_ll)
    LinearLayout editorderUserinfoLl;
    @Bind(R.id.editorder_address_rl)
    RelativeLayout editorderAddressRl;
    @Bind(R.id.editorder_shop_ll)
    LinearLayout editorderShopLl;
    @Bind(R.id.order_right_pay_type)
    TextView orderRightPayType;
    @Bind(R.id.editorder_pay_bill_off)
    CheckBox editorderPayBillOff;
    @Bind(R.id.editorder_pay_bill_on)
    CheckBox editorderPayBillOn;

    /**
     * The products to order, read once from the intent extra "object". Every later step reads the
     * list but never changes it, including the shop header, the adapter, the total and the
     * submitted items.
     */
    ArrayList<ProductBean> selcet_product;
    OrderProductListdapter adapter;

    /**
     * Passed to the product adapter; its `handleMessage` accepts what-codes 1 and 2 but takes no
     * action for any code.
     */
    private Handler handler;

    public static final int CHOICE_ADDRESS_REQUEST = 3;

    /**
     * Delivery time chosen on the pay type screen; it stays empty until a MessageEvent sets it,
     * and submission is refused while it is empty.
     */
    String conveyTime = "";
    String conveyType = "0";
    String receiptAccountId = "";
    String orderPayMode = "";
    String bankname = "";
    /**
     * Address id sent with the order; it is set either from the first server address or from the
     * address screen's result, and it stays null if neither happens.
     */
    String addrId;
    /**
     * Stored from the MessageEvent and later passed to the offline success screen under the key
     * "bankname".
     */
    String bankaccount = "";

    String invoiceStatus = "0";//是否发票0-否，1-是

    String items;//商品列表
    String orderRemark;//备注

    /**
     * Round-trips through the pay type screen under the bundle key "online_pay": it is sent out in
     * `onViewClicked` and read back in `onEventMainThread`.
     */
    boolean offlineAgreementAccepted;

    /**
     * Reused buffer for the submitted items; it is cleared before each rebuild so repeated presses
     * of the pay button do not duplicate entries.
     */
    List<CartItemsBean> orderItemsBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_edit_order);
        // Must run after `setContentView`, because binding looks up views in the inflated layout
        // and every line below uses the bound fields.
        ButterKnife.bind(this);
        // `getExtras()` and the "object" extra are required. A list is expected, and an empty list
        // skips the header but still reaches the adapter and total.
        selcet_product = ((ArrayList<ProductBean>) getIntent().getExtras().getSerializable("object"));

        commonActionBar.setActionBarTitleColor("填写订单", Color.BLACK);
        commonActionBar.setLeftBtnImg(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditOrderActivity.this.finish();
            }
        });
        commonActionBar.setActionBarSeparationLineVisiable(View.VISIBLE);
        commonActionBar.setBackground(Color.WHITE);

        // Registration lets `onEventMainThread` receive the delivery and payment choices; by
        // greenrobot EventBus convention that method name is delivered on the main thread.
        EventBus.getDefault().register(this);

        // The seller header is taken from the first product only, on the assumption that one order
        // comes from one seller.
        if(selcet_product.size()>0){
            ImageUtil.displayImage(selcet_product.get(0).getFactoryUrl(),editorderShopImg);
            editorderShopName.setText(selcet_product.get(0).getFactoryName());
            if(!TextUtils.isEmpty(selcet_product.get(0).getFactoryAddress())){
                // ">" separators are stripped from the seller address, so "A>B>C" shows as "ABC";
                // a null or empty address shows blank instead of throwing.
                editorderShopAddress.setText(selcet_product.get(0).getFactoryAddress().replace(">",""));
            }else{
                editorderShopAddress.setText("");
            }
            // Each badge shows only when its auth field equals exactly "1"; null or any other
            // value hides it, so the four badges are independent.
            if(TextUtils.equals("1",selcet_product.get(0).getRealNameAuth())){
                editorderShopRen.setVisibility(View.VISIBLE);
            }else{
                editorderShopRen.setVisibility(View.GONE);
            }

            if(TextUtils.equals("1",selcet_product.get(0).getAptitudeAuth())){
                editorderShopZi.setVisibility(View.VISIBLE);
            }else{
                editorderShopZi.setVisibility(View.GONE);
            }

            if(TextUtils.equals("1",selcet_product.get(0).getEnterpriseAuth())){
                editorderShopQi.setVisibility(View.VISIBLE);
            }else{
                editorderShopQi.setVisibility(View.GONE);
            }

            if(TextUtils.equals("1",selcet_product.get(0).getVipAuth())){
                editorderShopV.setVisibility(View.VISIBLE);
            }else{
                editorderShopV.setVisibility(View.GONE);
            }
        }

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        break;
                    case 2:
                        break;
                    default:
                        break;
                }
            }
        };


        // The handler must exist before the adapter is built, since the adapter takes it in its
        // constructor.
        adapter = new OrderProductListdapter(EditOrderActivity.this, handler);
        editorderProductList.setAdapter(adapter);
        adapter.setList(selcet_product);
        // The total label uses `getTotalPay()` formatted to 2 places, while the pay price below
        // gets the raw string from the same sum, so the two views can differ in how the number is
        // shown.
        editorderTotalPrice.setText("合计：￥" + Util.formatMoney(getTotalPay(), 2));
        editorderEditPayPrice.setText(getTotalPay());

        // Each checkbox forces the other to the opposite state. For example, checking On sets Off
        // to false; Off's listener then sets On to true, which is already true, so no further
        // change fires and the loop stops.
        editorderPayBillOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    editorderPayBillOff.setChecked(false);
                }else{
                    editorderPayBillOff.setChecked(true);
                }
            }
        });
        editorderPayBillOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    editorderPayBillOn.setChecked(false);
                }else{
                    editorderPayBillOn.setChecked(true);
                }
            }
        });

        // Sent last so the address views are bound and visible when the reply fills or hides them.
        httpRequestAddressList();

    }
    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 获取默认收货地址
     */
    private void httpRequestAddressList() {
        // Only the first returned address is treated as the default. The callback writes straight
        // into the address views, so it relies on the activity's views still being bound when the
        // reply arrives.
        AddressListTask task = new AddressListTask(this);
        task.setCallBack(true, new AbstractHttpResponseHandler<List<AddressListItemBean>>() {
            @Override
            public void onSuccess(List<AddressListItemBean> data) {
                if(data.size()>0){
                    addrId = data.get(0).getAddrId();
                    editorderUserName.setText(data.get(0).getAddrLinkman());
                    editorderUserPhone.setText(data.get(0).getAddrPhone());
                    // `getAreaPath()` must be non-null here, and its ">" separators are removed
                    // the same way as the seller address.
                    editorderUserAddress.setText("收货地址："+data.get(0).getAreaPath().replace(">",""));
                }else{
                    // With no saved address, the address block is swapped for the edit prompt and
                    // `addrId` stays null; `onActivityResult` reverses this swap.
                    editorderAddressRl.setVisibility(View.GONE);
                    editorderAddressEdit.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(String code, String error) {
                // On failure the server message is only shown; the address views keep their layout
                // defaults.
                showToastMsg(error);
            }
        });
        task.send();
    }


    @OnClick({R.id.editorder_address_edit,R.id.editorder_pay_type,R.id.editorder_shop_ll,R.id.editorder_edit_pay_btn,R.id.editorder_address_rl,R.id.editorder_address_ll})
    public void onViewClicked(View view) {
        // Both the edit prompt and the filled address block open the same address list with
        // request code 1001; the outer address row is matched but does nothing.
        switch (view.getId()) {
            case R.id.editorder_address_edit:
                Intent it = new Intent(EditOrderActivity.this, MineAddressListActivity.class);
                startActivityForResult(it, 1001);
                break;
            case R.id.editorder_address_ll:
                break;
            case R.id.editorder_address_rl:
                Intent intentaddress = new Intent(EditOrderActivity.this, MineAddressListActivity.class);
                startActivityForResult(intentaddress, 1001);
                break;
            // Sends the current choices to the pay type screen so it can show them again; the
            // chosen values come back through `onEventMainThread`, not through an activity result.
            case R.id.editorder_pay_type:
                Bundle bundle = new Bundle();
                bundle.putString("conveyTime",conveyTime);
                bundle.putString("orderPayMode",orderPayMode);
                bundle.putString("receiptAccountId",receiptAccountId);
                // Like the shop row below, this reads element 0, so it assumes at least one
                // product.
                bundle.putString("merchantId",selcet_product.get(0).getMaterialId());
                bundle.putString("bankname",bankname);
                bundle.putBoolean("online_pay",offlineAgreementAccepted);
                ActivityUtil.next(EditOrderActivity.this, AddressTpyeActivity.class,bundle,false);
                break;
            case R.id.editorder_shop_ll:
                Bundle bu = new Bundle();
                bu.putString("merchantId",selcet_product.get(0).getMaterialId());
                ActivityUtil.next(EditOrderActivity.this, ShopDetailActivity.class,bu,false);
                break;
            // Builds the item list and remark even when validation then fails, so `items` and
            // `orderRemark` always reflect the last press.
            case R.id.editorder_edit_pay_btn:

                orderRemark = editorderEditTxt.getText().toString();
                orderItemsBeanList.clear();
                for(int i=0;i<selcet_product.size();i++){
                    CartItemsBean cartItemsBean = new CartItemsBean();
                    cartItemsBean.setCommoId(selcet_product.get(i).getId());
                    // Quantity is sent as a string built from `getQty()`, and each product
                    // contributes one entry in list order.
                    cartItemsBean.setCommoNum(""+selcet_product.get(i).getQty());
                    orderItemsBeanList.add(cartItemsBean);
                }
                // fastjson turns the CartItemsBean list into a JSON array string, which is sent as
                // the single `items` parameter.
                items = JSONArray.toJSONString(orderItemsBeanList);

                // Only delivery time is checked before sending; payment mode and address id are
                // sent as they stand, even if still empty or null.
                if(TextUtils.isEmpty(conveyTime)){
                    showToastMsg("请选择配送方式及时间");
                }else{
                    // Invoice status is read from the On checkbox at submit time, "1" when checked
                    // and "0" otherwise.
                    if(editorderPayBillOn.isChecked()){
                        invoiceStatus = "1";
                    }else{
                        invoiceStatus = "0";
                    }

                    // The chosen time string is passed through `DateUtil.getStringToDate` and the
                    // result is concatenated into a string parameter.
                    httpRequestAddOrderList(addrId,""+ DateUtil.getStringToDate(conveyTime),conveyType,items,orderRemark,orderPayMode,receiptAccountId,invoiceStatus);
                }

                break;
        }
    }


    /**
     * A null message is ignored, and only events whose type equals "MESSAGE_UPDATEuI" exactly are
     * handled.
     */
    public void onEventMainThread(MessageEvent message) {
        if (message != null) {
            if (TextUtils.equals(message.getType(), "MESSAGE_UPDATEuI")) {
                // The bundle key "date" fills `conveyTime`; the other fields use keys matching
                // their own names.
                conveyTime = message.getBundle().getString("date");
                orderPayMode = message.getBundle().getString("orderPayMode");
                receiptAccountId = message.getBundle().getString("receiptAccountId");
                bankname = message.getBundle().getString("bankname");
                bankaccount = message.getBundle().getString("bankaccount");
                offlineAgreementAccepted = message.getBundle().getBoolean("online_pay");
                // Payment mode "3" is labelled offline and every other value online. A null
                // `orderPayMode` from the bundle would throw on `equals` here.
                if(orderPayMode.equals("3")){
                    orderRightPayType.setText("线下支付");
                }else{
                    orderRightPayType.setText("线上支付");
                }

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any RESULT_OK that carries an address is handled, whatever the request code.
        // This reverses the swap made when no address existed.
        if (resultCode == RESULT_OK && intent.getSerializableExtra("mineTakeAddress") != null) {
            editorderAddressRl.setVisibility(View.VISIBLE);
            editorderAddressEdit.setVisibility(View.GONE);
            // The address object is read twice, once in the condition and once here, from the same
            // extra "mineTakeAddress"; `getReceiverId()` replaces any earlier `addrId`.
            MineTakeAddress mineTakeAddress = (MineTakeAddress) intent.getExtras().getSerializable("mineTakeAddress");
            addrId = mineTakeAddress.getReceiverId();
            editorderUserName.setText(mineTakeAddress.getReceiverName());
            editorderUserPhone.setText(mineTakeAddress.getReceiverPhone());
            editorderUserAddress.setText("收货地址："+mineTakeAddress.getDetailAddress());
        }
    }


    /**
     * Adds `qty * price` for each product through DoubleNum, starting from 0.0. Assuming
     * DoubleNum's add and mul are plain sum and product, quantities 2 at 10.5 and 1 at 3 give
     * 24.0, returned as "24.0". An empty list returns "0.0".
     */
    private String getTotalPay() {
        Double totalpay = 0.0;
        for (int i = 0; i < selcet_product.size(); i++) {
            totalpay = DoubleNum.add(totalpay, DoubleNum.mul(selcet_product.get(i).getQty(), selcet_product.get(i).getPrice()));
        }
        return String.valueOf(totalpay);
    }


    /**
     * 结算提交订单
     */
    private void httpRequestAddOrderList(final String addrId, final String conveyTime, final String conveyType, final String items, final String orderRemark, final String orderPayMode, final String receiptAccountId, final String invoiceStatus) {
        // The final parameters shadow the fields of the same names, so the success callback sees
        // the values captured when the request was sent, not later field changes.
        AddOrderTask task = new AddOrderTask(this,addrId,conveyTime,conveyType,items,orderRemark,orderPayMode,receiptAccountId,invoiceStatus);
        task.setCallBack(true, new AbstractHttpResponseHandler<AddOrdersBean>() {
            @Override
            public void onSuccess(AddOrdersBean data) {
                // The `orderPayMode` tested here is the parameter captured at send time. Mode "3"
                // leads to the success screen with total, date and bank account; every other mode
                // goes to the payment screen.
                if(orderPayMode.equals("3")){
                    showToastMsg("提交订单成功");
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId",data.getOrderId());
                    // The total is recomputed from the unchanged product list, so it matches the
                    // amount shown when the screen opened.
                    bundle.putString("totalprice",getTotalPay());
                    bundle.putString("createdDate",data.getCreatedDate());
                    bundle.putString("bankname",bankaccount);
                    ActivityUtil.next(EditOrderActivity.this, OrderSuccessActivity.class,bundle,false);
                }else{
                    showToastMsg("提交订单成功");
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId",data.getOrderId());
                    // The payment screen is given an empty "vipPrice" and only the order id.
                    bundle.putString("vipPrice","");
                    ActivityUtil.next(EditOrderActivity.this, PayTpyeActivity.class,bundle,false);
                }
            }

            @Override
            public void onFailure(String code, String error) {
                // On failure the server message is shown and the screen stays open, so the user
                // can press pay again.
                showToastMsg(error);
            }
        });
        task.send();
    }

}
