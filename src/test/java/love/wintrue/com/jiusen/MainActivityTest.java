/*
 * Drives the launcher's main screen under Robolectric against the replacement server from
 * AppTestSupport. It checks tab colours, which tabs send a logged-out user to login, the
 * double-back exit, the web page's back history, the unread badge, and replies that arrive after
 * the screen is destroyed. Each test starts the app through AppTestSupport.launch or builds
 * MainActivity directly. It then clicks views and idles the main looper so that background replies
 * land. Login state is set through MApplication's stored user before launch where a test needs it.
 */
package love.wintrue.com.jiusen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;
import love.wintrue.com.jiusen.base.MApplication;
import love.wintrue.com.jiusen.bean.User;
import love.wintrue.com.jiusen.eventBus.MessageEvent;
import love.wintrue.com.jiusen.ui.mine.RegisterAndLoginActivity;
import stubs.server.Faults;

/** The main screen as the launcher starts it: tabs, login gates, leaving the app, the unread badge. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final TestRule settle = AppTestSupport.settle();

    /**
     * Tab label colours: ON for the selected tab and OFF for the rest, compared as ints against
     * getCurrentTextColor.
     */
    private static final int ON = Color.parseColor("#f23030");
    private static final int OFF = Color.parseColor("#4d4d4d");

    @Test
    public void launchShowsHomeTabAndLoadsConfigAndProfile() throws Exception {
        // Logs in, then stores salesShow "0", so a later "1" can only come from the profile the
        // main screen fetches and saves.
        User stored = AppTestSupport.loginSeedUser();
        stored.setSalesShow("0");
        MApplication.getInstance().setUser(stored);

        Activity main = AppTestSupport.launch();
        assertEquals(MainActivity.class, main.getClass());
        assertEquals(ON, text(main, R.id.main_home_tv).getCurrentTextColor());
        for (int id : new int[]{R.id.main_classify_tv, R.id.main_discovery_tv, R.id.main_message_tv, R.id.main_mine_tv}) {
            assertEquals(OFF, text(main, id).getCurrentTextColor());
        }
        // The seeded user's id reaches the stored user only once the profile reply has been
        // handled, so the test waits for it before reading name and salesShow.
        AppTestSupport.idleUntil("profile", () -> "10001".equals(MApplication.getInstance().getCurrentUser().getUserId()));
        User user = MApplication.getInstance().getCurrentUser();
        assertEquals("测试用户", user.getName());
        assertEquals("1", user.getSalesShow());
    }

    @Test
    public void refusedProfileShowsTheServerMessageAndKeepsTheUser() throws Exception {
        // The server refuses this token; the old name shows whether a refused profile reply wipes
        // the stored user.
        User stored = MApplication.getInstance().getCurrentUser();
        stored.setToken("expired");
        stored.setName("旧名字");
        MApplication.getInstance().setUser(stored);

        AppTestSupport.launch();
        AppTestSupport.idleUntil("toast", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("旧名字", MApplication.getInstance().getCurrentUser().getName());
        // The refused reply leaves the user id unset.
        assertNull(MApplication.getInstance().getCurrentUser().getUserId());
    }

    @Test
    public void tabsNeedLoginExceptHomeAndClassify() throws Exception {
        Activity main = AppTestSupport.launch();
        ViewPager pager = main.findViewById(R.id.main_viewpager);

        // Classify is page 1 of the pager and opens without a login.
        click(main, R.id.main_classify);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(ON, text(main, R.id.main_classify_tv).getCurrentTextColor());
        assertEquals(OFF, text(main, R.id.main_home_tv).getCurrentTextColor());

        // With no user stored, each gated tab starts the login screen and the pager stays on page
        // 1.
        for (int tab : new int[]{R.id.main_discovery, R.id.main_message, R.id.main_mine}) {
            click(main, tab);
            assertEquals(RegisterAndLoginActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertEquals(1, pager.getCurrentItem());
        }

        // Stores a logged-in user on the same screen; the mine tab (page 4) then opens and no
        // login screen is started.
        AppTestSupport.loginSeedUser();
        click(main, R.id.main_mine);
        assertEquals(4, pager.getCurrentItem());
        assertEquals(ON, text(main, R.id.main_mine_tv).getCurrentTextColor());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void secondBackWithinTwoSecondsExits() throws Exception {
        Activity main = AppTestSupport.launch();
        // The first back only shows the exit toast; the second, right after, finishes the
        // activity.
        main.onBackPressed();
        assertEquals("再按一次退出田畉", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void leavingBeforeTheFirstRepliesLandDropsThem() throws Exception {
        AppTestSupport.newUser();
        Intent start = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // the server holds its replies until the main screen, with its tabs' views, is gone
        Faults.slowDuring(AppTestSupport.server(), () ->
                Robolectric.buildActivity(MainActivity.class, start).setup().pause().stop().destroy());
        // Any exception thrown on the main thread by the late replies would add a stack trace
        // here, so an empty string means none crashed.
        assertEquals("", AppTestSupport.crashesWhileIdle(1000));
    }

    @Test
    public void backOnDiscoveryGoesBackInThePageFirst() throws Exception {
        AppTestSupport.loginSeedUser();
        Activity main = AppTestSupport.launch();
        click(main, R.id.main_discovery);
        WebView web = main.findViewById(R.id.screen_discovery_web);
        // Two pages of history give back something to go back through before the exit toast can
        // appear.
        shadowOf(web).pushEntryToHistory("http://127.0.0.1/page1");
        shadowOf(web).pushEntryToHistory("http://127.0.0.1/page2");
        ShadowToast.reset();

        // With history left, back goes back in the page and shows no toast.
        main.onBackPressed();
        assertEquals(0, ShadowToast.shownToastCount());
        while (web.canGoBack()) {
            main.onBackPressed();
        }
        // Only once the history is empty does back reach the exit toast.
        main.onBackPressed();
        assertEquals("再按一次退出田畉", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void unreadBadgeHidesAtZeroAndCapsAt99() throws Exception {
        Activity main = AppTestSupport.launch();
        TextView badge = text(main, R.id.main_message_hint);
        // The badge shows the count as text, shows 150 as "99+", and hides at 0; each assertion
        // runs right after the post with no idle in between.
        postUnread(7);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("7", badge.getText().toString());
        postUnread(150);
        assertEquals("99+", badge.getText().toString());
        postUnread(0);
        assertEquals(View.GONE, badge.getVisibility());
    }

    /**
     * Sends the event the badge reacts to, with the count under "unread_message" in the bundle.
     */
    private static void postUnread(int count) {
        Bundle bundle = new Bundle();
        bundle.putInt("unread_message", count);
        EventBus.getDefault().post(new MessageEvent("MESSAGE_UPDAT_MESSAGE_UNREAD", bundle));
    }

    private static TextView text(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Idles 50 ms after the click so that posted work and quick replies run before the caller
     * asserts.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppTestSupport.idle(50);
    }
}
