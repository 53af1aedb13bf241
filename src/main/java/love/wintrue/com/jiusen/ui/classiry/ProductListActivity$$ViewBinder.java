package love.wintrue.com.jiusen.ui.classiry;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.warmtel.expandtab.ExpandPopTabView;

import love.wintrue.com.jiusen.R;

public class ProductListActivity$$ViewBinder<T extends love.wintrue.com.jiusen.ui.classiry.ProductListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.productlist_back, "field 'productlistBack'");
    target.productlistBack = (ImageView) finder.castView(view, R.id.productlist_back, "field 'productlistBack'");
    view = (View) finder.findRequiredView(source, R.id.m_icon_search, "field 'mIconSearch'");
    target.mIconSearch = (ImageView) finder.castView(view, R.id.m_icon_search, "field 'mIconSearch'");
    view = (View) finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = (EditText) finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = (View) finder.findRequiredView(source, R.id.m_ll_center_content, "field 'mLlCenterContent'");
    target.mLlCenterContent = (LinearLayout) finder.castView(view, R.id.m_ll_center_content, "field 'mLlCenterContent'");
    view = (View) finder.findRequiredView(source, R.id.search_layout, "field 'searchLayout'");
    target.searchLayout = (LinearLayout) finder.castView(view, R.id.search_layout, "field 'searchLayout'");
    view = (View) finder.findRequiredView(source, R.id.productlist_expandtab_view, "field 'productlistExpandtabView'");
    target.productlistExpandtabView = (ExpandPopTabView) finder.castView(view, R.id.productlist_expandtab_view, "field 'productlistExpandtabView'");
    view = (View) finder.findRequiredView(source, R.id.productlist_list, "field 'productlistList'");
    target.productlistList = (PullToRefreshListView) finder.castView(view, R.id.productlist_list, "field 'productlistList'");
    view = (View) finder.findRequiredView(source, R.id.merchant_nodata, "field 'merchantNodata'");
    target.merchantNodata = (LinearLayout) finder.castView(view, R.id.merchant_nodata, "field 'merchantNodata'");
    view = (View) finder.findRequiredView(source, R.id.productlist_gwc_text, "field 'productlistGwcText'");
    target.productlistGwcText = (TextView) finder.castView(view, R.id.productlist_gwc_text, "field 'productlistGwcText'");
    view = (View) finder.findRequiredView(source, R.id.productlist_gwc_rl, "field 'productlistGwcRl'");
    target.productlistGwcRl = (RelativeLayout) finder.castView(view, R.id.productlist_gwc_rl, "field 'productlistGwcRl'");
  }

  /**
   * Clears every bound field so the activity no longer references its views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.productlistBack = null;
    target.mIconSearch = null;
    target.tvSearch = null;
    target.mLlCenterContent = null;
    target.searchLayout = null;
    target.productlistExpandtabView = null;
    target.productlistList = null;
    target.merchantNodata = null;
    target.productlistGwcText = null;
    target.productlistGwcRl = null;
  }
}
