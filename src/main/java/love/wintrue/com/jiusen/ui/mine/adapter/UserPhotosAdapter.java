package love.wintrue.com.jiusen.ui.mine.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.adapter.CommonBaseAdapter;
import love.wintrue.com.jiusen.bean.BaseBean;
import love.wintrue.com.jiusen.utils.ImageUtil;

/**
 * Photo grid. Each item's msg is the image URL shown, its error the stored path. With order status
 * "0" (evidence still editable) every photo has a delete mark; deleting one sends what = 1 to the
 * handler, so the caller can check its photo limit again.
 */
public class UserPhotosAdapter extends CommonBaseAdapter<BaseBean> {

    private Handler handler;
    private String orderStatus;

    public UserPhotosAdapter(Activity activity, Handler handler) {
        super(activity);
        this.handler = handler;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.screen_user_photo_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageUtil.displayImage(getList().get(position).getMsg(), holder.img);
        if ("0".equals(orderStatus)) {
            holder.delete.setVisibility(View.VISIBLE);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeItem(position);
                    handler.sendEmptyMessage(1);
                }
            });
        } else {
            holder.delete.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView delete;

        ViewHolder(View view) {
            img = (ImageView) view.findViewById(R.id.screen_user_photo_img);
            delete = (TextView) view.findViewById(R.id.screen_user_photo_delete);
        }
    }
}
