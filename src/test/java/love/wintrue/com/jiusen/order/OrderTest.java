/*
 * Robolectric tests for the order form, reached from the cart's check-out with two products of one
 * shop: 6.80 × 2 + 4.50 = 18.10. openForm sets the shared user and form and must run first.
 * Screens the form opens (the address list, the pay and delivery screen) are built from the
 * intents the form recorded. When a screen returns a result, the test passes its code and intent
 * back to the form with receiveResult, because Robolectric does not deliver them itself. The last
 * step of each test checks, through the server's order detail, what a submit stored.
 */
package love.wintrue.com.jiusen.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import love.wintrue.com.jiusen.AppTestSupport;
import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.bean.User;
import love.wintrue.com.jiusen.ui.classiry.AddressTpyeActivity;
import love.wintrue.com.jiusen.ui.classiry.EditOrderActivity;
import love.wintrue.com.jiusen.ui.classiry.OrderSuccessActivity;
import love.wintrue.com.jiusen.ui.classiry.PayTpyeActivity;
import love.wintrue.com.jiusen.ui.classiry.ShoppingCarActivity;
import love.wintrue.com.jiusen.ui.mine.MineAddressListActivity;

/**
 * The order form as the cart's check-out opens it: its address, the pay and delivery screen, and
 * submitting the order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class OrderTest {

    @Rule
    public final TestRule settle = AppTestSupport.settle();

    /**
     * The fresh user from openForm. Its token is used to read orders back from the server.
     */
    private User user;
    /**
     * The EditOrderActivity built from the cart's check-out intent.
     */
    private Activity form;

    @Test
    public void formFillsTheFirstAddressAndTakesThePickedOne() throws Exception {
        openForm();
        assertEquals("测试收货人", text(form, R.id.editorder_user_name));
        // The default address fills the form on opening. The form shows its area as the address
        // line, while the picked address further on shows its street.
        assertEquals("收货地址：湖北省武汉市洪山区", text(form, R.id.editorder_user_address));
        assertEquals("合计：￥18.10", text(form, R.id.editorder_total_price));

        form.findViewById(R.id.editorder_address_rl).performClick();
        AppTestSupport.idle(50);
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MineAddressListActivity.class.getName(), pick.intent.getComponent().getClassName());
        Activity addresses = Robolectric.buildActivity(MineAddressListActivity.class, pick.intent).setup().get();
        ListView rows = ((PullToRefreshListView) addresses.findViewById(R.id.mine_address_list_view)).getRefreshableView();
        // The list holds three entries for two addresses. Item position 2 picks the second one, so
        // one entry comes before the addresses.
        AppTestSupport.idleUntil("addresses", () -> rows.getAdapter().getCount() == 3);
        rows.performItemClick(null, 2, 0);
        // Picking a row finishes the list at once, with the chosen address as its result.
        assertTrue(addresses.isFinishing());
        // The result is passed back by hand, because the test has to deliver the list's result to
        // the form itself.
        shadowOf(form).receiveResult(pick.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("第二收货人", text(form, R.id.editorder_user_name));
        assertEquals("13900000002", text(form, R.id.editorder_user_phone));
        assertEquals("收货地址：麓山南路1号", text(form, R.id.editorder_user_address));
    }

    /** With no address the form prompts for one; an address list left empty changes nothing. */
    @Test
    public void formWithoutAddressPromptsAndKeepsThePromptAfterAnEmptyList() throws Exception {
        // With no address saved, the form shows the prompt view in place of the address block.
        openForm(false);
        assertEquals(View.VISIBLE, form.findViewById(R.id.editorder_address_edit).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.editorder_address_rl).getVisibility());
        click(form, R.id.editorder_address_edit);
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        Activity addresses = Robolectric.buildActivity(MineAddressListActivity.class, pick.intent).setup().get();
        // Waits for the address list's empty reply before leaving it with the action bar's back
        // button.
        AppTestSupport.idle(500);
        click(addresses, R.id.widget_action_bar_left);
        // The list reports that it had nothing to pick through an "empty" extra set to true.
        assertTrue(shadowOf(addresses).getResultIntent().getBooleanExtra("empty", false));
        shadowOf(form).receiveResult(pick.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals(View.VISIBLE, form.findViewById(R.id.editorder_address_edit).getVisibility());
    }

    @Test
    public void offlinePayNeedsAgreementAccountAndDateAndReturnsToTheForm() throws Exception {
        openForm();
        Activity type = openPayMode();
        // Offline pay reveals the account row. The checks that follow come in a fixed order
        // (agreement, then account, then date), and each missing one stops the screen with its own
        // toast.
        click(type, R.id.pay_type_offline);
        assertEquals(View.VISIBLE, type.findViewById(R.id.pay_type_offline_account_linear).getVisibility());
        click(type, R.id.pay_type_btn);
        assertEquals("请先同意支付协议", ShadowToast.getTextOfLatestToast());

        click(type, R.id.pay_type_offline_txt);
        AppTestSupport.idleUntil("agreement", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.widget_alert_title) != null);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertEquals("线下支付协议", text(agreement.findViewById(R.id.widget_alert_title)));
        assertTrue(text(agreement.findViewById(R.id.widget_alert_message)).startsWith("线下支付协议：1."));
        // The agreement dialog's long button ticks the agreement checkbox on the pay screen.
        agreement.findViewById(R.id.widget_alert_long).performClick();
        assertTrue(((CheckBox) type.findViewById(R.id.pay_type_checkbox)).isChecked());
        click(type, R.id.pay_type_btn);
        assertEquals("请选择收款账户", ShadowToast.getTextOfLatestToast());

        click(type, R.id.pay_type_offline_account_linear);
        ListView accounts = ((PullToRefreshListView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.activity_bottom_view)).getRefreshableView();
        // The account sheet holds one entry more than the three accounts, and item position 2
        // picks the second account.
        assertEquals(3 + 1, accounts.getCount());
        accounts.performItemClick(null, 2, 0);
        assertEquals("中国建设银行武汉分行\n6217000000000000012", text(type, R.id.pay_type_offline_account));
        click(type, R.id.pay_type_btn);
        assertEquals("请选择收货时间", ShadowToast.getTextOfLatestToast());

        String day = pickDate(type, 3);
        assertEquals(day, text(type, R.id.pay_type_time));
        click(type, R.id.pay_type_btn);
        // With all three filled, confirming finishes the screen, and the form shows the chosen pay
        // mode.
        assertTrue(type.isFinishing());
        assertEquals("线下支付", text(form, R.id.order_right_pay_type));
    }

    @Test
    public void submitNeedsTheChoiceThenCreatesTheOrder() throws Exception {
        openForm();
        click(form, R.id.editorder_edit_pay_btn);
        // Submit is refused until a pay and delivery choice has come back from that screen.
        assertEquals("请选择配送方式及时间", ShadowToast.getTextOfLatestToast());

        Activity type = openPayMode();
        String day = pickDate(type, 2);
        click(type, R.id.pay_type_btn);
        // Confirming without switching to offline returns online pay.
        assertEquals("线上支付", text(form, R.id.order_right_pay_type));
        ((TextView) form.findViewById(R.id.editorder_edit_txt)).setText("下午送");
        // Turning the invoice on is stored as invoiceStatus "1".
        form.findViewById(R.id.editorder_pay_bill_on).performClick();
        click(form, R.id.editorder_edit_pay_btn);
        AppTestSupport.idleUntil("submitted", () -> "提交订单成功".equals(ShadowToast.getTextOfLatestToast()));

        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals(PayTpyeActivity.class.getName(), pay.getComponent().getClassName());
        JSONObject order = AppTestSupport.post("user/mine/orderInfo", user.getToken(),
                "orderId", pay.getStringExtra("orderId")).getJSONObject("order");
        assertEquals("18.10", order.getString("orderAmount"));
        assertEquals(2, order.getJSONArray("items").size());
        assertEquals("测试收货人", order.getString("addrLinkman"));
        // The stored delivery time is the epoch milliseconds of the picked day's start, parsed
        // from yyyy-MM-dd in the JVM's default time zone.
        assertEquals(String.valueOf(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(day).getTime()),
                order.getString("conveyTime"));
        assertEquals("1", order.getString("invoiceStatus"));
        assertEquals("下午送", order.getString("orderRemark"));
    }

    @Test
    public void offlineSubmitOpensTheSuccessPageWithTheOrder() throws Exception {
        openForm();
        Activity type = openPayMode();
        click(type, R.id.pay_type_offline);
        type.findViewById(R.id.pay_type_checkbox).performClick();
        click(type, R.id.pay_type_offline_account_linear);
        ((PullToRefreshListView) ShadowDialog.getLatestDialog().findViewById(R.id.activity_bottom_view))
                .getRefreshableView().performItemClick(null, 1, 0);
        pickDate(type, 1);
        click(type, R.id.pay_type_btn);
        click(form, R.id.editorder_edit_pay_btn);
        AppTestSupport.idleUntil("submitted", () -> "提交订单成功".equals(ShadowToast.getTextOfLatestToast()));

        Intent done = shadowOf(form).getNextStartedActivity();
        assertEquals(OrderSuccessActivity.class.getName(), done.getComponent().getClassName());
        // The success page gets the total as a plain number, "18.1", not in the form's two-decimal
        // label.
        assertEquals("18.1", done.getStringExtra("totalprice"));
        assertEquals("6228480000000000011", done.getStringExtra("bankname"));
        JSONObject order = AppTestSupport.post("user/mine/orderInfo", user.getToken(),
                "orderId", done.getStringExtra("orderId")).getJSONObject("order");
        assertEquals("3", order.getString("orderPayMode"));
        // The success page shows the same creation time the server stored for the order.
        assertEquals(order.getString("createdDate"), done.getStringExtra("createdDate"));
    }

    private void openForm() throws Exception {
        // Most tests need a default address to be present.
        openForm(true);
    }

    /**
     * A fresh user, with two addresses (the first the default) or none, and two products of one
     * shop in the cart ticks the shop and checks out, as the cart screen does.
     */
    private void openForm(boolean withAddresses) throws Exception {
        user = AppTestSupport.newUser();
        if (withAddresses) {
            AppTestSupport.post("user/address/create", user.getToken(), "addrLinkman", "测试收货人",
                    "addrPhone", "13900000001", "addrAddress", "珞喻路1号", "areaCode", "420111", "addrDefault", "1");
            AppTestSupport.post("user/address/create", user.getToken(), "addrLinkman", "第二收货人",
                    "addrPhone", "13900000002", "addrAddress", "麓山南路1号", "areaCode", "430104", "addrDefault", "0");
        }
        AppTestSupport.post("order/shoppingCarts/addTo", user.getToken(), "items",
                "[{\"commoId\":\"30001\",\"commoNum\":\"2\"},{\"commoId\":\"30002\",\"commoNum\":\"1\"}]");
        Activity main = AppTestSupport.launch();
        main.findViewById(R.id.fragment_home_cart_rl).performClick();
        AppTestSupport.idle(50);
        Activity cart = Robolectric.buildActivity(ShoppingCarActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView rows = ((PullToRefreshListView) cart.findViewById(R.id.shopping_car_list)).getRefreshableView();
        AppTestSupport.idleUntil("cart rows", () -> {
            rows.requestLayout();
            // Three children are the pull header and the two product rows.
            return rows.getChildCount() == 3;
        });
        // Child 1 is the first product row, and its shop tick selects both rows before check-out.
        rows.getChildAt(1).findViewById(R.id.shopping_car_list_item_factory_ll).performClick();
        click(cart, R.id.shopping_car_qujisuan);
        form = Robolectric.buildActivity(EditOrderActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        // Waits until the address request has answered: either a name is filled in or, with no
        // address, the prompt is visible.
        AppTestSupport.idleUntil("address", () -> text(form, R.id.editorder_user_name).length() > 0
                || form.findViewById(R.id.editorder_address_edit).getVisibility() == View.VISIBLE);
    }

    /** The pay and delivery screen as the form opens it, with its accounts loaded. */
    private Activity openPayMode() throws Exception {
        click(form, R.id.editorder_pay_type);
        Intent intent = shadowOf(form).getNextStartedActivity();
        assertEquals(AddressTpyeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("20001", intent.getStringExtra("merchantId"));
        Activity type = Robolectric.buildActivity(AddressTpyeActivity.class, intent).setup().get();
        // Gives the screen 500 ms to load its receiving accounts before any test opens the account
        // sheet.
        AppTestSupport.idle(500);
        return type;
    }

    /** Picks today + days in the date picker; returns the day as the screen writes it. */
    private static String pickDate(Activity type, int days) {
        click(type, R.id.pay_type_time_lin);
        Dialog picker = ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        find(picker.getWindow().getDecorView(), DatePicker.class, null)
                .updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        find(picker.getWindow().getDecorView(), TextView.class, "确定").performClick();
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime());
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void click(Activity activity, int id) {
        // Clicks the view with this id in the activity, then idles 50 ms like CartTest's click so
        // posted work has run.
        activity.findViewById(id).performClick();
        AppTestSupport.idle(50);
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /**
     * The view must be a TextView; the text is returned as a plain String.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
