/*
 * Connects UserInfoActivity's view fields to the views in its layout and sends clicks on six of
 * those views to the activity's single onViewClicked method. bind looks up each id in source
 * through the Finder, casts the view to the field's declared type and stores it on the target.
 * unbind sets the same 27 fields back to null. bind has to run after the layout is in place, which
 * the activity does by calling ButterKnife.bind right after setContentView.
 */
package love.wintrue.com.jiusen.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.jiusen.R;

/**
 * The type parameter T extends UserInfoActivity, so this binder also serves subclasses. The
 * target's fields are package-visible, which is why this class lives in the same package.
 */
public class UserInfoActivity$$ViewBinder<T extends love.wintrue.com.jiusen.ui.mine.UserInfoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches for views, and target receives the fields. If an id
   * is missing, findRequiredView throws and puts the quoted description in its message, so the
   * layout and this list must stay in step.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it holds the view only until the field is assigned and
    // any listener is attached.
    View view;
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    // castView throws if the found view is not of the field's type, for example if
    // common_action_bar is not a CommonActionBar.
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.textView5, "field 'textView5'");
    target.textView5 = finder.castView(view, R.id.textView5, "field 'textView5'");
    view = finder.findRequiredView(source, R.id.userinfo_name_tx, "field 'userinfoNameTx'");
    target.userinfoNameTx = finder.castView(view, R.id.userinfo_name_tx, "field 'userinfoNameTx'");
    // The description names both a field and a method because this view gets a click listener as
    // well as a field.
    view = finder.findRequiredView(source, R.id.mine_user_name, "field 'mineUserName' and method 'onViewClicked'");
    target.mineUserName = finder.castView(view, R.id.mine_user_name, "field 'mineUserName'");
    // DebouncingOnClickListener drops a second click that arrives before the main thread
    // re-enables clicks, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // All six listeners call the same method, which tells the views apart by p0's id, so the
          // clicked view has to be passed through unchanged.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.userinfo_phone, "field 'userinfoPhone' and method 'onViewClicked'");
    target.userinfoPhone = finder.castView(view, R.id.userinfo_phone, "field 'userinfoPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.userinfo_tx_img, "field 'userinfoTxImg'");
    target.userinfoTxImg = finder.castView(view, R.id.userinfo_tx_img, "field 'userinfoTxImg'");
    view = finder.findRequiredView(source, R.id.userinfo_type_tx, "field 'userinfoTypeTx'");
    target.userinfoTypeTx = finder.castView(view, R.id.userinfo_type_tx, "field 'userinfoTypeTx'");
    // The identity row is both stored and made clickable; pressing it opens another screen from
    // the activity.
    view = finder.findRequiredView(source, R.id.userinfo_sf, "field 'userinfoSf' and method 'onViewClicked'");
    target.userinfoSf = finder.castView(view, R.id.userinfo_sf, "field 'userinfoSf'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.userinfo_address_tx, "field 'userinfoAddressTx'");
    target.userinfoAddressTx = finder.castView(view, R.id.userinfo_address_tx, "field 'userinfoAddressTx'");
    view = finder.findRequiredView(source, R.id.userinfo_address, "field 'userinfoAddress' and method 'onViewClicked'");
    target.userinfoAddress = finder.castView(view, R.id.userinfo_address, "field 'userinfoAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.userinfo_zy_edit, "field 'userinfoZyEdit'");
    target.userinfoZyEdit = finder.castView(view, R.id.userinfo_zy_edit, "field 'userinfoZyEdit'");
    view = finder.findRequiredView(source, R.id.userinfo_zy, "field 'userinfoZy'");
    target.userinfoZy = finder.castView(view, R.id.userinfo_zy, "field 'userinfoZy'");
    view = finder.findRequiredView(source, R.id.userinfo_gm_edit, "field 'userinfoGmEdit'");
    target.userinfoGmEdit = finder.castView(view, R.id.userinfo_gm_edit, "field 'userinfoGmEdit'");
    view = finder.findRequiredView(source, R.id.userinfo_gm, "field 'userinfoGm'");
    target.userinfoGm = finder.castView(view, R.id.userinfo_gm, "field 'userinfoGm'");
    view = finder.findRequiredView(source, R.id.userinfo_gtms_edit, "field 'userinfoGtmsEdit'");
    target.userinfoGtmsEdit = finder.castView(view, R.id.userinfo_gtms_edit, "field 'userinfoGtmsEdit'");
    view = finder.findRequiredView(source, R.id.userinfo_gtms, "field 'userinfoGtms'");
    target.userinfoGtms = finder.castView(view, R.id.userinfo_gtms, "field 'userinfoGtms'");
    view = finder.findRequiredView(source, R.id.userinfo_gtmj_edit, "field 'userinfoGtmjEdit'");
    target.userinfoGtmjEdit = finder.castView(view, R.id.userinfo_gtmj_edit, "field 'userinfoGtmjEdit'");
    view = finder.findRequiredView(source, R.id.userinfo_gtmj, "field 'userinfoGtmj'");
    target.userinfoGtmj = finder.castView(view, R.id.userinfo_gtmj, "field 'userinfoGtmj'");
    view = finder.findRequiredView(source, R.id.mine_gs, "field 'mineGs'");
    target.mineGs = finder.castView(view, R.id.mine_gs, "field 'mineGs'");
    view = finder.findRequiredView(source, R.id.userinfo_photo_edit, "field 'userinfoPhotoEdit'");
    target.userinfoPhotoEdit = finder.castView(view, R.id.userinfo_photo_edit, "field 'userinfoPhotoEdit'");
    // activity_main is the layout's root and is bound like any other view.
    view = finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'");
    target.activityMain = finder.castView(view, R.id.activity_main, "field 'activityMain'");
    view = finder.findRequiredView(source, R.id.userinfo_photos_gridview, "field 'userinfoPhotosGridview'");
    target.userinfoPhotosGridview = finder.castView(view, R.id.userinfo_photos_gridview, "field 'userinfoPhotosGridview'");
    // The take-photo view gets its listener here, and the activity may later make it unclickable
    // once the photo list is full.
    view = finder.findRequiredView(source, R.id.userinfo_take_photo, "field 'userinfoTakePhoto' and method 'onViewClicked'");
    target.userinfoTakePhoto = finder.castView(view, R.id.userinfo_take_photo, "field 'userinfoTakePhoto'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.userinfo_js_edit, "field 'userinfoJsEdit'");
    target.userinfoJsEdit = finder.castView(view, R.id.userinfo_js_edit, "field 'userinfoJsEdit'");
    // The save button shares onViewClicked, where its id selects the branch that collects the form
    // and sends it.
    view = finder.findRequiredView(source, R.id.mine_user_info_add_btn, "field 'mineUserInfoAddBtn' and method 'onViewClicked'");
    target.mineUserInfoAddBtn = finder.castView(view, R.id.mine_user_info_add_btn, "field 'mineUserInfoAddBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.userinfo_name_tx_auth, "field 'userinfoNameTxAuth'");
    target.userinfoNameTxAuth = finder.castView(view, R.id.userinfo_name_tx_auth, "field 'userinfoNameTxAuth'");
    view = finder.findRequiredView(source, R.id.textView12, "field 'textView12'");
    target.textView12 = finder.castView(view, R.id.textView12, "field 'textView12'");
  }

  /**
   * Clears every field that bind set, so the target no longer refers to the views. The click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.commonActionBar = null;
    target.textView5 = null;
    target.userinfoNameTx = null;
    target.mineUserName = null;
    target.userinfoPhone = null;
    target.userinfoTxImg = null;
    target.userinfoTypeTx = null;
    target.userinfoSf = null;
    target.userinfoAddressTx = null;
    target.userinfoAddress = null;
    target.userinfoZyEdit = null;
    target.userinfoZy = null;
    target.userinfoGmEdit = null;
    target.userinfoGm = null;
    target.userinfoGtmsEdit = null;
    target.userinfoGtms = null;
    target.userinfoGtmjEdit = null;
    target.userinfoGtmj = null;
    target.mineGs = null;
    target.userinfoPhotoEdit = null;
    target.activityMain = null;
    target.userinfoPhotosGridview = null;
    target.userinfoTakePhoto = null;
    target.userinfoJsEdit = null;
    target.mineUserInfoAddBtn = null;
    target.userinfoNameTxAuth = null;
    target.textView12 = null;
  }
}
