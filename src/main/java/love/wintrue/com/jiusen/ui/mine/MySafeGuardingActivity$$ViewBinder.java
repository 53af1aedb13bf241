/*
 * Connects the rights-protection list screen's views for ButterKnife. bind looks up the action bar
 * and the pull-to-refresh list by id and assigns them to the activity's fields, and
 * findRequiredView fails if the layout lacks either id. unbind sets both fields back to null.
 */
package love.wintrue.com.jiusen.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import love.wintrue.com.jiusen.R;

/** 我的维权页面视图绑定器 */
public class MySafeGuardingActivity$$ViewBinder<T extends MySafeGuardingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source,R.id.common_action_bar,"field 'commonActionBar'");
    target.commonActionBar=finder.castView(view,R.id.common_action_bar,"field 'commonActionBar'");
    view = finder.findRequiredView(source,R.id.activity_blacklist_view,"field 'activityBlacklistView'");
    target.activityBlacklistView=finder.castView(view,R.id.activity_blacklist_view,"field 'activityBlacklistView'");
  }

  @Override
  public void unbind(T target) {
    target.commonActionBar = null;
    target.activityBlacklistView = null;
  }
}
