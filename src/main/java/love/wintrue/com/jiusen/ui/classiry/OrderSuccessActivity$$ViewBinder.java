/*
 * Wires OrderSuccessActivity's five view fields to views found in the source, and routes clicks on
 * its two buttons to its onViewClicked method. bind looks up, casts and assigns each required view
 * in turn. unbind nulls the same five fields.
 */
package love.wintrue.com.jiusen.ui.classiry;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.jiusen.R;

public class OrderSuccessActivity$$ViewBinder<T extends OrderSuccessActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.paysuccess_order_btn, "field 'paysuccessOrderBtn' and method 'onViewClicked'");
    target.paysuccessOrderBtn = finder.castView(view, R.id.paysuccess_order_btn, "field 'paysuccessOrderBtn'");
    // Both buttons share one handler, which tells them apart by view id; the debouncing listener
    // ignores taps that come in rapid succession, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.paysuccess_home_back, "field 'paysuccessHomeBack' and method 'onViewClicked'");
    target.paysuccessHomeBack = finder.castView(view, R.id.paysuccess_home_back, "field 'paysuccessHomeBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two text fields get no click handling; they only receive the text set in onCreate.
    view = finder.findRequiredView(source, R.id.pay_success_txt, "field 'paySuccessTxt'");
    target.paySuccessTxt = finder.castView(view, R.id.pay_success_txt, "field 'paySuccessTxt'");
    view = finder.findRequiredView(source, R.id.pay_success_txt_order, "field 'paySuccessTxtOrder'");
    target.paySuccessTxtOrder = finder.castView(view, R.id.pay_success_txt_order, "field 'paySuccessTxtOrder'");
  }

  /**
   * Clearing every bound field releases the views, while the click listeners set on those views
   * are left in place.
   */
  @Override public void unbind(T target) {
    target.commonActionBar = null;
    target.paysuccessOrderBtn = null;
    target.paysuccessHomeBack = null;
    target.paySuccessTxt = null;
    target.paySuccessTxtOrder = null;
  }
}
