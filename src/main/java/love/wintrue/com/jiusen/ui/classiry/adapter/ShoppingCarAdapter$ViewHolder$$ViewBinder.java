/*
 * Looks up each view of one shopping cart row by its id and stores it in the matching field of the
 * row's ViewHolder, then clears the same fields again on unbind. bind goes through sixteen fields
 * in a fixed order: plain View fields take the found view as it is, and typed fields go through
 * castView first. unbind sets exactly the fields that bind filled back to null, so the holder
 * stops holding the row's views.
 */
package love.wintrue.com.jiusen.ui.classiry.adapter;

import android.view.View;

import butterknife.ButterKnife;

import love.wintrue.com.jiusen.R;

/**
 * The type bound lets bind and unbind reach the holder's package-private fields directly, with no
 * reflection.
 */
public class ShoppingCarAdapter$ViewHolder$$ViewBinder<T extends ShoppingCarAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the row layout has no view with the given id, and the quoted field
   * name goes into that error message. A row missing any of the sixteen ids therefore fails at
   * bind time rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // View fields need no cast, so the found view is assigned as it is.
    view = finder.findRequiredView(source, R.id.shopping_car_list_item_header, "field 'headerView'");
    target.headerView = view;
    view = finder.findRequiredView(source, R.id.shopping_car_list_item_footer, "field 'footerView'");
    target.footerView = view;
    view = finder.findRequiredView(source, R.id.shopping_car_list_item_factory_ll, "field 'factoryView'");
    target.factoryView = view;
    view = finder.findRequiredView(source, R.id.shopping_car_list_item_factory_line, "field 'factoryLine'");
    target.factoryLine = view;
    view = finder.findRequiredView(source, R.id.shopping_car_list_item_factory_checkbox, "field 'factoryCheckBox'");
    // castView narrows the view to the field's declared type, here CheckBox. A view of a different
    // class under this id throws here, naming the field.
    target.factoryCheckBox = finder.castView(view, R.id.shopping_car_list_item_factory_checkbox, "field 'factoryCheckBox'");
    view = finder.findRequiredView(source, R.id.shopping_car_list_item_factory_name, "field 'factoryName'");
    target.factoryName = finder.castView(view, R.id.shopping_car_list_item_factory_name, "field 'factoryName'");
    view = finder.findRequiredView(source, R.id.shopping_car_list_item_product_ll, "field 'productView'");
    target.productView = view;
    view = finder.findRequiredView(source, R.id.shopping_car_list_item_product_line, "field 'productLine'");
    target.productLine = view;
    view = finder.findRequiredView(source, R.id.shopping_car_list_item_product_select_rl, "field 'selectView'");
    target.selectView = view;
    view = finder.findRequiredView(source, R.id.shopping_car_list_item_product_checkbox, "field 'selectCheckBox'");
    target.selectCheckBox = finder.castView(view, R.id.shopping_car_list_item_product_checkbox, "field 'selectCheckBox'");
    view = finder.findRequiredView(source, R.id.shopping_car_list_item_product_img, "field 'productImg'");
    target.productImg = finder.castView(view, R.id.shopping_car_list_item_product_img, "field 'productImg'");
    view = finder.findRequiredView(source, R.id.shopping_car_list_item_product_name, "field 'productName'");
    target.productName = finder.castView(view, R.id.shopping_car_list_item_product_name, "field 'productName'");
    view = finder.findRequiredView(source, R.id.shopping_car_list_item_product_price, "field 'productPrice'");
    target.productPrice = finder.castView(view, R.id.shopping_car_list_item_product_price, "field 'productPrice'");
    view = finder.findRequiredView(source, R.id.product_edit_weight_sub, "field 'weightSub'");
    target.weightSub = view;
    view = finder.findRequiredView(source, R.id.product_edit_weight_add, "field 'weightAdd'");
    target.weightAdd = view;
    view = finder.findRequiredView(source, R.id.product_edit_num, "field 'productNum'");
    target.productNum = finder.castView(view, R.id.product_edit_num, "field 'productNum'");
  }

  /**
   * The sixteen assignments mirror bind one for one; a field added to bind must also be cleared
   * here.
   */
  @Override public void unbind(T target) {
    target.headerView = null;
    target.footerView = null;
    target.factoryView = null;
    target.factoryLine = null;
    target.factoryCheckBox = null;
    target.factoryName = null;
    target.productView = null;
    target.productLine = null;
    target.selectView = null;
    target.selectCheckBox = null;
    target.productImg = null;
    target.productName = null;
    target.productPrice = null;
    target.weightSub = null;
    target.weightAdd = null;
    target.productNum = null;
  }
}
