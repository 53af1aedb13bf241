/*
 * Looks up the purpose-selection screen's buy and sell text views and its action bar in the given
 * source, stores them in the activity's fields, and sends clicks on both text views to the one
 * onViewClicked handler. unbind sets the same three fields back to null.
 */
package love.wintrue.com.jiusen.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.jiusen.R;

public class RegitGuideFirstActivity$$ViewBinder<T extends RegitGuideFirstActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, so the layout must contain all three views; the
    // quoted description appears in that error.
    view = finder.findRequiredView(source, R.id.registguide1_buy, "field 'registguide1Buy' and method 'onViewClicked'");
    target.registguide1Buy = finder.castView(view, R.id.registguide1_buy, "field 'registguide1Buy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.registguide1_sale, "field 'registguide1Sale' and method 'onViewClicked'");
    target.registguide1Sale = finder.castView(view, R.id.registguide1_sale, "field 'registguide1Sale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
  }

  @Override public void unbind(T target) {
    target.registguide1Buy = null;
    target.registguide1Sale = null;
    target.commonActionBar = null;
  }
}
