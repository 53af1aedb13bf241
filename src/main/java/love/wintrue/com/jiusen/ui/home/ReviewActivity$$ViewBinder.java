/*
 * Binds ReviewActivity's action bar and pull-to-refresh list from its layout, failing with the
 * quoted field description if either id is missing. unbind clears both fields again; neither view
 * gets a click listener here.
 */
package love.wintrue.com.jiusen.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import love.wintrue.com.jiusen.R;

public class ReviewActivity$$ViewBinder<T extends love.wintrue.com.jiusen.ui.home.ReviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.activity_zuisu_view, "field 'activityZuisuView'");
    target.activityZuisuView = finder.castView(view, R.id.activity_zuisu_view, "field 'activityZuisuView'");
  }

  @Override
  public void unbind(T target) {
    target.commonActionBar = null;
    target.activityZuisuView = null;
  }
}
