/*
 * Copies three views, looked up by id in the given source, into fields of a ShopListActivity, and
 * clears those fields again on unbind. ButterKnife finds this class by its name when the activity
 * is bound.
 */
package love.wintrue.com.jiusen.ui.home;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;

public class ShopListActivity$$ViewBinder<T extends ShopListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field if the layout lacks the id,
    // so a missing view shows up at bind time and not as a later null.
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.shoplist_search, "field 'shoplistSearch'");
    target.shoplistSearch = finder.castView(view, R.id.shoplist_search, "field 'shoplistSearch'");
    view = finder.findRequiredView(source, R.id.activity_shoplist_view, "field 'activityShoplistView'");
    target.activityShoplistView = finder.castView(view, R.id.activity_shoplist_view, "field 'activityShoplistView'");
  }

  /**
   * Drops the three view references; they stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.commonActionBar = null;
    target.shoplistSearch = null;
    target.activityShoplistView = null;
  }
}
