/*
 * Connects a ProductEditActivity to the views of its content layout and to its click handler,
 * using ButterKnife's binder contract. bind looks up each view by id with findRequiredView, which
 * fails with the quoted field description when the id is absent. It then stores the view on the
 * target, casting it with castView when the field has a narrower type than View. Four views
 * (close, weight minus, weight plus and the action button) also get a listener that forwards to
 * target.onViewClicked. unbind clears the same thirteen fields, so bind has to run before any
 * handler reads them.
 */
package love.wintrue.com.jiusen.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.jiusen.R;

/**
 * T is bounded by the activity type, so the binder can write the activity's package-visible fields
 * and call onViewClicked on it directly.
 */
public class ProductEditActivity$$ViewBinder<T extends love.wintrue.com.jiusen.ui.home.ProductEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable holds each looked-up view until it is assigned; it is reassigned for
    // every id below.
    View view;
    view = finder.findRequiredView(source, R.id.product_edit_header, "field 'productEditHeader'");
    // productEditHeader and productEditClose are declared as plain View, so they are stored
    // without castView.
    target.productEditHeader = view;
    view = finder.findRequiredView(source, R.id.product_edit_close, "field 'productEditClose' and method 'onViewClicked'");
    target.productEditClose = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap does not run onViewClicked twice. Each of the four listeners passes the clicked
    // view, so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.product_edit_product_img, "field 'productEditProductImg'");
    target.productEditProductImg = finder.castView(view, R.id.product_edit_product_img, "field 'productEditProductImg'");
    view = finder.findRequiredView(source, R.id.product_edit_product_name, "field 'productEditProductName'");
    target.productEditProductName = finder.castView(view, R.id.product_edit_product_name, "field 'productEditProductName'");
    view = finder.findRequiredView(source, R.id.product_edit_product_price, "field 'productEditProductPrice'");
    target.productEditProductPrice = finder.castView(view, R.id.product_edit_product_price, "field 'productEditProductPrice'");
    view = finder.findRequiredView(source, R.id.product_edit_weight_sub, "field 'productEditWeightSub' and method 'onViewClicked'");
    target.productEditWeightSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.product_edit_num, "field 'productEditNum'");
    target.productEditNum = finder.castView(view, R.id.product_edit_num, "field 'productEditNum'");
    view = finder.findRequiredView(source, R.id.product_edit_weight_add, "field 'productEditWeightAdd' and method 'onViewClicked'");
    target.productEditWeightAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.product_edit_total_num, "field 'productEditTotalNum'");
    target.productEditTotalNum = finder.castView(view, R.id.product_edit_total_num, "field 'productEditTotalNum'");
    view = finder.findRequiredView(source, R.id.product_edit_product_total, "field 'productEditProductTotal'");
    target.productEditProductTotal = finder.castView(view, R.id.product_edit_product_total, "field 'productEditProductTotal'");
    view = finder.findRequiredView(source, R.id.product_edit_btn, "field 'productEditBtn' and method 'onViewClicked'");
    // The button's field is cast to TextView, while the listener is attached to the uncast
    // reference to the same view object.
    target.productEditBtn = finder.castView(view, R.id.product_edit_btn, "field 'productEditBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'");
    target.activityMain = finder.castView(view, R.id.activity_main, "field 'activityMain'");
    view = finder.findRequiredView(source, R.id.product_edit_product_unit, "field 'productEditProductUnit'");
    target.productEditProductUnit = finder.castView(view, R.id.product_edit_product_unit, "field 'productEditProductUnit'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here; a field added to bind must be cleared here too.
    target.productEditHeader = null;
    target.productEditClose = null;
    target.productEditProductImg = null;
    target.productEditProductName = null;
    target.productEditProductPrice = null;
    target.productEditWeightSub = null;
    target.productEditNum = null;
    target.productEditWeightAdd = null;
    target.productEditTotalNum = null;
    target.productEditProductTotal = null;
    target.productEditBtn = null;
    target.activityMain = null;
    target.productEditProductUnit = null;
  }
}
