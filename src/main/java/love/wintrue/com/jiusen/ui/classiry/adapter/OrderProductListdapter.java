/*
 * Shows the products of an order, one row per ProductBean. Each row gets the product image, the
 * name, the unit price with its unit, a line total and the quantity with its unit. getView reuses
 * a recycled row through the ViewHolder kept in the view's tag. It sets every text field on every
 * call, so a recycled row never keeps the values of an earlier item. Rows get no click handling
 * here.
 */
package love.wintrue.com.jiusen.ui.classiry.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.MApplication;
import love.wintrue.com.jiusen.base.adapter.CommonBaseAdapter;
import love.wintrue.com.jiusen.bean.ProductBean;
import love.wintrue.com.jiusen.utils.DoubleNum;
import love.wintrue.com.jiusen.utils.ImageUtil;
import love.wintrue.com.jiusen.utils.Util;

public class OrderProductListdapter extends CommonBaseAdapter<ProductBean> {
    /**
     * Replaced with the current row's bean on every getView call, so it is only meaningful during
     * that call.
     */
    private ProductBean productBean;
    private Handler handler;
    private Activity activity;
    /**
     * The base class gets the application context. The activity and handler are stored as given.
     */
    public OrderProductListdapter(Activity activity, Handler handler) {
        super(MApplication.getInstance());
        this.activity = activity;
        this.handler = handler;
    }
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.adapter_productlistorder_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The list from getList must hold an item at this position. An out-of-range position fails
        // here.
        productBean = getList().get(position);
        ImageUtil.displayImage(productBean.getProductImg(), holder.adapterProductlistImg);
        holder.adapterProductlistName.setText(productBean.getName());
        // The price becomes a string and is formatted by Util.formatMoney with 2 as its second
        // argument, then followed by "元/" and the unit.
        holder.adapterProductlistPrice.setText(Util.formatMoney("" + productBean.getPrice(), 2)+"元/"+productBean.getCommoUnit());
        // The line total is the product of quantity and price from DoubleNum.mul, formatted the
        // same way as the price and prefixed with a yen/yuan sign. For example, a quantity of 3 at
        // a price of 12.5 gives a product of 37.5 before formatting.
        holder.adapterProductlistTotal.setText("￥" + Util.formatMoney("" + DoubleNum.mul(productBean.getQty(), productBean.getPrice()), 2));
        // The quantity is joined directly to the unit with no space or formatting, so the
        // quantity's own string form shows as is.
        holder.adapterProductlistTotalWeight.setText(productBean.getQty() + productBean.getCommoUnit());


        return convertView;
    }

    /**
     * Caches the row's views, which ButterKnife binds once when the holder is made.
     */
    static class ViewHolder {
        @Bind(R.id.adapter_productlist_img)
        ImageView adapterProductlistImg;
        @Bind(R.id.adapter_productlist_name)
        TextView adapterProductlistName;
        @Bind(R.id.adapter_productlist_total)
        TextView adapterProductlistTotal;
        @Bind(R.id.adapter_productlist_price)
        TextView adapterProductlistPrice;
        @Bind(R.id.adapter_productlist_total_weight)
        TextView adapterProductlistTotalWeight;
        @Bind(R.id.adapter_myfollow_item)
        RelativeLayout adapterMyfollowItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
