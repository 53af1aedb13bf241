/*
 * Fills product list rows from ProductListItemBean items and reports cart taps to the owning
 * screen through a Handler. getView reuses the ViewHolder kept in a recycled row's tag. It then
 * sets the image, name, shop name and price, and a purchase count that depends on the current
 * user's salesShow setting. It also sets four seller badges, each shown only when its flag on the
 * customer is exactly "1". Each optional view gets an explicit VISIBLE or GONE on every call, so
 * state from a recycled row never carries over. A cart tap sends a message with what 1 and the row
 * position as arg1.
 */
package love.wintrue.com.jiusen.ui.classiry.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import love.wintrue.com.jiusen.bean.ProductListItemBean;
import love.wintrue.com.jiusen.utils.ImageUtil;

/*  商品列表适配器
 *
 */

public class ProductListdapter extends CommonBaseAdapter<ProductListItemBean> {
    /**
     * Overwritten on each getView call with the row being bound. It must not be read later for a
     * specific row.
     */
    private ProductListItemBean productListItemBean;
    private Handler handler;
    private Activity activity;
    /**
     * The handler receives the cart-tap messages, so it must be non-null before the first tap.
     */
    public ProductListdapter(Activity activity, Handler handler) {
        super(MApplication.getInstance());
        this.activity = activity;
        this.handler = handler;
    }
    /**
     * Replaces the stored activity for later use. The cart listeners only use the handler.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.adapter_productlist_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every bean must carry a non-null customer, because the shop name and all four badge
        // checks call getCustomer() on it.
        productListItemBean = getList().get(position);
        ImageUtil.displayImage(productListItemBean.getCommoAttachPathUrl(), holder.adapterProductlistImg);
        holder.adapterProductlistName.setText(productListItemBean.getCommoName());
        holder.adapterShopName.setText(productListItemBean.getCustomer().getCustName());
        // The raw price value is joined with "元/" and the unit, with no money formatting.
        holder.adapterProductlistPrice.setText(productListItemBean.getCommoPrice() + "元/"+productListItemBean.getCommoUnit());
         // getSalesShow is called with equals on its result, so the current user must have a
         // non-null salesShow. A value of "0" hides the count. Any other value shows it.
         if (MApplication.getInstance().getCurrentUser().getSalesShow().equals("0")) {
            holder.adapterProductlistNum.setVisibility(View.GONE);
        } else {
            holder.adapterProductlistNum.setVisibility(View.VISIBLE);
            // A null or empty sales value shows as zero buyers, so the text is always a number
            // followed by "人购买".
            if (TextUtils.isEmpty(productListItemBean.getCommoSales())) {
                holder.adapterProductlistNum.setText("0人购买");
            } else {
                holder.adapterProductlistNum.setText(productListItemBean.getCommoSales() + "人购买");
            }
        }
        // TextUtils.equals accepts null, so a missing flag hides the badge. For example, "1" shows
        // it, while "0" or null sets it to GONE.
        if (TextUtils.equals("1",productListItemBean.getCustomer().getRealNameAuth())) {
            holder.adapterMyfollowWdrzRen.setVisibility(View.VISIBLE);
        } else {
            holder.adapterMyfollowWdrzRen.setVisibility(View.GONE);

        }
        if (TextUtils.equals("1",productListItemBean.getCustomer().getAptitudeAuth())) {
            holder.adapterMyfollowWdrzZi.setVisibility(View.VISIBLE);
        } else {
            holder.adapterMyfollowWdrzZi.setVisibility(View.GONE);
        }

        if (TextUtils.equals("1",productListItemBean.getCustomer().getEnterpriseAuth())) {
            holder.adapterMyfollowWdrzQi.setVisibility(View.VISIBLE);
        } else {
            holder.adapterMyfollowWdrzQi.setVisibility(View.GONE);
        }

        if (TextUtils.equals("1",productListItemBean.getCustomer().getVipAuth())){
            holder.adapterMyfollowWdrzV.setVisibility(View.VISIBLE);
        } else {
            holder.adapterMyfollowWdrzV.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so the position it sends is always that of the
        // item now in this row.
        holder.adapterProductlistCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                // what 1 marks a cart tap for the handler. arg1 holds the adapter position, which
                // the receiver can use to find the item in the same list.
                msg.what = 1;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's eleven views, bound once by ButterKnife in the constructor and reused while
     * the row is recycled.
     */
    static class ViewHolder {
        @Bind(R.id.adapter_productlist_img)
        ImageView adapterProductlistImg;
        @Bind(R.id.adapter_productlist_name)
        TextView adapterProductlistName;
        @Bind(R.id.adapter_shop_name)
        TextView adapterShopName;
        @Bind(R.id.adapter_myfollow_wdrz_ren)
        ImageView adapterMyfollowWdrzRen;
        @Bind(R.id.adapter_myfollow_wdrz_zi)
        ImageView adapterMyfollowWdrzZi;
        @Bind(R.id.adapter_myfollow_wdrz_qi)
        ImageView adapterMyfollowWdrzQi;
        @Bind(R.id.adapter_myfollow_wdrz_v)
        ImageView adapterMyfollowWdrzV;
        @Bind(R.id.adapter_productlist_price)
        TextView adapterProductlistPrice;
        @Bind(R.id.adapter_productlist_num)
        TextView adapterProductlistNum;
        @Bind(R.id.adapter_productlist_cart)
        ImageView adapterProductlistCart;
        @Bind(R.id.adapter_myfollow_item)
        RelativeLayout adapterMyfollowItem;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
