/*
 * Connects PayTpyeActivity's annotated fields to the views of its inflated layout and routes
 * clicks on five of those views to its onViewClicked method. bind looks up each view by id in the
 * source, casts it to the field's declared type and assigns it directly onto the target. For the
 * two checkboxes, the pay button and the two rows, it also installs a listener that forwards the
 * clicked view. unbind clears the eight fields that bind set.
 */
package love.wintrue.com.jiusen.ui.classiry;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.jiusen.R;

public class PayTpyeActivity$$ViewBinder<T extends PayTpyeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source and names the field in its
    // message, so a layout missing one of these ids fails here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.paytype_price, "field 'paytypePrice'");
    target.paytypePrice = finder.castView(view, R.id.paytype_price, "field 'paytypePrice'");
    view = finder.findRequiredView(source, R.id.paytype_zhihubao_checkbox, "field 'paytypeZhihubaoCheckbox' and method 'onViewClicked'");
    target.paytypeZhihubaoCheckbox = finder.castView(view, R.id.paytype_zhihubao_checkbox, "field 'paytypeZhihubaoCheckbox'");
    // Each listener is a debouncing one, so a click that follows another too quickly is dropped.
    // All five listeners pass the view itself, and onViewClicked tells them apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.paytype_weinxin_checkbox, "field 'paytypeWeinxinCheckbox' and method 'onViewClicked'");
    target.paytypeWeinxinCheckbox = finder.castView(view, R.id.paytype_weinxin_checkbox, "field 'paytypeWeinxinCheckbox'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.paytype_price_real, "field 'paytypePriceReal'");
    target.paytypePriceReal = finder.castView(view, R.id.paytype_price_real, "field 'paytypePriceReal'");
    view = finder.findRequiredView(source, R.id.paytype_btn, "field 'paytypeBtn' and method 'onViewClicked'");
    target.paytypeBtn = finder.castView(view, R.id.paytype_btn, "field 'paytypeBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.paytype_zhihubao_lin, "field 'paytypeZhihubaoLin' and method 'onViewClicked'");
    target.paytypeZhihubaoLin = finder.castView(view, R.id.paytype_zhihubao_lin, "field 'paytypeZhihubaoLin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.paytype_weixin_lin, "field 'paytypeWeixinLin' and method 'onViewClicked'");
    target.paytypeWeixinLin = finder.castView(view, R.id.paytype_weixin_lin, "field 'paytypeWeixinLin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the listeners installed in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.commonActionBar = null;
    target.paytypePrice = null;
    target.paytypeZhihubaoCheckbox = null;
    target.paytypeWeinxinCheckbox = null;
    target.paytypePriceReal = null;
    target.paytypeBtn = null;
    target.paytypeZhihubaoLin = null;
    target.paytypeWeixinLin = null;
  }
}
