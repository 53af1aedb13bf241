/*
 * Connects BigPhotoActivity's action bar and photo view fields to the views with matching ids,
 * failing if either is missing or of the wrong type; unbind sets both fields back to null.
 */
package love.wintrue.com.jiusen.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import love.wintrue.com.jiusen.R;

public class BigPhotoActivity$$ViewBinder<T extends BigPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.big_photo_img, "field 'bigPhotoImg'");
    target.bigPhotoImg = finder.castView(view, R.id.big_photo_img, "field 'bigPhotoImg'");
  }

  @Override public void unbind(T target) {
    target.commonActionBar = null;
    target.bigPhotoImg = null;
  }
}
