/*
 * Binds each view field of a grid item's view holder to its child view by id, and later releases
 * those fields. bind looks up every id under the given source view, casts the view to the field's
 * declared type and stores it on the target. unbind sets the same seven fields back to null. The
 * holder's constructor calls ButterKnife.bind, which sets these fields before getView writes any
 * row data into them.
 */
package love.wintrue.com.jiusen.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.wintrue.com.jiusen.R;

public class HomeGridViewAdapter$ViewHolder$$ViewBinder<T extends HomeGridViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for every lookup. The string passed with each id names the field in
        // the error raised when that view is absent or has the wrong type.
        View view;
        view = finder.findRequiredView(source, R.id.imgView_hf, "field 'imgViewHf'");
        target.imgViewHf = finder.castView(view, R.id.imgView_hf, "field 'imgViewHf'");
        view = finder.findRequiredView(source, R.id.name_hf, "field 'nameHf'");
        target.nameHf = finder.castView(view, R.id.name_hf, "field 'nameHf'");
        view = finder.findRequiredView(source, R.id.home_grid_item_address, "field 'homeGridItemAddress'");
        target.homeGridItemAddress = finder.castView(view, R.id.home_grid_item_address, "field 'homeGridItemAddress'");
        view = finder.findRequiredView(source, R.id.home_grid_item_price, "field 'homeGridItemPrice'");
        target.homeGridItemPrice = finder.castView(view, R.id.home_grid_item_price, "field 'homeGridItemPrice'");
        view = finder.findRequiredView(source, R.id.home_grid_item_buy_num, "field 'homeGridItemBuyNum'");
        target.homeGridItemBuyNum = finder.castView(view, R.id.home_grid_item_buy_num, "field 'homeGridItemBuyNum'");
        view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
        target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
        view = finder.findRequiredView(source, R.id.home_grid_item_unit, "field 'homeGridItemUnit'");
        target.homeGridItemUnit = finder.castView(view, R.id.home_grid_item_unit, "field 'homeGridItemUnit'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to its views, so the holder must not
        // be used to fill a row after this.
        target.imgViewHf = null;
        target.nameHf = null;
        target.homeGridItemAddress = null;
        target.homeGridItemPrice = null;
        target.homeGridItemBuyNum = null;
        target.emptyLayout = null;
        target.homeGridItemUnit = null;
    }
}
