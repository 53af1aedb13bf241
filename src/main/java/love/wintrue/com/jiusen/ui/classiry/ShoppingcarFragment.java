/*
 * Shows the shopping cart: it loads the cart from the server, flattens each merchant's items into
 * one list of ProductBean rows for ShoppingCarAdapter, and keeps the bottom bar (select-all box,
 * total, visibility) in step through updateContolUi. The adapter calls back deleteProduct and
 * modifyProduct, and a SubObserver cart-total notification also refreshes the bar. Deleting goes
 * through a confirm dialog that sends the item with a count of "0" through AddCartTask and reloads
 * the cart on success. Checkout passes the selected items to EditOrderActivity. The observer is
 * registered in onCreateView and unregistered in onDestroyView, so those two calls must stay
 * paired.
 */
package love.wintrue.com.jiusen.ui.classiry;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.BaseFragment;
import love.wintrue.com.jiusen.bean.CartBaseBean;
import love.wintrue.com.jiusen.bean.CartItemsBean;
import love.wintrue.com.jiusen.bean.ProductBean;
import love.wintrue.com.jiusen.http.AbstractHttpResponseHandler;
import love.wintrue.com.jiusen.http.task.AddCartTask;
import love.wintrue.com.jiusen.http.task.CartListTask;
import love.wintrue.com.jiusen.observer.ObsAction;
import love.wintrue.com.jiusen.observer.Observer;
import love.wintrue.com.jiusen.observer.SubObserver;
import love.wintrue.com.jiusen.ui.classiry.adapter.ShoppingCarAdapter;
import love.wintrue.com.jiusen.utils.ActivityUtil;
import love.wintrue.com.jiusen.utils.Util;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;
import love.wintrue.com.jiusen.widget.dialog.CommonAlertDialog;

public class ShoppingcarFragment extends BaseFragment implements ShoppingCarAdapter.DeleteShoppingCar, Observer {

    @Bind(R.id.common_action_bar)
    CommonActionBar actionBar;
    @Bind(R.id.shopping_car_list)
    PullToRefreshListView listView;
    @Bind(R.id.shopping_car_select_all_checkbox)
    CheckBox selectAllCheckBox;
    @Bind(R.id.shopping_car_count)
    TextView totalTv;
    @Bind(R.id.shopping_car_youhui_count)
    TextView youhuiTotalTv;
    @Bind(R.id.shopping_car_contral_ll)
    View contralView;
    /**
     * Reused buffer for the delete request; it is cleared before each use so exactly one item is
     * sent.
     */
    List<CartItemsBean> cartItemsBeanList = new ArrayList<>();

    /**
     * Pull-down resets this to 1; pull-up increments it, but the list mode set in onCreateView
     * only offers pull-down.
     */
    private int mPageIndex = 1;//列表页码数

    public int getmPageIndex() {
        return mPageIndex;
    }

    public void setmPageIndex(int mPageIndex) {
        this.mPageIndex = mPageIndex;
    }

    private View emptyView;

    private TextView emptyBt;

    private CommonAlertDialog mDialog;
    /**
     * Flattened rows from the last cart reply; it is cleared and refilled on each reply, then
     * handed to adapter.setList.
     */
    List<ProductBean> productBeanList = new ArrayList<>();

