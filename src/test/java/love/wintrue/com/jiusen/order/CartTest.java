/*
 * Robolectric tests that drive the cart screen through its own views against the server that
 * AppTestSupport posts to. Each test seeds a fresh user's cart on the server, and openCart reaches
 * ShoppingCarActivity the way a user would, from the home screen's cart button. openCart must run
 * first because it sets the shared fields cart and list, which row, total and waitRows read. Every
 * helper click idles 50 ms afterwards, so the screen's posted work has run before the next
 * assertion.
 */
package love.wintrue.com.jiusen.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import love.wintrue.com.jiusen.AppTestSupport;
import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.MApplication;
import love.wintrue.com.jiusen.bean.ProductBean;
import love.wintrue.com.jiusen.bean.User;
import love.wintrue.com.jiusen.ui.classiry.EditOrderActivity;
import love.wintrue.com.jiusen.ui.classiry.ShoppingCarActivity;
import love.wintrue.com.jiusen.ui.home.ProductDetailActivity;
import stubs.server.Faults;

/**
 * The cart as the home screen's cart button opens it: rows by shop, ticks and quantities moving
 * the total, deleting, checking out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CartTest {

    @Rule
    public final TestRule settle = AppTestSupport.settle();

    /** 6.80 × 2, 4.50 × 1 of shop 江夏红果园 and 1.20 × 3 of 洪山菜园合作社. */
    private static final String THREE_ROWS = "[{\"commoId\":\"30001\",\"commoNum\":\"2\"},"
            + "{\"commoId\":\"30002\",\"commoNum\":\"1\"},{\"commoId\":\"30005\",\"commoNum\":\"3\"}]";

    /**
     * Built by openCart from the intent the home screen started, since Robolectric records that
     * intent but does not create the activity itself.
     */
    private Activity cart;
    /**
     * The inner ListView of the pull-to-refresh widget. Its adapter entry 0 and child 0 are the
     * pull header, so every cart count here is one more than the number of cart rows.
     */
    private ListView list;

    @Test
    public void rowsGroupByShopAndTicksSetTheTotal() throws Exception {
        // Worked totals: 6.80 × 2 = 13.60; adding 4.50 gives 18.10; the second shop alone is 1.20
        // × 3 = 3.60; select all is 13.60 + 4.50 + 3.60 = 21.70.
        User user = openCart(THREE_ROWS, 3);
        assertEquals("江夏红果园", text(row(0), R.id.shopping_car_list_item_factory_name));
        // Row 1 belongs to the same shop as row 0, so its shop header is hidden and only the first
        // row of a shop shows the name.
        assertEquals(View.GONE, row(1).findViewById(R.id.shopping_car_list_item_factory_ll).getVisibility());
        assertEquals("洪山菜园合作社", text(row(2), R.id.shopping_car_list_item_factory_name));
        // Nothing is ticked on opening, so the total starts at zero.
        assertEquals("￥0.00", total());

        click(row(0).findViewById(R.id.shopping_car_list_item_product_select_rl));
        assertEquals("￥13.60", total());
        click(row(1).findViewById(R.id.shopping_car_list_item_product_select_rl));
        assertEquals("￥18.10", total());
        assertTrue(((CheckBox) row(1).findViewById(R.id.shopping_car_list_item_product_checkbox)).isChecked());
        // a shop's tick takes its rows and clears the other shop's
        click(row(2).findViewById(R.id.shopping_car_list_item_factory_ll));
        assertEquals("￥3.60", total());
        assertFalse(((CheckBox) row(0).findViewById(R.id.shopping_car_list_item_product_checkbox)).isChecked());
        click(cart.findViewById(R.id.shopping_car_select_all_ll));
        assertEquals("￥21.70", total());
        assertTrue(((CheckBox) cart.findViewById(R.id.shopping_car_select_all_checkbox)).isChecked());
        click(cart.findViewById(R.id.shopping_car_select_all_ll));
        assertEquals("￥0.00", total());

        // Tapping the product area opens the detail screen and passes the product id as the
        // commoId extra.
        click(row(2).findViewById(R.id.shopping_car_list_item_product_ll));
        Intent detail = shadowOf(cart).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("30005", detail.getStringExtra("commoId"));

        // The line is added on the server without the screen knowing, so only a refresh can bring
        // it into the list.
        AppTestSupport.post("order/shoppingCarts/addTo", user.getToken(), "items", "[{\"commoId\":\"30009\",\"commoNum\":\"1\"}]");
        PullToRefreshListView pull = cart.findViewById(R.id.shopping_car_list);
        // Calls the refresh listener directly instead of dragging, so this checks the reload alone
        // and not the gesture.
        pull.getOnRefreshListener().onPullDownToRefresh(pull);
        waitRows(4);
        // The new product belongs to a third shop, so its row shows its own shop header.
        assertEquals("岳麓生态农场", text(row(3), R.id.shopping_car_list_item_factory_name));
    }

    @Test
    public void quantityButtonsAndTypingMoveTheTotal() throws Exception {
        openCart(THREE_ROWS, 3);
        click(row(0).findViewById(R.id.shopping_car_list_item_product_select_rl));
        // Adding to a ticked row moves the total at once: 6.80 × 3 = 20.40; one minus brings it
        // back to 6.80 × 2 = 13.60.
        click(row(0).findViewById(R.id.product_edit_weight_add));
        assertEquals("3", text(row(0), R.id.product_edit_num));
        assertEquals("￥20.40", total());
        click(row(0).findViewById(R.id.product_edit_weight_sub));
        assertEquals("￥13.60", total());
        ((TextView) row(0).findViewById(R.id.product_edit_num)).setText("5");
        // Typed quantities take effect through the field's text handling, so the test idles before
        // reading the total: 6.80 × 5 = 34.00.
        AppTestSupport.idle(50);
        assertEquals("￥34.00", total());
        // a cleared field counts as the quantity it had
        ((TextView) row(0).findViewById(R.id.product_edit_num)).setText("");
        // Plus on the empty field counts up from the 5 it last held, giving 6 and 6.80 × 6 =
        // 40.80.
        click(row(0).findViewById(R.id.product_edit_weight_add));
        assertEquals("6", text(row(0), R.id.product_edit_num));
        assertEquals("￥40.80", total());
    }

    @Test
    public void minusAtOneAsksToDeleteAndCancelPutsTheRowAndTotalBack() throws Exception {
        openCart(THREE_ROWS, 3);
        click(row(1).findViewById(R.id.shopping_car_list_item_product_select_rl));
        assertEquals("￥4.50", total());
        // Minus on a quantity of 1 opens the delete dialog instead of going to 0.
        click(row(1).findViewById(R.id.product_edit_weight_sub));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否删除该条购物记录", text(dialog.getWindow().getDecorView(), R.id.widget_alert_title));
        click(dialog.findViewById(R.id.widget_alert_negative));
        assertEquals("1", text(row(1), R.id.product_edit_num));
        assertEquals("￥4.50", total());
    }

    @Test
    public void aFailedPullDownEndsSoTheNextPullReloads() throws Exception {
        User user = openCart(THREE_ROWS, 3);
        PullToRefreshListView pull = cart.findViewById(R.id.shopping_car_list);
        String token = user.getToken();
        user.setToken("expired");
        MApplication.getInstance().setUser(user);
        // The expired token makes the server refuse the reload, which the screen reports as a
        // login toast.
        drag(pull, 600);
        AppTestSupport.idleUntil("failure", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

        // Restoring the token and adding a fourth line means only a second, successful pull can
        // show four rows. That pull can only start if the failed one ended the refresh.
        user.setToken(token);
        MApplication.getInstance().setUser(user);
        AppTestSupport.post("order/shoppingCarts/addTo", token, "items", "[{\"commoId\":\"30009\",\"commoNum\":\"1\"}]");
        drag(pull, 600);
        waitRows(4);
    }

    @Test
    public void aCartReplyAfterTheScreenIsClosedIsDropped() throws Exception {
        User user = AppTestSupport.newUser();
        AppTestSupport.post("order/shoppingCarts/addTo", user.getToken(), "items", THREE_ROWS);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingCarActivity.class);
        // The activity runs through its whole lifecycle while the server is slowed, so the cart
        // reply arrives after destroy.
        Faults.slowDuring(AppTestSupport.server(), () ->
                Robolectric.buildActivity(ShoppingCarActivity.class, intent).setup().pause().stop().destroy());
        // An empty string from crashesWhileIdle means nothing failed while the late reply was
        // handled over the 500 ms idle.
        assertEquals("", AppTestSupport.crashesWhileIdle(500));
    }

    @Test
    public void longPressAsksAndDeletesOnTheServer() throws Exception {
        User user = openCart("[{\"commoId\":\"30003\",\"commoNum\":\"1\"}]", 1);
        AppTestSupport.longPress(row(0).findViewById(R.id.shopping_car_list_item_product_ll));
        // A long press must not also count as a tap that opens the product detail.
        assertNull(shadowOf(cart).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否删除该条购物记录", text(dialog.getWindow().getDecorView(), R.id.widget_alert_title));
        click(dialog.findViewById(R.id.widget_alert_negative));
        assertFalse(dialog.isShowing());
        // Cancelling leaves the line on the server.
        assertEquals(1, cartLines(user).size());

        row(0).findViewById(R.id.shopping_car_list_item_product_ll).performLongClick();
        click(dialog.findViewById(R.id.widget_alert_positive));
        AppTestSupport.idleUntil("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // An adapter count of 1 is the pull header alone, which means the cart is empty.
        AppTestSupport.idleUntil("reloaded", () -> list.getAdapter().getCount() == 1);
        assertEquals(0, cartLines(user).size());
        View empty = list.getEmptyView();
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("购物车空空如也", text(empty, R.id.txt_view_error));
        // With no rows, the bar holding the total and check-out is hidden.
        assertEquals(View.GONE, cart.findViewById(R.id.shopping_car_contral_ll).getVisibility());
    }

    /** Quantity 0 asks to delete; the total drops the row at once; kept at 0 it can't be ordered. */
    @Test
    public void quantityZeroAsksToDeleteAndBlocksCheckOut() throws Exception {
        openCart(THREE_ROWS, 3);
        click(row(0).findViewById(R.id.shopping_car_list_item_product_select_rl));
        assertEquals("￥13.60", total());
        ((TextView) row(0).findViewById(R.id.product_edit_num)).setText("0");
        AppTestSupport.idle(50);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The total drops the row as soon as 0 is typed, while the dialog is still open: 13.60
        // becomes 0.00.
        assertEquals("￥0.00", total());
        dialog.cancel();

        click(cart.findViewById(R.id.shopping_car_qujisuan));
        assertEquals("商品数量不能为0", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void checkOutNeedsATickAndOpensTheOrderFormWithTheTickedRows() throws Exception {
        openCart(THREE_ROWS, 3);
        click(cart.findViewById(R.id.shopping_car_qujisuan));
        // Check-out with nothing ticked only toasts and starts no screen.
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());

        // The shop tick on row 0 selects both of that shop's rows, so the form receives 30001 with
        // quantity 2 and then 30002.
        click(row(0).findViewById(R.id.shopping_car_list_item_factory_ll));
        click(cart.findViewById(R.id.shopping_car_qujisuan));
        Intent form = shadowOf(cart).getNextStartedActivity();
        assertEquals(EditOrderActivity.class.getName(), form.getComponent().getClassName());
        List<ProductBean> rows = (List<ProductBean>) form.getSerializableExtra("object");
        assertEquals(2, rows.size());
        assertEquals("30001", rows.get(0).getId());
        assertEquals(2, rows.get(0).getQty());
        assertEquals("30002", rows.get(1).getId());
    }

    /** A fresh user with these cart lines opens the cart from the home screen's cart button. */
    private User openCart(String items, int rows) throws Exception {
        User user = AppTestSupport.newUser();
        AppTestSupport.post("order/shoppingCarts/addTo", user.getToken(), "items", items);
        Activity main = AppTestSupport.launch();
        click(main.findViewById(R.id.fragment_home_cart_rl));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ShoppingCarActivity.class.getName(), intent.getComponent().getClassName());
        cart = Robolectric.buildActivity(ShoppingCarActivity.class, intent).setup().get();
        list = ((PullToRefreshListView) cart.findViewById(R.id.shopping_car_list)).getRefreshableView();
        waitRows(rows);
        return user;
    }

    /**
     * The server's list reply groups lines by shop, and this flattens each group's items into one
     * array, so its size is the number of cart lines.
     */
    private JSONArray cartLines(User user) throws Exception {
        JSONArray lines = new JSONArray();
        for (Object group : AppTestSupport.post("order/shoppingCarts/list", user.getToken()).getJSONArray("list")) {
            lines.addAll(((com.alibaba.fastjson.JSONObject) group).getJSONArray("items"));
        }
        return lines;
    }

    private void waitRows(int rows) throws Exception {
        // Layout is requested on every poll, because laid-out children only catch up with the
        // adapter after a layout pass. For 3 rows, both counts must reach 4 because of the header.
        AppTestSupport.idleUntil(rows + " rows", () -> {
            list.requestLayout();
            return list.getAdapter().getCount() == rows + 1 && list.getChildCount() == rows + 1;
        });
    }

    /** Cart row i as now laid out (rows are made anew on each change); child 0 is the pull header. */
    private View row(int index) throws Exception {
        // Forcing a layout pass and waiting for it to finish makes the returned view the row as
        // currently bound, not one left over from before the last change.
        list.requestLayout();
        AppTestSupport.idleUntil("layout", () -> !list.isLayoutRequested());
        return list.getChildAt(index + 1);
    }

    /**
     * Reads the total label as shown, currency sign and two decimals included, for example
     * "￥18.10".
     */
    private String total() {
        return ((TextView) cart.findViewById(R.id.shopping_car_count)).getText().toString();
    }

    /** A finger dragged down the view by dy pixels. */
    private static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, 10 + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 10 + dy, 0));
    }

    private static void click(View view) {
        // Clicking the view directly skips touch dispatch. The idle after it lets handlers and
        // posted UI work finish before the caller asserts.
        view.performClick();
        AppTestSupport.idle(50);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
