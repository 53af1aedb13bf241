/*
 * Wires the password screen's annotated fields to the views in its layout and sends clicks back to
 * it. bind looks up each of the eleven ids in the source view tree, casts the view to the field's
 * type and stores it on the target. Four of those views also get a click listener that calls the
 * target's onViewClicked. unbind clears the same eleven fields.
 */
package love.wintrue.com.jiusen.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;

/**
 * ButterKnife.bind(this) in the activity finds this class by the target's class name plus the
 * $$ViewBinder suffix, and calls bind once after setContentView.
 */
public class ChangePasswordActivity$$ViewBinder<T extends love.wintrue.com.jiusen.ui.mine.ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted text names
    // the field in that error; castView likewise reports a view whose class does not fit the
    // field.
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.changepassword_phone, "field 'changepasswordPhone'");
    target.changepasswordPhone = finder.castView(view, R.id.changepassword_phone, "field 'changepasswordPhone'");
    view = finder.findRequiredView(source, R.id.changepassword_msg, "field 'changepasswordMsg'");
    target.changepasswordMsg = finder.castView(view, R.id.changepassword_msg, "field 'changepasswordMsg'");
    // The description names both the field and the method because this one view serves both, so a
    // failed lookup points at each of them.
    view = finder.findRequiredView(source, R.id.changepassword_msg_btn, "field 'changepasswordMsgBtn' and method 'onViewClicked'");
    target.changepasswordMsgBtn = finder.castView(view, R.id.changepassword_msg_btn, "field 'changepasswordMsgBtn'");
    // DebouncingOnClickListener drops a click that follows the previous one too quickly, so a
    // double tap on the send button does not fire two verify-code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // All four listeners call the same method, and onViewClicked tells them apart by the view
        // id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.changepassword_password, "field 'changepasswordPassword'");
    target.changepasswordPassword = finder.castView(view, R.id.changepassword_password, "field 'changepasswordPassword'");
    view = finder.findRequiredView(source, R.id.changepassword_password_hide, "field 'changepasswordPasswordHide' and method 'onViewClicked'");
    target.changepasswordPasswordHide = finder.castView(view, R.id.changepassword_password_hide, "field 'changepasswordPasswordHide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.changepassword_btn, "field 'changepasswordBtn' and method 'onViewClicked'");
    target.changepasswordBtn = finder.castView(view, R.id.changepassword_btn, "field 'changepasswordBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.changepassword_password_open, "field 'changepasswordPasswordOpen' and method 'onViewClicked'");
    target.changepasswordPasswordOpen = finder.castView(view, R.id.changepassword_password_open, "field 'changepasswordPasswordOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.changepassword_phone_ll, "field 'changepasswordPhoneLl'");
    target.changepasswordPhoneLl = finder.castView(view, R.id.changepassword_phone_ll, "field 'changepasswordPhoneLl'");
    // These two are the phone-entry row, which the activity shows only in Regist mode in place of
    // the masked-number row.
    view = finder.findRequiredView(source, R.id.back_password_phone, "field 'backPasswordPhone'");
    target.backPasswordPhone = finder.castView(view, R.id.back_password_phone, "field 'backPasswordPhone'");
    view = finder.findRequiredView(source, R.id.back_password_phone_ll, "field 'backPasswordPhoneLl'");
    target.backPasswordPhoneLl = finder.castView(view, R.id.back_password_phone_ll, "field 'backPasswordPhoneLl'");
  }

  /**
   * Only nulls the fields so the activity stops holding its views; the click listeners set in bind
   * stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.commonActionBar = null;
    target.changepasswordPhone = null;
    target.changepasswordMsg = null;
    target.changepasswordMsgBtn = null;
    target.changepasswordPassword = null;
    target.changepasswordPasswordHide = null;
    target.changepasswordBtn = null;
    target.changepasswordPasswordOpen = null;
    target.changepasswordPhoneLl = null;
    target.backPasswordPhone = null;
    target.backPasswordPhoneLl = null;
  }
}
