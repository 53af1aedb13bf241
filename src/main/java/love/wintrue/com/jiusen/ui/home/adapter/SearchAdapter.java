package love.wintrue.com.jiusen.ui.home.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.adapter.CommonBaseAdapter;
import love.wintrue.com.jiusen.bean.ProductListItemBean;

/**
 * One-line rows of the search screen: a history keyword or a product, by commoName. Row taps go
 * to the list's item listener.
 */
public class SearchAdapter extends CommonBaseAdapter<ProductListItemBean> {

    public SearchAdapter(Activity activity, Handler handler) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.screen_search_item, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.screen_search_name);
        name.setText(getList().get(position).getCommoName());
        return convertView;
    }
}
