/*
 * Supplies banner pages, each an ImageView filled by ImageUtil from the image path of one
 * FloorItemDetail. The list is held by reference; setList swaps it and redraws.
 */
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
 * Pages of the ViewFlow banner: one image per FloorItemDetail.
 */
public class FloorBannerAdapter extends BaseAdapter {

    private Context context;
    private List<FloorItemDetail> list;
    /**
     * 0 means no placeholder, since ImageUtil skips a zero resource.
     */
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
     * Drawable shown while an image loads.
     */
    public void setDefaultImg(int defaultImg) {
        this.defaultImg = defaultImg;
    }

    @Override
    public int getCount() {
        // The list must not be null when the banner asks for its count.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled page is reused as it is; only new pages get the full-size layout and center
        // crop.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Runs on every bind, so a recycled page first shows the placeholder and then the new
        // image; ImageUtil drops a slower load meant for the page's old position.
        ImageUtil.displayImage(list.get(position).getImg(), imageView, defaultImg);
        return imageView;
    }
}
