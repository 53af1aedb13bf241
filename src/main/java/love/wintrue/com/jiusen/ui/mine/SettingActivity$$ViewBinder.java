/*
 * Binds the settings screen's views from the given source into SettingActivity. Four of them
 * (change password, clear cache, version and log out) are wired to the single onViewClicked(View)
 * handler, which tells them apart by view id. The other five fields are bound only for display or
 * layout. unbind sets all nine fields back to null, so the activity keeps no view references after
 * it.
 */
package love.wintrue.com.jiusen.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.jiusen.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    // Each clickable view gets its own DebouncingOnClickListener, but all of them pass the clicked
    // view on, so the handler can switch on its id.
    view = finder.findRequiredView(source, R.id.activity_setting_changepassword, "field 'activitySettingChangepassword' and method 'onViewClicked'");
    target.activitySettingChangepassword = finder.castView(view, R.id.activity_setting_changepassword, "field 'activitySettingChangepassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cache size label is bound apart from its clickable row; SettingActivity writes the
    // measured size into it and resets it to "0Kb" after clearing.
    view = finder.findRequiredView(source, R.id.activity_setting_clear_txt, "field 'activitySettingClearTxt'");
    target.activitySettingClearTxt = finder.castView(view, R.id.activity_setting_clear_txt, "field 'activitySettingClearTxt'");
    view = finder.findRequiredView(source, R.id.activity_setting_clear, "field 'activitySettingClear' and method 'onViewClicked'");
    target.activitySettingClear = finder.castView(view, R.id.activity_setting_clear, "field 'activitySettingClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Label that initView fills with the "v"-prefixed version string.
    view = finder.findRequiredView(source, R.id.userinfo_setting_versioncode, "field 'userinfoSettingVersioncode'");
    target.userinfoSettingVersioncode = finder.castView(view, R.id.userinfo_setting_versioncode, "field 'userinfoSettingVersioncode'");
    view = finder.findRequiredView(source, R.id.activity_setting_version, "field 'activitySettingVersion' and method 'onViewClicked'");
    target.activitySettingVersion = finder.castView(view, R.id.activity_setting_version, "field 'activitySettingVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_loginout, "field 'settingLoginout' and method 'onViewClicked'");
    target.settingLoginout = finder.castView(view, R.id.setting_loginout, "field 'settingLoginout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // activity_main is bound like the rest; findRequiredView fails if any of these nine ids is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'");
    target.activityMain = finder.castView(view, R.id.activity_main, "field 'activityMain'");
  }

  /**
   * Clears exactly the nine fields set in bind, in the same order.
   */
  @Override public void unbind(T target) {
    target.commonActionBar = null;
    target.textView2 = null;
    target.activitySettingChangepassword = null;
    target.activitySettingClearTxt = null;
    target.activitySettingClear = null;
    target.userinfoSettingVersioncode = null;
    target.activitySettingVersion = null;
    target.settingLoginout = null;
    target.activityMain = null;
  }
}
