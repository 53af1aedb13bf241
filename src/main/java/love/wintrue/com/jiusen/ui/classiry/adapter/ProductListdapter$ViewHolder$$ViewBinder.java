/*
 * Connects the eleven views of a product list row to the fields of a ProductListdapter.ViewHolder
 * and clears them again. bind finds each id in the source with findRequiredView, which throws if
 * any id is missing from the layout. It then casts the view to the field's declared type, where a
 * mismatch also throws. The row's views include four separate badge images, a purchase count text
 * and a cart icon. unbind sets the same eleven fields to null, so the holder no longer refers to
 * the row's views.
 */
package love.wintrue.com.jiusen.ui.classiry.adapter;

import android.view.View;

import butterknife.ButterKnife;

import love.wintrue.com.jiusen.R;

public class ProductListdapter$ViewHolder$$ViewBinder<T extends ProductListdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of the lookups does not matter for the result. Each one stands alone, and the first
   * missing or mismatched view stops the binding with an exception.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adapter_productlist_img, "field 'adapterProductlistImg'");
    target.adapterProductlistImg = finder.castView(view, R.id.adapter_productlist_img, "field 'adapterProductlistImg'");
    view = finder.findRequiredView(source, R.id.adapter_productlist_name, "field 'adapterProductlistName'");
    target.adapterProductlistName = finder.castView(view, R.id.adapter_productlist_name, "field 'adapterProductlistName'");
    view = finder.findRequiredView(source, R.id.adapter_shop_name, "field 'adapterShopName'");
    target.adapterShopName = finder.castView(view, R.id.adapter_shop_name, "field 'adapterShopName'");
    // The four badge views are bound to ImageView fields. Each must exist in the layout even
    // though the adapter may hide it, because the lookups are required.
    view = finder.findRequiredView(source, R.id.adapter_myfollow_wdrz_ren, "field 'adapterMyfollowWdrzRen'");
    target.adapterMyfollowWdrzRen = finder.castView(view, R.id.adapter_myfollow_wdrz_ren, "field 'adapterMyfollowWdrzRen'");
    view = finder.findRequiredView(source, R.id.adapter_myfollow_wdrz_zi, "field 'adapterMyfollowWdrzZi'");
    target.adapterMyfollowWdrzZi = finder.castView(view, R.id.adapter_myfollow_wdrz_zi, "field 'adapterMyfollowWdrzZi'");
    view = finder.findRequiredView(source, R.id.adapter_myfollow_wdrz_qi, "field 'adapterMyfollowWdrzQi'");
    target.adapterMyfollowWdrzQi = finder.castView(view, R.id.adapter_myfollow_wdrz_qi, "field 'adapterMyfollowWdrzQi'");
    view = finder.findRequiredView(source, R.id.adapter_myfollow_wdrz_v, "field 'adapterMyfollowWdrzV'");
    target.adapterMyfollowWdrzV = finder.castView(view, R.id.adapter_myfollow_wdrz_v, "field 'adapterMyfollowWdrzV'");
    view = finder.findRequiredView(source, R.id.adapter_productlist_price, "field 'adapterProductlistPrice'");
    target.adapterProductlistPrice = finder.castView(view, R.id.adapter_productlist_price, "field 'adapterProductlistPrice'");
    // This text view is bound here even when the adapter later sets it to GONE, so the id must
    // still be present.
    view = finder.findRequiredView(source, R.id.adapter_productlist_num, "field 'adapterProductlistNum'");
    target.adapterProductlistNum = finder.castView(view, R.id.adapter_productlist_num, "field 'adapterProductlistNum'");
    // The cart icon must be an ImageView. The adapter attaches its click listener to this field.
    view = finder.findRequiredView(source, R.id.adapter_productlist_cart, "field 'adapterProductlistCart'");
    target.adapterProductlistCart = finder.castView(view, R.id.adapter_productlist_cart, "field 'adapterProductlistCart'");
    view = finder.findRequiredView(source, R.id.adapter_myfollow_item, "field 'adapterMyfollowItem'");
    target.adapterMyfollowItem = finder.castView(view, R.id.adapter_myfollow_item, "field 'adapterMyfollowItem'");
  }

  /**
   * Nulls all eleven fields that bind assigned. Any view field added to the holder needs a
   * matching line here and in bind.
   */
  @Override public void unbind(T target) {
    target.adapterProductlistImg = null;
    target.adapterProductlistName = null;
    target.adapterShopName = null;
    target.adapterMyfollowWdrzRen = null;
    target.adapterMyfollowWdrzZi = null;
    target.adapterMyfollowWdrzQi = null;
    target.adapterMyfollowWdrzV = null;
    target.adapterProductlistPrice = null;
    target.adapterProductlistNum = null;
    target.adapterProductlistCart = null;
    target.adapterMyfollowItem = null;
  }
}
