/*
 * Binds PaySuccessActivity's action bar and two button fields to views in the source, and sends
 * clicks on both buttons to onViewClicked; unbind nulls the three fields.
 */
package love.wintrue.com.jiusen.ui.classiry;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.jiusen.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    // Uses the same ids as OrderSuccessActivity's binder, since both activities inflate the
    // activity_pay_success layout.
    view = finder.findRequiredView(source, R.id.paysuccess_order_btn, "field 'paysuccessOrderBtn' and method 'onViewClicked'");
    target.paysuccessOrderBtn = finder.castView(view, R.id.paysuccess_order_btn, "field 'paysuccessOrderBtn'");
    // The debounced listener ignores taps that come in rapid succession, so a double tap opens the
    // target screen once.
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
  }

  @Override public void unbind(T target) {
    target.commonActionBar = null;
    target.paysuccessOrderBtn = null;
    target.paysuccessHomeBack = null;
  }
}
