/*
 * Looks up the shopping cart fragment's views in an inflated layout by resource id and stores them
 * in the fragment's package-visible fields, failing if any required view is missing. It also sends
 * clicks on the select-all row and the checkout button to the fragment's single onClick. unbind
 * clears the same six fields so the fragment stops holding views after its view is destroyed.
 */
package love.wintrue.com.jiusen.ui.classiry;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.jiusen.R;

public class ShoppingcarFragment$$ViewBinder<T extends ShoppingcarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.common_action_bar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.shopping_car_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.shopping_car_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.shopping_car_select_all_checkbox, "field 'selectAllCheckBox'");
    target.selectAllCheckBox = finder.castView(view, R.id.shopping_car_select_all_checkbox, "field 'selectAllCheckBox'");
    view = finder.findRequiredView(source, R.id.shopping_car_count, "field 'totalTv'");
    target.totalTv = finder.castView(view, R.id.shopping_car_count, "field 'totalTv'");
    view = finder.findRequiredView(source, R.id.shopping_car_youhui_count, "field 'youhuiTotalTv'");
    target.youhuiTotalTv = finder.castView(view, R.id.shopping_car_youhui_count, "field 'youhuiTotalTv'");
    view = finder.findRequiredView(source, R.id.shopping_car_contral_ll, "field 'contralView'");
    target.contralView = view;
    // Both clickable rows share one handler, and the fragment tells them apart by view id.
    view = finder.findRequiredView(source, R.id.shopping_car_select_all_ll, "method 'onClick'");
    // The debouncing listener drops a click that arrives too soon after the previous one, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopping_car_qujisuan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to views that are
   * being discarded anyway.
   */
  @Override
  public void unbind(T target) {
    target.actionBar = null;
    target.listView = null;
    target.selectAllCheckBox = null;
    target.totalTv = null;
    target.youhuiTotalTv = null;
    target.contralView = null;
  }
}
