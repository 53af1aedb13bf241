package love.wintrue.com.jiusen.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.bean.CategoryBean;
import love.wintrue.com.jiusen.ui.classiry.adapter.ClassiryThreeItemAdapter;

/**
 * Identity cells: the title, drawn green when its type is "true" (the one chosen). Keeps the
 * caller's list by reference; the caller keeps the single choice and calls notifyDataSetChanged.
 */
public class CustIdentityItemAdapter extends ClassiryThreeItemAdapter {

    public CustIdentityItemAdapter(Context context, List<CategoryBean.DataBean.DataListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.screen_cust_identity_item, parent, false);
        }
        TextView name = (TextView) convertView;
        CategoryBean.DataBean.DataListBean bean = getItem(position);
        name.setText(bean.getTitle());
        if ("true".equals(bean.getType())) {
            name.setBackgroundResource(R.drawable.bg_round_green);
            name.setTextColor(Color.WHITE);
        } else {
            name.setBackgroundResource(R.drawable.bg_round_gray);
            name.setTextColor(0xff333333);
        }
        return convertView;
    }
}
