/*
 * Robolectric tests that start MainActivity and check its home tab. They cover cached home data
 * drawn before the server's reply, the hot-product grid with paging and the area picker, web-page
 * and login entry intents, the merchant follow strip and the cart badge. The grid adapter keeps
 * the header at positions 0 and 1, so product k sits at position 2 + k and every expected count is
 * written as 2 plus the number of products. Replies arrive asynchronously, so tests poll with
 * idleUntil. Each getNextStartedActivity call consumes one recorded intent, so the checks must
 * follow the order of the clicks.
 */
package love.wintrue.com.jiusen.home;

import static love.wintrue.com.jiusen.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TextSwitcher;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.HeaderGridView;
import com.handmark.pulltorefresh.library.PullToRefreshHeadGridView;

import love.wintrue.com.jiusen.AppTestSupport;
import love.wintrue.com.jiusen.MainActivity;
import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.WebActivity;
import love.wintrue.com.jiusen.base.MApplication;
import love.wintrue.com.jiusen.bean.HomeBean;
import love.wintrue.com.jiusen.bean.HotBean;
import love.wintrue.com.jiusen.bean.User;
import love.wintrue.com.jiusen.config.PreferenceConfig;
import love.wintrue.com.jiusen.ui.classiry.ProductListActivity;
import love.wintrue.com.jiusen.ui.classiry.ShoppingCarActivity;
import love.wintrue.com.jiusen.ui.home.HomeFragment;
import love.wintrue.com.jiusen.ui.home.ProductDetailActivity;
import love.wintrue.com.jiusen.ui.mine.RegisterAndLoginActivity;
import stubs.server.Faults;
import love.wintrue.com.jiusen.widget.HorizontalListView;
import love.wintrue.com.jiusen.widget.ViewFlow;

