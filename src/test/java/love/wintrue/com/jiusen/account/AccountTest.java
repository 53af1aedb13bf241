/*
 * Drives the account screens one at a time under Robolectric. Each test builds the screen it
 * needs, types into fields by id and clicks. It then reads toasts, started intents and the stored
 * user, while the replacement server from AppTestSupport answers logins, sign-ups and verify
 * codes. Server state is checked by posting to the server directly, for instance whether a phone
 * can still log in with a given password. Clicking a code button records its screen in COUNTDOWNS,
 * and endCountdowns shortens each recorded screen's countdown through reflection and waits for its
 * thread to end.
 */
package love.wintrue.com.jiusen.account;

import static love.wintrue.com.jiusen.AppTestSupport.SEED_PASSWORD;
import static love.wintrue.com.jiusen.AppTestSupport.SEED_PHONE;
import static love.wintrue.com.jiusen.AppTestSupport.idle;
import static love.wintrue.com.jiusen.AppTestSupport.idleUntil;
import static love.wintrue.com.jiusen.AppTestSupport.launch;
import static love.wintrue.com.jiusen.AppTestSupport.loginSeedUser;
import static love.wintrue.com.jiusen.AppTestSupport.newUser;
import static love.wintrue.com.jiusen.AppTestSupport.post;
import static love.wintrue.com.jiusen.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.jiusen.AppTestSupport;
import love.wintrue.com.jiusen.MainActivity;
import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.WebActivity;
import love.wintrue.com.jiusen.base.MApplication;
import love.wintrue.com.jiusen.bean.User;
import love.wintrue.com.jiusen.ui.mine.ChangePasswordActivity;
import love.wintrue.com.jiusen.ui.mine.RegisterAndLoginActivity;
import love.wintrue.com.jiusen.ui.mine.RegitGuideFirstActivity;
import love.wintrue.com.jiusen.ui.mine.RegitGuideSecendActivity;
import love.wintrue.com.jiusen.ui.mine.SettingActivity;
import love.wintrue.com.jiusen.utils.MD5;

