/*
 * Binds the pay-success activity's views. It looks up the action bar and two text buttons by id in
 * the given source and stores them in the target's fields. Clicks on both buttons go to the
 * target's single onViewClicked handler, which tells them apart by view id. unbind clears the
 * three fields again.
 */
package love.wintrue.com.jiusen.wxapi;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;

public class WXPayEntryActivity$$ViewBinder<T extends WXPayEntryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is missing from the inflated layout,
    // so all three ids must stay in the layout.
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.paysuccess_order_btn, "field 'paysuccessOrderBtn' and method 'onViewClicked'");
    target.paysuccessOrderBtn = finder.castView(view, R.id.paysuccess_order_btn, "field 'paysuccessOrderBtn'");
    // The debouncing listener keeps a quick double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.paysuccess_home_back, "field 'paysuccessHomeBack' and method 'onViewClicked'");
    target.paysuccessHomeBack = finder.castView(view, R.id.paysuccess_home_back, "field 'paysuccessHomeBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind the fields are null, so code that touches the views after this point must check
    // for that.
    target.commonActionBar = null;
    target.paysuccessOrderBtn = null;
    target.paysuccessHomeBack = null;
  }
}