    /**
     * The adapter is built with this fragment as its delete and modify callback; its Activity is
     * only set in onCreateView, once getActivity is available.
     */
    private ShoppingCarAdapter adapter = new ShoppingCarAdapter(ShoppingcarFragment.this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_car, container, false);
        ButterKnife.bind(this, view);
        actionBar.setActionBarTitleColor("购物车", Color.BLACK);
        actionBar.setLeftBtnImg(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        actionBar.setActionBarSeparationLineVisiable(View.VISIBLE);
        actionBar.setBackground(Color.WHITE);

        // The failure layout is reused as the empty-cart view, with its text and image replaced
        // and its reload button hidden.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.widget_loading_failed, null);
        TextView emptyTv = (TextView) emptyView.findViewById(R.id.txt_view_error);
        emptyTv.setText("购物车空空如也");
        ImageView emptyIv = (ImageView) emptyView.findViewById(R.id.iv_img);
        emptyIv.setImageResource(R.drawable.icon_empty_shopping_car);
        emptyBt = (TextView) emptyView.findViewById(R.id.txt_view_reload);
        emptyBt.setText("去选购商品");
        emptyBt.setVisibility(View.GONE);
        emptyBt.setOnClickListener(v -> {

        });
        listView.setEmptyView(emptyView);
        adapter.setActivity(getActivity());
        listView.setAdapter(adapter);
        // Only pull-down is enabled; it reloads the whole cart from page 1.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPageIndex = 1;
                httpRequestCart();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPageIndex += 1;
            }
        });
        // Registers for cart-total updates; onDestroyView unregisters, and updateContolUi's
        // contralView null check covers calls that arrive without a bound view.
        SubObserver.getInstance().registerObserver(this, ObsAction.ACTION_UPDATE_SHOPPING_CAR_TOTAL);
        httpRequestCart();
        return view;
    }

    /**
     * Replaces the first adapter row whose id equals productData's id, leaves the list unchanged
     * if none matches, then refreshes the bar and the list. An existing row with a null id would
     * throw here, because equals is called on it.
     */
    public void updatelist(ProductBean productData) {
        List<ProductBean> listData = adapter.getList();
        for (int i = 0; i < listData.size(); i++) {
            ProductBean data = listData.get(i);

            if (data.getId().equals(productData.getId())) {
                listData.set(i, productData);
                break;
            }
        }

        updateContolUi();
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void onNotifyData() {
        super.onNotifyData();
        if (adapter.getCount() <= 0) {

        }
    }

    @OnClick({R.id.shopping_car_select_all_ll, R.id.shopping_car_qujisuan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shopping_car_select_all_ll:
                // The toggle reads the checkbox's current state. updateContolUi then sets the box
                // again from adapter.isAllSelected, so the box and the adapter stay consistent.
                if (selectAllCheckBox.isChecked()) {
                    selectAllCheckBox.setChecked(false);
                    adapter.cancelSelectAll();
                } else {
                    selectAllCheckBox.setChecked(true);
                    adapter.selectAll();
                }
                updateContolUi();
                break;
            case R.id.shopping_car_qujisuan://购物车去提交
                // The cast is needed because Bundle.putSerializable takes a Serializable.
                // getSelectedItem must therefore return an ArrayList, or this line throws
                // ClassCastException.
                ArrayList<ProductBean> data = (ArrayList<ProductBean>) adapter.getSelectedItem();
                if (data != null && data.size() != 0) {
                    for (ProductBean bean : data) {
                        // Checkout stops at the first selected item whose quantity is 0 and shows
                        // a toast.
                        if (bean.getQty() == 0) {
                            showToastMsg("商品数量不能为0");
                            return;
                        }
                    }

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("object", data);
                    ActivityUtil.next(getActivity(), EditOrderActivity.class, bundle, false);
                } else {
                    showToastMsg("请选择商品");

                }
                break;
        }
    }

    /**
     * Does nothing while contralView is null, meaning the view is not bound. Otherwise it syncs
     * the select-all box, shows the price total formatted by Util.formatMoney, and hides the bar
     * when the adapter has no rows; for example, an empty cart gives a count of 0, so the bar is
     * GONE.
     */
    private void updateContolUi() {
        if (contralView != null) {
            if (adapter == null) {
                contralView.setVisibility(View.GONE);
            } else {
                selectAllCheckBox.setChecked(adapter.isAllSelected());
                totalTv.setText(Util.formatMoney(adapter.getPriceTotal(), true));

                contralView.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields, which is what the request callbacks and updateContolUi
        // check to skip work after the view is gone.
        ButterKnife.unbind(this);
        SubObserver.getInstance().unregisterObserver(this);
        super.onDestroyView();
    }

    @Override
    public void notifyChanged(String action, Object obj) {
        updateContolUi();
    }

    @Override
    public void deleteProduct(ProductBean productBean) {
        // Only asks for confirmation; the row leaves the list when the server confirms and the
        // cart is reloaded.
        showDialog(productBean);

    }

    @Override
    public void modifyProduct(ProductBean productBean) {
        updateContolUi();
    }

    /**
     * Fetches the cart and turns the nested merchant and item structure into one flat row per
     * item, copying the merchant's fields into each row. For example, a reply with two merchants
     * holding 3 and 1 items gives 4 rows.
     */
    private void httpRequestCart() {
        CartListTask task = new CartListTask(getActivity());
        task.setCallBack(true, new AbstractHttpResponseHandler<CartBaseBean>() {
            @Override
            public void onSuccess(CartBaseBean data) {
                // A reply that lands after the view is gone is dropped; a new view loads again.
                if (listView == null) {
                    return;
                }
                // Ends the refresh indicator, whether the load came from a pull or from
                // onCreateView.
                listView.onRefreshComplete();
                // Clearing first makes a reload replace the rows instead of appending to them.
                productBeanList.clear();

                for (int i = 0; i < data.getList().size(); i++) {
                    for (int j = 0; j < data.getList().get(i).getItems().size(); j++) {
                        ProductBean productBean = new ProductBean();
                        // Both the material id and the factory are set to the merchant's custId.
                        productBean.setMaterialId(data.getList().get(i).getMerchant().getCustId());
                        productBean.setFactory(data.getList().get(i).getMerchant().getCustId());
                        productBean.setFactoryName(data.getList().get(i).getMerchant().getCustName());
                        productBean.setFactoryUrl(data.getList().get(i).getMerchant().getCustAvatarUrl());
                        productBean.setFactoryAddress(data.getList().get(i).getMerchant().getAreaPath());
                        productBean.setId(data.getList().get(i).getItems().get(j).getCommoId());
                        productBean.setAptitudeAuth(data.getList().get(i).getMerchant().getAptitudeAuth());
                        productBean.setRealNameAuth(data.getList().get(i).getMerchant().getRealNameAuth());
                        productBean.setVipAuth(data.getList().get(i).getMerchant().getVipAuth());
                        productBean.setEnterpriseAuth(data.getList().get(i).getMerchant().getEnterpriseAuth());
                        productBean.setProductImg(data.getList().get(i).getItems().get(j).getCommoAttachPathUrl());
                        productBean.setName(data.getList().get(i).getItems().get(j).getCommoName());
                        // Price and quantity arrive as strings. Double.valueOf and Integer.valueOf
                        // throw NumberFormatException on non-numeric text or null, and that would
                        // abort the whole reply.
                        productBean.setPrice(Double.valueOf(data.getList().get(i).getItems().get(j).getCommoPrice()));
                        productBean.setQty(Integer.valueOf(data.getList().get(i).getItems().get(j).getCommoNum()));
                        productBean.setCommoUnit(data.getList().get(i).getItems().get(j).getCommoUnit());

                        productBeanList.add(productBean);


                    }

                }
                adapter.setList(productBeanList);
                updateContolUi();
            }

            @Override
            public void onFailure(String code, String error) {
                // A failure still ends the refresh indicator when the view exists; the error toast
                // is shown either way.
                if (listView != null) {
                    listView.onRefreshComplete();
                }
                showToastMsg(error);
            }
        });
        task.send();

    }

    /**
     * Sends a JSON array of cart items. Here it is only used for deletion, so success shows the
     * deleted message and reloads the cart.
     */
    private void httpRequestAddCart(String items) {
        AddCartTask task = new AddCartTask(getActivity(), items);
        task.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String data) {
                showToastMsg("删除成功");
                httpRequestCart();
            }

            @Override
            public void onFailure(String code, String error) {
                showToastMsg(error);
            }
        });
        task.send();

    }

    private void showDialog(ProductBean productBean) {
        // The dialog is created once and reused. Its buttons are set again on every call so that
        // the listeners capture the current productBean.
        if (mDialog == null) {
            mDialog = new CommonAlertDialog(getActivity());
        }
        mDialog.setTitle("是否删除该条购物记录");
        mDialog.setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // Cancel finds the row with the same id (index 0 if none matches), writes the
                // product back there with quantity 1, and refreshes the list and the bar.
                int m = 0;
                for (int i = 0; i < productBeanList.size(); i++) {
                    if (productBean.getId().equals(productBeanList.get(i).getId())) {
                        m = i;
                        break;
                    }
                }
                productBean.setQty(1);
                productBeanList.set(m, productBean);
                adapter.notifyDataSetChanged();
                updateContolUi();

            }
        });
        mDialog.setPositiveButton(R.string.ensure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // Confirm builds a one-item request carrying this product's id, a count of "0" and
                // an empty addOrSubtract, serialised with fastjson.
                cartItemsBeanList.clear();
                CartItemsBean cartItemsBean = new CartItemsBean();
                cartItemsBean.setAddOrSubtract("");
                cartItemsBean.setCommoId(productBean.getId());
                cartItemsBean.setCommoNum("0");
                cartItemsBeanList.add(cartItemsBean);
                httpRequestAddCart(JSONArray.toJSONString(cartItemsBeanList));

            }
        });
        mDialog.show();
    }
}
