/*
 * Wires AddAddressActivity's annotated view fields to the inflated layout. bind looks up each of
 * nine ids in the source view tree, fails through findRequiredView when any one is missing, and
 * casts the found view into the matching field on the target. unbind clears the same nine fields
 * so the activity stops holding those views. bind must run after the layout is set, because the
 * lookups search the views already present.
 */
package love.wintrue.com.jiusen.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import love.wintrue.com.jiusen.R;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup and cast uses the same id and field description, so an error names the field whose
   * view was absent or of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.choose_people, "field 'choosePeople'");
    target.choosePeople = finder.castView(view, R.id.choose_people, "field 'choosePeople'");
    view = finder.findRequiredView(source, R.id.choose_address, "field 'chooseAddress'");
    target.chooseAddress = finder.castView(view, R.id.choose_address, "field 'chooseAddress'");
    view = finder.findRequiredView(source, R.id.add_address, "field 'addAddress'");
    target.addAddress = finder.castView(view, R.id.add_address, "field 'addAddress'");
    view = finder.findRequiredView(source, R.id.adress_describe, "field 'adressDescribe'");
    target.adressDescribe = finder.castView(view, R.id.adress_describe, "field 'adressDescribe'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.save_address, "field 'saveAddress'");
    target.saveAddress = finder.castView(view, R.id.save_address, "field 'saveAddress'");
  }

  /**
   * Only the field references are cleared here; nothing is done to the views themselves.
   */
  @Override public void unbind(T target) {
    target.commonActionBar = null;
    target.name = null;
    target.phone = null;
    target.choosePeople = null;
    target.chooseAddress = null;
    target.addAddress = null;
    target.adressDescribe = null;
    target.img = null;
    target.saveAddress = null;
  }
}
