/*
 * Connects each view field of MySafeGuardingDetailActivity to its layout view by resource id, and
 * clears those fields again. bind looks up and casts the action bar, two text views and two image
 * views from the source. unbind nulls the same five fields, so it only makes sense after bind has
 * run.
 */
package love.wintrue.com.jiusen.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;

public class MySafeGuardingDetailActivity$$ViewBinder<T extends MySafeGuardingDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView fails with an error naming the field given in the last
   * argument when the id is absent from the source. castView then converts the found view to the
   * field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.mysafeguardingdetail_ordernum, "field 'mysafeguardingdetailOrdernum'");
    target.mysafeguardingdetailOrdernum = finder.castView(view, R.id.mysafeguardingdetail_ordernum, "field 'mysafeguardingdetailOrdernum'");
    view = finder.findRequiredView(source, R.id.mysafeguardingdetail_discrible, "field 'mysafeguardingdetailDiscrible'");
    target.mysafeguardingdetailDiscrible = finder.castView(view, R.id.mysafeguardingdetail_discrible, "field 'mysafeguardingdetailDiscrible'");
    view = finder.findRequiredView(source, R.id.mysafeguardingdetail_img1, "field 'mysafeguardingdetailImg1'");
    target.mysafeguardingdetailImg1 = finder.castView(view, R.id.mysafeguardingdetail_img1, "field 'mysafeguardingdetailImg1'");
    view = finder.findRequiredView(source, R.id.mysafeguardingdetail_img2, "field 'mysafeguardingdetailImg2'");
    target.mysafeguardingdetailImg2 = finder.castView(view, R.id.mysafeguardingdetail_img2, "field 'mysafeguardingdetailImg2'");
  }

  /**
   * Drops every reference that bind set, so the target no longer holds the views once the screen
   * is done with them.
   */
  @Override public void unbind(T target) {
    target.commonActionBar = null;
    target.mysafeguardingdetailOrdernum = null;
    target.mysafeguardingdetailDiscrible = null;
    target.mysafeguardingdetailImg1 = null;
    target.mysafeguardingdetailImg2 = null;
  }
}
