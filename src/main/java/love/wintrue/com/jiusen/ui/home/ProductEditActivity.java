/*
 * Lets the user pick a quantity for one product and then either add it to the cart or go straight
 * to ordering it. onCreate binds the views and calls uiti, which reads the product and a mode
 * string from the launching intent and fills the product views. uiti also attaches a watcher that
 * keeps the quantity echo and the price total in step with the quantity field. The minus, plus and
 * action buttons all route through onViewClicked. Depending on the mode, the action button either
 * posts a one-item cart request through httpRequestAddCart or hands a one-item ProductBean list to
 * EditOrderActivity.
 */
package love.wintrue.com.jiusen.ui.home;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.BaseActivity;
import love.wintrue.com.jiusen.bean.CartItemsBean;
import love.wintrue.com.jiusen.bean.ProductBean;
import love.wintrue.com.jiusen.bean.ProductDetailBean;
import love.wintrue.com.jiusen.http.AbstractHttpResponseHandler;
import love.wintrue.com.jiusen.http.task.AddCartTask;
import love.wintrue.com.jiusen.ui.classiry.EditOrderActivity;
import love.wintrue.com.jiusen.utils.ActivityUtil;
import love.wintrue.com.jiusen.utils.DoubleNum;
import love.wintrue.com.jiusen.utils.ImageUtil;
import love.wintrue.com.jiusen.utils.Util;
import love.wintrue.com.jiusen.widget.MyEditText;

public class ProductEditActivity extends BaseActivity {


    /*
     *activity_product_edit.xml
     */


    @Bind(R.id.activity_main)
    LinearLayout activityMain;
    @Bind(R.id.product_edit_close)
    View productEditClose;
    @Bind(R.id.product_edit_header)
    View productEditHeader;
    @Bind(R.id.product_edit_product_img)
    ImageView productEditProductImg;
    @Bind(R.id.product_edit_product_name)
    TextView productEditProductName;
    @Bind(R.id.product_edit_product_price)
    TextView productEditProductPrice;
    @Bind(R.id.product_edit_weight_sub)
    View productEditWeightSub;
    @Bind(R.id.product_edit_num)
    MyEditText productEditNum;
    @Bind(R.id.product_edit_weight_add)
    View productEditWeightAdd;
    @Bind(R.id.product_edit_total_num)
    TextView productEditTotalNum;
    @Bind(R.id.product_edit_product_total)
    TextView productEditProductTotal;
    @Bind(R.id.product_edit_btn)
    TextView productEditBtn;
    @Bind(R.id.product_edit_product_unit)
    TextView productEditProductUnit;

