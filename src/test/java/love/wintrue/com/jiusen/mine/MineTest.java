/*
 * Drives the app's "mine" tab screen by screen under Robolectric, against the stub server that
 * AppTestSupport runs. Each test sets up its data first, either by posting to the server or by
 * signing in, and then opens the tab through mineTab. From there it taps views. Robolectric only
 * records the activities a tap would start, so click reads that record and open builds the
 * recorded screen by hand; the test then polls with idleUntil until the server's answer shows up.
 * Some state lives across tests: a static counter gives every picked picture a new content Uri,
 * and the FileProvider root cache is cleared before each test. One test edits the server's live
 * configs and puts them back afterwards. ContactsApp plays the contacts app whenever a test
 * registers it.
 */
package love.wintrue.com.jiusen.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.Map;

import love.wintrue.com.jiusen.AppTestSupport;
import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.WebActivity;
import love.wintrue.com.jiusen.base.MApplication;
import love.wintrue.com.jiusen.bean.AddressBeaseBean;
import love.wintrue.com.jiusen.bean.CategoryBean;
import love.wintrue.com.jiusen.bean.MineTakeAddress;
import love.wintrue.com.jiusen.bean.User;
import love.wintrue.com.jiusen.image.ImageSelectActivity;
import love.wintrue.com.jiusen.ui.home.ShopDetailActivity;
import love.wintrue.com.jiusen.ui.mine.AddAddressActivity;
import love.wintrue.com.jiusen.ui.mine.BigPhotoActivity;
import love.wintrue.com.jiusen.ui.mine.MineAddressListActivity;
import love.wintrue.com.jiusen.ui.mine.MyFollowActivity;
import love.wintrue.com.jiusen.ui.mine.MySafeGuardingActivity;
import love.wintrue.com.jiusen.ui.mine.MySafeGuardingDetailActivity;
import love.wintrue.com.jiusen.ui.mine.RegitGuideFirstActivity;
import love.wintrue.com.jiusen.ui.mine.RegitGuideSecendActivity;
import love.wintrue.com.jiusen.ui.mine.UserInfoActivity;
import love.wintrue.com.jiusen.utils.MD5;
import stubs.server.StubServer;

