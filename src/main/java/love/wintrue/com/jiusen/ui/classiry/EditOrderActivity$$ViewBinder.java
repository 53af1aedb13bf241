/*
 * Binds the views of the EditOrderActivity layout to the activity's fields and wires their clicks,
 * following the ButterKnife ViewBinder contract. `bind` runs when the activity calls
 * `ButterKnife.bind(this)`. For each field it looks up the view by resource id, casts it to the
 * field's declared type and assigns it, and for six of the views it also attaches a click
 * listener. Every listener calls the single `onViewClicked` method, which tells the views apart by
 * id. `unbind` later clears the same fields so the activity no longer holds the views.
 */
package love.wintrue.com.jiusen.ui.classiry;

import android.view.View;

import butterknife.ButterKnife;

import love.wintrue.com.jiusen.R;

/**
 * T is bounded by EditOrderActivity so this binder can write the activity's package-private view
 * fields directly, since both share a package.
 */
public class EditOrderActivity$$ViewBinder<T extends love.wintrue.com.jiusen.ui.classiry.EditOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each looked-up view in turn, because a click listener must be attached
        // to the same instance that was just assigned to the field.
        View view;
        // `findRequiredView` fails when the id is absent from the inflated layout, and the quoted
        // description names the field in that error, so removing a view from the layout breaks
        // binding at startup instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
        target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
        // The description names both the field and `onViewClicked` because this view feeds the
        // field and the click handler, so the message covers both when the id is missing.
        view = finder.findRequiredView(source, R.id.editorder_address_edit, "field 'editorderAddressEdit' and method 'onViewClicked'");
        // `castView` converts the found View to the field's declared type, here TextView; if the
        // layout gives this id a different widget class, binding fails here.
        target.editorderAddressEdit = finder.castView(view, R.id.editorder_address_edit, "field 'editorderAddressEdit'");
        // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the
        // first has been handled, which keeps a double tap from opening the address list twice.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        // The listener closes over the final `target`, so clicks reach the
                        // activity instance that was bound, and the clicked view is passed on so
                        // `onViewClicked` can switch on its id.
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.editorder_user_name, "field 'editorderUserName'");
        target.editorderUserName = finder.castView(view, R.id.editorder_user_name, "field 'editorderUserName'");
        view = finder.findRequiredView(source, R.id.editorder_user_phone, "field 'editorderUserPhone'");
        target.editorderUserPhone = finder.castView(view, R.id.editorder_user_phone, "field 'editorderUserPhone'");
        view = finder.findRequiredView(source, R.id.editorder_user_address, "field 'editorderUserAddress'");
        target.editorderUserAddress = finder.castView(view, R.id.editorder_user_address, "field 'editorderUserAddress'");
        view = finder.findRequiredView(source, R.id.editorder_shop_img, "field 'editorderShopImg'");
        target.editorderShopImg = finder.castView(view, R.id.editorder_shop_img, "field 'editorderShopImg'");
        view = finder.findRequiredView(source, R.id.editorder_shop_name, "field 'editorderShopName'");
        target.editorderShopName = finder.castView(view, R.id.editorder_shop_name, "field 'editorderShopName'");
        view = finder.findRequiredView(source, R.id.editorder_shop_ren, "field 'editorderShopRen'");
        target.editorderShopRen = finder.castView(view, R.id.editorder_shop_ren, "field 'editorderShopRen'");
        view = finder.findRequiredView(source, R.id.editorder_shop_zi, "field 'editorderShopZi'");
        target.editorderShopZi = finder.castView(view, R.id.editorder_shop_zi, "field 'editorderShopZi'");
        view = finder.findRequiredView(source, R.id.editorder_shop_qi, "field 'editorderShopQi'");
        target.editorderShopQi = finder.castView(view, R.id.editorder_shop_qi, "field 'editorderShopQi'");
        view = finder.findRequiredView(source, R.id.editorder_shop_v, "field 'editorderShopV'");
        target.editorderShopV = finder.castView(view, R.id.editorder_shop_v, "field 'editorderShopV'");
        view = finder.findRequiredView(source, R.id.editorder_shop_address, "field 'editorderShopAddress'");
        target.editorderShopAddress = finder.castView(view, R.id.editorder_shop_address, "field 'editorderShopAddress'");
        // This id comes from a different naming group than the other editorder ids, but it must
        // still exist in the same layout or binding fails like any other required view.
        view = finder.findRequiredView(source, R.id.adapter_myfollow_right_arrow, "field 'adapterMyfollowRightArrow'");
        target.adapterMyfollowRightArrow = finder.castView(view, R.id.adapter_myfollow_right_arrow, "field 'adapterMyfollowRightArrow'");
        view = finder.findRequiredView(source, R.id.editorder_product_list, "field 'editorderProductList'");
        target.editorderProductList = finder.castView(view, R.id.editorder_product_list, "field 'editorderProductList'");
        view = finder.findRequiredView(source, R.id.editorder_total_price, "field 'editorderTotalPrice'");
        target.editorderTotalPrice = finder.castView(view, R.id.editorder_total_price, "field 'editorderTotalPrice'");
        view = finder.findRequiredView(source, R.id.editorder_edit_txt, "field 'editorderEditTxt'");
        target.editorderEditTxt = finder.castView(view, R.id.editorder_edit_txt, "field 'editorderEditTxt'");
        view = finder.findRequiredView(source, R.id.editorder_edit_pay_price, "field 'editorderEditPayPrice'");
        target.editorderEditPayPrice = finder.castView(view, R.id.editorder_edit_pay_price, "field 'editorderEditPayPrice'");
        // The submit button's clicks go through the same debounce, so one tap builds and sends at
        // most one order request.
        view = finder.findRequiredView(source, R.id.editorder_edit_pay_btn, "field 'editorderEditPayBtn' and method 'onViewClicked'");
        target.editorderEditPayBtn = finder.castView(view, R.id.editorder_edit_pay_btn, "field 'editorderEditPayBtn'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.editorder_address_ll, "field 'editorderAddressLl' and method 'onViewClicked'");
        target.editorderAddressLl = finder.castView(view, R.id.editorder_address_ll, "field 'editorderAddressLl'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // The root layout is bound as a required field even though no listener is set on it.
        view = finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'");
        target.activityMain = finder.castView(view, R.id.activity_main, "field 'activityMain'");
        // The pay type row opens the delivery and payment choice screen from `onViewClicked`, so
        // it is one of the six views that get a listener.
        view = finder.findRequiredView(source, R.id.editorder_pay_type, "field 'editorderPayType' and method 'onViewClicked'");
        target.editorderPayType = finder.castView(view, R.id.editorder_pay_type, "field 'editorderPayType'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.editorder_userinfo_ll, "field 'editorderUserinfoLl'");
        target.editorderUserinfoLl = finder.castView(view, R.id.editorder_userinfo_ll, "field 'editorderUserinfoLl'");
        // The address block and the shop row, bound next, are the remaining clickable views.
        // Together with the address edit prompt, the pay button, the address row and the pay type
        // row they make up the six ids listed in the activity's OnClick annotation.
        view = finder.findRequiredView(source, R.id.editorder_address_rl, "field 'editorderAddressRl' and method 'onViewClicked'");
        target.editorderAddressRl = finder.castView(view, R.id.editorder_address_rl, "field 'editorderAddressRl'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.editorder_shop_ll, "field 'editorderShopLl' and method 'onViewClicked'");
        target.editorderShopLl = finder.castView(view, R.id.editorder_shop_ll, "field 'editorderShopLl'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // The last three views are bound without listeners; the two invoice CheckBoxes get their
        // change listeners in the activity's `onCreate`, after this binding has filled the fields.
        view = finder.findRequiredView(source, R.id.order_right_pay_type, "field 'orderRightPayType'");
        target.orderRightPayType = finder.castView(view, R.id.order_right_pay_type, "field 'orderRightPayType'");
        view = finder.findRequiredView(source, R.id.editorder_pay_bill_off, "field 'editorderPayBillOff'");
        target.editorderPayBillOff = finder.castView(view, R.id.editorder_pay_bill_off, "field 'editorderPayBillOff'");
        view = finder.findRequiredView(source, R.id.editorder_pay_bill_on, "field 'editorderPayBillOn'");
        target.editorderPayBillOn = finder.castView(view, R.id.editorder_pay_bill_on, "field 'editorderPayBillOn'");
    }

    /**
     * Clears every field `bind` assigned so the activity stops referencing views of a discarded
     * layout; any field added to `bind` should also be cleared here.
     */
    @Override
    public void unbind(T target) {
        // The fields are nulled in the same order they were bound, and no view lookups happen
        // here, so `unbind` only touches the target's fields.
        target.commonActionBar = null;
        target.editorderAddressEdit = null;
        target.editorderUserName = null;
        target.editorderUserPhone = null;
        target.editorderUserAddress = null;
        target.editorderShopImg = null;
        target.editorderShopName = null;
        target.editorderShopRen = null;
        target.editorderShopZi = null;
        target.editorderShopQi = null;
        target.editorderShopV = null;
        target.editorderShopAddress = null;
        target.adapterMyfollowRightArrow = null;
        target.editorderProductList = null;
        target.editorderTotalPrice = null;
        target.editorderEditTxt = null;
        target.editorderEditPayPrice = null;
        target.editorderEditPayBtn = null;
        target.editorderAddressLl = null;
        target.activityMain = null;
        target.editorderPayType = null;
        target.editorderUserinfoLl = null;
        target.editorderAddressRl = null;
        target.editorderShopLl = null;
        target.orderRightPayType = null;
        target.editorderPayBillOff = null;
        target.editorderPayBillOn = null;
    }
}
