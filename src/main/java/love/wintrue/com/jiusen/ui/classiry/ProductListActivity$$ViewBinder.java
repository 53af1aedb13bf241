/*
 * Connects ProductListActivity's view fields to the views in its layout. bind looks up each
 * required id in source, casts the view to the field's declared type and stores it on the target.
 * unbind sets the same ten fields back to null. bind has to run before the activity reads any of
 * these fields, which is why onCreate sets the content view and then calls ButterKnife.bind.
 */
package love.wintrue.com.jiusen.ui.classiry;

import android.view.View;

import butterknife.ButterKnife;

import love.wintrue.com.jiusen.R;

public class ProductListActivity$$ViewBinder<T extends love.wintrue.com.jiusen.ui.classiry.ProductListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an exception naming the field if the id is missing from source. So a
    // layout without one of these ten ids stops binding instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.productlist_back, "field 'productlistBack'");
    target.productlistBack = finder.castView(view, R.id.productlist_back, "field 'productlistBack'");
    view = finder.findRequiredView(source, R.id.m_icon_search, "field 'mIconSearch'");
    target.mIconSearch = finder.castView(view, R.id.m_icon_search, "field 'mIconSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.m_ll_center_content, "field 'mLlCenterContent'");
    target.mLlCenterContent = finder.castView(view, R.id.m_ll_center_content, "field 'mLlCenterContent'");
    view = finder.findRequiredView(source, R.id.search_layout, "field 'searchLayout'");
    target.searchLayout = finder.castView(view, R.id.search_layout, "field 'searchLayout'");
    view = finder.findRequiredView(source, R.id.productlist_expandtab_view, "field 'productlistExpandtabView'");
    target.productlistExpandtabView = finder.castView(view, R.id.productlist_expandtab_view, "field 'productlistExpandtabView'");
    view = finder.findRequiredView(source, R.id.productlist_list, "field 'productlistList'");
    target.productlistList = finder.castView(view, R.id.productlist_list, "field 'productlistList'");
    view = finder.findRequiredView(source, R.id.merchant_nodata, "field 'merchantNodata'");
    target.merchantNodata = finder.castView(view, R.id.merchant_nodata, "field 'merchantNodata'");
    view = finder.findRequiredView(source, R.id.productlist_gwc_text, "field 'productlistGwcText'");
    target.productlistGwcText = finder.castView(view, R.id.productlist_gwc_text, "field 'productlistGwcText'");
    view = finder.findRequiredView(source, R.id.productlist_gwc_rl, "field 'productlistGwcRl'");
    target.productlistGwcRl = finder.castView(view, R.id.productlist_gwc_rl, "field 'productlistGwcRl'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, in the same order, so the target no longer holds
    // references to the views after unbinding.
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
