/*
 * Binds ClassiryThreeActivity's grid and action bar fields to views found in the given source, and
 * clears them on unbind.
 */
package love.wintrue.com.jiusen.ui.classiry;

import android.view.View;

import butterknife.ButterKnife;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.widget.GridViewForScrollView;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;

public class ClassiryThreeActivity$$ViewBinder<T extends ClassiryThreeActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if an id is absent, so both ids
    // must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.classirythree_gridView, "field 'classirythreeGridView'");
    target.classirythreeGridView = finder.castView(view, R.id.classirythree_gridView, "field 'classirythreeGridView'");
    view = finder.findRequiredView(source, R.id.title_actionbar_classirythree, "field 'titleActionbarClassirythree'");
    target.titleActionbarClassirythree = finder.castView(view, R.id.title_actionbar_classirythree, "field 'titleActionbarClassirythree'");
  }

  /**
   * Nulls both bound fields so the activity stops holding its views; the fields must not be used
   * after this.
   */
  @Override public void unbind(T target) {
    target.classirythreeGridView = null;
    target.titleActionbarClassirythree = null;
  }
}
