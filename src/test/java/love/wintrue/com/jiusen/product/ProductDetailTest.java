/*
 * Tests the product detail activity against the test server. Each test starts it with a commoId
 * extra and waits until the name view is filled, then either compares its views with
 * commodity/commodities/info or checks the intents, toasts and chat calls that clicks produce.
 * Whether a user is logged in comes from AppTestSupport.newUser, or from no call at all, and it
 * decides whether the gated buttons send the user to the login screen. The package-visible helpers
 * start, open, click and text are shared with EvaluateListTest.
 */
package love.wintrue.com.jiusen.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.HeaderGridView;

import org.junit.Test;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import love.wintrue.com.jiusen.AppTestSupport;
import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.WebActivity;
import love.wintrue.com.jiusen.bean.User;
import love.wintrue.com.jiusen.base.MApplication;
import love.wintrue.com.jiusen.ui.home.ProductDetailActivity;
import love.wintrue.com.jiusen.ui.home.ShopDetailActivity;
import love.wintrue.com.jiusen.ui.mine.RegisterAndLoginActivity;

/** The product page as the home grid, lists and cart open it: its fields, follow, chat, trace, gates. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    @Rule
    public final TestRule settle = AppTestSupport.settle();

    @Test
    public void homeGridOpensDetailFilledFromServerAndBarShowsOnScroll() throws Exception {
        Activity main = AppTestSupport.launch();
        // The first HeaderGridView in a depth-first walk of the window's views is taken as the
        // home grid.
        final HeaderGridView grid = find(main.getWindow().getDecorView(), HeaderGridView.class);
        // More than two items are needed so that position 2 exists.
        AppTestSupport.idleUntil("home grid", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 2);
        // The click passes position 2 and id 2 without a view, and the page must start the detail
        // screen with that item's commoId.
        grid.performItemClick(null, 2, 2);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        String commoId = next.getStringExtra("commoId");
        // The same product fetched directly supplies the expected field values.
        JSONObject p = AppTestSupport.post("commodity/commodities/info", null, "commoId", commoId);

        ProductDetailActivity a = Robolectric.buildActivity(ProductDetailActivity.class, next).setup().get();
        AppTestSupport.idleUntil("detail", () -> text(a, R.id.productdetail_name).length() > 0);
        assertEquals(p.getString("commoName"), text(a, R.id.productdetail_name));
        assertEquals(p.getString("commoPrice"), text(a, R.id.productdetail_price));
        assertEquals("元/" + p.getString("commoUnit"), text(a, R.id.productdetail_unit));
        assertEquals(p.getString("commoSales") + "人购买", text(a, R.id.productdetail_buy_num));
        JSONObject m = p.getJSONObject("merchant");
        assertEquals(m.getString("custName"), text(a, R.id.productdetail_shop_name));
        assertEquals(m.getString("followerNum") + "人关注了它", text(a, R.id.productdetail_shop_num));
        assertEquals("加关注", text(a, R.id.productdetail_shop_follow));
        JSONObject n = p.getJSONObject("commentNum");
        assertEquals("好评(" + n.getString("goodCommentNum") + ")", text(a, R.id.productdetail_reply_good));
        assertEquals("中评(" + n.getString("mediumCommentNum") + ")", text(a, R.id.productdetail_reply_midle));
        assertEquals("差评(" + n.getString("badCommentNum") + ")", text(a, R.id.productdetail_reply_bad));
        // There is one child view per picture path in the product's data.
        assertEquals(p.getJSONArray("commoAttachPaths").size(),
                ((ViewGroup) a.findViewById(R.id.productdetail_img_ll)).getChildCount());
        AppTestSupport.idleUntil("description", () -> text(a, R.id.productdetail_introduce_txt).length() > 0);

        View bar = a.findViewById(R.id.title_actionbar_classirythree);
        View back = a.findViewById(R.id.productdetail_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        // Scrolling down 40 px shows the title bar and hides the floating back button, and
        // scrolling back to 0 reverses both.
        a.findViewById(R.id.scroll_product).scrollTo(0, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.GONE, back.getVisibility());
        a.findViewById(R.id.scroll_product).scrollTo(0, 0);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.VISIBLE, back.getVisibility());
    }

    @Test
    public void detailShowsTraceDateCommentAndHidesWhatIsMissing() throws Exception {
        ProductDetailActivity full = open("30001");
        assertEquals(View.VISIBLE, a(full, R.id.productdetail_zsxx_btn).getVisibility());
        // The date must follow "采收日期 " as yyyy-MM-dd, and anything may come after it.
        assertTrue(text(full, R.id.productdetail_get_date).matches("采收日期 \\d{4}-\\d{2}-\\d{2}.*"));
        assertEquals("湖北省武汉市江夏区", text(full, R.id.productdetail_shop_address));
        JSONObject first = AppTestSupport.post("commodity/commodities/info", null, "commoId", "30001")
                .getJSONArray("comments").getJSONObject(0);
        assertEquals(first.getString("commentDetails"), text(full, R.id.productdetail_reply_content));
        // commentType indexes the labels: 0 is good, 1 is medium, 2 is bad.
        assertEquals(new String[]{"好评", "中评", "差评"}[first.getIntValue("commentType")],
                text(full, R.id.productdetail_reply_type));
        // The count follows a × sign with the U+FE0F variation selector.
        assertEquals("购买数量：×\ufe0f" + first.getString("commoNum"), text(full, R.id.productdetail_follow_buy_num));
        AppTestSupport.idleUntil("description", () -> text(full, R.id.productdetail_introduce_txt).startsWith("脐橙果大皮薄"));

        User user = MApplication.getInstance().getCurrentUser();
        // With salesShow "0" stored on the current user, the next page opened hides the buyer
        // count.
        user.setSalesShow("0");
        MApplication.getInstance().setUser(user);
        // Product 30002 has no trace link, no harvest date and no comments, so those parts are
        // hidden or show 暂无.
        ProductDetailActivity bare = open("30002");
        assertEquals(View.GONE, a(bare, R.id.productdetail_zsxx_btn).getVisibility());
        assertEquals("采收日期 暂无", text(bare, R.id.productdetail_get_date));
        assertEquals(View.GONE, a(bare, R.id.productdetail_buy_num).getVisibility());
        assertEquals(View.GONE, a(bare, R.id.productdetail_reply_ll).getVisibility());

        // start is used instead of open because the name of a missing product never fills in.
        ProductDetailActivity missing = start("39999");
        AppTestSupport.idleUntil("toast", () -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(missing, R.id.productdetail_name));
        // follow and chat wait for a loaded detail
        AppTestSupport.newUser();
        click(missing, R.id.productdetail_shop_follow);
        click(missing, R.id.productdetail_chat);
        assertNull(shadowOf(missing).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "w200dp-h470dp")
    public void descriptionPictureWiderThanTheScreenKeepsItsShape() throws Exception {
        TextView intro = open("30001").findViewById(R.id.productdetail_introduce_txt);
        AppTestSupport.idleUntil("description", () -> pictures(intro).length > 0);
        // the seeded picture is 240×160 px: at the screen's 200 px width it is 133 px high
        assertEquals(200 * 160 / 240, pictures(intro)[0].getDrawable().getBounds().height());
    }

    @Test
    public void followAndUnfollowShopAndOpenShop() throws Exception {
        User user = AppTestSupport.newUser();
        ProductDetailActivity a = open("30001");
        // The follower count is read back from its label text.
        int before = Integer.parseInt(text(a, R.id.productdetail_shop_num).replace("人关注了它", ""));

        click(a, R.id.productdetail_shop_follow);
        AppTestSupport.idleUntil("followed", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("取消关注", text(a, R.id.productdetail_shop_follow));
        assertEquals((before + 1) + "人关注了它", text(a, R.id.productdetail_shop_num));
        // The follow list is matched by the quoted merchant id "20001" inside the JSON text.
        assertTrue(AppTestSupport.post("user/custFollows/list", user.getToken()).toString().contains("\"20001\""));

        click(a, R.id.productdetail_shop_follow);
        AppTestSupport.idleUntil("unfollowed", () -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("加关注", text(a, R.id.productdetail_shop_follow));
        assertEquals(before + "人关注了它", text(a, R.id.productdetail_shop_num));
        assertFalse(AppTestSupport.post("user/custFollows/list", user.getToken()).toString().contains("\"20001\""));

        click(a, R.id.productdetail_shop_ll);
        Intent shop = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("20001", shop.getStringExtra("merchantId"));
    }

    @Test
    public void followWithoutLoginShowsServerMessageAndKeepsLabel() throws Exception {
        // Without newUser no one is logged in, so the server's refusal arrives as a toast while
        // the label and count stay the same.
        ProductDetailActivity a = open("30001");
        String count = text(a, R.id.productdetail_shop_num);
        click(a, R.id.productdetail_shop_follow);
        AppTestSupport.idleUntil("refused", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("加关注", text(a, R.id.productdetail_shop_follow));
        assertEquals(count, text(a, R.id.productdetail_shop_num));
    }

    @Test
    public void contactSellerSendsProductLineAndStartsPrivateChat() throws Exception {
        AppTestSupport.newUser();
        ProductDetailActivity a = open("30001");
        click(a, R.id.productdetail_chat);
        // The chat click must first send the product line to merchant 20001: name and subtitle,
        // then price and unit on a second line. It then opens a private conversation with that
        // merchant.
        Message sent = RongIM.getInstance().getSentMessage();
        assertEquals("20001", sent.getTargetId());
        assertEquals("赣南脐橙 果大皮薄\n6.80元/斤", ((TextMessage) sent.getContent()).getContent());
        assertEquals("PRIVATE 20001 聊天", RongIM.getInstance().getStartedConversation());
    }

    @Test
    public void traceOpensWebPageWithTokenAndProduct() throws Exception {
        User user = AppTestSupport.newUser();
        ProductDetailActivity a = open("30001");
        click(a, R.id.productdetail_zsxx_btn);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("追溯信息", web.getStringExtra("title"));
        String url = web.getStringExtra("web_url");
        // The URL must end with the user's token and commoId 30001. The URL is printed if the
        // check fails.
        assertTrue(url, url.endsWith("goodsTrace?accessToken=" + user.getToken() + "&commoId=30001"));
    }


    @Test
    public void loginGatesSendGuestToLogin() throws Exception {
        ProductDetailActivity a = open("30001");
        // Each gated button, clicked as a guest, opens the login screen. Each
        // getNextStartedActivity call consumes that button's intent.
        for (int id : new int[]{R.id.productdetail_zsxx_btn, R.id.productdetail_cart, R.id.productdetail_chat,
                R.id.productdetail_add_cart, R.id.productdetail_buy_now}) {
            click(a, id);
            assertEquals(RegisterAndLoginActivity.class.getName(),
                    shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        // The evaluation block is not gated and opens something other than the login screen.
        click(a, R.id.productdetail_evaluate_ll);
        assertFalse(RegisterAndLoginActivity.class.getName().equals(
                shadowOf(a).getNextStartedActivity().getComponent().getClassName()));
    }


    static ProductDetailActivity start(String commoId) {
        AppTestSupport.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
        intent.putExtra("commoId", commoId);
        // The activity goes through setup, so it has started its first load when it is returned.
        return Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
    }

    /** Opens the page as the lists do (extra commoId) and waits until it is filled. */
    static ProductDetailActivity open(String commoId) throws Exception {
        final ProductDetailActivity a = start(commoId);
        // The page counts as filled once the name view has text.
        AppTestSupport.idleUntil("detail " + commoId, () -> text(a, R.id.productdetail_name).length() > 0);
        return a;
    }

    private static ImageSpan[] pictures(TextView view) {
        CharSequence text = view.getText();
        // Text that is not Spanned has no image spans, so the result is an empty array.
        return text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), ImageSpan.class) : new ImageSpan[0];
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Each click is followed by the same 50 idle used in the other test classes.
        AppTestSupport.idle(50);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View a(Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * Walks the tree depth first and returns the view itself when it matches, otherwise the first
     * match among its children in order, or null if nothing matches.
     */
    private static <T extends View> T find(View view, Class<T> cls) {
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
