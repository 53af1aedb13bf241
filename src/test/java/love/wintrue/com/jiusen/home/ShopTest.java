/*
 * Tests the merchant list opened from the home tab and a single shop's page, against the server
 * from AppTestSupport. The list test searches, pages, opens a shop two ways and follows then
 * unfollows a merchant, reading rows that are laid out on screen. Another test makes one pull-up
 * request fail and checks that the retry asks for the same page. The shop test checks the header,
 * the tab indicator's position, the product grid, the switch between products and introduction,
 * and follow counts.
 */
package love.wintrue.com.jiusen.home;

import static love.wintrue.com.jiusen.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import love.wintrue.com.jiusen.AppTestSupport;
import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.bean.HotBean;
import love.wintrue.com.jiusen.ui.home.ProductDetailActivity;
import love.wintrue.com.jiusen.ui.home.ShopDetailActivity;
import love.wintrue.com.jiusen.ui.home.ShopListActivity;
import stubs.server.Faults;

/** The merchant list (热推商家 更多) and a shop's page. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @Rule
    public final TestRule settle = AppTestSupport.settle();

    @Test
    public void merchantListSearchesPagesOpensAShopAndFollows() throws Exception {
        newUser();
        Activity main = launch();
        // The home tab's more-merchants entry must start ShopListActivity; the recorded intent is
        // replayed into a real one.
        main.findViewById(R.id.main_rtsj_ll).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopListActivity.class.getName(), intent.getComponent().getClassName());
        Activity shops = Robolectric.buildActivity(ShopListActivity.class, intent).setup().get();
        PullToRefreshListView ptr = shops.findViewById(R.id.activity_shoplist_view);
        ListView list = ptr.getRefreshableView();
        // At least four merchants on the first page.
        idleUntil("merchants", () -> rows(list) >= 4);

        EditText input = shops.findViewById(R.id.shoplist_search);
        input.setText("菜园");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching 菜园 narrows the list to one merchant.
        idleUntil("search", () -> rows(list) == 1);
        // pull down reloads page 1 of the same search, pull up appends page 2 (empty here)
        ptr.getOnRefreshListener().onPullDownToRefresh(ptr);
        // The count does not change here, so a fixed idle is used instead of polling.
        idle(500);
        assertEquals(1, rows(list));
        ptr.getOnRefreshListener().onPullUpToRefresh(ptr);
        idle(500);
        assertEquals(1, rows(list));
        View row = row(list, "洪山菜园合作社");
        int followers = followers(row);

        // Both a row click and an item click must open merchant 20002; the item click uses
        // position 1 because the header row sits at 0, with id 0.
        row.performClick();
        idle(50);
        assertShop(shops, "20002");
        list.performItemClick(row, 1, 0);
        assertShop(shops, "20002");

        row.findViewById(R.id.adapter_myfollow_followbtn).performClick();
        idleUntil("followed", () -> "取消关注".equals(followLabel(list, "洪山菜园合作社")));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // Rows are looked up again after each change because the list may rebuild them.
        assertEquals(followers + 1, followers(row(list, "洪山菜园合作社")));
        row(list, "洪山菜园合作社").findViewById(R.id.adapter_myfollow_followbtn).performClick();
        idleUntil("unfollowed", () -> "加关注".equals(followLabel(list, "洪山菜园合作社")));
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(followers, followers(row(list, "洪山菜园合作社")));
    }

    @Test
    public void aFailedPullUpAsksForTheSamePageNextTime() throws Exception {
        // Starts the server before the activity, which opens here without an intent.
        server();
        Activity shops = Robolectric.buildActivity(ShopListActivity.class).setup().get();
        PullToRefreshListView ptr = shops.findViewById(R.id.activity_shoplist_view);
        idleUntil("merchants", () -> rows(ptr.getRefreshableView()) >= 4);

        // Fails the next merchants request and collects the parameters of each request sent,
        // failed or not.
        List<Map<String, String>> asked = Faults.failNext(server(), "user/customers/merchants");
        ptr.getOnRefreshListener().onPullUpToRefresh(ptr);
        // The failure shows this toast, which marks the first request as done.
        idleUntil("failure", () -> "服务器繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        ptr.getOnRefreshListener().onPullUpToRefresh(ptr);
        idleUntil("the next page", () -> asked.size() == 2);
        // Both requests ask for page 2: the failure must not advance the page number.
        assertEquals("2", asked.get(0).get("page"));
        assertEquals("2", asked.get(1).get("page"));
    }

    @Test
    public void shopPageShowsHeaderProductsIntroductionAndFollows() throws Exception {
        newUser();
        server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("merchantId", "20001");
        Activity shop = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        GridView grid = shop.findViewById(R.id.shopdetail_gridview);
        idleUntil("shop", () -> "江夏红果园".equals(text(shop, R.id.adapter_shopdetail_name))
                && grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        // the indicator slides under the laid-out first tab, 40dp in from each side
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View tab = shop.findViewById(R.id.shopdetail_shop);
        // 40 dp in pixels; at density 1.0 the inset is 40 px and the indicator is the tab width
        // minus 80.
        int inset = Math.round(40 * shop.getResources().getDisplayMetrics().density);
        assertEquals(tab.getWidth() - 2 * inset, shop.findViewById(R.id.indicator).getLayoutParams().width);
        assertEquals(tab.getX() + inset, shop.findViewById(R.id.indicator).getX(), 0.5f);
        // All four certification marks must be shown for this merchant.
        for (int id : new int[]{R.id.adapter_shopdetail_wdrz_ren, R.id.adapter_shopdetail_wdrz_zi,
                R.id.adapter_shopdetail_wdrz_qi, R.id.adapter_shopdetail_wdrz_v}) {
            assertEquals(View.VISIBLE, shop.findViewById(id).getVisibility());
        }
        assertEquals("家庭农场", text(shop, R.id.adapter_shopdetail_user_type));
        assertEquals("湖北省武汉市江夏区", text(shop, R.id.adapter_shopdetail_address));
        assertEquals("加关注", text(shop, R.id.adapter_header_h_follow));
        int followers = Integer.parseInt(text(shop, R.id.adapter_header_h_num).replace("人关注了它", ""));

        // Product 0 must open ProductDetailActivity with its own commoId.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent product = shadowOf(shop).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(((HotBean) grid.getAdapter().getItem(0)).getCommoId(), product.getStringExtra("commoId"));

        TextView intro = shop.findViewById(R.id.shopdetail_introduce_txt);
        // The introduction tab hides the grid and shows the loaded introduction text; the shop tab
        // switches back.
        shop.findViewById(R.id.shopdetail_introduce).performClick();
        idleUntil("introduction", () -> intro.getText().toString().contains("江夏红果园位于武汉市江夏区"));
        assertEquals(View.VISIBLE, intro.getVisibility());
        assertEquals(View.GONE, grid.getVisibility());
        idle(50); // ButterKnife takes clicks again once the looper has run
        shop.findViewById(R.id.shopdetail_shop).performClick();
        idle(50);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, intro.getVisibility());

        shop.findViewById(R.id.adapter_header_h_follow).performClick();
        idleUntil("followed", () -> "取消关注".equals(text(shop, R.id.adapter_header_h_follow)));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // The count text keeps the N人关注了它 form and rises by one, then returns.
        assertEquals((followers + 1) + "人关注了它", text(shop, R.id.adapter_header_h_num));
        shop.findViewById(R.id.adapter_header_h_follow).performClick();
        idleUntil("unfollowed", () -> "加关注".equals(text(shop, R.id.adapter_header_h_follow)));
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(followers + "人关注了它", text(shop, R.id.adapter_header_h_num));
    }

    private static void assertShop(Activity from, String merchantId) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(merchantId, next.getStringExtra("merchantId"));
    }

    /** Merchant rows, without the pull-to-refresh header row. */
    private static int rows(ListView list) {
        // Subtracts the header views so only merchant rows count; 0 before the adapter is set.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    private static View row(ListView list, String name) {
        View row = findRow(list, name);
        if (row == null) {
            throw new AssertionError("no row " + name);
        }
        return row;
    }

    private static String followLabel(ListView list, String name) {
        View row = findRow(list, name);
        return row == null ? null : text(row, R.id.adapter_myfollow_followbtn);
    }

    /** The laid-out row of the merchant, or null. */
    private static View findRow(ListView list, String name) {
        // Only laid-out children are searched, so a row off screen is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView label = child.findViewById(R.id.adapter_myfollow_name);
            if (label != null && name.equals(label.getText().toString())) {
                return child;
            }
        }
        return null;
    }

    private static int followers(View row) {
        // Throws NumberFormatException if the text is not N人关注了它.
        return Integer.parseInt(text(row, R.id.adapter_myfollow_num).replace("人关注了它", ""));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
