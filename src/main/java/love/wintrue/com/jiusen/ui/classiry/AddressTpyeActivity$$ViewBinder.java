/*
 * Connects the activity's declared view fields to the views in its inflated layout, and sends taps
 * on six of those views to the activity's single click handler. bind walks the thirteen fields in
 * a fixed sequence. For each one it looks the view up by resource id, casts it to the field's
 * declared type, assigns it, and for clickable ones attaches a listener right away. unbind
 * reverses only the field assignments.
 */
package love.wintrue.com.jiusen.ui.classiry;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;

/**
 * The type bound T lets one binder serve AddressTpyeActivity and any subclass. It writes the
 * fields directly, so they cannot be private.
 */
public class AddressTpyeActivity$$ViewBinder<T extends AddressTpyeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn. A listener must be attached straight after its
    // view is found, before the local is reassigned to the next lookup.
    View view;
    // findRequiredView fails with an error when the id is absent from the layout, and the quoted
    // text names the field in that error, so every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.pay_type_time, "field 'payTypeTime'");
    target.payTypeTime = finder.castView(view, R.id.pay_type_time, "field 'payTypeTime'");
    // The description names both the field and onViewClicked because this view is assigned and
    // also given a click listener.
    view = finder.findRequiredView(source, R.id.pay_type_btn, "field 'payTypeBtn' and method 'onViewClicked'");
    target.payTypeBtn = finder.castView(view, R.id.pay_type_btn, "field 'payTypeBtn'");
    // Each of the six click-bound views gets its own debouncing listener that forwards the tapped
    // view to onViewClicked. The handler then branches on the view's id, so one method covers all
    // six.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_type_time_lin, "field 'payTypeTimeLin' and method 'onViewClicked'");
    target.payTypeTimeLin = finder.castView(view, R.id.pay_type_time_lin, "field 'payTypeTimeLin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_type_online, "field 'payTypeOnline' and method 'onViewClicked'");
    target.payTypeOnline = finder.castView(view, R.id.pay_type_online, "field 'payTypeOnline'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_type_offline, "field 'payTypeOffline' and method 'onViewClicked'");
    target.payTypeOffline = finder.castView(view, R.id.pay_type_offline, "field 'payTypeOffline'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox gets no listener, and its checked state is only read when the user submits.
    view = finder.findRequiredView(source, R.id.pay_type_checkbox, "field 'payTypeCheckbox'");
    target.payTypeCheckbox = finder.castView(view, R.id.pay_type_checkbox, "field 'payTypeCheckbox'");
    view = finder.findRequiredView(source, R.id.pay_type_offline_txt, "field 'payTypeOfflineTxt' and method 'onViewClicked'");
    target.payTypeOfflineTxt = finder.castView(view, R.id.pay_type_offline_txt, "field 'payTypeOfflineTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_type_offline_account, "field 'payTypeOfflineAccount'");
    target.payTypeOfflineAccount = finder.castView(view, R.id.pay_type_offline_account, "field 'payTypeOfflineAccount'");
    view = finder.findRequiredView(source, R.id.pay_type_offline_account_linear, "field 'payTypeOfflineAccountLinear' and method 'onViewClicked'");
    target.payTypeOfflineAccountLinear = finder.castView(view, R.id.pay_type_offline_account_linear, "field 'payTypeOfflineAccountLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_type_offline_linear, "field 'payTypeOfflineLinear'");
    target.payTypeOfflineLinear = finder.castView(view, R.id.pay_type_offline_linear, "field 'payTypeOfflineLinear'");
    view = finder.findRequiredView(source, R.id.textView10, "field 'textView10'");
    target.textView10 = finder.castView(view, R.id.textView10, "field 'textView10'");
    // The root layout is bound as well, although nothing in bind attaches behaviour to it.
    view = finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'");
    target.activityMain = finder.castView(view, R.id.activity_main, "field 'activityMain'");
  }

  @Override
  public void unbind(T target) {
    // All thirteen fields assigned in bind are set back to null. The click listeners stay attached
    // to the views themselves.
    target.commonActionBar = null;
    target.payTypeTime = null;
    target.payTypeBtn = null;
    target.payTypeTimeLin = null;
    target.payTypeOnline = null;
    target.payTypeOffline = null;
    target.payTypeCheckbox = null;
    target.payTypeOfflineTxt = null;
    target.payTypeOfflineAccount = null;
    target.payTypeOfflineAccountLinear = null;
    target.payTypeOfflineLinear = null;
    target.textView10 = null;
    target.activityMain = null;
  }
}
