/*
 * Supplies the grid of HotBean items and turns each bean into a row built from home_grid_item.
 * getView reuses a recycled row when it gets one and takes that row's ViewHolder from its tag.
 * Otherwise it inflates a new row and attaches a fresh holder whose fields ButterKnife fills. It
 * then writes the name, image, price, unit, address and sales count. The logged-in user's sales
 * setting decides whether the count appears. Each of these is set on every call, so a recycled row
 * keeps nothing from its earlier item.
 */
package love.wintrue.com.jiusen.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.MApplication;
import love.wintrue.com.jiusen.base.adapter.CommonBaseAdapter;
import love.wintrue.com.jiusen.bean.HotBean;
import love.wintrue.com.jiusen.utils.ImageUtil;
import love.wintrue.com.jiusen.utils.Util;

/**
 * 功能：首页
 */
public class HomeGridViewAdapter extends CommonBaseAdapter<HotBean> {
    private Context context;
    private int screenWidth;
    public HomeGridViewAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            // The holder is stored as the tag here and read back in the else branch. Both branches
            // depend on that tag, or the cast in the else branch fails.
            view = LayoutInflater.from(context).inflate(R.layout.home_grid_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final HotBean bean = getItem(position);
        viewHolder.nameHf.setText(bean.getCommoName());
        ImageUtil.displayImage(bean.getCommoAttachPathUrl(),viewHolder.imgViewHf);
        // Appending "" turns the price into its string form before it is formatted.
        viewHolder.homeGridItemPrice.setText(Util.formatMoney(bean.getCommoPrice()+"",2));
        // With a unit of "kg", the label reads "元/kg".
        viewHolder.homeGridItemUnit.setText("元/"+bean.getCommoUnit());
        if (!TextUtils.isEmpty(bean.getAreaPath())){
            // Path separators are dropped, so "A>B>C" shows as "ABC". A null or empty path shows
            // no address.
            viewHolder.homeGridItemAddress.setText(bean.getAreaPath().replace(">",""));
        }else viewHolder.homeGridItemAddress.setText("");
        //如果设置了隐藏销量，买家点开后不显示
        if (MApplication.getInstance().getCurrentUser().getSalesShow().equals("0")){
            viewHolder.homeGridItemBuyNum.setVisibility(View.GONE);
        }else {
            viewHolder.homeGridItemBuyNum.setVisibility(View.VISIBLE);
            // An empty or null sales value still shows "0人购买", so a visible count is never blank.
            if (TextUtils.isEmpty(bean.getCommoSales())){
                viewHolder.homeGridItemBuyNum.setText("0人购买");
            }else {
                viewHolder.homeGridItemBuyNum.setText(bean.getCommoSales()+"人购买");
            }
        }
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.home_grid_item_unit)
        TextView homeGridItemUnit;
        @Bind(R.id.imgView_hf)
        ImageView imgViewHf;
        @Bind(R.id.name_hf)
        TextView nameHf;
        @Bind(R.id.home_grid_item_address)
        TextView homeGridItemAddress;
        @Bind(R.id.home_grid_item_price)
        TextView homeGridItemPrice;
        @Bind(R.id.home_grid_item_buy_num)
        TextView homeGridItemBuyNum;
        @Bind(R.id.empty_layout)
        LinearLayout emptyLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