/** The home tab as MainActivity starts it, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Rule
    public final TestRule settle = AppTestSupport.settle();

    /**
     * Base that every expected web_url starts with; the whole URL, query order included, is
     * compared as one string.
     */
    private static final String H5 = "https://h5app.shop.example/#/";

    @Test
    public void cachedHomeDataIsDrawnFirstThenTheReply() throws Exception {
        // Builds seven nav entries 旧1..旧7; the first gets no leading comma, so the result is a
        // valid JSON list matching the seven category text views.
        StringBuilder navs = new StringBuilder();
        for (int i = 1; i <= 7; i++) {
            navs.append(i == 1 ? "" : ",").append("{\"navName\":\"旧").append(i).append("\"}");
        }
        // Saved before the activity exists, so anything drawn in onActivityCreated can only come
        // from this cache; the 旧 prefix tells cached text apart from the reply's.
        PreferenceConfig.saveHomeData(RuntimeEnvironment.getApplication(), JSON.parseObject("{\"banners\":[{\"bannerId\":\"1\"}],"
                + "\"commoTyNavs\":[" + navs + "],\"navs\":[{},{},{}],\"picNavs\":[],\"news\":[{\"newsTitle\":\"旧新闻\"}],"
                + "\"procurements\":[{\"procurementName\":\"旧采购\"}],\"merchants\":[]}", HomeBean.class));

        // what the tab shows when its onActivityCreated returns, before any reply can arrive
        String[] drawn = new String[5];
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcherIntent());
        // Registered before setup() so the callback runs during the fragment's start-up, before
        // any reply; false limits it to fragments of MainActivity's own manager, not nested ones.
        controller.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle state) {
                if (f instanceof HomeFragment) {
                    GridView grid = ((PullToRefreshHeadGridView) f.getView().findViewById(R.id.home_scrollview)).getRefreshableView();
                    // Position 0 of the grid adapter is the header holding the categories, tickers
                    // and banner.
                    View header = grid.getAdapter().getView(0, null, grid);
                    drawn[0] = text(header, R.id.main_textView1);
                    drawn[1] = text(header, R.id.main_textView7);
                    drawn[2] = ticker(header, R.id.main_dongtai_txt);
                    drawn[3] = ticker(header, R.id.main_gongqiu_txt);
                    // Visibility is stored as a string so all five readings fit one array; the
                    // cached single banner still leaves the banner INVISIBLE here.
                    drawn[4] = String.valueOf(header.findViewById(R.id.banner_latout).getVisibility());
                }
            }
        }, false);
        // setup() runs create, start and resume, and the callback fills drawn along the way.
        Activity main = controller.setup().get();
        assertArrayEquals(new String[]{"旧1", "旧7", "旧新闻", "旧采购", String.valueOf(View.INVISIBLE)}, drawn);

        // The reply's first category 水果 replacing 旧1 marks the reply as drawn.
        idleUntil("home reply", () -> "水果".equals(text(main, R.id.main_textView1)));
        String[] names = {"水果", "蔬菜", "畜禽", "水产", "种子", "肥料", "粮油"};
        int[] ids = {R.id.main_textView1, R.id.main_textView2, R.id.main_textView3, R.id.main_textView4,
                R.id.main_textView5, R.id.main_textView6, R.id.main_textView7};
        for (int i = 0; i < 7; i++) {
            assertEquals(names[i], text(main, ids[i]));
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.banner_latout).getVisibility());
        assertEquals(3, ((ViewFlow) main.findViewById(R.id.m_component_viewflow)).getAdapter().getCount());
        View root = main.getWindow().getDecorView();
        assertEquals("江夏脐橙喜获丰收", ticker(root, R.id.main_dongtai_txt));
        assertEquals("求购脐橙5000斤", ticker(root, R.id.main_gongqiu_txt));
        assertEquals(4, ((HorizontalListView) main.findViewById(R.id.main_shop_list)).getAdapter().getCount());
        // The reply also overwrote the saved cache, so a later launch would start from 水果.
        assertEquals("水果", PreferenceConfig.readHomeData(main).getCommoTyNavs().get(0).getNavName());
    }

    @Test
    public void hotProductsFillTheTwoColumnGridAndOpenTheProduct() throws Exception {
        Activity main = launch();
        GridView grid = grid(main);
        // First page: two header cells plus 10 products.
        idleUntil("hot products", () -> grid.getAdapter().getCount() == 2 + 10);
        assertEquals(2, grid.getNumColumns());
        View first = cell(grid, 0);
        // The buy count reads like 12人购买; the pattern rejects 0 and leading zeros.
        assertTrue(text(first, R.id.home_grid_item_buy_num).matches("[1-9][0-9]*人购买"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.home_grid_item_buy_num).getVisibility());
        // Position 2 is product 0, the item clicked at the end.
        String commoId = ((HotBean) grid.getAdapter().getItem(2)).getCommoId();

        User user = MApplication.getInstance().getCurrentUser();
        // Setting salesShow to "0" and storing the user hides the buy count in the next cell
        // built; cell() builds a new view each time, so no redraw is awaited.
        user.setSalesShow("0");
        MApplication.getInstance().setUser(user);
        assertEquals(View.GONE, cell(grid, 0).findViewById(R.id.home_grid_item_buy_num).getVisibility());

        // a cell reused for a product that came without its area shows no address
        View reused = cell(grid, 0);
        ((HotBean) grid.getAdapter().getItem(3)).setAreaPath(null);
        // Product 1, with its areaPath cleared, is drawn into the view built for product 0; the
        // address must be reset to "" rather than kept from the reused view.
        assertEquals("", text(grid.getAdapter().getView(3, reused, grid), R.id.home_grid_item_address));

        // Clicking position 2 must start ProductDetailActivity with that product's commoId.
        grid.performItemClick(first, 2, grid.getAdapter().getItemId(2));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(commoId, next.getStringExtra("commoId"));
    }

    @Test
    public void pullUpAppendsTheNextPageAndPullDownReloadsTheFirst() throws Exception {
        Activity main = launch();
        PullToRefreshHeadGridView ptr = main.findViewById(R.id.home_scrollview);
        GridView grid = ptr.getRefreshableView();
        idleUntil("page 1", () -> grid.getAdapter().getCount() == 2 + 10);
        String firstName = text(cell(grid, 0), R.id.name_hf);

        // The listener is called directly instead of simulating a pull gesture.
        ptr.getOnRefreshListener().onPullUpToRefresh(ptr);
        // Page 2 adds six products (10 + 6 = 16), and the first product is unchanged, so the page
        // is appended, not swapped in.
        idleUntil("page 2 appended", () -> grid.getAdapter().getCount() == 2 + 16);
        assertEquals(firstName, text(cell(grid, 0), R.id.name_hf));

        ptr.getOnRefreshListener().onPullDownToRefresh(ptr);
        // Pulling down goes back to 10 products with the same first product.
        idleUntil("page 1 reloaded", () -> grid.getAdapter().getCount() == 2 + 10);
        assertEquals(firstName, text(cell(grid, 0), R.id.name_hf));
    }

    @Test
    public void areaPickerShowsTheCountyAndReloadsItsProducts() throws Exception {
        Activity main = launch();
        GridView grid = grid(main);
        idleUntil("hot products", () -> grid.getAdapter().getCount() == 2 + 10);

        main.findViewById(R.id.home_city).performClick();
        // The picker is the latest popup the application shadow recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView areas = popup.getContentView().findViewById(R.id.widget_address_list);
        // Province, city and county are picked in turn from the same list, which pick() reads
        // afresh each time.
        pick(areas, "湖北省");
        pick(areas, "武汉市");
        pick(areas, "洪山区");

        // Choosing the county closes the popup, shows the county name and reloads the grid to four
        // products, each showing the full province-city-county path.
        assertFalse(popup.isShowing());
        assertEquals("洪山区", text(main, R.id.home_city));
        idleUntil("area products", () -> grid.getAdapter().getCount() == 2 + 4);
        for (int i = 0; i < 4; i++) {
            assertEquals("湖北省武汉市洪山区", text(cell(grid, i), R.id.home_grid_item_address));
        }
    }

    @Test
    public void afterAPullUpAFollowAndAnAreaChoiceReloadFromPageOne() throws Exception {
        // Following needs a logged-in user; without one the follow button opens login, as a later
        // test shows.
        newUser();
        Activity main = launch();
        PullToRefreshHeadGridView ptr = main.findViewById(R.id.home_scrollview);
        GridView grid = ptr.getRefreshableView();
        // Waits for both the first page and the merchant strip row.
        idleUntil("page 1", () -> grid.getAdapter().getCount() == 2 + 10 && followButton(main, "洪山菜园合作社") != null);
        ptr.getOnRefreshListener().onPullUpToRefresh(ptr);
        idleUntil("page 2", () -> grid.getAdapter().getCount() == 2 + 16);

        // With page 2 loaded, a follow must reload the grid from page 1, back to 10 products.
        followButton(main, "洪山菜园合作社").performClick();
        idleUntil("followed", () -> "取消关注".equals(followLabel(main, "洪山菜园合作社")));
        idleUntil("page 1 again", () -> grid.getAdapter().getCount() == 2 + 10);
        // Extra idle time lets any late page reply land before duplicates are checked.
        idle(300);
        Set<String> ids = new HashSet<>();
        // Starts at position 2, the first product; Set.add returns false on a repeated commoId, so
        // a page appended twice fails here.
        for (int i = 2; i < grid.getAdapter().getCount(); i++) {
            assertTrue(ids.add(((HotBean) grid.getAdapter().getItem(i)).getCommoId()));
        }

        // Same check for the area choice: page 2 first, then the county's four products replace
        // it.
        ptr.getOnRefreshListener().onPullUpToRefresh(ptr);
        idleUntil("page 2", () -> grid.getAdapter().getCount() == 2 + 16);
        main.findViewById(R.id.home_city).performClick();
        ListView areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.widget_address_list);
        pick(areas, "湖北省");
        pick(areas, "武汉市");
        pick(areas, "洪山区");
        idleUntil("area products", () -> grid.getAdapter().getCount() == 2 + 4);
    }

    @Test
    public void tapsBeforeTheHomeReplyUseTheDataAlreadyDrawn() throws Exception {
        // first launch, nothing cached: a service icon does nothing yet
        Activity first = clickBeforeTheReply(R.id.main_icon_cyfw);
        // A service icon switches the pager to the classify tab once data is loaded; before the
        // reply it stays on page 0.
        assertEquals(0, ((ViewPager) first.findViewById(R.id.main_viewpager)).getCurrentItem());
        // Waiting lets the first launch's reply finish before the second launch.
        idleUntil("home reply", () -> "水果".equals(text(first, R.id.main_textView1)));

        // cached home data with three pictures: the third is drawn in 采购大厅 and opens its own link
        PreferenceConfig.saveHomeData(RuntimeEnvironment.getApplication(), JSON.parseObject("{\"banners\":[],"
                + "\"commoTyNavs\":[],\"navs\":[{},{},{}],\"picNavs\":[{},{},{\"navLinkUrl\":\"" + H5 + "hall\"}],"
                + "\"news\":[],\"procurements\":[],\"merchants\":[]}", HomeBean.class));
        // The click lands before the reply, so the link comes from the cached third picture.
        Activity second = clickBeforeTheReply(R.id.main_img_cgdt);
        // The cached link gets ?accessToken= and the current user's token appended.
        web(second, "采购大厅", H5 + "hall?accessToken=" + MApplication.getInstance().getCurrentUser().getToken());
    }

    @Test
    public void bannerTurnsToTheNextAdAfterSixSeconds() throws Exception {
        Activity main = launch();
        idleUntil("home data", () -> "水果".equals(text(main, R.id.main_textView1)));
        // 6.5 s of looper time lets the banner's six-second turn run once, so the tap below hits
        // the second ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6500));

        ViewFlow banner = main.findViewById(R.id.m_component_viewflow);
        long t = SystemClock.uptimeMillis();
        // DOWN then UP at the same point 50 ms apart forms a tap that opens the current ad.
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals("蔬菜产地直供", shadowOf(main).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void h5EntriesOpenWebPagesWithTheirUrlAndTitle() throws Exception {
        // Every expected URL below carries this token.
        String token = loginSeedUser().getToken();
        Activity main = launch();
        idleUntil("home data", () -> "水果".equals(text(main, R.id.main_textView1)));

        ViewFlow banner = main.findViewById(R.id.m_component_viewflow);
        long t = SystemClock.uptimeMillis();
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Kept so the same intent can start a real WebActivity at the end.
        Intent ad = web(main, "春季鲜果节", H5 + "adDetails?accessToken=" + token + "&tranning=90001&type=ad&title=春季鲜果节");

        main.findViewById(R.id.main_img_zjzx).performClick();
        web(main, "专家咨询", H5 + "expertList?accessToken=" + token);
        main.findViewById(R.id.main_img_xnxw).performClick();
        web(main, "协农新闻", H5 + "newsList?accessToken=" + token);
        main.findViewById(R.id.main_img_thgy).performClick();
        web(main, "桃花公益", H5 + "publicWelfare?accessToken=" + token);
        main.findViewById(R.id.main_img_cgdt).performClick();
        web(main, "采购大厅", H5 + "purchasingHall?accessToken=" + token);
        // The news ticker opens the detail of its current item (tranning=94001), while the row
        // beside it opens the whole list.
        main.findViewById(R.id.main_dongtai_txt).performClick();
        web(main, "新闻详情", H5 + "newsDetails?accessToken=" + token + "&tranning=94001&type=news");
        main.findViewById(R.id.main_xwdt_ll).performClick();
        web(main, "新闻动态", H5 + "newsList?accessToken=" + token);
        // The supply ticker passes its item as data=95001 rather than tranning.
        main.findViewById(R.id.main_gongqiu_txt).performClick();
        web(main, "采购详情", H5 + "purchasDetail?accessToken=" + token + "&data=95001");
        main.findViewById(R.id.main_gqxx_ll).performClick();
        web(main, "供求信息", H5 + "purchasingHall?accessToken=" + token);

        // the page itself: its title in the bar, the URL in the WebView, back goes back in the page first
        Activity page = Robolectric.buildActivity(WebActivity.class, ad).setup().get();
        assertEquals("春季鲜果节", text(page, R.id.widget_action_bar_title));
        WebView webView = page.findViewById(R.id.screen_web_view);
        assertEquals(ad.getStringExtra("web_url"), shadowOf(webView).getLastLoadedUrl());
        // With history, back calls goBack once and keeps the page open; without it, back finishes
        // the activity.
        shadowOf(webView).setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowOf(webView).setCanGoBack(false);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void withoutLoginTheGatedEntriesOpenLoginAndTheBadgeIsHidden() throws Exception {
        Activity main = launch();
        idleUntil("home data", () -> "水果".equals(text(main, R.id.main_textView1)));
        // Without a user the cart badge stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.main_msg_hint).getVisibility());
        int[] gated = {R.id.main_img_zjzx, R.id.main_gongqiu_txt, R.id.fragment_home_cart_rl};
        // Each gated entry must start the login screen; one recorded intent is consumed per click.
        for (int id : gated) {
            main.findViewById(id).performClick();
            assertEquals(RegisterAndLoginActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        followButton(main, "洪山菜园合作社").performClick();
        // The follow click goes through the looper before login opens, hence the idle.
        idle(100);
        assertEquals(RegisterAndLoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoryIconsOpenTheProductListAndServiceIconsSwitchToClassify() throws Exception {
        Activity main = launch();
        idleUntil("home data", () -> "水果".equals(text(main, R.id.main_textView1)));
        int[] icons = {R.id.main_icon1, R.id.main_icon2, R.id.main_icon3, R.id.main_icon4,
                R.id.main_icon5, R.id.main_icon6, R.id.main_icon7};
        // Expected commoTyPath for each icon, in icon order.
        String[] paths = {"_1_11_", "_1_12_", "_2_21_", "_2_22_", "_3_31_", "_3_32_", "_4_41_"};
        for (int i = 0; i < icons.length; i++) {
            main.findViewById(icons[i]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(ProductListActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(paths[i], next.getStringExtra("commoTyPath"));
            // Category icons send an empty keyWord, not a missing one.
            assertEquals("", next.getStringExtra("keyWord"));
        }

        ViewPager pager = main.findViewById(R.id.main_viewpager);
        GridView classify = main.findViewById(R.id.screen_classiry_right_grid);
        // This service icon switches the pager to page 1 and shows 种子 first in the classify grid.
        main.findViewById(R.id.main_icon_scfw).performClick();
        idleUntil("classify tab", () -> pager.getCurrentItem() == 1 && classify.getAdapter() != null
                && classify.getAdapter().getCount() > 0 && "种子".equals(gridTitle(classify)));
        // Goes back home first so the next switch to page 1 is a fresh one.
        main.findViewById(R.id.main_home).performClick();
        idle(100);
        // The eighth icon also switches to classify, but with 水果 first.
        main.findViewById(R.id.main_icon8).performClick();
        idleUntil("推荐分类", () -> pager.getCurrentItem() == 1 && "水果".equals(gridTitle(classify)));
    }

    @Test
    public void followAndUnfollowAMerchantInTheStrip() throws Exception {
        newUser();
        Activity main = launch();
        idleUntil("strip", () -> followButton(main, "洪山菜园合作社") != null);
        // Follower count parsed from the row text N人关注了它.
        int followers = followers(main, "洪山菜园合作社");
        assertEquals("加关注", followButton(main, "洪山菜园合作社").getText().toString());

        followButton(main, "洪山菜园合作社").performClick();
        idleUntil("followed", () -> "取消关注".equals(followLabel(main, "洪山菜园合作社")));
        // A follow adds one follower and the unfollow takes it away again.
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(followers + 1, followers(main, "洪山菜园合作社"));

        followButton(main, "洪山菜园合作社").performClick();
        idleUntil("unfollowed", () -> "加关注".equals(followLabel(main, "洪山菜园合作社")));
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(followers, followers(main, "洪山菜园合作社"));
    }

    @Test
    public void cartBadgeShowsTheSumOfQuantitiesAndTheIconOpensTheCart() throws Exception {
        // Two lines of 2 and 5: the badge shows the sum of quantities, 7, not the line count of 2.
        String token = newUser().getToken();
        cart(token, "30001", "2");
        cart(token, "30005", "5");
        // start() does not idle, so the badge is polled.
        Activity main = start().get();
        TextView badge = main.findViewById(R.id.main_msg_hint);
        idleUntil("badge", () -> "7".equals(badge.getText().toString()));
        assertEquals(View.VISIBLE, badge.getVisibility());

        main.findViewById(R.id.fragment_home_cart_rl).performClick();
        assertEquals(ShoppingCarActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void badgeShowsNinetyNinePlusAboveNinetyNineAndHidesAtZero() throws Exception {
        String token = newUser().getToken();
        // 60 + 40 = 100 exceeds 99, so the badge shows 99+.
        cart(token, "30001", "60");
        cart(token, "30005", "40");
        ActivityController<MainActivity> controller = start();
        TextView badge = controller.get().findViewById(R.id.main_msg_hint);
        idleUntil("100", () -> "99+".equals(badge.getText().toString()));

        // 0 + 99 = 99 is shown as is; pause and resume make the screen fetch the count again.
        cart(token, "30001", "0");
        cart(token, "30005", "99");
        controller.pause().resume();
        idleUntil("99", () -> "99".equals(badge.getText().toString()));
        assertEquals(View.VISIBLE, badge.getVisibility());

        // A total of 0 hides the badge.
        cart(token, "30005", "0");
        controller.pause().resume();
        idleUntil("hidden", () -> badge.getVisibility() == View.GONE);
    }

    // ---- helpers ----

    /** MainActivity from the manifest's launcher intent, not idled. */
    private static ActivityController<MainActivity> start() {
        return Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup();
    }

    /** Starts the app and clicks a header view while the server still holds its replies. */
    private static Activity clickBeforeTheReply(int id) {
        // A one-element array lets the lambda hand the activity out.
        Activity[] main = new Activity[1];
        // Faults.slowDuring holds the server's replies while the runnable runs, so the click below
        // sees only data already drawn.
        Faults.slowDuring(server(), () -> {
            main[0] = start().get();
            GridView grid = ((PullToRefreshHeadGridView) main[0].findViewById(R.id.home_scrollview)).getRefreshableView();
            grid.getAdapter().getView(0, null, grid).findViewById(id).performClick();
        });
        return main[0];
    }

    private static Intent launcherIntent() {
        // server() is called before the activity starts; its value is unused here.
        server();
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /** Sets the quantity of one product in the user's cart (0 removes it) through the server. */
    private static void cart(String token, String commoId, String num) throws Exception {
        // First sets the quantity to 0, then to num if it is not "0", so the final quantity is num
        // whatever was there before; for example cart(token, "30001", "0") after 60 posts only the
        // zero.
        post("order/shoppingCarts/addTo", token, "items", "[{\"commoId\":\"" + commoId + "\",\"commoNum\":\"0\"}]");
        if (!"0".equals(num)) {
            post("order/shoppingCarts/addTo", token, "items", "[{\"commoId\":\"" + commoId + "\",\"commoNum\":\"" + num + "\"}]");
        }
    }

    private static GridView grid(Activity main) {
        return ((PullToRefreshHeadGridView) main.findViewById(R.id.home_scrollview)).getRefreshableView();
    }

    /** The view the grid shows for product k (after the header row's two cells). */
    private static View cell(GridView grid, int k) {
        // Adds 2 to skip the header row's two cells; a new view is built each call.
        return grid.getAdapter().getView(2 + k, null, grid);
    }

    private static void pick(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built afresh and is itself a TextView; the first row whose text matches
            // is clicked, with its position used as id.
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row).getText().toString())) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        // Fails the test when the area is not in the current list.
        throw new AssertionError("no area " + name);
    }

    private static Intent web(Activity main, String title, String url) {
        // Consumes the next started intent and checks it is a WebActivity with this title and URL
        // that allows going back; the intent is returned for replay.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(title, next.getStringExtra("title"));
        assertEquals(url, next.getStringExtra("web_url"));
        assertTrue(next.getBooleanExtra("is_go_back", false));
        return next;
    }

    /**
     * Text of the first classify cell, used to tell which category list is shown.
     */
    private static String gridTitle(GridView grid) {
        View cell = grid.getAdapter().getView(0, null, grid);
        return firstText(cell);
    }

    /**
     * Depth-first: a TextView with non-empty text wins, otherwise children are searched in order,
     * and null is returned when none has text.
     */
    private static String firstText(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** The strip row of the merchant, as laid out. */
    private static View stripRow(Activity main, String name) {
        // Only laid-out children are searched, so the result is null until the strip is drawn;
        // callers poll on that.
        HorizontalListView strip = main.findViewById(R.id.main_shop_list);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View row = strip.getChildAt(i);
            if (name.equals(text(row, R.id.adapter_header_h_name))) {
                return row;
            }
        }
        return null;
    }

    private static TextView followButton(Activity main, String name) {
        View row = stripRow(main, name);
        return row == null ? null : (TextView) row.findViewById(R.id.adapter_header_h_follow);
    }

    private static String followLabel(Activity main, String name) {
        TextView button = followButton(main, name);
        return button == null ? null : button.getText().toString();
    }

    private static int followers(Activity main, String name) {
        String num = text(stripRow(main, name), R.id.adapter_header_h_num);
        // Throws NumberFormatException if the text is not N人关注了它.
        return Integer.parseInt(num.replace("人关注了它", ""));
    }

    private static String ticker(View root, int id) {
        // Reads the text of the TextSwitcher's currently shown child.
        return ((TextView) ((TextSwitcher) root.findViewById(id)).getCurrentView()).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
