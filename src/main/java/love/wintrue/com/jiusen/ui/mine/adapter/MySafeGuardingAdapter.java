/*
 * Shows rights-claim rows from CommonBaseAdapter's list, each with its order number after a fixed
 * label, and passes taps to the caller's Handler.
 */
package love.wintrue.com.jiusen.ui.mine.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.adapter.CommonBaseAdapter;
import love.wintrue.com.jiusen.bean.MyGuardingItemBean;

/**
 * Rights-claim rows: the order number. A tap sends a message whose what is the row index.
 */
public class MySafeGuardingAdapter extends CommonBaseAdapter<MyGuardingItemBean> {
    private Handler handler;

    public MySafeGuardingAdapter(Activity activity, Handler handler) {
        super(activity);
        this.handler = handler;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.screen_safeguarding_item, parent, false);
        }
        TextView orderNum = (TextView) convertView.findViewById(R.id.screen_safeguarding_ordernum);
        orderNum.setText("订单号：" + getList().get(position).getOrderNumber());
        // Set on every bind because rows are recycled; the final position captured here makes a
        // reused row report its current index.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                // The row index goes in what, not arg1: a tap on the third row sends what = 2.
                msg.what = position;
                handler.sendMessage(msg);
            }
        });
        return convertView;
    }
}
