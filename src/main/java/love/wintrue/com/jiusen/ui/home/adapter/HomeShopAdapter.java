/*
 * Lists merchants as rows built from mine_header_horizontalllist_item. Each row shows an avatar,
 * name, address, follower count, four auth icons and a follow button. getView reuses recycled rows
 * through their tagged ViewHolder and refills each of those views from the bean at the given
 * position. Following and unfollowing happen outside this class. A click sends a Message to the
 * Handler passed in at construction, where what gives the action and arg1 the row position, and
 * the handler's owner acts on that list entry.
 */
package love.wintrue.com.jiusen.ui.home.adapter;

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
import love.wintrue.com.jiusen.bean.HomeMerchantsBean;
import love.wintrue.com.jiusen.utils.ImageUtil;
import love.wintrue.com.jiusen.widget.CircleImageView;

public class HomeShopAdapter extends CommonBaseAdapter<HomeMerchantsBean> {
    /**
     * Holds only the bean most recently bound. The click listener captures position instead, so it
     * still reports the right row after other rows overwrite this field.
     */
    private HomeMerchantsBean homeMerchantsBean;
    private Activity activity;
    private Handler handler;

    public HomeShopAdapter(Activity activity, Handler handler) {
        // The base adapter receives the application context, while the activity is kept
        // separately.
        super(MApplication.getInstance());
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * Lets the owner replace the stored activity; getView does not read it.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.mine_header_horizontalllist_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        homeMerchantsBean = getList().get(position);
        ImageUtil.displayImage(homeMerchantsBean.getCustAvatarUrl(), holder.adapterHeaderHImg, R.drawable.bg_jz);
        holder.adapterHeaderHName.setText(homeMerchantsBean.getCustName());
        // Each '>' in the area path is removed, as in the grid adapter, so "A>B" shows as "AB".
        holder.adapterHeaderHAddress.setText(homeMerchantsBean.getAreaPath().replace(">", ""));
        // A follower count of 12 reads "12人关注了它".
        holder.adapterHeaderHNum.setText(homeMerchantsBean.getFollowerNum() + "人关注了它");
        // Each auth icon shows only when its flag is exactly "1"; null or any other value hides
        // it. Both branches set visibility, so a recycled row never keeps an old icon.
        if (TextUtils.equals("1", homeMerchantsBean.getRealNameAuth())) {
            holder.adapterHeaderHWdrzRen.setVisibility(View.VISIBLE);
        } else {
            holder.adapterHeaderHWdrzRen.setVisibility(View.GONE);
        }
        if (TextUtils.equals("1", homeMerchantsBean.getAptitudeAuth())) {
            holder.adapterHeaderHWdrzZi.setVisibility(View.VISIBLE);
        } else {
            holder.adapterHeaderHWdrzZi.setVisibility(View.GONE);
        }
        if (TextUtils.equals("1", homeMerchantsBean.getEnterpriseAuth())) {
            holder.adapterHeaderHWdrzQi.setVisibility(View.VISIBLE);
        } else {
            holder.adapterHeaderHWdrzQi.setVisibility(View.GONE);
        }
        if (TextUtils.equals("1", homeMerchantsBean.getVipAuth())) {
            holder.adapterHeaderHWdrzV.setVisibility(View.VISIBLE);
        } else {
            holder.adapterHeaderHWdrzV.setVisibility(View.GONE);
        }
        // Only the exact string "true" counts as followed, and the label set here drives the click
        // handling below.
        if (TextUtils.equals("true", homeMerchantsBean.getIsFollowCustomer())) {
            holder.adapterHeaderHFollow.setText("取消关注");
        } else {
            holder.adapterHeaderHFollow.setText("加关注");
        }
        // A new listener replaces the old one on every bind, so a recycled row never reports a
        // stale position.
        holder.adapterHeaderHFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label set above decides the action, so the label text and the message code
                // must stay in step. A label of 取消关注 sends what 1 to unfollow; any other label
                // sends what 2 to follow. For example, an unfollow click on position 3 sends what
                // 1 with arg1 3.
                if (holder.adapterHeaderHFollow.getText().toString().contains("取消关注")) {
                    //取消关注
                    Message msg = new Message();
                    msg.what = 1;
                    msg.arg1 = position;
                    handler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 2;//加关注
                    msg.arg1 = position;
                    handler.sendMessage(msg);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.adapter_header_h_follow)
        TextView adapterHeaderHFollow;
        @Bind(R.id.adapter_header_h_num)
        TextView adapterHeaderHNum;
        @Bind(R.id.adapter_header_h_address)
        TextView adapterHeaderHAddress;
        @Bind(R.id.adapter_header_h_wdrz_v)
        ImageView adapterHeaderHWdrzV;
        @Bind(R.id.adapter_header_h_wdrz_qi)
        ImageView adapterHeaderHWdrzQi;
        @Bind(R.id.adapter_header_h_wdrz_zi)
        ImageView adapterHeaderHWdrzZi;
        @Bind(R.id.adapter_header_h_wdrz_ren)
        ImageView adapterHeaderHWdrzRen;
        @Bind(R.id.adapter_header_h_name)
        TextView adapterHeaderHName;
        @Bind(R.id.adapter_header_h_img)
        CircleImageView adapterHeaderHImg;
        @Bind(R.id.activity_main)
        RelativeLayout activityMain;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
