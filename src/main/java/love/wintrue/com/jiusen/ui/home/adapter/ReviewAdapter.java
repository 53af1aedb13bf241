/*
 * Binds each row of CommonBaseAdapter's list to the screen_review_item layout, putting the item's
 * msg in its single text view.
 */
package love.wintrue.com.jiusen.ui.home.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.adapter.CommonBaseAdapter;
import love.wintrue.com.jiusen.bean.BaseBean;

/**
 * Rows of the trace screen: each row shows its item's msg text.
 */
public class ReviewAdapter extends CommonBaseAdapter<BaseBean> {

    public ReviewAdapter(Activity activity, Handler handler) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated once and reused; the text is set on every bind, so a recycled row
        // never keeps an old message.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.screen_review_item, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(R.id.screen_review_text);
        text.setText(getList().get(position).getMsg());
        return convertView;
    }
}
