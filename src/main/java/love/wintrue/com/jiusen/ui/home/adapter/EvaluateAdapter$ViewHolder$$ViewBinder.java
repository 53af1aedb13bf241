/*
 * Fills the eleven view fields of an EvaluateAdapter.ViewHolder from one inflated review row, and
 * sets them back to null on unbind. The holder's constructor calls ButterKnife.bind(this, view),
 * which reaches this class. EvaluateAdapter.getView builds a holder only when it inflates a new
 * row, so these lookups run once per row view, and recycled rows keep their bound fields through
 * the view's tag.
 */
package love.wintrue.com.jiusen.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.wintrue.com.jiusen.R;

public class EvaluateAdapter$ViewHolder$$ViewBinder<T extends EvaluateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view passed to the holder's constructor. Every id below must exist in that
   * layout, or binding stops with an error naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts the found view to the field's declared type. A view of a different class
    // fails here with the quoted field name, not later in getView.
    view = finder.findRequiredView(source, R.id.evaluate_user_img, "field 'evaluateUserImg'");
    target.evaluateUserImg = finder.castView(view, R.id.evaluate_user_img, "field 'evaluateUserImg'");
    view = finder.findRequiredView(source, R.id.evaluate_name, "field 'evaluateName'");
    target.evaluateName = finder.castView(view, R.id.evaluate_name, "field 'evaluateName'");
    view = finder.findRequiredView(source, R.id.evaluate_name_img_type, "field 'evaluateNameImgType'");
    target.evaluateNameImgType = finder.castView(view, R.id.evaluate_name_img_type, "field 'evaluateNameImgType'");
    view = finder.findRequiredView(source, R.id.evaluate_name_reply_type, "field 'evaluateNameReplyType'");
    target.evaluateNameReplyType = finder.castView(view, R.id.evaluate_name_reply_type, "field 'evaluateNameReplyType'");
    view = finder.findRequiredView(source, R.id.evaluate_name_reply_content, "field 'evaluateNameReplyContent'");
    target.evaluateNameReplyContent = finder.castView(view, R.id.evaluate_name_reply_content, "field 'evaluateNameReplyContent'");
    view = finder.findRequiredView(source, R.id.evaluate_name_img_product1, "field 'evaluateNameImgProduct1'");
    target.evaluateNameImgProduct1 = finder.castView(view, R.id.evaluate_name_img_product1, "field 'evaluateNameImgProduct1'");
    view = finder.findRequiredView(source, R.id.evaluate_name_img_product2, "field 'evaluateNameImgProduct2'");
    target.evaluateNameImgProduct2 = finder.castView(view, R.id.evaluate_name_img_product2, "field 'evaluateNameImgProduct2'");
    view = finder.findRequiredView(source, R.id.evaluate_name_img_product3, "field 'evaluateNameImgProduct3'");
    target.evaluateNameImgProduct3 = finder.castView(view, R.id.evaluate_name_img_product3, "field 'evaluateNameImgProduct3'");
    view = finder.findRequiredView(source, R.id.evaluate_item_time, "field 'evaluateItemTime'");
    target.evaluateItemTime = finder.castView(view, R.id.evaluate_item_time, "field 'evaluateItemTime'");
    view = finder.findRequiredView(source, R.id.productdetail_follow_buy_num, "field 'productdetailFollowBuyNum'");
    target.productdetailFollowBuyNum = finder.castView(view, R.id.productdetail_follow_buy_num, "field 'productdetailFollowBuyNum'");
    view = finder.findRequiredView(source, R.id.adapter_myfollow_item, "field 'adapterMyfollowItem'");
    target.adapterMyfollowItem = finder.castView(view, R.id.adapter_myfollow_item, "field 'adapterMyfollowItem'");
  }

  /**
   * Clears all eleven fields in the same order they were bound.
   */
  @Override public void unbind(T target) {
    target.evaluateUserImg = null;
    target.evaluateName = null;
    target.evaluateNameImgType = null;
    target.evaluateNameReplyType = null;
    target.evaluateNameReplyContent = null;
    target.evaluateNameImgProduct1 = null;
    target.evaluateNameImgProduct2 = null;
    target.evaluateNameImgProduct3 = null;
    target.evaluateItemTime = null;
    target.productdetailFollowBuyNum = null;
    target.adapterMyfollowItem = null;
  }
}
