/*
 * Connects ShopDetailActivity's annotated view fields to the views of its inflated layout, and
 * later releases them. bind looks up each id in source through the ButterKnife Finder, casts the
 * view to the field's type and stores it on the target. It also hooks the two tab views to the
 * activity's onViewClicked. unbind clears the same fields again. bind has to run after the layout
 * is set, because every lookup is required.
 */
package love.wintrue.com.jiusen.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.jiusen.R;

public class ShopDetailActivity$$ViewBinder<T extends ShopDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs each lookup in turn and reuses one local view variable. The quoted descriptions only feed
   * the error that Finder raises when an id is absent or a view has the wrong type. A layout that
   * lacks any of these ids therefore fails here, not later with a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.adapter_shopdetail_img, "field 'adapterShopdetailImg'");
    target.adapterShopdetailImg = finder.castView(view, R.id.adapter_shopdetail_img, "field 'adapterShopdetailImg'");
    view = finder.findRequiredView(source, R.id.adapter_shopdetail_name, "field 'adapterShopdetailName'");
    target.adapterShopdetailName = finder.castView(view, R.id.adapter_shopdetail_name, "field 'adapterShopdetailName'");
    view = finder.findRequiredView(source, R.id.adapter_shopdetail_wdrz_ren, "field 'adapterShopdetailWdrzRen'");
    target.adapterShopdetailWdrzRen = finder.castView(view, R.id.adapter_shopdetail_wdrz_ren, "field 'adapterShopdetailWdrzRen'");
    view = finder.findRequiredView(source, R.id.adapter_shopdetail_wdrz_zi, "field 'adapterShopdetailWdrzZi'");
    target.adapterShopdetailWdrzZi = finder.castView(view, R.id.adapter_shopdetail_wdrz_zi, "field 'adapterShopdetailWdrzZi'");
    view = finder.findRequiredView(source, R.id.adapter_shopdetail_wdrz_qi, "field 'adapterShopdetailWdrzQi'");
    target.adapterShopdetailWdrzQi = finder.castView(view, R.id.adapter_shopdetail_wdrz_qi, "field 'adapterShopdetailWdrzQi'");
    view = finder.findRequiredView(source, R.id.adapter_shopdetail_wdrz_v, "field 'adapterShopdetailWdrzV'");
    target.adapterShopdetailWdrzV = finder.castView(view, R.id.adapter_shopdetail_wdrz_v, "field 'adapterShopdetailWdrzV'");
    view = finder.findRequiredView(source, R.id.adapter_shopdetail_address, "field 'adapterShopdetailAddress'");
    target.adapterShopdetailAddress = finder.castView(view, R.id.adapter_shopdetail_address, "field 'adapterShopdetailAddress'");
    view = finder.findRequiredView(source, R.id.adapter_header_h_num, "field 'adapterHeaderHNum'");
    target.adapterHeaderHNum = finder.castView(view, R.id.adapter_header_h_num, "field 'adapterHeaderHNum'");
    view = finder.findRequiredView(source, R.id.adapter_header_h_follow, "field 'adapterHeaderHFollow'");
    target.adapterHeaderHFollow = finder.castView(view, R.id.adapter_header_h_follow, "field 'adapterHeaderHFollow'");
    // The shop tab is both a field and a click target, so its description names the method too.
    // The listener calls back into onViewClicked with the clicked view, and that view's id picks
    // the tab.
    view = finder.findRequiredView(source, R.id.shopdetail_shop, "field 'shopdetailShop' and method 'onViewClicked'");
    target.shopdetailShop = finder.castView(view, R.id.shopdetail_shop, "field 'shopdetailShop'");
    // The debouncing listener ignores clicks that arrive before its posted reset runs on the main
    // thread, which keeps one tap from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopdetail_introduce, "field 'shopdetailIntroduce' and method 'onViewClicked'");
    target.shopdetailIntroduce = finder.castView(view, R.id.shopdetail_introduce, "field 'shopdetailIntroduce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopdetail_gridview, "field 'shopdetailGridview'");
    target.shopdetailGridview = finder.castView(view, R.id.shopdetail_gridview, "field 'shopdetailGridview'");
    // indicator and the bottom line are declared as plain View, so they are stored without a cast.
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = view;
    view = finder.findRequiredView(source, R.id.activity_shopdetail_line_bottom, "field 'activityShopdetailLineBottom'");
    target.activityShopdetailLineBottom = view;
    view = finder.findRequiredView(source, R.id.adapter_shopdetail_user_type, "field 'adapterShopdetailUserType'");
    target.adapterShopdetailUserType = finder.castView(view, R.id.adapter_shopdetail_user_type, "field 'adapterShopdetailUserType'");
    view = finder.findRequiredView(source, R.id.shopdetail_introduce_txt, "field 'shopdetailIntroduceTxt'");
    target.shopdetailIntroduceTxt = finder.castView(view, R.id.shopdetail_introduce_txt, "field 'shopdetailIntroduceTxt'");
  }

  /**
   * Only clears the references so the activity no longer holds the views; the click listeners set
   * in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.commonActionBar = null;
    target.adapterShopdetailImg = null;
    target.adapterShopdetailName = null;
    target.adapterShopdetailWdrzRen = null;
    target.adapterShopdetailWdrzZi = null;
    target.adapterShopdetailWdrzQi = null;
    target.adapterShopdetailWdrzV = null;
    target.adapterShopdetailAddress = null;
    target.adapterHeaderHNum = null;
    target.adapterHeaderHFollow = null;
    target.shopdetailShop = null;
    target.shopdetailIntroduce = null;
    target.shopdetailGridview = null;
    target.indicator = null;
    target.activityShopdetailLineBottom = null;
    target.adapterShopdetailUserType = null;
    target.shopdetailIntroduceTxt = null;
  }
}
