package love.wintrue.com.jiusen.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;

import uk.co.senab.photoview.PhotoView;

/**
 * Field binder for BigPhotoActivity. Both ids must exist in activity_bigphoto, or findRequiredView
 * throws.
 */
public class BigPhotoActivity$$ViewBinder<T extends BigPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = (CommonActionBar) finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.big_photo_img, "field 'bigPhotoImg'");
    target.bigPhotoImg = (PhotoView) finder.castView(view, R.id.big_photo_img, "field 'bigPhotoImg'");
  }

  /**
   * Drops both view references when unbinding.
   */
  @Override public void unbind(T target) {
    target.commonActionBar = null;
    target.bigPhotoImg = null;
  }
}
