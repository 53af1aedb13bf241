package love.wintrue.com.jiusen.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import love.wintrue.com.jiusen.bean.FloorItemDetail;
import love.wintrue.com.jiusen.utils.ImageUtil;

/**
 * Pages of the ViewFlow banner: one image per FloorItemDetail. Positions past the count wrap
 * around the items.
 */
public class FloorBannerAdapter extends BaseAdapter {

    private Context context;
    private List<FloorItemDetail> list;
    private int defaultImg;

    public FloorBannerAdapter(Context context, List<FloorItemDetail> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(List<FloorItemDetail> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Drawable shown while an image loads or when it has none.
     */
    public void setDefaultImg(int defaultImg) {
        this.defaultImg = defaultImg;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(position % list.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        FloorItemDetail item = (FloorItemDetail) getItem(position);
        if (defaultImg != 0) {
            ImageUtil.displayImage(item.getImg(), imageView, defaultImg);
        } else {
            ImageUtil.displayImage(item.getImg(), imageView);
        }
        return imageView;
    }
}