    /**
     * Product passed in under the key productDetailBean; every total and both submit paths read
     * price, id and merchant data from it.
     */
    private ProductDetailBean mProductDetailBean;
    /**
     * Mode string from the intent. Only the exact value "cart" selects the add-to-cart path;
     * anything else, including null, selects buy-now.
     */
    private String intent_btn;
    Bundle bundle;
    /**
     * Kept across clicks of the action button and cleared before each request, so the JSON sent
     * holds one item.
     */
    List<CartItemsBean> cartItemsBeanList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_product_edit);

        // Binding must come before uiti, which writes to the bound views immediately.
        ButterKnife.bind(this);

        uiti();
    }

    private void uiti() {
        hideKeyboard();
        // The activity expects to be started with extras that contain a serializable
        // productDetailBean; intent_btn may be absent, and then it counts as buy-now.
        intent_btn =getIntent().getExtras().getString("intent_btn");
        mProductDetailBean = (ProductDetailBean) getIntent().getExtras().getSerializable("productDetailBean");
        ImageUtil.displayImage(mProductDetailBean.getCommoAttachPathUrl(), productEditProductImg);
        productEditProductName.setText(mProductDetailBean.getCommoName());
        productEditProductPrice.setText(mProductDetailBean.getCommoPrice());
        productEditTotalNum.setText(productEditNum.getText().toString());
        productEditProductUnit.setText("元/" + mProductDetailBean.getCommoUnit());

        // The starting total is the field's initial quantity times the price string, both parsed
        // with Double.valueOf, so both must be numeric text. For quantity 2 and price "12.5",
        // DoubleNum.mul gives 25.0, which is passed to Util.formatMoney with 2.
        productEditProductTotal.setText(Util.formatMoney("" + DoubleNum.mul(
                Double.valueOf(productEditNum.getText().toString()),
                Double.valueOf(mProductDetailBean.getCommoPrice())), 2));

        if(TextUtils.equals("cart",intent_btn))
        {
            productEditBtn.setText("加入购物车");
        }else{
            productEditBtn.setText("立即购买");
        }



        productEditNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // An empty field is skipped so Double.valueOf is not handed empty text; the echo
                // and the total then keep their last values until a number is typed. The watcher
                // also fires when the plus and minus cases call setText, recomputing the values
                // they set.
                if (!TextUtils.isEmpty(productEditNum.getText().toString())) {
                    productEditTotalNum.setText(productEditNum.getText().toString());
                    productEditProductTotal.setText(Util.formatMoney("" + DoubleNum.mul(
                            Double.valueOf(productEditNum.getText().toString()),
                            Double.valueOf(mProductDetailBean.getCommoPrice())), 2));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick({R.id.product_edit_close, R.id.product_edit_weight_sub, R.id.product_edit_weight_add, R.id.product_edit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.product_edit_close:
                finish();
                break;
            case R.id.product_edit_weight_sub:
                // Each button case checks for an empty field first and returns after the toast,
                // leaving the quantity unchanged.
                if (TextUtils.isEmpty(productEditNum.getText().toString())) {

                    showToastMsg("数量不能为空");
                    return;
                }

                // Integer.valueOf throws on text that is not a whole number within int range.
                // After the decrement the value is clamped at 1: 5 becomes 4, 1 stays 1, and 0
                // becomes 1.
                int m = Integer.valueOf(productEditNum.getText().toString());

                // The quantity doesn't go below 1.
                m=Math.max(1, m-1);

                // The total is recomputed from the text just set, so it matches the new quantity
                // without relying on the watcher.
                productEditNum.setText(""+m);
                productEditTotalNum.setText(""+m);
                productEditProductTotal.setText(Util.formatMoney("" + DoubleNum.mul(
                        Double.valueOf(productEditNum.getText().toString()),
                        Double.valueOf(mProductDetailBean.getCommoPrice())), 2));
                break;

            case R.id.product_edit_weight_add:

                if (TextUtils.isEmpty(productEditNum.getText().toString())) {

                    showToastMsg("数量不能为空");
                    return;
                }

                int b = Integer.valueOf(productEditNum.getText().toString());

                // Incrementing has no upper limit here, so 9 becomes 10.
                b=b+1;

                productEditNum.setText(""+b);
                productEditTotalNum.setText(""+b);
                productEditProductTotal.setText(Util.formatMoney("" + DoubleNum.mul(
                        Double.valueOf(productEditNum.getText().toString()),
                        Double.valueOf(mProductDetailBean.getCommoPrice())), 2));

                break;
            case R.id.product_edit_btn:
                if (TextUtils.isEmpty(productEditNum.getText().toString())) {

                    showToastMsg("数量不能为空");
                    return;
                }

                // The quantity is read from the field as it stands, parsed the same way as in the
                // plus and minus cases.
                int qty = Integer.valueOf(productEditNum.getText().toString());
                if(TextUtils.equals("cart",intent_btn)) {
                    cartItemsBeanList.clear();
                    CartItemsBean cartItemsBean = new CartItemsBean();
                    // The cart entry carries an empty add-or-subtract value, the product id and
                    // the quantity as a string. fastjson then serialises the one-element list to a
                    // JSON array for AddCartTask.
                    cartItemsBean.setAddOrSubtract("");
                    cartItemsBean.setCommoId(mProductDetailBean.getCommoId());
                    cartItemsBean.setCommoNum(""+qty);
                    cartItemsBeanList.add(cartItemsBean);
                    httpRequestAddCart(JSONArray.toJSONString(cartItemsBeanList));
                }
                else{
                    ArrayList<ProductBean> data = new ArrayList<>();
                    ProductBean productBean = new ProductBean();
                    // The buy-now entry copies seller id, name, avatar, area and the four auth
                    // flags from the product's merchant. The seller's customer id is also used as
                    // the material id.
                    productBean.setFactory(mProductDetailBean.getMerchant().getCustId());
                    productBean.setFactoryName(mProductDetailBean.getMerchant().getCustName());
                    productBean.setFactoryUrl(mProductDetailBean.getMerchant().getCustAvatarUrl());
                    productBean.setFactoryAddress(mProductDetailBean.getMerchant().getAreaPath());

                    productBean.setAptitudeAuth(mProductDetailBean.getMerchant().getAptitudeAuth());
                    productBean.setRealNameAuth(mProductDetailBean.getMerchant().getRealNameAuth());
                    productBean.setVipAuth(mProductDetailBean.getMerchant().getVipAuth());
                    productBean.setEnterpriseAuth(mProductDetailBean.getMerchant().getEnterpriseAuth());

                    productBean.setProductImg(mProductDetailBean.getCommoAttachPathUrl());
                    productBean.setName(mProductDetailBean.getCommoName());
                    productBean.setId(mProductDetailBean.getCommoId());
                    // The price is parsed from the same string shown in the price view, so it must
                    // be numeric text here as well.
                    productBean.setPrice(Double.valueOf(mProductDetailBean.getCommoPrice()));
                    productBean.setQty(qty);
                    productBean.setMaterialId(mProductDetailBean.getMerchant().getCustId());
                    productBean.setCommoUnit(mProductDetailBean.getCommoUnit());
                    data.add(productBean);
                    bundle = new Bundle();
                    bundle.putSerializable("object", data);
                    // The one-item list goes into the bundle under the key "object", which is
                    // passed with the order screen's class to ActivityUtil.next.
                    ActivityUtil.next(this, EditOrderActivity.class, bundle,
                            true);
                }
                break;
        }
    }

    /**
     * Hides the soft keyboard only when the input method is active and some view has focus with a
     * window token; otherwise it does nothing.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()
                && getCurrentFocus() != null
                && getCurrentFocus().getWindowToken() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

    }



    /**
     * 添加购物车
     * @param json
     */
    private void httpRequestAddCart(String json) {
        // Sends the JSON cart payload. On success a confirmation toast is shown and this screen
        // closes; on failure the returned error message is shown and the screen stays open, so the
        // user can press the button again.
        AddCartTask task = new AddCartTask(this, json);
        task.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String successMsg) {
                showToastMsg("加入购物车成功");
                finish();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

                showToastMsg(errorMsg);
            }
        });
        task.send();

    }

}
