/*
 * Connects the evidence screen's layout to its activity. bind looks up eleven views by id in the
 * source, casts each one to the type of its field and stores it on the target. Three of those
 * views also get click listeners that all call the same onViewClicked method. unbind clears the
 * same eleven fields, so bind must run before the fields are used and unbind only after that.
 */
package love.wintrue.com.jiusen.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.widget.MyGridView;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;

/**
 * The type parameter is bounded by EvidenceActivity, so one binder can fill the fields of that
 * activity or of any subclass of it.
 */
public class EvidenceActivity$$ViewBinder<T extends EvidenceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is absent from the source, and the
    // quoted description names the field in the error message.
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    // castView converts the found view to the field's declared type, for example a CommonActionBar
    // here and an EditText on the next pair, and reports the same description if the cast fails.
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.evidence_total_price, "field 'evidenceTotalPrice'");
    target.evidenceTotalPrice = finder.castView(view, R.id.evidence_total_price, "field 'evidenceTotalPrice'");
    view = finder.findRequiredView(source, R.id.mine_user_name, "field 'mineUserName'");
    target.mineUserName = finder.castView(view, R.id.mine_user_name, "field 'mineUserName'");
    view = finder.findRequiredView(source, R.id.evidence_dkr_edit, "field 'evidenceDkrEdit'");
    target.evidenceDkrEdit = finder.castView(view, R.id.evidence_dkr_edit, "field 'evidenceDkrEdit'");
    view = finder.findRequiredView(source, R.id.evidence_dkyh_edit, "field 'evidenceDkyhEdit'");
    target.evidenceDkyhEdit = finder.castView(view, R.id.evidence_dkyh_edit, "field 'evidenceDkyhEdit'");
    view = finder.findRequiredView(source, R.id.evidence_sjskzh_text, "field 'evidenceSjskzhText'");
    target.evidenceSjskzhText = finder.castView(view, R.id.evidence_sjskzh_text, "field 'evidenceSjskzhText'");
    view = finder.findRequiredView(source, R.id.userinfo_photos_gridview, "field 'userinfoPhotosGridview'");
    target.userinfoPhotosGridview = finder.castView(view, R.id.userinfo_photos_gridview, "field 'userinfoPhotosGridview'");
    // The description names both the field and the method, so a missing view reports that the
    // click binding failed as well.
    view = finder.findRequiredView(source, R.id.userinfo_take_photo, "field 'userinfoTakePhoto' and method 'onViewClicked'");
    target.userinfoTakePhoto = finder.castView(view, R.id.userinfo_take_photo, "field 'userinfoTakePhoto'");
    // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables itself on
    // the main thread, which limits double taps to one image picker or one submit request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // All three listeners forward the clicked view unchanged, and the target tells the buttons
        // apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.userinfo_photo_edit, "field 'userinfoPhotoEdit' and method 'onViewClicked'");
    target.userinfoPhotoEdit = finder.castView(view, R.id.userinfo_photo_edit, "field 'userinfoPhotoEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_user_info_add_btn, "field 'mineUserInfoAddBtn' and method 'onViewClicked'");
    target.mineUserInfoAddBtn = finder.castView(view, R.id.mine_user_info_add_btn, "field 'mineUserInfoAddBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.evidence_dkzh_edit, "field 'evidenceDkzhEdit'");
    target.evidenceDkzhEdit = finder.castView(view, R.id.evidence_dkzh_edit, "field 'evidenceDkzhEdit'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is cleared here, so the activity holds no views after unbinding. The
    // click listeners stay attached to the views themselves.
    target.commonActionBar = null;
    target.evidenceTotalPrice = null;
    target.mineUserName = null;
    target.evidenceDkrEdit = null;
    target.evidenceDkyhEdit = null;
    target.evidenceSjskzhText = null;
    target.userinfoPhotosGridview = null;
    target.userinfoTakePhoto = null;
    target.userinfoPhotoEdit = null;
    target.mineUserInfoAddBtn = null;
    target.evidenceDkzhEdit = null;
  }
}
