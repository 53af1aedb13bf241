/*
 * Connects the six views of an order product row to the fields of an
 * OrderProductListdapter.ViewHolder and clears them again. bind finds each id in the source with
 * findRequiredView, which throws if the view is absent. It then casts the view to the field's
 * declared type. unbind nulls the same six fields, so the holder drops its references to the row's
 * views.
 */
package love.wintrue.com.jiusen.ui.classiry.adapter;

import android.view.View;

import butterknife.ButterKnife;

import love.wintrue.com.jiusen.R;

public class OrderProductListdapter$ViewHolder$$ViewBinder<T extends OrderProductListdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups share one local view variable. Each pair must keep the same id in both calls,
   * because castView reports that id when the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adapter_productlist_img, "field 'adapterProductlistImg'");
    target.adapterProductlistImg = finder.castView(view, R.id.adapter_productlist_img, "field 'adapterProductlistImg'");
    view = finder.findRequiredView(source, R.id.adapter_productlist_name, "field 'adapterProductlistName'");
    target.adapterProductlistName = finder.castView(view, R.id.adapter_productlist_name, "field 'adapterProductlistName'");
    view = finder.findRequiredView(source, R.id.adapter_productlist_total, "field 'adapterProductlistTotal'");
    target.adapterProductlistTotal = finder.castView(view, R.id.adapter_productlist_total, "field 'adapterProductlistTotal'");
    view = finder.findRequiredView(source, R.id.adapter_productlist_price, "field 'adapterProductlistPrice'");
    target.adapterProductlistPrice = finder.castView(view, R.id.adapter_productlist_price, "field 'adapterProductlistPrice'");
    view = finder.findRequiredView(source, R.id.adapter_productlist_total_weight, "field 'adapterProductlistTotalWeight'");
    target.adapterProductlistTotalWeight = finder.castView(view, R.id.adapter_productlist_total_weight, "field 'adapterProductlistTotalWeight'");
    // This id must also be present in the order product layout, because it is a required lookup
    // like the others.
    view = finder.findRequiredView(source, R.id.adapter_myfollow_item, "field 'adapterMyfollowItem'");
    target.adapterMyfollowItem = finder.castView(view, R.id.adapter_myfollow_item, "field 'adapterMyfollowItem'");
  }

  /**
   * Sets to null exactly the fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.adapterProductlistImg = null;
    target.adapterProductlistName = null;
    target.adapterProductlistTotal = null;
    target.adapterProductlistPrice = null;
    target.adapterProductlistTotalWeight = null;
    target.adapterMyfollowItem = null;
  }
}