/**
 * The mine tab's jobs, each started from MainActivity (tab 4, logged in) against the replacement
 * server; the gallery and the contacts app are played with Robolectric's shadows. A shown image is
 * told by its size, which legacy graphics read from the picture (native graphics can't decode a
 * file on this JDK without opening java.io): the server's seed pictures are 240x160, the picture
 * the tests pick is 1x1.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class MineTest {

    @Rule
    public final TestRule settle = AppTestSupport.settle();

    /** A 1x1 PNG, the picture the gallery hands back. */
    private static final byte[] PICTURE = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC", 0);

    /**
     * Raised before each pick, so every picked picture registers its bytes under a content Uri no
     * earlier pick has used.
     */
    private static int pictures;

    /**
     * FileProvider keeps the roots it resolved in a static cache, which outlives the temporary
     * folders of the test before; a device keeps one set of folders.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // Reads a private field of the support library by its name; if that name is not present,
        // getDeclaredField throws NoSuchFieldException and every test fails in setup.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // Needed because the field is private; without it, get throws IllegalAccessException.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    // ---- jobs ----

    @Test
    public void overviewShowsTheCustomer() throws Exception {
        // Signs in as a seeded merchant rather than a new user, because the name, role, badges and
        // picture checked below all come from that merchant's seed data.
        loginMerchant("13900000001");
        Activity main = mineTab();
        assertEquals("江夏红果园", text(main, R.id.mine_user_name));
        assertEquals("家庭农场", text(main, R.id.mine_user_role));
        // Only the shape of this label is checked: one or more digits, then the percent sign and
        // the label text. The number itself is not pinned.
        assertTrue(text(main, R.id.mine_userinfo).matches("\\d+%用户信息"));
        assertEquals("400-800-1234", text(main, R.id.mine_kfdh_tv));
        // For this merchant all four badges are visible; overviewOfANewUserHidesRoleAndBadges
        // checks the opposite case.
        for (int id : new int[]{R.id.mine_wdrz_ren, R.id.mine_wdrz_zi, R.id.mine_wdrz_qi, R.id.mine_wdrz_v}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        // A width of 240 means the avatar shown is the server's seed picture.
        awaitImage((ImageView) main.findViewById(R.id.mine_user_img), 240);
    }

    @Test
    public void orderPagesAndCertificationOpenTheirWebPages() throws Exception {
        // The returned user's token is what each page URL below must carry.
        User user = AppTestSupport.newUser();
        Activity main = mineTab();
        int[] ids = {R.id.mine_order_dfk_rl, R.id.mine_order_dfh_rl, R.id.mine_order_dsh_rl,
                R.id.mine_order_ywc_rl, R.id.mine_order_all_rl};
        // Runs parallel to ids: cell ids[i] must open a URL with statuses[i]. The last cell, for
        // all orders, sends an empty status, so its URL ends in "&orderStatus=".
        String[] statuses = {"0", "1", "2", "3", ""};
        for (int i = 0; i < ids.length; i++) {
            Intent page = click(main, ids[i], WebActivity.class);
            assertEquals("我的订单", page.getStringExtra("title"));
            // Only the end of the URL is checked, the hash route and query, so the host the app
            // puts in front does not matter here.
            assertTrue(page.getStringExtra("web_url").endsWith("#/orderList?accessToken=" + user.getToken()
                    + "&orderStatus=" + statuses[i]));
        }
        Intent auth = click(main, R.id.mine_wdrz_ll, WebActivity.class);
        assertEquals("我的认证", auth.getStringExtra("title"));
        assertTrue(auth.getStringExtra("web_url").endsWith("#/mineAuthentication?accessToken=" + user.getToken()));
    }

    @Test
    public void customerServiceDialsTheHotline() throws Exception {
        AppTestSupport.newUser();
        Activity main = mineTab();
        // The tap is expected to show a confirm dialog, not to dial at once.
        main.findViewById(R.id.mine_lxkf_ll).performClick();
        // Lets the main looper run so the dialog is actually shown before it is looked up.
        AppTestSupport.idle(50);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("拨打客服电话：400-800-1234？", text(dialog.findViewById(R.id.widget_info_content)));
        // Confirming is what fires the dial Intent; the dialog must also close, as the last
        // assertion checks.
        dialog.findViewById(R.id.widget_info_ok).performClick();
        // Robolectric does not start the dialer; it only records the Intent, which is read here.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The tel: Uri is built from the same hotline value that the dialog's text shows.
        assertEquals("tel:400-800-1234", dial.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void userInfoEditsAreSavedAndReadBack() throws Exception {
        User user = AppTestSupport.newUser();
        Activity main = mineTab();
        UserInfoActivity info = openUserInfo(main);
        // Sets the EditText's text directly, so the test needs no typing events.
        edit(info, R.id.userinfo_name_tx, "周七");
        info.findViewById(R.id.userinfo_address).performClick();
        AppTestSupport.idle(50);
        // Picks province, city and district in turn; pickArea also checks that the dialog closes
        // after the last level.
        pickArea("湖北省", "武汉市", "武昌区");
        assertEquals("湖北省武汉市武昌区", text(info, R.id.userinfo_address_tx));
        edit(info, R.id.userinfo_zy_edit, "水稻");
        edit(info, R.id.userinfo_gm_edit, "小型");
        edit(info, R.id.userinfo_gtms_edit, "12亩");
        edit(info, R.id.userinfo_gtmj_edit, "300㎡");
        edit(info, R.id.userinfo_js_edit, "种水稻的");
        save(info);

        // Reads the stored profile back from the server with the same token, so these checks see
        // what was saved, not what the form shows.
        JSONObject stored = AppTestSupport.post("user/customers/info", user.getToken());
        // The stored fields hold only the digits. The unit typed into the form ("亩" and "㎡") is
        // not in what the server keeps.
        assertEquals("12", stored.getString("plowMuNumber"));
        assertEquals("300", stored.getString("baseArea"));
        // The district picked in the dialog reaches the server as its area code.
        assertEquals("420106", stored.getString("areaCode"));

        // When reopened, the form shows the units again next to the stored digits, as the checks
        // below expect.
        UserInfoActivity again = openUserInfo(main);
        assertEquals("周七", text(again, R.id.userinfo_name_tx));
        assertEquals("湖北省武汉市武昌区", text(again, R.id.userinfo_address_tx));
        assertEquals("水稻", text(again, R.id.userinfo_zy_edit));
        assertEquals("小型", text(again, R.id.userinfo_gm_edit));
        assertEquals("12亩", text(again, R.id.userinfo_gtms_edit));
        assertEquals("300㎡", text(again, R.id.userinfo_gtmj_edit));
        assertEquals("种水稻的", text(again, R.id.userinfo_js_edit));
    }

    @Test
    public void avatarIsUploadedShownAndKept() throws Exception {
        User user = AppTestSupport.newUser();
        Activity main = mineTab();
        UserInfoActivity info = openUserInfo(main);
        // Tapping the avatar starts the picture picker for a result; pick plays that picker and
        // hands its answer back.
        info.findViewById(R.id.userinfo_phone).performClick();
        pick(info);
        // The upload runs behind a wait dialog; the picture is checked only after that dialog has
        // closed.
        awaitUpload();
        // Width 1 is the picked picture, so this tells it apart from any 240-wide seed picture.
        awaitImage((ImageView) info.findViewById(R.id.userinfo_phone), 1);
        save(info);

        // The saved avatar is a server attachment path, not the local content Uri the gallery
        // handed back.
        assertTrue(AppTestSupport.post("user/customers/info", user.getToken()).getString("custAvatar")
                .startsWith("attachments/"));
        // A fresh form loads the avatar from the server and must still show the 1x1 picture.
        awaitImage((ImageView) openUserInfo(main).findViewById(R.id.userinfo_phone), 1);
    }

    @Test
    public void photosAreUploadedIntoTheGridAndSaved() throws Exception {
        User user = AppTestSupport.newUser();
        Activity main = mineTab();
        UserInfoActivity info = openUserInfo(main);
        addPhoto(info);
        // Each addPhoto adds exactly one cell to the grid, so one add gives a count of 1.
        assertEquals(1, grid(info).getCount());
        save(info);

        // The server keeps one attachment for the one photo; reopening the form below must rebuild
        // the grid from it.
        assertEquals(1, AppTestSupport.post("user/customers/info", user.getToken()).getJSONArray("custAttaches").size());
        UserInfoActivity again = openUserInfo(main);
        assertEquals(1, grid(again).getCount());
        awaitImage((ImageView) child(grid(again), 0).findViewById(R.id.screen_user_photo_img), 1);
    }

    @Test
    public void identityGuideSetsTheIdentityShownOnUserInfo() throws Exception {
        User user = AppTestSupport.newUser();
        // Names the customer beforehand, so the second guide screen opens with its name field
        // already filled, as checked below.
        AppTestSupport.post("user/customers/create", user.getToken(), "custName", "周七");
        Activity main = mineTab();
        UserInfoActivity info = openUserInfo(main);
        // Goes user info, then the first guide screen, then the second; each step asserts which
        // screen was started.
        RegitGuideFirstActivity first = open(click(info, R.id.userinfo_sf, RegitGuideFirstActivity.class),
                RegitGuideFirstActivity.class);
        RegitGuideSecendActivity second = open(click(first, R.id.registguide1_buy, RegitGuideSecendActivity.class),
                RegitGuideSecendActivity.class);
        final GridView grid = (GridView) second.findViewById(R.id.registguide2_gridView);
        // The identity grid fills from a server answer, so the test waits until it has at least
        // one cell.
        AppTestSupport.idleUntil("identities", () -> grid.getCount() > 0);
        assertEquals("周七", text(second, R.id.registguide2_edit));
        // Searches for the identity by title and keeps the last match; the value stays -1 if no
        // cell has that title.
        int position = -1;
        for (int i = 0; i < grid.getCount(); i++) {
            if ("合作社".equals(((CategoryBean.DataBean.DataListBean) grid.getItemAtPosition(i)).getTitle())) {
                position = i;
            }
        }
        // Taps the laid-out cell and passes the position both as position and as item id.
        grid.performItemClick(child(grid, position), position, position);
        second.findViewById(R.id.registguide2_btn).performClick();
        // Saving closes the second guide screen, and the first guide screen closes with it
        // (checked next). The user info screen, which stays open, shows the new identity without
        // being reopened.
        AppTestSupport.idleUntil("identity saved", () -> second.isFinishing());
        assertTrue(first.isFinishing());
        assertEquals("合作社", text(info, R.id.userinfo_type_tx));
        assertEquals("合作社", AppTestSupport.post("user/customers/info", user.getToken()).getString("custIdentity"));
    }

    @Test
    public void addressListShowsRowsAndReturnsTheTappedOne() throws Exception {
        User user = AppTestSupport.newUser();
        // The last argument sets the default flag: "1" makes this address the default, "0" leaves
        // it unmarked.
        addAddress(user, "钱八", "13700000001", "珞喻路1号", "420111", "1");
        addAddress(user, "孙九", "13700000002", "麓山南路2号", "430104", "0");
        // Keeps the controller so the list can later be paused and resumed, which makes it load
        // again.
        ActivityController<MineAddressListActivity> controller = openAddressList(mineTab());
        MineAddressListActivity list = controller.get();
        ListView rows = awaitRows(list, R.id.mine_address_list_view, 2);
        // The address created as the default is shown first, with its checkbox ticked.
        assertRow(rows, 0, "钱八", "13700000001", "珞喻路1号", true);
        assertRow(rows, 1, "孙九", "13700000002", "麓山南路2号", false);

        // List positions count the pull-to-refresh headers, so data row 1 sits at headers + 1. The
        // id passed is 0.
        rows.performItemClick(row(rows, 1), rows.getHeaderViewsCount() + 1, 0);
        // Tapping a row picks it: the list closes with RESULT_OK and returns the row's
        // MineTakeAddress as a Serializable extra.
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        MineTakeAddress chosen = (MineTakeAddress) shadowOf(list).getResultIntent().getSerializableExtra("mineTakeAddress");
        assertEquals("孙九", chosen.getReceiverName());
        assertEquals("麓山南路2号", chosen.getDetailAddress());
    }

    @Test
    public void addAddressWithContactAreaAndDefault() throws Exception {
        User user = AppTestSupport.newUser();
        addAddress(user, "钱八", "13700000001", "珞喻路1号", "420111", "1");
        ActivityController<MineAddressListActivity> controller = openAddressList(mineTab());
        awaitRows(controller.get(), R.id.mine_address_list_view, 1);
        AddAddressActivity add = open(click(controller.get(), R.id.mine_address_list_add, AddAddressActivity.class),
                AddAddressActivity.class);

        // Grants the contacts permission up front, so the app's permission check passes and no
        // request is made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registers ContactsApp under the contacts authority, so the app's contact queries reach
        // it.
        Robolectric.setupContentProvider(ContactsApp.class, ContactsContract.AUTHORITY);
        add.findViewById(R.id.choose_people).performClick();
        // The contact picker is never launched; the test reads the Intent that was recorded for
        // it.
        ShadowActivity.IntentForResult contacts = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, contacts.intent.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, contacts.intent.getData());
        // Answers with a contact Uri ending in 7, the only id ContactsApp knows. The app then
        // queries that contact's name and number.
        shadowOf(add).receiveResult(contacts.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("赵六", text(add, R.id.name));
        assertEquals("13712345678", text(add, R.id.phone));

        add.findViewById(R.id.choose_address).performClick();
        AppTestSupport.idle(50);
        pickArea("湖南省", "长沙市", "芙蓉区");
        assertEquals("湖南省长沙市芙蓉区", text(add, R.id.choose_address));
        edit(add, R.id.add_address, "五一大道1号");
        // The img view is tapped before saving. The reloaded list then shows the new address as
        // the default and the earlier default no longer ticked.
        add.findViewById(R.id.img).performClick();
        add.findViewById(R.id.save_address).performClick();
        awaitToast("添加成功");
        assertTrue(add.isFinishing());

        // Cycling the list through pause and resume makes it fetch again, as a return from the
        // form would.
        controller.pause().resume();
        ListView rows = awaitRows(controller.get(), R.id.mine_address_list_view, 2);
        assertRow(rows, 0, "赵六", "13712345678", "五一大道1号", true);
        assertRow(rows, 1, "钱八", "13700000001", "珞喻路1号", false);
        MineTakeAddress added = (MineTakeAddress) adapterItem(rows, 0);
        // The stored province text joins the three area names with '>'.
        assertEquals("湖南省>长沙市>芙蓉区", added.getProvince());
    }

    @Test
    public void editAddressFillsTheFormAndSavesTheChange() throws Exception {
        User user = AppTestSupport.newUser();
        addAddress(user, "钱八", "13700000001", "珞喻路1号", "420111", "1");
        ActivityController<MineAddressListActivity> controller = openAddressList(mineTab());
        ListView rows = awaitRows(controller.get(), R.id.mine_address_list_view, 1);
        // Uses the edit cell inside row 0; the started Intent is read from the list activity that
        // holds the row.
        AddAddressActivity form = open(click(row(rows, 0), R.id.mine_address_list_item_edit_ll, controller.get(),
                AddAddressActivity.class), AddAddressActivity.class);
        assertEquals("钱八", text(form, R.id.name));
        assertEquals("13700000001", text(form, R.id.phone));
        // The form rebuilds the area names from the address's stored area code and shows them run
        // together.
        assertEquals("湖北省武汉市洪山区", text(form, R.id.choose_address));
        assertEquals("珞喻路1号", text(form, R.id.add_address));
        edit(form, R.id.add_address, "珞喻路200号");
        form.findViewById(R.id.save_address).performClick();
        awaitToast("编辑成功");
        assertTrue(form.isFinishing());

        controller.pause().resume();
        // The same ListView object is polled after resume until row 0 carries the edited street.
        AppTestSupport.idleUntil("edited row", () -> "珞喻路200号".equals(
                ((MineTakeAddress) adapterItem(rows, 0)).getDetailAddress()));
        MineTakeAddress edited = (MineTakeAddress) adapterItem(rows, 0);
        assertEquals("湖北省>武汉市>洪山区", edited.getProvince());
        // The default flag comes back as the string "true", not as "1" or a boolean.
        assertEquals("true", edited.getIsDefault());
    }

    @Test
    public void deleteAddressRemovesTheRow() throws Exception {
        User user = AppTestSupport.newUser();
        addAddress(user, "钱八", "13700000001", "珞喻路1号", "420111", "1");
        addAddress(user, "孙九", "13700000002", "麓山南路2号", "430104", "0");
        ActivityController<MineAddressListActivity> controller = openAddressList(mineTab());
        ListView rows = awaitRows(controller.get(), R.id.mine_address_list_view, 2);
        // Deletes the second row, the one that is not the default.
        row(rows, 1).findViewById(R.id.mine_address_list_item_delete_ll).performClick();
        awaitToast("删除成功");
        // Waits until only one data row is left; the remaining row must be the default one.
        awaitRows(controller.get(), R.id.mine_address_list_view, 1);
        assertRow(rows, 0, "钱八", "13700000001", "珞喻路1号", true);
    }

    @Test
    public void setDefaultMarksOnlyTheChosenAddress() throws Exception {
        User user = AppTestSupport.newUser();
        addAddress(user, "钱八", "13700000001", "珞喻路1号", "420111", "1");
        addAddress(user, "孙九", "13700000002", "麓山南路2号", "430104", "0");
        ActivityController<MineAddressListActivity> controller = openAddressList(mineTab());
        ListView rows = awaitRows(controller.get(), R.id.mine_address_list_view, 2);
        // Tapping the default cell of the second row makes that address the default; the app
        // reports it with the edit toast.
        row(rows, 1).findViewById(R.id.mine_address_list_item_default_ll).performClick();
        awaitToast("编辑成功");
        // The reloaded list puts the new default first, so the test waits until row 0 carries its
        // name.
        AppTestSupport.idleUntil("reloaded list", () -> "孙九".equals(
                ((MineTakeAddress) adapterItem(rows, 0)).getReceiverName()));
        assertRow(rows, 0, "孙九", "13700000002", "麓山南路2号", true);
        assertRow(rows, 1, "钱八", "13700000001", "珞喻路1号", false);
        MineTakeAddress moved = (MineTakeAddress) adapterItem(rows, 0);
        assertEquals("湖南省>长沙市>岳麓区", moved.getProvince());
    }

    @Test
    public void followsOpenTheShopAndUnfollowOnLongPress() throws Exception {
        User user = AppTestSupport.newUser();
        // flag "1" follows a merchant; two follows give the two rows below.
        AppTestSupport.post("user/custFollows/attention", user.getToken(), "flag", "1", "merchantId", "20001");
        AppTestSupport.post("user/custFollows/attention", user.getToken(), "flag", "1", "merchantId", "20003");
        Activity main = mineTab();
        MyFollowActivity follows = open(click(main, R.id.mine_wdgz_ll, MyFollowActivity.class), MyFollowActivity.class);
        ListView rows = awaitRows(follows, R.id.activity_blacklist_view, 2);
        assertEquals("岳麓生态农场", text(row(rows, 0).findViewById(R.id.adapter_myfollow_name)));
        assertEquals("江夏红果园", text(row(rows, 1).findViewById(R.id.adapter_myfollow_name)));

        // Tapping a row's item opens the shop page with that row's merchantId in the extras; row 1
        // is merchant 20001.
        Intent shop = click(row(rows, 1), R.id.adapter_myfollow_item, follows, ShopDetailActivity.class);
        assertEquals("20001", shop.getExtras().getString("merchantId"));

        // A long press unfollows the shop; it must not open the shop page as well, which the null
        // check below confirms.
        AppTestSupport.longPress(row(rows, 0).findViewById(R.id.adapter_myfollow_item));
        awaitToast("取消成功");
        assertNull(shadowOf(follows).getNextStartedActivity());
        awaitRows(follows, R.id.activity_blacklist_view, 1);
        assertEquals("江夏红果园", text(row(rows, 0).findViewById(R.id.adapter_myfollow_name)));
    }

    @Test
    public void rightsClaimsListDetailAndBigPhoto() throws Exception {
        // Uses the seeded user because the two rights claims and their pictures exist only in the
        // server's seed data.
        AppTestSupport.loginSeedUser();
        Activity main = mineTab();
        MySafeGuardingActivity claims = open(click(main, R.id.mine_wdwq_ll, MySafeGuardingActivity.class),
                MySafeGuardingActivity.class);
        ListView rows = awaitRows(claims, R.id.activity_blacklist_view, 2);
        assertEquals("订单号：JS202405200001", text(row(rows, 0).findViewById(R.id.screen_safeguarding_ordernum)));
        assertEquals("订单号：JS202405280002", text(row(rows, 1).findViewById(R.id.screen_safeguarding_ordernum)));

        // Here the whole row takes the tap, not a cell inside it.
        row(rows, 1).performClick();
        AppTestSupport.idle(50);
        final MySafeGuardingDetailActivity detail = open(shadowOf(claims).getNextStartedActivity(),
                MySafeGuardingDetailActivity.class);
        // The detail fills from a server answer, so the test waits until the order number field
        // holds an order code.
        AppTestSupport.idleUntil("detail", () -> text(detail, R.id.mysafeguardingdetail_ordernum).contains("JS"));
        assertEquals("你维权的订单号：JS202405280002", text(detail, R.id.mysafeguardingdetail_ordernum));
        assertEquals("菠菜少发了一斤。", text(detail, R.id.mysafeguardingdetail_discrible));
        awaitImage((ImageView) detail.findViewById(R.id.mysafeguardingdetail_img1), 240);

        BigPhotoActivity big = open(click(detail, R.id.mysafeguardingdetail_img1, BigPhotoActivity.class),
                BigPhotoActivity.class);
        // The big photo screen gets the tapped picture's full URL in the "url" extra; only its end
        // is checked.
        assertTrue(big.getIntent().getExtras().getString("url").endsWith("attachments/seed/right-70002-1.png"));
        awaitImage((ImageView) big.findViewById(R.id.big_photo_img), 240);
    }

    // ---- rules, branches and error paths ----

    @Test
    public void overviewOfANewUserHidesRoleAndBadges() throws Exception {
        AppTestSupport.newUser();
        Activity main = mineTab();
        // A new user has no role, so the role label is hidden, not left empty.
        assertEquals(View.GONE, main.findViewById(R.id.mine_user_role).getVisibility());
        for (int id : new int[]{R.id.mine_wdrz_ren, R.id.mine_wdrz_zi, R.id.mine_wdrz_qi, R.id.mine_wdrz_v, R.id.mine_xx1}) {
            assertEquals(View.GONE, main.findViewById(id).getVisibility());
        }
    }

    @Test
    public void customerServiceWithoutHotlineOnlyToasts() throws Exception {
        // Reaches into the running server's configs, so the change below alters what the server
        // answers to the app.
        JSONObject configs = serverConfigs();
        String hotline = configs.getString("hotlineNum");
        // The hotline is blanked for this test only; finally puts the old value back, so other
        // tests still see a hotline.
        configs.put("hotlineNum", "");
        try {
            AppTestSupport.newUser();
            Activity main = mineTab();
            // Saved before the tap, so the equality check after it proves no new dialog was shown.
            Dialog before = ShadowDialog.getLatestDialog();
            main.findViewById(R.id.mine_lxkf_ll).performClick();
            AppTestSupport.idle(50);
            assertEquals("未配置客服电话", ShadowToast.getTextOfLatestToast());
            assertEquals(before, ShadowDialog.getLatestDialog());
        } finally {
            configs.put("hotlineNum", hotline);
        }
    }

    @Test
    public void photoAddCellStopsAtNinePhotos() throws Exception {
        AppTestSupport.newUser();
        UserInfoActivity info = openUserInfo(mineTab());
        // After eight photos the add cell still takes taps; the ninth makes it stop, so the grid
        // holds at most nine.
        for (int i = 0; i < 8; i++) {
            addPhoto(info);
        }
        assertEquals(8, grid(info).getCount());
        assertTrue(info.findViewById(R.id.userinfo_take_photo).isClickable());
        addPhoto(info);
        assertEquals(9, grid(info).getCount());
        assertFalse(info.findViewById(R.id.userinfo_take_photo).isClickable());
    }

    @Test
    public void addressWithoutRegionOrStreetIsIncomplete() throws Exception {
        AppTestSupport.newUser();
        ActivityController<MineAddressListActivity> controller = openAddressList(mineTab());
        AddAddressActivity add = open(click(controller.get(), R.id.mine_address_list_add, AddAddressActivity.class),
                AddAddressActivity.class);
        // Name and street are filled but no area is picked, so the form must refuse to save.
        edit(add, R.id.name, "钱八");
        edit(add, R.id.add_address, "珞喻路1号");
        add.findViewById(R.id.save_address).performClick();
        assertEquals("数据不完整", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.choose_address).performClick();
        AppTestSupport.idle(50);
        pickArea("湖北省", "武汉市", "洪山区");
        // A street of one space, with the area now picked, still counts as incomplete, and the
        // form stays open.
        edit(add, R.id.add_address, " ");
        add.findViewById(R.id.save_address).performClick();
        assertEquals("数据不完整", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    // ---- helpers ----

    /** MainActivity started as Android would, switched to tab 4, with the tab's data loaded. */
    private static Activity mineTab() throws Exception {
        // Starts MainActivity as Android would, with the user signed in beforehand.
        final Activity main = AppTestSupport.launch();
        main.findViewById(R.id.main_mine).performClick();
        // Lets the tab switch run before the test starts polling for the tab's data.
        AppTestSupport.idle(50);
        // The profile label gets its "%用户信息" ending only once the tab's data has come in, so the
        // test uses it as the sign that loading is done.
        AppTestSupport.idleUntil("mine tab", () -> text(main, R.id.mine_userinfo).endsWith("%用户信息"));
        return main;
    }

    /** Signs in as a seeded merchant through the forgotten-password reset, as the app would store it. */
    private static void loginMerchant(String phone) throws Exception {
        // Type "1" asks for the code used by the forgotten-password reset. The next call reads
        // that code from the server's record and sets the password to the MD5 of "123456".
        AppTestSupport.post("verifyCodes/send", null, "phoneNumber", phone, "type", "1");
        JSONObject token = AppTestSupport.post("oauth/password", null, "phoneNumber", phone,
                "verifyCode", AppTestSupport.server().verifyCode(phone), "password", MD5.md5("123456"));
        // Stores the token from the reset on the app's current user, then sets the user again so
        // the app keeps it as the signed-in user.
        User user = MApplication.getInstance().getCurrentUser();
        user.setToken(token.getString("access_token"));
        user.setMobile(phone);
        MApplication.getInstance().setUser(user);
    }

    private static void addAddress(User user, String name, String phone, String street, String area,
                                   String isDefault) throws Exception {
        // Posts straight to the server, so the address exists before any screen opens; area is an
        // area code, and isDefault is "1" or "0".
        AppTestSupport.post("user/address/create", user.getToken(), "addrLinkman", name, "addrPhone", phone,
                "addrAddress", street, "areaCode", area, "addrDefault", isDefault);
    }

    /** The server's configs, to play a backend without a hotline. */
    private static JSONObject serverConfigs() throws Exception {
        // Reads the server's private store, then its configs field, by reflection. The JSONObject
        // returned is the live one, so a put on it changes what the server answers.
        Field field = StubServer.class.getDeclaredField("store");
        field.setAccessible(true);
        Object store = field.get(AppTestSupport.server());
        Field configs = store.getClass().getDeclaredField("configs");
        configs.setAccessible(true);
        return (JSONObject) configs.get(store);
    }

    private static Intent click(Activity activity, int id, Class<? extends Activity> next) {
        // View.NO_ID tells the overload below to tap the view itself rather than a child.
        return click(activity.findViewById(id), View.NO_ID, activity, next);
    }

    /** Clicks the view (or its child with the id) and returns the Intent of the screen it started. */
    private static Intent click(View view, int id, Activity activity, Class<? extends Activity> next) {
        (id == View.NO_ID ? view : view.findViewById(id)).performClick();
        // Lets the tap's work run before the recorded Intent is read.
        AppTestSupport.idle(50);
        // getNextStartedActivity also removes the Intent from the record, so each tap is read
        // once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        // Fails with the class name when the tap started some other screen.
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T open(Intent intent, Class<T> cls) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Builds the screen from the recorded Intent, so its extras arrive, and setup takes it
        // through create, start and resume.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        AppTestSupport.idle(50);
        return activity;
    }

    private static ActivityController<MineAddressListActivity> openAddressList(Activity main) {
        Intent intent = click(main, R.id.mine_shxx_ll, MineAddressListActivity.class);
        // Returns the controller, not only the activity, so tests can pause and resume the list
        // later.
        ActivityController<MineAddressListActivity> controller =
                Robolectric.buildActivity(MineAddressListActivity.class, intent).setup();
        AppTestSupport.idle(50);
        return controller;
    }

    /** UserInfoActivity opened from the tab, with the stored profile loaded. */
    private static UserInfoActivity openUserInfo(Activity main) throws Exception {
        final UserInfoActivity info = open(click(main, R.id.mine_user_info_btn, UserInfoActivity.class),
                UserInfoActivity.class);
        // Waits until the plow field ends with its unit; the helper treats that as the sign the
        // stored profile has filled the form.
        AppTestSupport.idleUntil("profile", () -> text(info, R.id.userinfo_gtms_edit).endsWith("亩"));
        return info;
    }

    private static void save(UserInfoActivity info) throws Exception {
        // Saving must show the success toast and close the form; tests that reopen the form rely
        // on this.
        info.findViewById(R.id.mine_user_info_add_btn).performClick();
        awaitToast("保存用户信息成功");
        assertTrue(info.isFinishing());
    }

    private static GridView grid(UserInfoActivity info) {
        return (GridView) info.findViewById(R.id.userinfo_photos_gridview);
    }

    /** The add cell, the picker and the upload: one more photo in the grid. */
    private static void addPhoto(UserInfoActivity info) throws Exception {
        final GridView grid = grid(info);
        // Takes the count before the tap, so the wait below needs exactly one more cell.
        final int count = grid.getCount();
        info.findViewById(R.id.userinfo_take_photo).performClick();
        pick(info);
        AppTestSupport.idleUntil("photo", () -> grid.getCount() == count + 1);
        // The cell can show up before its upload ends, so the helper also waits for the wait
        // dialog to close.
        awaitUpload();
    }

    /**
     * Plays the picture picker the caller started: ImageSelectActivity's album button, the gallery
     * app answering with a picture, and the picker's result handed back to the caller.
     */
    private static void pick(Activity caller) {
        // Lets the caller's tap run so its start-for-result is recorded.
        AppTestSupport.idle(20);
        ShadowActivity.IntentForResult select = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(ImageSelectActivity.class.getName(), select.intent.getComponent().getClassName());
        // The picker is built by hand from the recorded Intent, since Robolectric never starts it.
        ImageSelectActivity picker = Robolectric.buildActivity(ImageSelectActivity.class, select.intent).setup().get();
        picker.findViewById(R.id.screen_image_select_album).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // Raises the shared counter first, so this pick's Uri has not been used by an earlier
        // pick.
        Uri picture = Uri.parse("content://media/external/images/media/" + (++pictures));
        // Makes the content resolver return the PNG's bytes when the picker opens this Uri.
        shadowOf(picker.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(PICTURE));
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picture));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Hands the picker's own result Intent back to the caller, as Android would when the
        // picker closes.
        shadowOf(caller).receiveResult(select.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** Waits for the upload's wait dialog to close. */
    private static void awaitUpload() throws Exception {
        // The dialog is taken before waiting; a null dialog means nothing is being waited on, and
        // the wait ends at once.
        final Dialog wait = ShadowDialog.getLatestDialog();
        AppTestSupport.idleUntil("upload", () -> wait == null || !wait.isShowing());
    }

    /** Opens the area picker's levels by name, as a tap on each row would. */
    private static void pickArea(String... names) throws Exception {
        // The area picker must already be showing; the caller taps the area field and idles before
        // this call.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView list = (ListView) dialog.findViewById(R.id.widget_address_list);
        for (String name : names) {
            int position = -1;
            // Searches each level's list by name and keeps the last match; the assertion fails,
            // naming the area, when none matches.
            for (int i = 0; i < list.getCount(); i++) {
                if (name.equals(((AddressBeaseBean) list.getItemAtPosition(i)).getArea_name())) {
                    position = i;
                }
            }
            assertTrue(name, position >= 0);
            // Each tap moves the dialog's one list to the next level, so the list is searched
            // again for each name.
            list.performItemClick(child(list, position), position, position);
        }
        // Picking the last level closes the dialog.
        assertFalse(dialog.isShowing());
    }

    /** Waits until the pull-to-refresh list holds n data rows and has laid them out. */
    private static ListView awaitRows(Activity activity, int id, final int n) throws Exception {
        // The pull-to-refresh widget wraps a ListView with header rows, so the header count is
        // taken off the adapter count.
        final ListView list = ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
        AppTestSupport.idleUntil(n + " rows", () -> list.getCount() - list.getHeaderViewsCount() == n);
        // Asks for layout on every poll so child views get made. For example, with one header and
        // n = 2 the wait ends at three children.
        AppTestSupport.idleUntil("rows laid out", () -> {
            list.requestLayout();
            return list.getChildCount() >= n + list.getHeaderViewsCount();
        });
        return list;
    }

    /** The laid-out view of the list's item at the position. */
    private static View child(final AbsListView list, final int position) throws Exception {
        // Requests layout until the item's child view exists; children are counted from the first
        // visible position.
        AppTestSupport.idleUntil("item laid out", () -> {
            list.requestLayout();
            return list.getChildAt(position - list.getFirstVisiblePosition()) != null;
        });
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static View row(ListView list, int index) {
        // Maps a data row to a child view. For example, with one header, index 1 and first visible
        // position 0, it returns child 2.
        return list.getChildAt(list.getHeaderViewsCount() + index - list.getFirstVisiblePosition());
    }

    private static Object adapterItem(ListView list, int index) {
        // Reads the adapter, not the views, so it works even before the rows are laid out.
        return list.getItemAtPosition(list.getHeaderViewsCount() + index);
    }

    private static void assertRow(ListView rows, int index, String name, String phone, String street,
                                  boolean isDefault) {
        View row = row(rows, index);
        assertEquals(name, text(row.findViewById(R.id.mine_address_list_item_name)));
        assertEquals(phone, text(row.findViewById(R.id.mine_address_list_item_phone)));
        assertEquals(street, text(row.findViewById(R.id.mine_address_list_item_address)));
        // The checkbox state shows whether the row is the default address.
        assertEquals(isDefault, ((CheckBox) row.findViewById(R.id.mine_address_list_item_default_checkbox)).isChecked());
    }

    private static void awaitToast(final String text) throws Exception {
        // Only the latest toast is compared, so a toast shown before the awaited one does not
        // count.
        AppTestSupport.idleUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the view shows a loaded picture of the given width. */
    private static void awaitImage(final ImageView view, final int width) throws Exception {
        // Done only when a bitmap of that width is shown; any other drawable, such as a
        // placeholder, keeps it waiting.
        AppTestSupport.idleUntil("image of width " + width, () -> {
            Drawable d = view.getDrawable();
            return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == width;
        });
    }

    private static void edit(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    private static String text(View view) {
        // Throws ClassCastException when the view is not a TextView.
        return ((TextView) view).getText().toString();
    }

    /** Plays the contacts app: one contact, 赵六, with one number. */
    public static class ContactsApp extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Nothing to set up; the answers are built on each query.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Paths under /contacts get the one contact, id 7. Any other path is treated as the
            // phone-number lookup.
            if (uri.getPath().startsWith("/contacts")) {
                MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.DISPLAY_NAME});
                contact.addRow(new Object[]{"7", "赵六"});
                return contact;
            }
            MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            // A number comes back only when the first selection argument is 7; otherwise the
            // cursor has no rows.
            if (args != null && "7".equals(args[0])) {
                phones.addRow(new Object[]{"13712345678"});
            }
            return phones;
        }

        @Override
        public String getType(Uri uri) {
            // Only query is played; the other calls answer null or zero, and nothing is stored.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
