/*
 * Copies the views of one address row into a MineAddressAdapter.ViewHolder and releases them
 * again. When the holder's constructor calls ButterKnife.bind, ButterKnife finds this class by its
 * name and runs bind, which looks up each of the eight views by resource id and stores it in the
 * holder field of the same role. unbind sets those same eight fields back to null.
 */
package love.wintrue.com.jiusen.ui.mine.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.wintrue.com.jiusen.R;

public class MineAddressAdapter$ViewHolder$$ViewBinder<T extends MineAddressAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which fails at once with the quoted field
   * description if the row layout has no view with that id, so a row can never be left with a null
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mine_address_list_item_header, "field 'headerView'");
    // headerView is declared as a plain View, so the found view is stored without a cast; the same
    // holds for defaultView, editView and deleteView.
    target.headerView = view;
    view = finder.findRequiredView(source, R.id.mine_address_list_item_name, "field 'nameTv'");
    // castView converts the found view to the TextView type of the field and reports the field
    // description if the layout has a different view type under that id.
    target.nameTv = finder.castView(view, R.id.mine_address_list_item_name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.mine_address_list_item_phone, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.mine_address_list_item_phone, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.mine_address_list_item_address, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.mine_address_list_item_address, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.mine_address_list_item_default_ll, "field 'defaultView'");
    target.defaultView = view;
    view = finder.findRequiredView(source, R.id.mine_address_list_item_default_checkbox, "field 'defaultCheckBox'");
    target.defaultCheckBox = finder.castView(view, R.id.mine_address_list_item_default_checkbox, "field 'defaultCheckBox'");
    view = finder.findRequiredView(source, R.id.mine_address_list_item_edit_ll, "field 'editView'");
    target.editView = view;
    view = finder.findRequiredView(source, R.id.mine_address_list_item_delete_ll, "field 'deleteView'");
    target.deleteView = view;
  }

  /**
   * Clears every field that bind set, so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.headerView = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.addressTv = null;
    target.defaultView = null;
    target.defaultCheckBox = null;
    target.editView = null;
    target.deleteView = null;
  }
}
