/*
 * Tests the payment screens that follow order submission, under Robolectric, against a test
 * server. Most tests create a user and an order through AppTestSupport.post and then build the
 * activity under test with the extras the app passes. Results are checked through toasts, view
 * texts, started intents and the records the server stores. The user field is the shared state:
 * newOrder, newUser or loginSeedUser must set it before addressId, the server lookups or the URL
 * assertions read its token. The photo tests pass results from activity to activity with
 * receiveResult, forwarding the picker's answer to the evidence screen.
 */
package love.wintrue.com.jiusen.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import love.wintrue.com.jiusen.AppTestSupport;
import love.wintrue.com.jiusen.MainActivity;
import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.WebActivity;
import love.wintrue.com.jiusen.base.MApplication;
import love.wintrue.com.jiusen.bean.User;
import love.wintrue.com.jiusen.image.ImageSelectActivity;
import love.wintrue.com.jiusen.ui.classiry.OrderSuccessActivity;
import love.wintrue.com.jiusen.ui.classiry.PaySuccessActivity;
import love.wintrue.com.jiusen.ui.classiry.PayTpyeActivity;
import love.wintrue.com.jiusen.ui.mine.EvidenceActivity;
import love.wintrue.com.jiusen.wxapi.WXPayEntryActivity;

/**
 * After the order is submitted: the pay screen (order and VIP fee), the pay result pages, the
 * offline success page and the payment evidence. Each order is made on the server for a fresh
 * user (2 × 赣南脐橙 at 6.80); the screens are started with the Intents the app builds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PayTest {

    @Rule
    public final TestRule settle = AppTestSupport.settle();

    /**
     * Holds the user whose token the server calls and expected URLs use. It is null until a test
     * or newOrder sets it, and each newOrder call replaces it with a fresh user.
     */
    private User user;

    @Test
    public void payScreenShowsTheAmountAndTheUnpaidAnswers() throws Exception {
        // An order id with an empty vipPrice starts the order version of the pay screen.
        Activity pay = payScreen(newOrder("0").getString("orderId"), "");
        // The expected amount is the two items at 6.80 each: 2 × 6.80 = 13.60.
        AppTestSupport.idleUntil("amount", () -> "13.60".equals(text(pay, R.id.paytype_price)));
        // No payment method has been chosen yet, so pressing pay gives the "choose a method"
        // toast.
        click(pay, R.id.paytype_btn);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // unticking the box clears the choice again
        click(pay, R.id.paytype_zhihubao_checkbox);
        click(pay, R.id.paytype_zhihubao_checkbox);
        // Clearing the toast makes the next check see only the toast from the following click, not
        // the one left from the first press.
        ShadowToast.reset();
        click(pay, R.id.paytype_btn);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        // This chooses Alipay by its row rather than its checkbox.
        click(pay, R.id.paytype_zhihubao_lin);
        click(pay, R.id.paytype_btn);
        AppTestSupport.idleUntil("alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        click(pay, R.id.paytype_weixin_lin);
        click(pay, R.id.paytype_btn);
        // In the test environment the WeChat branch stops at the "app not installed" toast.
        AppTestSupport.idleUntil("wechat answer", () -> "未安装微信APP，无法微信支付".equals(ShadowToast.getTextOfLatestToast()));
        // Neither payment attempt may start another screen.
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void vipFeePaysThroughTheVipRequest() throws Exception {
        // This test opens no order, so it sets user here and does not rely on newOrder.
        user = AppTestSupport.newUser();
        // An empty orderId with a VIP price starts the VIP fee version of the pay screen.
        Activity pay = payScreen("", "365.00");
        assertEquals("365.00", text(pay, R.id.paytype_price_real));
        // On the VIP path the current user carries the order id "-100" rather than a real order
        // id.
        assertEquals("-100", MApplication.getInstance().getCurrentUser().getOrderId());
        click(pay, R.id.paytype_zhihubao_lin);
        click(pay, R.id.paytype_btn);
        AppTestSupport.idleUntil("alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        click(pay, R.id.paytype_weinxin_checkbox);
        click(pay, R.id.paytype_btn);
        AppTestSupport.idleUntil("wechat answer", () -> "未安装微信APP，无法微信支付".equals(ShadowToast.getTextOfLatestToast()));

        // after a VIP payment the result page has no order to show
        Activity result = Robolectric.buildActivity(WXPayEntryActivity.class, payClientIntent()).setup().get();
        assertEquals(View.GONE, result.findViewById(R.id.paysuccess_order_btn).getVisibility());
    }

    @Test
    public void payResultPageOpensTheOrderOrGoesHome() throws Exception {
        String orderId = newOrder("0").getString("orderId");
        // The returned activity is not used. The screen is only opened with this orderId before
        // the result page is checked against the same id.
        payScreen(orderId, "");
        Intent intent = payClientIntent();
        // The pay client reaches this page from outside the app, so its manifest entry must be
        // exported. The intent is resolved by class name, just as payClientIntent builds it.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        assertTrue(info.exported);
        Activity result = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        assertEquals("支付成功", text(result, R.id.widget_action_bar_title));

        click(result, R.id.paysuccess_order_btn);
        Intent web = shadowOf(result).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("订单详情", web.getStringExtra("title"));
        // The order link must carry the current user's token and the id of the order made above.
        assertEquals("https://h5app.shop.example/#/orderDetails?accessToken=" + user.getToken() + "&orderData=" + orderId,
                web.getStringExtra("web_url"));
        click(result, R.id.paysuccess_home_back);
        assertEquals(MainActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        // Going home also finishes the result page.
        assertTrue(result.isFinishing());
    }

    @Test
    public void paySuccessPageOpensTheOrderListOrGoesHome() throws Exception {
        // No order is needed here, so the seeded login user is enough.
        user = AppTestSupport.loginSeedUser();
        Activity page = Robolectric.buildActivity(PaySuccessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class)).setup().get();
        assertEquals("支付成功", text(page, R.id.widget_action_bar_title));
        click(page, R.id.paysuccess_order_btn);
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals("我的订单", web.getStringExtra("title"));
        assertEquals("https://h5app.shop.example/#/orderList?accessToken=" + user.getToken() + "&orderStatus=0",
                web.getStringExtra("web_url"));
        click(page, R.id.paysuccess_home_back);
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void offlineSuccessPageShowsTheTimeAndOpensTheEvidence() throws Exception {
        // Pay mode "3" is the offline order, and newOrder gives it receipt account 50001.
        JSONObject order = newOrder("3");
        Activity page = successPage(order);
        assertEquals("订单提交成功", text(page, R.id.pay_success_txt));
        // The expected time comes from the server's createdDate in milliseconds, formatted in the
        // JVM's default time zone. The page must format it the same way for the check to match.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(Long.parseLong(order.getString("createdDate"))));
        assertEquals("提交时间:" + time + "\n付款后，请等待商家确认收款", text(page, R.id.pay_success_txt_order));
        assertEquals("上传凭证", text(page, R.id.paysuccess_order_btn));

        click(page, R.id.paysuccess_order_btn);
        Intent evidence = shadowOf(page).getNextStartedActivity();
        assertEquals(EvidenceActivity.class.getName(), evidence.getComponent().getClassName());
        assertEquals(order.getString("orderId"), evidence.getStringExtra("orderId"));
        // Status "0" opens the evidence screen in its editable mode.
        assertEquals("0", evidence.getStringExtra("orderStatus"));
    }

    @Test
    public void evidenceTakesAPickedPhotoAndTheRemitterAndSubmits() throws Exception {
        JSONObject order = newOrder("3");
        Activity page = successPage(order);
        click(page, R.id.paysuccess_order_btn);
        // Reusing the intent the success page started keeps the evidence screen's extras exactly
        // as the app passes them.
        Activity evidence = Robolectric.buildActivity(EvidenceActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        AppTestSupport.idleUntil("evidence", () -> text(evidence, R.id.evidence_total_price).length() > 0);
        // The total shows with two decimals and 元, as 13.60, even though successPage gives the
        // success page the value "13.6".
        assertEquals("13.60元", text(evidence, R.id.evidence_total_price));
        // The receiving bank and its account number are shown on two lines.
        assertEquals("中国农业银行武汉江夏支行\n6228480000000000011", text(evidence, R.id.evidence_sjskzh_text));

        click(evidence, R.id.userinfo_take_photo);
        // The evidence screen starts the image picker for a result, and the picker in turn starts
        // the system gallery for a result.
        ShadowActivity.IntentForResult select = shadowOf(evidence).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(ImageSelectActivity.class, select.intent).setup().get();
        click(picker, R.id.screen_image_select_album);
        ShadowActivity.IntentForResult album = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        // The gallery's answer is a file Uri pointing to a small PNG, and once it is accepted the
        // picker finishes itself.
        shadowOf(picker).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));
        assertTrue(picker.isFinishing());
        // The picker's own result code and intent go back to the evidence screen, as the framework
        // would deliver them.
        shadowOf(evidence).receiveResult(select.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        GridView photos = evidence.findViewById(R.id.userinfo_photos_gridview);
        AppTestSupport.idleUntil("thumbnail", () -> photos.getAdapter().getCount() == 1);

        ((TextView) evidence.findViewById(R.id.evidence_dkr_edit)).setText("张汇款");
        ((TextView) evidence.findViewById(R.id.evidence_dkyh_edit)).setText("中国银行");
        ((TextView) evidence.findViewById(R.id.evidence_dkzh_edit)).setText("6216000000000000099");
        click(evidence, R.id.mine_user_info_add_btn);
        AppTestSupport.idleUntil("submitted", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(evidence.isFinishing());
        JSONObject stored = AppTestSupport.post("order/orders/getEvidence", user.getToken(), "orderId", order.getString("orderId"));
        assertEquals("张汇款", stored.getString("remitterName"));
        assertEquals("中国银行", stored.getString("remitterBankName"));
        assertEquals("6216000000000000099", stored.getString("remitterNumber"));
        // The uploaded photo is stored under attachments as a hex-named .jpg, even though a PNG
        // was picked.
        assertTrue(stored.getString("evidencePath").matches("attachments/[0-9a-f]+\\.jpg"));
    }

    /** New photos join those stored; five stop the add button; the paths go back joined. */
    @Test
    public void evidencePhotosAppendUpToFiveAndGoBackAsPaths() throws Exception {
        JSONObject order = newOrder("3");
        // The evidence record already exists for a new order, and its id is needed to seed its
        // paths.
        String id = AppTestSupport.post("order/orders/getEvidence", user.getToken(), "orderId", order.getString("orderId")).getString("id");
        // There are four stored paths, joined by commas, so the screen opens one short of its
        // five-photo limit.
        String stored = "attachments/seed/p30001-1.png,attachments/seed/p30002-1.png,attachments/seed/p30003-1.png,attachments/seed/p30004-1.png";
        AppTestSupport.post("order/orders/updateEvidence", user.getToken(), "id", id, "evidencePath", stored);
        Activity evidence = evidence(order.getString("orderId"), "0");
        GridView photos = evidence.findViewById(R.id.userinfo_photos_gridview);
        AppTestSupport.idleUntil("stored photos", () -> photos.getAdapter().getCount() == 4);
        // With four photos the add view still accepts clicks.
        assertTrue(evidence.findViewById(R.id.userinfo_take_photo).isClickable());

        click(evidence, R.id.userinfo_take_photo);
        ShadowActivity.IntentForResult select = shadowOf(evidence).getNextStartedActivityForResult();
        // The select intent names the file where the new photo is expected. The test writes the
        // PNG there itself and returns the same path.
        String path = select.intent.getStringExtra("image-path");
        copy(png(), new File(path));
        shadowOf(evidence).receiveResult(select.intent, Activity.RESULT_OK, new Intent().putExtra("image-path", path));
        AppTestSupport.idleUntil("fifth photo", () -> photos.getAdapter().getCount() == 5);
        // With five photos the add view no longer takes clicks.
        assertFalse(evidence.findViewById(R.id.userinfo_take_photo).isClickable());

        click(evidence, R.id.mine_user_info_add_btn);
        AppTestSupport.idleUntil("submitted", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        String sent = AppTestSupport.post("order/orders/getEvidence", user.getToken(), "orderId", order.getString("orderId")).getString("evidencePath");
        // The stored paths, with their dots escaped for the regex, must be followed by one comma
        // and the new upload, keeping their order. The message shows the actual value if the match
        // fails.
        assertTrue(sent, sent.matches(stored.replace(".", "\\.") + ",attachments/[0-9a-f]+\\.jpg"));
    }

    /** Any order status but "0" shows the evidence read-only; account "0" shows as 其它. */
    @Test
    public void evidenceOfAnotherStatusIsReadOnly() throws Exception {
        // The offline order is made with receipt account "0".
        JSONObject order = newOrder("3", "0");
        // Status "1" opens the screen read-only.
        Activity evidence = evidence(order.getString("orderId"), "1");
        AppTestSupport.idleUntil("evidence", () -> text(evidence, R.id.evidence_sjskzh_text).length() > 0);
        assertEquals("其它", text(evidence, R.id.evidence_sjskzh_text));
        assertFalse(evidence.findViewById(R.id.evidence_dkr_edit).isFocusable());
        assertEquals(View.GONE, evidence.findViewById(R.id.mine_user_info_add_btn).getVisibility());
        // Neither photo view may start a picker when the screen is read-only.
        click(evidence, R.id.userinfo_take_photo);
        click(evidence, R.id.userinfo_photo_edit);
        assertNull(shadowOf(evidence).getNextStartedActivity());
    }

    private JSONObject newOrder(String payMode) throws Exception {
        // The default receipt account 50001 is only sent for offline orders, because the other
        // overload sends an empty account for other modes.
        return newOrder(payMode, "50001");
    }

    /** A fresh user's order of 2 × 30001 made on the server; offline ("3") names the account. */
    private JSONObject newOrder(String payMode, String account) throws Exception {
        // Each order belongs to a new user, and this assignment replaces any user set earlier in
        // the test.
        user = AppTestSupport.newUser();
        // An address must exist before the order is created, because addressId reads the first
        // address in the list.
        AppTestSupport.post("user/address/create", user.getToken(), "addrLinkman", "测试收货人",
                "addrPhone", "13900000001", "addrAddress", "珞喻路1号", "areaCode", "420111", "addrDefault", "1");
        // The items field is a JSON array sent as a string. receiptAccountId is filled only when
        // payMode is "3".
        return AppTestSupport.post("order/orders/create", user.getToken(), "addrId", addressId(),
                "items", "[{\"commoId\":\"30001\",\"commoNum\":\"2\"}]", "conveyTime", "1767225600000",
                "conveyType", "0", "orderRemark", "", "orderPayMode", payMode,
                "receiptAccountId", "3".equals(payMode) ? account : "", "invoiceStatus", "0");
    }

    /** The user's first address id (the address list answers an array). */
    private String addressId() throws Exception {
        // The address list is read with a raw GET and a Bearer token rather than
        // AppTestSupport.post, because its data field is an array.
        HttpURLConnection connection = (HttpURLConnection) new URL(AppTestSupport.server().baseUrl()
                + "user/address/list").openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + user.getToken());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream, which ends the loop. With a non-empty buffer it
            // never returns 0.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        // Taking element 0 throws if the user has no address, so the address must be created
        // first.
        return JSON.parseObject(bytes.toString("UTF-8")).getJSONArray("data").getJSONObject(0).getString("addrId");
    }

    /** PayTpyeActivity as the order form (orderId) or the VIP page (vipPrice) starts it. */
    private static Activity payScreen(String orderId, String vipPrice) {
        // Both extras are always set. The empty one decides which of the two versions of the
        // screen opens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayTpyeActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("vipPrice", vipPrice);
        return Robolectric.buildActivity(PayTpyeActivity.class, intent).setup().get();
    }

    /** How the pay client opens the app's result page: by its class name in the app's package. */
    private static Intent payClientIntent() {
        Context app = RuntimeEnvironment.getApplication();
        // The name is built from the app's package instead of a class literal, so the component is
        // resolved the way an outside caller would reach it.
        return new Intent().setClassName(app.getPackageName(), app.getPackageName() + ".wxapi.WXPayEntryActivity");
    }

    /** OrderSuccessActivity with the extras the order form gives it after an offline order. */
    private static Activity successPage(JSONObject order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSuccessActivity.class);
        intent.putExtra("orderId", order.getString("orderId"));
        // The total is passed with one decimal, as "13.6".
        intent.putExtra("totalprice", "13.6");
        intent.putExtra("createdDate", order.getString("createdDate"));
        // The bankname extra carries the account number.
        intent.putExtra("bankname", "6228480000000000011");
        return Robolectric.buildActivity(OrderSuccessActivity.class, intent).setup().get();
    }

    private static Activity evidence(String orderId, String orderStatus) {
        // Opens the evidence screen directly with a chosen status, without the success page in
        // between.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvidenceActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderStatus", orderStatus);
        return Robolectric.buildActivity(EvidenceActivity.class, intent).setup().get();
    }

    /** A small picture, as the gallery would hold it. */
    private static File png() throws Exception {
        // The temp file holds a 4×4 ARGB image. PNG is lossless, so the quality value 100 does not
        // affect the output.
        File file = File.createTempFile("evidence", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void copy(File from, File to) throws Exception {
        // REPLACE_EXISTING lets the copy overwrite a file that may already exist at the target
        // path.
        java.nio.file.Files.copy(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The fixed idle after each click lets posted work run before the next assertion.
        AppTestSupport.idle(50);
    }

    private static String text(Activity activity, int id) {
        // The cast throws if the id names a view that is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
