/*
 * Grid adapter that shows each DataListBean as an image, loaded from its URL through ImageUtil
 * with bg_jz passed as the placeholder, above its title. Cells are recycled through a ViewHolder
 * kept in the view's tag.
 */
package love.wintrue.com.jiusen.ui.classiry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.bean.CategoryBean;
import love.wintrue.com.jiusen.utils.ImageUtil;

/**
 * Category cells: image and name. Keeps the caller's list by reference, so the caller fills it
 * and calls notifyDataSetChanged.
 */
public class ClassiryThreeItemAdapter extends BaseAdapter {

    private Context context;
    /**
     * The object the caller passed in, never replaced here; getCount reads its current size, so
     * the caller's changes show after notifyDataSetChanged.
     */
    private List<CategoryBean.DataBean.DataListBean> list;

    public ClassiryThreeItemAdapter(Context context, List<CategoryBean.DataBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CategoryBean.DataBean.DataListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when the list is refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.screen_classiry_three_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CategoryBean.DataBean.DataListBean bean = list.get(position);
        // Runs on every bind, recycled cells included, so each cell gets its own item's URL.
        ImageUtil.displayImage(bean.getImgURL(), holder.img, R.drawable.bg_jz);
        holder.name.setText(bean.getTitle());
        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView name;

        ViewHolder(View view) {
            img = (ImageView) view.findViewById(R.id.screen_classiry_three_img);
            name = (TextView) view.findViewById(R.id.screen_classiry_three_name);
        }
    }
}
