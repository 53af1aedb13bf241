package love.wintrue.com.jiusen.ui.home.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.bean.CustomerBean;
import love.wintrue.com.jiusen.ui.mine.adapter.MyFollowAdapter;

/**
 * Merchant rows of the merchant list: MyFollowAdapter's rows with the follow button shown and no
 * long press. Sends to the handler, with arg1 = row position: what 1 open the shop, what 2
 * follow, what 3 unfollow.
 */
public class ShopListAdapter extends MyFollowAdapter {
    private Handler handler;

    public ShopListAdapter(Activity activity, Handler handler) {
        super(activity, handler);
        this.handler = handler;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // MyFollowAdapter's long press sends what 2, which means follow here
        view.setOnLongClickListener(null);

        final CustomerBean customerBean = getList().get(position);
        TextView followBtn = (TextView) view.findViewById(R.id.adapter_myfollow_followbtn);
        followBtn.setVisibility(View.VISIBLE);
        followBtn.setText(customerBean.isFollowCustomer() ? "取消关注" : "加关注");
        followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendMessage(handler.obtainMessage(customerBean.isFollowCustomer() ? 3 : 2, position, 0));
            }
        });
        return view;
    }
}