/**
 * Account jobs from the program's start: login, registration with a verify code, the agreement,
 * the post-registration guide, forgot and change password, log out and settings.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Rule
    public final TestRule settle = AppTestSupport.settle();

    /** Screens whose code button may have started a countdown thread. */
    private static final List<Activity> COUNTDOWNS = new ArrayList<>();

    /**
     * The screens' countdown threads tick for a minute and post to the main looper: end each
     * within a tick, so that none posts into a later test.
     */
    @After
    public void endCountdowns() throws Exception {
        // Reads each recorded screen's private timeThread; a null thread is skipped.
        for (Activity screen : COUNTDOWNS) {
            Field field = screen.getClass().getDeclaredField("timeThread");
            field.setAccessible(true);
            Thread thread = (Thread) field.get(screen);
            while (thread != null && thread.isAlive()) {
                // Cuts the remaining count to 1 so the countdown ends at its next tick; the field
                // is "count" on ChangePasswordActivity and "time" on the login screen. The loop
                // sets it again if the thread is still alive after a 1.5 s join.
                setTime(screen, screen instanceof ChangePasswordActivity ? "count" : "time", 1);
                thread.join(1500);
            }
        }
        // The list is static, so it is cleared here; otherwise the next test would handle this
        // test's screens again.
        COUNTDOWNS.clear();
        // Runs the last posts from the ended threads now rather than in the next test.
        idle(50);
    }

    @Before
    public void setUp() {
        // Most tests build screens directly instead of through launch, so the server and its
        // address properties must be set up first.
        server();
    }

    // ---- login ----

    @Test
    public void loginFromGatedTabStoresUserAndOpensMain() throws Exception {
        // On success, both the login screen and the main screen it came from finish, and a fresh
        // MainActivity is started.
        Activity main = launch();
        Activity login = openLoginFromMineTab(main);
        type(login, R.id.et_account, SEED_PHONE);
        type(login, R.id.et_pwd, SEED_PASSWORD);
        click(login, R.id.btn_login);
        Intent next = awaitNext(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        User user = MApplication.getInstance().getCurrentUser();
        assertEquals(SEED_PHONE, user.getMobile());
        assertFalse(user.getToken().isEmpty());
        assertTrue(login.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void loginRulesEmptyInputsAndWrongPassword() throws Exception {
        Activity login = startLogin();
        // Checks come in order: empty phone, then empty password, then the server's answer, and
        // each click reports only the first one that fails.
        click(login, R.id.btn_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_account, SEED_PHONE);
        click(login, R.id.btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_pwd, "654321");
        click(login, R.id.btn_login);
        awaitToast("用户名或密码错误");
        // A wrong password stores no token and starts no screen.
        assertEquals("", token());
        assertTrue(shadowOf(login).getNextStartedActivity() == null);
    }

    // ---- registration ----

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void registerWithVerifyCodeStoresTokenAndOpensGuide() throws Exception {
        Activity login = startLogin();
        String phone = freshPhone();
        click(login, R.id.tv_register);
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_register_view).getVisibility());
        // Advances the looper clock 400 ms so that whatever the tab switch scheduled, such as the
        // marker moving, has run before its pixels are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue("marker drawn under 注册", drawnUnder(login, R.id.iv_triangle, R.id.tv_register));
        type(login, R.id.et_account_register, phone);
        click(login, R.id.et_account_code_btn);
        TextView codeBtn = (TextView) login.findViewById(R.id.et_account_code_btn);
        // Once the code is sent, the button counts down from 59S and stays disabled meanwhile.
        idleUntil("countdown", () -> "59S".contentEquals(codeBtn.getText()));
        assertFalse(codeBtn.isEnabled());
        // The code the replacement server issued for this phone.
        type(login, R.id.et_account_code, server().verifyCode(phone));
        ((CheckBox) login.findViewById(R.id.et_account_read_txt)).setChecked(true);
        click(login, R.id.btn_register_next);
        View step2 = login.findViewById(R.id.ll_register_view2);
        // The password step appears only after the server accepts the code, hence the wait.
        idleUntil("password step", () -> step2.getVisibility() == View.VISIBLE);
        // Switching to login and back returns to the password step, not to the phone step.
        click(login, R.id.tv_login);
        click(login, R.id.tv_register);
        assertEquals(View.VISIBLE, step2.getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.ll_register_view).getVisibility());
        // Empty, 5-character and 17-character passwords are rejected; the 16-character one below
        // is the top of the 6–16 range.
        for (String shortOrLong : new String[]{"", "12345", "abcdefgh123456789"}) {
            type(login, R.id.et_account_write_passwrod, shortOrLong);
            click(login, R.id.btn_register_next2);
            assertEquals("请输入6-16位密码", ShadowToast.getTextOfLatestToast());
        }
        type(login, R.id.et_account_write_passwrod, "abcdefgh12345678");
        click(login, R.id.btn_register_next2);
        Intent next = awaitNext(login);
        assertEquals(RegitGuideFirstActivity.class.getName(), next.getComponent().getClassName());
        // The guide is told it follows a registration through Intent_tag "Register".
        assertEquals("Register", next.getStringExtra("Intent_tag"));
        assertTrue(login.isFinishing());
        User user = MApplication.getInstance().getCurrentUser();
        assertEquals(phone, user.getMobile());
        assertFalse(user.getToken().isEmpty());
        // The password set at registration works against the server.
        assertTrue(canLogIn(phone, "abcdefgh12345678"));
    }

    @Test
    public void registerRulesPhoneCodeAndAgreement() throws Exception {
        Activity login = startLogin();
        click(login, R.id.tv_register);
        // Ten digits fail the phone check both on the code button and on next.
        type(login, R.id.et_account_register, "1380000000");
        click(login, R.id.et_account_code_btn);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        click(login, R.id.btn_register_next);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // The seeded phone is already registered, so the server refuses a code and the button
        // stays enabled.
        type(login, R.id.et_account_register, SEED_PHONE);
        click(login, R.id.et_account_code_btn);
        awaitToast("该手机号已注册");
        assertTrue(login.findViewById(R.id.et_account_code_btn).isEnabled());
        click(login, R.id.btn_register_next);
        // Next checks the code before the agreement box.
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_account_code, "000000");
        click(login, R.id.btn_register_next);
        assertEquals("请同意服务协议", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerWrongCodeKeepsPhoneStep() throws Exception {
        Activity login = startLogin();
        String phone = freshPhone();
        click(login, R.id.tv_register);
        type(login, R.id.et_account_register, phone);
        click(login, R.id.et_account_code_btn);
        idleUntil("code", () -> server().verifyCode(phone) != null);
        // Picks a code different from the issued one: 111111 if the server issued 000000,
        // otherwise 000000.
        type(login, R.id.et_account_code, server().verifyCode(phone).equals("000000") ? "111111" : "000000");
        ((CheckBox) login.findViewById(R.id.et_account_read_txt)).setChecked(true);
        click(login, R.id.btn_register_next);
        awaitToast("验证码错误");
        // After the wrong code the password step stays hidden.
        assertEquals(View.GONE, login.findViewById(R.id.ll_register_view2).getVisibility());
    }

    @Test
    public void countdownEndReenablesCodeButton() throws Exception {
        Activity login = startLogin();
        String phone = freshPhone();
        click(login, R.id.tv_register);
        type(login, R.id.et_account_register, phone);
        // Sets a 2-second countdown in the login screen's time field before the click, so the end
        // comes quickly.
        setTime(login, "time", 2);
        click(login, R.id.et_account_code_btn);
        TextView codeBtn = (TextView) login.findViewById(R.id.et_account_code_btn);
        idleUntil("countdown end", () -> "重新发送验证码".contentEquals(codeBtn.getText()));
        assertTrue(codeBtn.isEnabled());
        // A second click starts a new countdown from 59S.
        click(login, R.id.et_account_code_btn);
        idleUntil("second countdown", () -> "59S".contentEquals(codeBtn.getText()));
        assertFalse(codeBtn.isEnabled());
    }

    // ---- agreement ----

    @Test
    public void agreementLinkOpensWebPage() throws Exception {
        Activity login = startLogin();
        click(login, R.id.tv_register);
        click(login, R.id.et_account_read_t);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("用户服务协议", next.getStringExtra("title"));
        assertTrue(next.getStringExtra("web_url").contains("userService"));
    }

    // ---- guide ----

    @Test
    public void guideSavesNameAndIdentityThenOpensMain() throws Exception {
        // A new server user with its token stored; the guide saves to this account.
        User user = newUser();
        Activity second = openGuideSecond();
        assertEquals("您来田畉的目的是来卖货", text(second, R.id.registguide_purpose));
        GridView grid = (GridView) second.findViewById(R.id.registguide2_gridView);
        idleUntil("identities", () -> grid.getAdapter().getCount() > 0);
        // Lays out the grid's items so that child 1 exists to click and read.
        shadowOf(grid).populateItems();
        // Picks the second identity; its shown name is what the server must store as custIdentity.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        String identity = ((TextView) grid.getChildAt(1).findViewById(R.id.screen_cust_identity_name)).getText().toString();
        type(second, R.id.registguide2_edit, "张三");
        click(second, R.id.registguide2_btn);
        Intent next = awaitNext(second);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Reads the customer info back from the server with the new user's token.
        com.alibaba.fastjson.JSONObject info = post("user/customers/info", user.getToken());
        assertEquals("张三", info.getString("custName"));
        assertEquals(identity, info.getString("custIdentity"));
    }

    @Test
    public void guideRulesNameAndIdentityRequired() throws Exception {
        newUser();
        Activity first = startGuideFirst();
        // The buy choice passes tag 找货 on, and the second guide screen is built from that intent.
        click(first, R.id.registguide1_buy);
        Intent intent = shadowOf(first).getNextStartedActivity();
        assertEquals("找货", intent.getStringExtra("tag"));
        Activity second = Robolectric.buildActivity(RegitGuideSecendActivity.class, intent).setup().get();
        assertEquals("您来田畉的目的是来找货", text(second, R.id.registguide_purpose));
        GridView grid = (GridView) second.findViewById(R.id.registguide2_gridView);
        idleUntil("identities", () -> grid.getAdapter().getCount() > 0);
        // Name is checked before identity; with a name and no identity picked, nothing is started.
        click(second, R.id.registguide2_btn);
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        type(second, R.id.registguide2_edit, "张三");
        click(second, R.id.registguide2_btn);
        assertEquals("请先选择身份再提交", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(second).getNextStartedActivity() == null);
    }

    // ---- passwords ----

    @Test
    public void forgotPasswordSetsNewPassword() throws Exception {
        String phone = newUser().getMobile();
        // Clears the stored user so the forgot path starts logged out.
        MApplication.getInstance().setUser(null);
        Activity login = startLogin();
        click(login, R.id.tv_forget_pwd);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), intent.getComponent().getClassName());
        Activity forgot = Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
        type(forgot, R.id.back_password_phone, phone);
        EditText field = (EditText) forgot.findViewById(R.id.changepassword_password);
        // Typed keys must land while the password is hidden and also after it is shown again.
        click(forgot, R.id.changepassword_password_hide);
        press(field, KeyEvent.KEYCODE_B, KeyEvent.KEYCODE_7);
        assertEquals("b7", field.getText().toString());
        click(forgot, R.id.changepassword_password_open);
        // Cursor after "b7", so the next key appends.
        field.setSelection(2);
        press(field, KeyEvent.KEYCODE_C);
        assertEquals("b7c", field.getText().toString());
        changePassword(forgot, phone, "newpass1");
        User user = MApplication.getInstance().getCurrentUser();
        assertEquals(phone, user.getMobile());
        assertFalse(user.getToken().isEmpty());
        // The old password no longer logs in; the new one does.
        assertFalse(canLogIn(phone, SEED_PASSWORD));
        assertTrue(canLogIn(phone, "newpass1"));
    }

    @Test
    public void passwordRulesEmptyPhoneCodeAndPassword() throws Exception {
        Activity forgot = Robolectric.buildActivity(ChangePasswordActivity.class,
                new Intent().putExtra("tag", "Regist")).setup().get();
        // Submit reports the missing code, then the missing password, though the phone is still
        // empty.
        click(forgot, R.id.changepassword_msg_btn);
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());
        click(forgot, R.id.changepassword_btn);
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        type(forgot, R.id.changepassword_msg, "123456");
        click(forgot, R.id.changepassword_btn);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // An unknown phone is refused by the server, and the code button stays enabled.
        type(forgot, R.id.back_password_phone, "13911112222");
        click(forgot, R.id.changepassword_msg_btn);
        awaitToast("该手机号未注册");
        assertTrue(forgot.findViewById(R.id.changepassword_msg_btn).isEnabled());
    }

    @Test
    public void changePasswordFromSettingsUsesStoredPhone() throws Exception {
        String phone = newUser().getMobile();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.activity_setting_changepassword);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        Activity change = Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
        // The stored phone is shown masked: three digits, four stars, then from the eighth digit
        // on; 13900001234 shows as 139****1234.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7),
                text(change, R.id.changepassword_phone));
        changePassword(change, phone, "newpass2");
        assertFalse(canLogIn(phone, SEED_PASSWORD));
        assertTrue(canLogIn(phone, "newpass2"));
    }

    // ---- settings ----

    @Test
    public void logoutClearsUserAndGatesTabsAgain() throws Exception {
        loginSeedUser();
        Activity main = launch();
        click(main, R.id.main_mine);
        click(main, R.id.mine_sz_ll);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        Activity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        click(settings, R.id.setting_loginout);
        // Cancel in the confirm dialog keeps the token.
        clickDialog(R.id.widget_alert_negative);
        assertNotEquals("", token());
        click(settings, R.id.setting_loginout);
        // Ok clears it, finishes settings and the main screen, and starts a new MainActivity.
        clickDialog(R.id.widget_alert_positive);
        assertEquals("", token());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
        // Built from the started intent; with no user, the gated tabs again open login.
        Activity fresh = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(300);
        for (int tab : new int[]{R.id.main_discovery, R.id.main_message, R.id.main_mine}) {
            click(fresh, tab);
            Intent gate = shadowOf(fresh).getNextStartedActivity();
            assertEquals(RegisterAndLoginActivity.class.getName(), gate.getComponent().getClassName());
        }
    }

    @Test
    public void settingsShowCacheSizeClearItAndVersion() throws Exception {
        File cache = new File(MApplication.getInstance().getCacheDir(), "img.bin");
        try (FileOutputStream out = new FileOutputStream(cache)) {
            // 3 × 1024 bytes in the cache dir shows as "3.00Kb".
            out.write(new byte[3 * 1024]);
        }
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("3.00Kb", text(settings, R.id.activity_setting_clear_txt));
        String version = settings.getPackageManager().getPackageInfo(settings.getPackageName(), 0).versionName;
        assertEquals("v" + version, text(settings, R.id.userinfo_setting_versioncode));
        click(settings, R.id.activity_setting_clear);
        // Ok in the clear dialog deletes the file, and the size drops to "0Kb".
        clickDialog(R.id.widget_alert_positive);
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0Kb", text(settings, R.id.activity_setting_clear_txt));
        assertFalse(cache.exists());
    }

    // ---- helpers ----

    private Activity startLogin() {
        return Robolectric.buildActivity(RegisterAndLoginActivity.class).setup().get();
    }

    private Activity openLoginFromMineTab(Activity main) {
        click(main, R.id.main_mine);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(RegisterAndLoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterAndLoginActivity.class, intent).setup().get();
    }

    private Activity startGuideFirst() {
        // The guide's first screen with the tag a registration passes.
        return Robolectric.buildActivity(RegitGuideFirstActivity.class,
                new Intent().putExtra("Intent_tag", "Register")).setup().get();
    }

    private Activity openGuideSecond() {
        Activity first = startGuideFirst();
        click(first, R.id.registguide1_sale);
        Intent intent = shadowOf(first).getNextStartedActivity();
        assertEquals(RegitGuideSecendActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RegitGuideSecendActivity.class, intent).setup().get();
    }

    /** Gets a code for the phone shown or typed, then submits code and the new password. */
    private void changePassword(Activity screen, String phone, String password) throws Exception {
        // Waiting for the countdown means the code was sent, so the server has one to read back.
        click(screen, R.id.changepassword_msg_btn);
        TextView codeBtn = (TextView) screen.findViewById(R.id.changepassword_msg_btn);
        idleUntil("countdown", () -> "59S".contentEquals(codeBtn.getText()));
        type(screen, R.id.changepassword_msg, server().verifyCode(phone));
        type(screen, R.id.changepassword_password, password);
        click(screen, R.id.changepassword_btn);
        awaitToast("修改密码成功");
        // A successful change finishes the screen.
        assertTrue(screen.isFinishing());
    }

    private static boolean canLogIn(String phone, String password) throws Exception {
        // post throws AssertionError on any error reply, so a refused login returns false; I/O
        // errors still propagate.
        try {
            post("oauth/token", null, "grant_type", "password", "username", phone,
                    "password", MD5.md5(password), "scope", "trust");
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    private static String token() {
        String token = MApplication.getInstance().getCurrentUser().getToken();
        // A null token reads as "", so assertions compare plain strings.
        return token == null ? "" : token;
    }

    private static String freshPhone() {
        // 137 plus 8 random digits, apart from newUser's 139 numbers and the seeded 138 phone.
        return "137" + String.format("%08d", new java.util.Random().nextInt(100000000));
    }

    private static void click(Activity activity, int id) {
        // Code buttons may start a countdown thread, so their screen is recorded for
        // endCountdowns.
        if (id == R.id.et_account_code_btn || id == R.id.changepassword_msg_btn) {
            COUNTDOWNS.add(activity);
        }
        View view = activity.findViewById(id);
        // Fails on hidden views, since performClick would still run their listener.
        assertTrue("view shown: " + activity.getResources().getResourceEntryName(id), view.isShown());
        view.performClick();
        idle(50);
    }

    private static void clickDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicks in the latest dialog, then checks that the button dismissed it.
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
        idle(50);
        assertFalse(dialog.isShowing());
    }

    /**
     * Sets the text directly with no key events; press is used where real typing matters.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Keys typed on the keyboard into the field. */
    private static void press(TextView field, int... keyCodes) {
        for (int code : keyCodes) {
            // Sends down then up for each key, as a keyboard does.
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
    }

    /** Whether the view, where it stands now, is under the tab and drawn over the white page. */
    private static boolean drawnUnder(Activity activity, int id, int tabId) {
        // Draws the whole window into a bitmap, then scans every pixel of the view's box for one
        // that is not white.
        View root = activity.getWindow().getDecorView();
        View view = activity.findViewById(id);
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        int[] at = new int[2];
        ((View) view.getParent()).getLocationInWindow(at);
        // Window position of the view: its parent's window coordinates plus its offset in the
        // parent and its current horizontal translation, so a moving marker is found where it is
        // now.
        int left = at[0] + view.getLeft() + (int) view.getTranslationX();
        int top = at[1] + view.getTop();
        // at now holds the tab's window position; only left edges are compared, so the view counts
        // as under the tab when it starts at or right of the tab's left edge.
        activity.findViewById(tabId).getLocationInWindow(at);
        boolean drawn = false;
        for (int x = left; x < left + view.getWidth(); x++) {
            for (int y = top; y < top + view.getHeight(); y++) {
                drawn |= shot.getPixel(x, y) != Color.WHITE;
            }
        }
        return left >= at[0] && drawn;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent awaitNext(Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        // Polls until a started activity is recorded and keeps its intent.
        idleUntil("next activity", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void awaitToast(String text) throws Exception {
        idleUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void setTime(Object target, String name, int value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        // getDeclaredField looks only at the screen's own class; a field declared in a superclass
        // throws NoSuchFieldException.
        field.setInt(target, value);
    }
}
