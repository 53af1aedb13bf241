/*
 * Robolectric tests of the quantity sheet that the product page opens, run against the test
 * server. Each test logs in a fresh user and opens a product page with ProductDetailTest.open. The
 * sheet helper then clicks a page button, takes the Intent the page asked to start, and builds the
 * sheet from that Intent, so the sheet gets exactly the extras the page sent. The results are
 * checked in three places: the sheet's own views, the toasts it shows, and the cart as the server
 * reports it through a post to the cart list path with the user's token.
 */
package love.wintrue.com.jiusen.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static love.wintrue.com.jiusen.product.ProductDetailTest.click;
import static love.wintrue.com.jiusen.product.ProductDetailTest.open;
import static love.wintrue.com.jiusen.product.ProductDetailTest.text;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import love.wintrue.com.jiusen.AppTestSupport;
import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.bean.ProductBean;
import love.wintrue.com.jiusen.bean.User;
import love.wintrue.com.jiusen.ui.classiry.EditOrderActivity;
import love.wintrue.com.jiusen.ui.classiry.ShoppingCarActivity;
import love.wintrue.com.jiusen.ui.home.ProductDetailActivity;
import love.wintrue.com.jiusen.ui.home.ProductEditActivity;

/** The quantity sheet the product page opens: add to cart, buy now, and its quantity and total. */
@RunWith(RobolectricTestRunner.class)
public class ProductEditTest {

    @Rule
    public final TestRule settle = AppTestSupport.settle();

    @Test
    public void addToCartSendsQuantityAndClosesSheetAndCartIconOpensCart() throws Exception {
        // The user's token is kept so the cart can be read back from the server at the end.
        User user = AppTestSupport.newUser();
        ProductDetailActivity detail = open("30001");
        ProductEditActivity sheet = sheet(detail, R.id.productdetail_add_cart);
        assertEquals("赣南脐橙 果大皮薄", text(sheet, R.id.product_edit_product_name));
        assertEquals("6.80", text(sheet, R.id.product_edit_product_price));
        assertEquals("元/斤", text(sheet, R.id.product_edit_product_unit));
        assertEquals("加入购物车", text(sheet, R.id.product_edit_btn));
        ImageView img = sheet.findViewById(R.id.product_edit_product_img);
        // The product picture loads asynchronously, so the test idles until the drawable is set
        // instead of asserting at once.
        AppTestSupport.idleUntil("image", () -> img.getDrawable() != null);

        // The count starts at 1. Two adds and one minus leave 2, and the total is 2 × 6.80 =
        // 13.60.
        click(sheet, R.id.product_edit_weight_add);
        click(sheet, R.id.product_edit_weight_add);
        click(sheet, R.id.product_edit_weight_sub);
        assertEquals("2", text(sheet, R.id.product_edit_total_num));
        assertEquals("13.60", text(sheet, R.id.product_edit_product_total));
        click(sheet, R.id.product_edit_btn);
        // The success toast only appears after the server replies, so the test waits for it before
        // checking that the sheet closed.
        AppTestSupport.idleUntil("added", () -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sheet.isFinishing());
        // The cart is read back from the server, not from the screen. Only the first item of the
        // first cart entry is examined.
        JSONObject item = AppTestSupport.post("order/shoppingCarts/list", user.getToken())
                .getJSONArray("list").getJSONObject(0).getJSONArray("items").getJSONObject(0);
        assertEquals("30001", item.getString("commoId"));
        assertEquals("2", item.getString("commoNum"));

        // The cart icon is on the product page, not on the sheet, so the click goes to the detail
        // activity.
        click(detail, R.id.productdetail_cart);
        assertEquals(ShoppingCarActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void buyNowOpensOrderFormWithThisProductAndQuantity() throws Exception {
        AppTestSupport.newUser();
        ProductEditActivity sheet = sheet(open("30001"), R.id.productdetail_buy_now);
        assertEquals("立即购买", text(sheet, R.id.product_edit_btn));
        // Two adds from the starting count of 1 give 3, which must reach the order form as getQty
        // 3.
        click(sheet, R.id.product_edit_weight_add);
        click(sheet, R.id.product_edit_weight_add);
        click(sheet, R.id.product_edit_btn);
        Intent order = shadowOf(sheet).getNextStartedActivity();
        assertEquals(EditOrderActivity.class.getName(), order.getComponent().getClassName());
        // The order form receives a serialized List of ProductBean under the "object" extra. The
        // cast is unchecked, which is why the method carries the warning suppression.
        List<ProductBean> items = (List<ProductBean>) order.getSerializableExtra("object");
        assertEquals(1, items.size());
        assertEquals("30001", items.get(0).getId());
        assertEquals(3, items.get(0).getQty());
        // Besides the id and quantity, the product's factory id must travel with the item to the
        // order form.
        assertEquals("20001", items.get(0).getFactory());
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void typedQuantityDrivesTotalMinusStopsAtOneAndEmptyQuantityIsRefused() throws Exception {
        User user = AppTestSupport.newUser();
        // Product 30005 shows a total of 1.20 at a count of 1, so its unit price is 1.20.
        ProductEditActivity sheet = sheet(open("30005"), R.id.productdetail_add_cart);
        EditText num = sheet.findViewById(R.id.product_edit_num);
        assertEquals("1.20", text(sheet, R.id.product_edit_product_total));
        // Minus at a count of 1 keeps the count at 1 and the total at 1.20 instead of going to 0.
        click(sheet, R.id.product_edit_weight_sub);
        assertEquals("1", text(sheet, R.id.product_edit_num));
        assertEquals("1.20", text(sheet, R.id.product_edit_product_total));
        // Typing into the field updates the count and total with no button press: 3 × 1.20 = 3.60.
        num.setText("3");
        assertEquals("3", text(sheet, R.id.product_edit_total_num));
        assertEquals("3.60", text(sheet, R.id.product_edit_product_total));

        // Clearing the field leaves the last valid count and total shown.
        num.setText("");
        assertEquals("3", text(sheet, R.id.product_edit_total_num));
        assertEquals("3.60", text(sheet, R.id.product_edit_product_total));
        // All three buttons must refuse an empty count with the same toast. The toasts are reset
        // before each click, so the latest toast belongs to that click.
        for (int id : new int[]{R.id.product_edit_weight_add, R.id.product_edit_weight_sub, R.id.product_edit_btn}) {
            ShadowToast.reset();
            click(sheet, id);
            assertEquals("数量不能为空", ShadowToast.getTextOfLatestToast());
        }
        // The idle gives any late finish, activity start or cart request time to happen before the
        // three negative checks.
        AppTestSupport.idle(300);
        assertFalse(sheet.isFinishing());
        assertNull(shadowOf(sheet).getNextStartedActivity());
        assertTrue(AppTestSupport.post("order/shoppingCarts/list", user.getToken()).getJSONArray("list").isEmpty());
    }

    /** Clicks the product page's button and starts the sheet with the Intent it asked for. */
    private static ProductEditActivity sheet(ProductDetailActivity detail, int button) {
        click(detail, button);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProductEditActivity.class.getName(), intent.getComponent().getClassName());
        // Clicking only records the Intent and does not launch the sheet, so the sheet is built
        // from that Intent here.
        return Robolectric.buildActivity(ProductEditActivity.class, intent).setup().get();
    }
}
