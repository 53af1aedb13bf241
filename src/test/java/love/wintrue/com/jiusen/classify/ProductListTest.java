/*
 * Exercises ProductListActivity as its callers start it. Each test opens the activity with a
 * category path and waits for its requests. The tests then check the rows, the four filter tabs of
 * the ExpandPopTabView, paging through the pull-to-refresh callbacks, keyword search, quick add to
 * cart with its count badge, and what happens after a failed page request. The helpers follow one
 * pattern: act, then settle, which polls until no shown dialog is still showing and so treats
 * every request as finished. Product rows and drop-down entries are read from fresh adapter views,
 * so the checks see the adapter's data and not the visible layout.
 */
package love.wintrue.com.jiusen.classify;

import static love.wintrue.com.jiusen.AppTestSupport.idle;
import static love.wintrue.com.jiusen.AppTestSupport.idleUntil;
import static love.wintrue.com.jiusen.AppTestSupport.newUser;
import static love.wintrue.com.jiusen.AppTestSupport.post;
import static love.wintrue.com.jiusen.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.warmtel.expandtab.ExpandPopTabView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import love.wintrue.com.jiusen.AppTestSupport;
import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.MApplication;
import love.wintrue.com.jiusen.bean.User;
import love.wintrue.com.jiusen.ui.classiry.ProductListActivity;
import love.wintrue.com.jiusen.ui.classiry.ShoppingCarActivity;
import love.wintrue.com.jiusen.ui.home.ProductDetailActivity;
import love.wintrue.com.jiusen.ui.mine.RegisterAndLoginActivity;
import love.wintrue.com.jiusen.widget.area.AreaDBManager;
import stubs.server.Faults;

