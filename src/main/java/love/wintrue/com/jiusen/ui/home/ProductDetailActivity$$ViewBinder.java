/*
 * Wires the product detail screen's layout to the activity's fields and to its click handler. bind
 * looks each view up by its resource id in source, casts it to the field's declared type and
 * assigns it on target, so the activity can use the fields directly afterwards. Eight of those
 * views also get a click listener that forwards to target.onViewClicked, which then branches on
 * the view id. unbind is the reverse half and belongs after bind; it drops the same 46 view
 * references so the activity no longer holds them.
 */
package love.wintrue.com.jiusen.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.jiusen.R;

/**
 * The type parameter lets one binder serve ProductDetailActivity or any subclass of it, since
 * every assignment only needs the fields and onViewClicked that this activity declares.
 */
public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the finder searches, here the object handed to ButterKnife.bind. Every lookup
   * is a required one: if an id is missing from the inflated layout, findRequiredView fails and
   * the quoted text naming the field ends up in the error, so the layout and this field list must
   * change together. castView likewise reports an error naming the field when the found view is
   * not of the field's type, so changing a field's type in the activity means the layout widget
   * has to match.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Holds the view being wired for a click, so the same instance is both stored on the field and
    // given the listener; it is reused for each of the eight clickable views in turn.
    View view;
    // Plain bindings take one step: look up, cast, assign. From line to line only the id and the
    // description string change, and the string matters only for the error text when a lookup or
    // cast fails.
    target.titleActionbarClassirythree = finder.castView(finder.findRequiredView(source, R.id.title_actionbar_classirythree, "field 'titleActionbarClassirythree'"), R.id.title_actionbar_classirythree, "field 'titleActionbarClassirythree'");
    target.mComponentViewflow = finder.castView(finder.findRequiredView(source, R.id.m_component_viewflow, "field 'mComponentViewflow'"), R.id.m_component_viewflow, "field 'mComponentViewflow'");
    target.mComponentIndicator = finder.castView(finder.findRequiredView(source, R.id.m_component_indicator, "field 'mComponentIndicator'"), R.id.m_component_indicator, "field 'mComponentIndicator'");
    target.mComponentContianer = finder.castView(finder.findRequiredView(source, R.id.m_component_contianer, "field 'mComponentContianer'"), R.id.m_component_contianer, "field 'mComponentContianer'");
    target.bannerLatout = finder.castView(finder.findRequiredView(source, R.id.banner_latout, "field 'bannerLatout'"), R.id.banner_latout, "field 'bannerLatout'");
    target.productdetailName = finder.castView(finder.findRequiredView(source, R.id.productdetail_name, "field 'productdetailName'"), R.id.productdetail_name, "field 'productdetailName'");
    target.productdetailBuyNum = finder.castView(finder.findRequiredView(source, R.id.productdetail_buy_num, "field 'productdetailBuyNum'"), R.id.productdetail_buy_num, "field 'productdetailBuyNum'");
    target.productdetailPrice = finder.castView(finder.findRequiredView(source, R.id.productdetail_price, "field 'productdetailPrice'"), R.id.productdetail_price, "field 'productdetailPrice'");
    // The description names both the field and onViewClicked, so a missing view also reports that
    // the click binding could not be made.
    view = finder.findRequiredView(source, R.id.productdetail_zsxx_btn, "field 'productdetailZsxxBtn' and method 'onViewClicked'");
    target.productdetailZsxxBtn = finder.castView(view, R.id.productdetail_zsxx_btn, "field 'productdetailZsxxBtn'");
    // DebouncingOnClickListener runs doClick for a tap, then ignores further taps until it
    // re-enables itself in a runnable posted to the main thread. Its enabled flag is shared by
    // every such listener, so a quick second tap on this or any other debounced button is dropped
    // and onViewClicked runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsDetailPriceLinear = finder.castView(finder.findRequiredView(source, R.id.goods_detail_price_linear, "field 'goodsDetailPriceLinear'"), R.id.goods_detail_price_linear, "field 'goodsDetailPriceLinear'");
    target.productdetailGetDate = finder.castView(finder.findRequiredView(source, R.id.productdetail_get_date, "field 'productdetailGetDate'"), R.id.productdetail_get_date, "field 'productdetailGetDate'");
    // favouredPolicyLine is declared as a plain View, so no cast is needed and the looked-up view
    // is assigned as it is.
    target.favouredPolicyLine = finder.findRequiredView(source, R.id.favoured_policy_line, "field 'favouredPolicyLine'");
    target.productdetailShopimg = finder.castView(finder.findRequiredView(source, R.id.productdetail_shopimg, "field 'productdetailShopimg'"), R.id.productdetail_shopimg, "field 'productdetailShopimg'");
    target.productdetailShopName = finder.castView(finder.findRequiredView(source, R.id.productdetail_shop_name, "field 'productdetailShopName'"), R.id.productdetail_shop_name, "field 'productdetailShopName'");
    target.productdetailShopWdrzRen = finder.castView(finder.findRequiredView(source, R.id.productdetail_shop_wdrz_ren, "field 'productdetailShopWdrzRen'"), R.id.productdetail_shop_wdrz_ren, "field 'productdetailShopWdrzRen'");
    target.productdetailShopWdrzZi = finder.castView(finder.findRequiredView(source, R.id.productdetail_shop_wdrz_zi, "field 'productdetailShopWdrzZi'"), R.id.productdetail_shop_wdrz_zi, "field 'productdetailShopWdrzZi'");
    target.productdetailShopWdrzQi = finder.castView(finder.findRequiredView(source, R.id.productdetail_shop_wdrz_qi, "field 'productdetailShopWdrzQi'"), R.id.productdetail_shop_wdrz_qi, "field 'productdetailShopWdrzQi'");
    target.productdetailShopWdrzV = finder.castView(finder.findRequiredView(source, R.id.productdetail_shop_wdrz_v, "field 'productdetailShopWdrzV'"), R.id.productdetail_shop_wdrz_v, "field 'productdetailShopWdrzV'");
    target.productdetailShopAddress = finder.castView(finder.findRequiredView(source, R.id.productdetail_shop_address, "field 'productdetailShopAddress'"), R.id.productdetail_shop_address, "field 'productdetailShopAddress'");
    target.productdetailShopNum = finder.castView(finder.findRequiredView(source, R.id.productdetail_shop_num, "field 'productdetailShopNum'"), R.id.productdetail_shop_num, "field 'productdetailShopNum'");
    target.productdetailShopRightArrow = finder.castView(finder.findRequiredView(source, R.id.productdetail_shop_right_arrow, "field 'productdetailShopRightArrow'"), R.id.productdetail_shop_right_arrow, "field 'productdetailShopRightArrow'");
    // The whole shop row is a click target; taps on child views that do not handle clicks
    // themselves reach onViewClicked with this row's id.
    view = finder.findRequiredView(source, R.id.productdetail_shop_ll, "field 'productdetailShopLl' and method 'onViewClicked'");
    target.productdetailShopLl = finder.castView(view, R.id.productdetail_shop_ll, "field 'productdetailShopLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Evaluation row; from here onViewClicked opens the comment list once the product detail has
    // loaded.
    view = finder.findRequiredView(source, R.id.productdetail_evaluate_ll, "field 'productdetailEvaluateLl' and method 'onViewClicked'");
    target.productdetailEvaluateLl = finder.castView(view, R.id.productdetail_evaluate_ll, "field 'productdetailEvaluateLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.productdetailReplyName = finder.castView(finder.findRequiredView(source, R.id.productdetail_reply_name, "field 'productdetailReplyName'"), R.id.productdetail_reply_name, "field 'productdetailReplyName'");
    target.productdetailReplyImgType = finder.castView(finder.findRequiredView(source, R.id.productdetail_reply_img_type, "field 'productdetailReplyImgType'"), R.id.productdetail_reply_img_type, "field 'productdetailReplyImgType'");
    target.productdetailReplyType = finder.castView(finder.findRequiredView(source, R.id.productdetail_reply_type, "field 'productdetailReplyType'"), R.id.productdetail_reply_type, "field 'productdetailReplyType'");
    target.productdetailReplyContent = finder.castView(finder.findRequiredView(source, R.id.productdetail_reply_content, "field 'productdetailReplyContent'"), R.id.productdetail_reply_content, "field 'productdetailReplyContent'");
    target.productdetailImgProduct = finder.castView(finder.findRequiredView(source, R.id.productdetail_img_product, "field 'productdetailImgProduct'"), R.id.productdetail_img_product, "field 'productdetailImgProduct'");
    target.productdetailFollowBuyNum = finder.castView(finder.findRequiredView(source, R.id.productdetail_follow_buy_num, "field 'productdetailFollowBuyNum'"), R.id.productdetail_follow_buy_num, "field 'productdetailFollowBuyNum'");
    // scrollProduct is typed as the app's MyScrollView; the activity attaches its scroll listener
    // to it after bind returns.
    target.scrollProduct = finder.castView(finder.findRequiredView(source, R.id.scroll_product, "field 'scrollProduct'"), R.id.scroll_product, "field 'scrollProduct'");
    target.productdetailBack = finder.castView(finder.findRequiredView(source, R.id.productdetail_back, "field 'productdetailBack'"), R.id.productdetail_back, "field 'productdetailBack'");
    // Add-to-cart and buy-now get separate listeners but the same handler, which tells them apart
    // by view id.
    view = finder.findRequiredView(source, R.id.productdetail_add_cart, "field 'productdetailAddCart' and method 'onViewClicked'");
    target.productdetailAddCart = finder.castView(view, R.id.productdetail_add_cart, "field 'productdetailAddCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.productdetail_buy_now, "field 'productdetailBuyNow' and method 'onViewClicked'");
    target.productdetailBuyNow = finder.castView(view, R.id.productdetail_buy_now, "field 'productdetailBuyNow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.productdetailReplyGood = finder.castView(finder.findRequiredView(source, R.id.productdetail_reply_good, "field 'productdetailReplyGood'"), R.id.productdetail_reply_good, "field 'productdetailReplyGood'");
    target.productdetailReplyMidle = finder.castView(finder.findRequiredView(source, R.id.productdetail_reply_midle, "field 'productdetailReplyMidle'"), R.id.productdetail_reply_midle, "field 'productdetailReplyMidle'");
    target.productdetailReplyBad = finder.castView(finder.findRequiredView(source, R.id.productdetail_reply_bad, "field 'productdetailReplyBad'"), R.id.productdetail_reply_bad, "field 'productdetailReplyBad'");
    target.productdetailReplyUserImg = finder.castView(finder.findRequiredView(source, R.id.productdetail_reply_user_img, "field 'productdetailReplyUserImg'"), R.id.productdetail_reply_user_img, "field 'productdetailReplyUserImg'");
    target.productdetailImgLl = finder.castView(finder.findRequiredView(source, R.id.productdetail_img_ll, "field 'productdetailImgLl'"), R.id.productdetail_img_ll, "field 'productdetailImgLl'");
    // Cart and chat are LinearLayout fields, so the layout must declare these ids on views of that
    // type or the cast fails.
    view = finder.findRequiredView(source, R.id.productdetail_cart, "field 'productdetailCart' and method 'onViewClicked'");
    target.productdetailCart = finder.castView(view, R.id.productdetail_cart, "field 'productdetailCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.productdetail_chat, "field 'productdetailChat' and method 'onViewClicked'");
    target.productdetailChat = finder.castView(view, R.id.productdetail_chat, "field 'productdetailChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.productdetailReplyLl = finder.castView(finder.findRequiredView(source, R.id.productdetail_reply_ll, "field 'productdetailReplyLl'"), R.id.productdetail_reply_ll, "field 'productdetailReplyLl'");
    // The follow button is the last clickable view bound here; the activity later switches its
    // text between the follow and unfollow labels.
    view = finder.findRequiredView(source, R.id.productdetail_shop_follow, "field 'productdetailShopFollow' and method 'onViewClicked'");
    target.productdetailShopFollow = finder.castView(view, R.id.productdetail_shop_follow, "field 'productdetailShopFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last four bindings hold the HTML description text, the second and third comment image
    // slots and the unit label.
    target.productdetailIntroduceTxt = finder.castView(finder.findRequiredView(source, R.id.productdetail_introduce_txt, "field 'productdetailIntroduceTxt'"), R.id.productdetail_introduce_txt, "field 'productdetailIntroduceTxt'");
    target.productdetailImgProduct1 = finder.castView(finder.findRequiredView(source, R.id.productdetail_img_product1, "field 'productdetailImgProduct1'"), R.id.productdetail_img_product1, "field 'productdetailImgProduct1'");
    target.productdetailImgProduct2 = finder.castView(finder.findRequiredView(source, R.id.productdetail_img_product2, "field 'productdetailImgProduct2'"), R.id.productdetail_img_product2, "field 'productdetailImgProduct2'");
    target.productdetailUnit = finder.castView(finder.findRequiredView(source, R.id.productdetail_unit, "field 'productdetailUnit'"), R.id.productdetail_unit, "field 'productdetailUnit'");
  }

  /**
   * Sets each field that bind assigned back to null, 46 in all, one for one with bind. Listeners
   * already set on the views stay attached; only the activity's references are dropped. A field
   * added to bind without a matching line here would keep its view referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.titleActionbarClassirythree = null;
    target.mComponentViewflow = null;
    target.mComponentIndicator = null;
    target.mComponentContianer = null;
    target.bannerLatout = null;
    target.productdetailName = null;
    target.productdetailBuyNum = null;
    target.productdetailPrice = null;
    target.productdetailZsxxBtn = null;
    target.goodsDetailPriceLinear = null;
    target.productdetailGetDate = null;
    target.favouredPolicyLine = null;
    target.productdetailShopimg = null;
    target.productdetailShopName = null;
    target.productdetailShopWdrzRen = null;
    target.productdetailShopWdrzZi = null;
    target.productdetailShopWdrzQi = null;
    target.productdetailShopWdrzV = null;
    target.productdetailShopAddress = null;
    target.productdetailShopNum = null;
    target.productdetailShopRightArrow = null;
    target.productdetailShopLl = null;
    target.productdetailEvaluateLl = null;
    target.productdetailReplyName = null;
    target.productdetailReplyImgType = null;
    target.productdetailReplyType = null;
    target.productdetailReplyContent = null;
    target.productdetailImgProduct = null;
    target.productdetailFollowBuyNum = null;
    target.scrollProduct = null;
    target.productdetailBack = null;
    target.productdetailAddCart = null;
    target.productdetailBuyNow = null;
    target.productdetailReplyGood = null;
    target.productdetailReplyMidle = null;
    target.productdetailReplyBad = null;
    target.productdetailReplyUserImg = null;
    target.productdetailImgLl = null;
    target.productdetailCart = null;
    target.productdetailChat = null;
    target.productdetailReplyLl = null;
    target.productdetailShopFollow = null;
    target.productdetailIntroduceTxt = null;
    target.productdetailImgProduct1 = null;
    target.productdetailImgProduct2 = null;
    target.productdetailUnit = null;
  }
}
