package love.wintrue.com.jiusen.ui.home.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.MApplication;
import love.wintrue.com.jiusen.base.adapter.CommonBaseAdapter;
import love.wintrue.com.jiusen.bean.CustomerBean;
import love.wintrue.com.jiusen.utils.ImageUtil;
import love.wintrue.com.jiusen.widget.CircleImageView;

/**
 * Merchant rows of the merchant list (row layout adapter_myfollow_item, follow button shown).
 * Sends to the handler, with arg1 = row position: what 1 open the shop, what 2 follow, what 3
 * unfollow.
 */
public class ShopListAdapter extends CommonBaseAdapter<CustomerBean> {
    private Handler handler;

    public ShopListAdapter(Activity activity, Handler handler) {
        super(MApplication.getInstance());
        this.handler = handler;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.adapter_myfollow_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CustomerBean customerBean = getList().get(position);
        ImageUtil.displayImage(customerBean.getCustAvatarUrl(), holder.img);
        holder.name.setText(customerBean.getCustName());
        holder.ren.setVisibility(TextUtils.equals("1", customerBean.getRealNameAuth()) ? View.VISIBLE : View.GONE);
        holder.zi.setVisibility(TextUtils.equals("1", customerBean.getAptitudeAuth()) ? View.VISIBLE : View.GONE);
        holder.qi.setVisibility(TextUtils.equals("1", customerBean.getEnterpriseAuth()) ? View.VISIBLE : View.GONE);
        holder.v.setVisibility(TextUtils.equals("1", customerBean.getVipAuth()) ? View.VISIBLE : View.GONE);
        holder.address.setText(customerBean.getAreaPath() == null ? "" : customerBean.getAreaPath().replace(">", ""));
        holder.num.setText(customerBean.getFollowerNum() + "人关注了它");

        holder.followBtn.setVisibility(View.VISIBLE);
        holder.followBtn.setText(customerBean.isFollowCustomer() ? "取消关注" : "加关注");
        holder.followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = customerBean.isFollowCustomer() ? 3 : 2;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        CircleImageView img;
        TextView name;
        ImageView ren;
        ImageView zi;
        ImageView qi;
        ImageView v;
        TextView address;
        TextView num;
        TextView followBtn;
        View item;

        ViewHolder(View view) {
            img = (CircleImageView) view.findViewById(R.id.adapter_mycollectlist_img);
            name = (TextView) view.findViewById(R.id.adapter_myfollow_name);
            ren = (ImageView) view.findViewById(R.id.adapter_myfollow_wdrz_ren);
            zi = (ImageView) view.findViewById(R.id.adapter_myfollow_wdrz_zi);
            qi = (ImageView) view.findViewById(R.id.adapter_myfollow_wdrz_qi);
            v = (ImageView) view.findViewById(R.id.adapter_myfollow_wdrz_v);
            address = (TextView) view.findViewById(R.id.adapter_myfollow_address);
            num = (TextView) view.findViewById(R.id.adapter_myfollow_num);
            followBtn = (TextView) view.findViewById(R.id.adapter_myfollow_followbtn);
            item = view.findViewById(R.id.adapter_myfollow_item);
        }
    }
}