/**
 * The product list as the home icons, the sub-category grid and the search open it (extras
 * commoTyPath and keyWord), against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {

    @Rule
    public final TestRule settle = AppTestSupport.settle();

    /**
     * Product names used across the tests; list assertions compare in order, so each expected list
     * keeps the order in which the server returns these products.
     */
    private static final String NAVEL = "赣南脐橙 果大皮薄";
    private static final String TANGERINE = "砂糖橘";
    private static final String PEACH = "阳山水蜜桃";
    private static final String YELLOW_PEACH = "锦绣黄桃";

    @Test
    public void rowsShowTheProductAndOpenItsDetail() throws Exception {
        Activity list = open("_1_11_");
        assertEquals(Arrays.asList(NAVEL, TANGERINE, PEACH, YELLOW_PEACH), names(list));
        View row = row(list, 0);
        assertEquals("江夏红果园", text(row, R.id.adapter_shop_name));
        assertEquals("6.80元/斤", text(row, R.id.adapter_productlist_price));
        assertEquals("128人购买", text(row, R.id.adapter_productlist_num));
        // The first fruit row has all four badges shown: real-name, qualification, enterprise and
        // V.
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE), badges(row));

        ListView lv = listView(list);
        // Position 1 is the first product, because the list's header row sits at position 0; row()
        // skips that header in the same way.
        lv.performItemClick(row, 1, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("30001", next.getStringExtra("commoId"));
    }

    @Test
    public void salesShowZeroHidesTheCountAndEachBadgeFollowsItsFlag() throws Exception {
        User user = MApplication.getInstance().getCurrentUser();
        // The flag is changed before open, so the adapter already sees it when it draws the rows.
        user.setSalesShow("0");
        MApplication.getInstance().setUser(user);
        Activity list = open("_1_12_");
        View row = row(list, 0);
        assertEquals("洪山菜园合作社", text(row, R.id.adapter_shop_name));
        assertEquals(View.GONE, row.findViewById(R.id.adapter_productlist_num).getVisibility());
        // real-name and qualification, no enterprise, no V
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE), badges(row));
    }

    @Test
    public void eachFilterReloadsTheListWithItsChoice() throws Exception {
        Activity list = open("_1_11_111_");
        // The second tab is labelled with the category that the path ends in, 柑橘 for this
        // three-level path.
        assertEquals(Arrays.asList("地区", "柑橘", "品种", "筛选"), tabs(list));
        assertEquals(Arrays.asList(NAVEL, TANGERINE), names(list));

        ViewGroup variety = openTab(list, 2);
        // The variety drop-down holds one list, and its options come from the current category.
        assertEquals(Arrays.asList("脐橙", "砂糖橘"), texts((ListView) variety.getChildAt(0)));
        pick((ListView) variety.getChildAt(0), "脐橙");
        assertEquals(Collections.singletonList(NAVEL), names(list));
        assertEquals("脐橙", tabs(list).get(2));

        ViewGroup category = openTab(list, 1);
        // The category drop-down has two lists: the left one for the first level and the right one
        // for its children. Picking 桃 on the right reloads the list and relabels the tab.
        pick((ListView) category.getChildAt(0), "水果");
        pick((ListView) category.getChildAt(1), "桃");
        assertEquals(Arrays.asList(PEACH, YELLOW_PEACH), names(list));
        assertEquals("桃", tabs(list).get(1));
        // After the category moved to 桃, the variety options change to match it.
        assertEquals(Arrays.asList("水蜜桃", "黄桃"), texts((ListView) openTab(list, 2).getChildAt(0)));
        openTab(list, 2);

        ViewGroup more = openTab(list, 3);
        // Filters add up: under the 桃 category, the traceable check leaves only PEACH.
        pick((ListView) more.getChildAt(0), "是否可追溯");
        assertEquals(Collections.singletonList(PEACH), names(list));

        ViewGroup area = openTab(list, 0);
        // One list is refilled at each level, so the three picks go province, then city, then
        // district on the same ListView.
        ListView areas = area.findViewById(R.id.widget_address_list);
        pick(areas, "湖北省");
        pick(areas, "武汉市");
        pick(areas, "洪山区");
        // The district filter leaves no products, and the tab takes the district's name.
        assertEquals(Collections.emptyList(), names(list));
        assertEquals("洪山区", tabs(list).get(0));
    }

    @Test
    public void eachCheckRowSendsItsOwnFlagAndUntickingClearsIt() throws Exception {
        Activity list = open("_4_");
        assertEquals(Arrays.asList("岳麓籼米 10公斤", "压榨菜籽油 5升", "长沙毛尖"), names(list));
        ListView checks = (ListView) openTab(list, 3).getChildAt(0);
        // Each pick toggles a check row, so picking the same label twice clears it. Trace:
        // real-name on gives two rows; off, then qualification on gives none; off, then traceable
        // gives two rows; adding enterprise gives one.
        pick(checks, "实名认证");
        assertEquals(Arrays.asList("岳麓籼米 10公斤", "压榨菜籽油 5升"), names(list));
        pick(checks, "实名认证");
        pick(checks, "资质认证");
        assertEquals(Collections.emptyList(), names(list));
        pick(checks, "资质认证");
        pick(checks, "是否可追溯");
        assertEquals(Arrays.asList("岳麓籼米 10公斤", "长沙毛尖"), names(list));
        pick(checks, "企业认证");
        assertEquals(Collections.singletonList("岳麓籼米 10公斤"), names(list));
        // The tab label lists the ticked rows in drop-down order, not pick order, since enterprise
        // was ticked last but comes first.
        assertEquals("企业认证,是否可追溯", tabs(list).get(3));
    }

    @Test
    public void pullUpAppendsTheNextPageAndPullDownOrAFilterStartsAgainAtPageOne() throws Exception {
        Activity list = open("_1_");
        PullToRefreshListView ptr = list.findViewById(R.id.productlist_list);
        // The top-level path returns eight products on the first page.
        assertEquals(8, names(list).size());
        // the server has no second page: appending it keeps the rows
        ptr.getOnRefreshListener().onPullUpToRefresh(ptr);
        settle();
        assertEquals(8, names(list).size());
        // Pulling down reloads page one, and the count stays at eight without repeating rows.
        ptr.getOnRefreshListener().onPullDownToRefresh(ptr);
        settle();
        assertEquals(8, names(list).size());

        ptr.getOnRefreshListener().onPullUpToRefresh(ptr);
        settle();
        // A filter picked after a pull-up reloads from page one, so only the four enterprise
        // products remain.
        pick((ListView) ((ViewGroup) openTab(list, 3)).getChildAt(0), "企业认证");
        assertEquals(Arrays.asList(NAVEL, TANGERINE, PEACH, YELLOW_PEACH), names(list));
        ptr.getOnRefreshListener().onPullUpToRefresh(ptr);
        settle();
        // A search after a pull-up also starts again from page one.
        search(list, "桃");
        assertEquals(Arrays.asList(PEACH, YELLOW_PEACH), names(list));
    }

    @Test
    public void aFailedPullUpAsksForThatPageAgain() throws Exception {
        Activity list = open("_1_");
        PullToRefreshListView ptr = list.findViewById(R.id.productlist_list);
        // The returned list collects the parameters of each request to that path, and only the
        // next such request fails.
        List<Map<String, String>> asked = Faults.failNext(server(), "commodity/commodities/list");
        ptr.getOnRefreshListener().onPullUpToRefresh(ptr);
        settle();
        assertEquals("服务器繁忙，请稍后再试", ShadowToast.getTextOfLatestToast());
        ptr.getOnRefreshListener().onPullUpToRefresh(ptr);
        settle();
        // Both requests ask for page 2, because the failed pull-up did not move the page counter
        // on. The rows from page one stay in place.
        assertEquals("2", asked.get(0).get("page"));
        assertEquals("2", asked.get(1).get("page"));
        assertEquals(8, names(list).size());
    }

    @Test
    public void searchReloadsWithTheKeywordAndKeepsTheFilters() throws Exception {
        Activity list = open("_1_11_");
        pick((ListView) openTab(list, 3).getChildAt(0), "是否可追溯");
        // With the traceable check on, the fruits under this path come down to NAVEL and PEACH.
        assertEquals(Arrays.asList(NAVEL, PEACH), names(list));
        search(list, "桃");
        // The keyword narrows within the ticked filter instead of replacing it.
        assertEquals(Collections.singletonList(PEACH), names(list));

        search(list, "榴莲");
        ListView lv = listView(list);
        assertEquals(Collections.emptyList(), names(list));
        // With no result, the list's empty view is shown and the list itself is hidden.
        assertEquals(View.VISIBLE, lv.getEmptyView().getVisibility());
        assertEquals(View.GONE, lv.getVisibility());
    }

    @Test
    public void quickAddNeedsLoginThenAddsAndTheBadgeShowsTheCartSum() throws Exception {
        Activity list = open("_1_11_");
        TextView badge = list.findViewById(R.id.productlist_gwc_text);
        // The badge stays hidden while the cart holds nothing.
        assertEquals(View.GONE, badge.getVisibility());
        // With no user logged in, the quick-add button starts the login screen instead of adding.
        row(list, 0).findViewById(R.id.adapter_productlist_cart).performClick();
        idle(50);
        assertEquals(RegisterAndLoginActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        newUser();
        row(list, 0).findViewById(R.id.adapter_productlist_cart).performClick();
        idle(50);
        settle();
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        row(list, 0).findViewById(R.id.adapter_productlist_cart).performClick();
        idle(50);
        settle();
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Two taps on the same product add one unit each, so the badge shows 2.
        assertEquals("2", badge.getText().toString());

        // Tapping the cart area opens the shopping cart.
        list.findViewById(R.id.productlist_gwc_rl).performClick();
        assertEquals(ShoppingCarActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void badgeSumsUnitsOfEveryShopAndShows99PlusAboveNinetyNine() throws Exception {
        User user = newUser();
        // Puts 60 units of one product and 39 of another into the new user's cart before the list
        // opens: 60 + 39 = 99.
        post("order/shoppingCarts/addTo", user.getToken(), "items",
                "[{\"addOrSubtract\":\"0\",\"commoId\":\"30001\",\"commoNum\":\"60\"},"
                        + "{\"addOrSubtract\":\"0\",\"commoId\":\"30005\",\"commoNum\":\"39\"}]");
        Activity list = open("_1_11_");
        TextView badge = list.findViewById(R.id.productlist_gwc_text);
        assertEquals("99", badge.getText().toString());
        row(list, 2).findViewById(R.id.adapter_productlist_cart).performClick();
        idle(50);
        settle();
        // One more unit makes the total 100, which is above 99, so the badge shows 99+.
        assertEquals("99+", badge.getText().toString());
    }

    // ---- helpers ----

    /**
     * Starts the list with the extras the app's callers put, and waits for its requests. The area
     * database is set up first, as MainActivity.onCreate does at the program's start.
     */
    private static Activity open(String path) throws Exception {
        server();
        AreaDBManager.getInstance().init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("commoTyPath", path).putExtra("keyWord", "");
        Activity activity = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** Idles until no wait dialog (one per request) is showing. */
    private static void settle() throws Exception {
        // getShownDialogs keeps dialogs that have since closed, so the poll checks isShowing on
        // each and finishes only when none is still up.
        idleUntil("requests", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    private static ListView listView(Activity list) {
        return ((PullToRefreshListView) list.findViewById(R.id.productlist_list)).getRefreshableView();
    }

    /** The product row at index (after the list's header row). */
    private static View row(Activity list, int index) {
        ListView lv = listView(list);
        // Adds the header count so that index 0 is the first product; a null convert view inflates
        // a fresh row.
        return lv.getAdapter().getView(lv.getHeaderViewsCount() + index, null, lv);
    }

    private static List<String> names(Activity list) {
        List<String> out = new ArrayList<>();
        ListView lv = listView(list);
        // The adapter count includes the header rows, so they are subtracted to count only
        // products.
        for (int i = 0; i < lv.getAdapter().getCount() - lv.getHeaderViewsCount(); i++) {
            out.add(text(row(list, i), R.id.adapter_productlist_name));
        }
        return out;
    }

    /** Visibility of the badges real-name, qualification, enterprise, V. */
    private static List<Integer> badges(View row) {
        return Arrays.asList(row.findViewById(R.id.adapter_myfollow_wdrz_ren).getVisibility(),
                row.findViewById(R.id.adapter_myfollow_wdrz_zi).getVisibility(),
                row.findViewById(R.id.adapter_myfollow_wdrz_qi).getVisibility(),
                row.findViewById(R.id.adapter_myfollow_wdrz_v).getVisibility());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<String> tabs(Activity list) {
        ExpandPopTabView bar = list.findViewById(R.id.productlist_expandtab_view);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            out.add(((TextView) bar.getChildAt(i)).getText().toString());
        }
        return out;
    }

    /** Taps tab i and returns the drop-down it shows. */
    private static ViewGroup openTab(Activity list, int i) {
        ExpandPopTabView bar = list.findViewById(R.id.productlist_expandtab_view);
        bar.getChildAt(i).performClick();
        idle(20);
        // The drop-down opens in a PopupWindow, and its content view is the root that holds the
        // tab's lists.
        return (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The first text of each row of a drop-down list (a tick mark left off). */
    private static List<String> texts(AdapterView<?> view) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            // Drops the tick suffix, so a ticked row still matches its plain label in pick.
            out.add(firstText(view.getAdapter().getView(i, null, (ViewGroup) view)).replace("  ✓", ""));
        }
        return out;
    }

    /**
     * Searches depth-first for the first TextView with non-empty text, and returns an empty string
     * when the view holds none.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            String text = firstText(group.getChildAt(i));
            if (!text.isEmpty()) {
                return text;
            }
        }
        return "";
    }

    /** Taps the row with that text and waits for what it starts. */
    private static void pick(AdapterView<?> view, String text) throws Exception {
        // The position is looked up by label through texts, so ticked rows are still found.
        int position = texts(view).indexOf(text);
        view.performItemClick(view.getAdapter().getView(position, null, (ViewGroup) view), position,
                view.getAdapter().getItemId(position));
        idle(20);
        settle();
    }

    /** Types the keyword and presses the keyboard's search key. */
    private static void search(Activity list, String keyword) throws Exception {
        EditText box = list.findViewById(R.id.tv_search);
        box.setText(keyword);
        // Calls the box's editor action with the search action, as the keyboard's search key does,
        // then waits for the reload.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }
}
