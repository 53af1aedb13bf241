package love.wintrue.com.jiusen.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.rong.imkit.RongIM;
import love.wintrue.com.jiusen.AppTestSupport;
import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.WebActivity;
import love.wintrue.com.jiusen.base.MApplication;
import love.wintrue.com.jiusen.bean.User;

/** The message tab from MainActivity: the seeded user's notifications, the chat row, the badge. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    @Rule
    public final TestRule settle = AppTestSupport.settle();

    @Test
    public void noticesShowOrderNumberAndTimeAndOpenTheMessagePage() throws Exception {
        User user = AppTestSupport.loginSeedUser();
        Activity main = openMessageTab();
        ListView list = list(main);

        // Newest first: the chat row, then the notices 75003, 75002, 75001.
        View notice = row(list, 1);
        assertEquals("订单号：JS202405280002", text(notice, R.id.adapter_message_ordernum));
        assertEquals(new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA).format(new Date(1717000000000L)),
                text(notice, R.id.adapter_message_time));

        notice.performClick();
        AppTestSupport.idle(50);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("消息", next.getStringExtra("title"));
        assertEquals("https://h5.shop.example/#/messageList?msgType=0&accessToken=" + user.getToken(),
                next.getStringExtra("web_url"));
    }

    @Test
    public void chatRowShowsThePartnerAndStartsAPrivateConversation() throws Exception {
        AppTestSupport.loginSeedUser();
        Activity main = openMessageTab();
        View chat = row(list(main), 0);
        assertEquals("江夏红果园", text(chat, R.id.adapter_message_name));
        assertEquals("脐橙明天发货，请注意查收。", text(chat, R.id.adapter_message_ordernum));

        chat.performClick();
        AppTestSupport.idle(50);
        assertEquals("PRIVATE 20001 江夏红果园", RongIM.getInstance().getStartedConversation());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void badgeCountsOnlyUnreadNoticesFromTheStart() throws Exception {
        AppTestSupport.loginSeedUser();
        Activity main = AppTestSupport.launch();
        TextView badge = main.findViewById(R.id.main_message_hint);
        // Seeded rows: one read ("1"), two unread ("0"), one chat row ("2").
        AppTestSupport.idleUntil("badge", () -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void pullDownReloadsTheFirstPageAndPullUpAppendsTheNext() throws Exception {
        AppTestSupport.loginSeedUser();
        Activity main = openMessageTab();
        PullToRefreshListView pull = main.findViewById(R.id.screen_message_list);
        ListView list = pull.getRefreshableView();

        // Page 1 replaces the rows rather than adding them again.
        drag(pull, 400);
        assertTrue(AppTestSupport.dump(pull).contains("正在刷新"));
        AppTestSupport.idleUntil("refresh done", () -> !AppTestSupport.dump(pull).contains("正在"));
        assertEquals(4, list.getAdapter().getCount() - 1);

        // At the end, page 2 (empty) is added to the four rows.
        list.setSelection(4);
        AppTestSupport.idle(50);
        drag(pull, -400);
        assertTrue(AppTestSupport.dump(pull).contains("正在加载"));
        AppTestSupport.idleUntil("load done", () -> !AppTestSupport.dump(pull).contains("正在"));
        assertEquals(4, list.getAdapter().getCount() - 1);
    }

    @Test
    public void failedLoadShowsTheServerMessageAndEndsTheRefresh() throws Exception {
        AppTestSupport.loginSeedUser();
        Activity main = openMessageTab();
        PullToRefreshListView pull = main.findViewById(R.id.screen_message_list);
        User user = MApplication.getInstance().getUser_2();
        user.setToken("expired-token");
        MApplication.getInstance().setUser(user);
        ShadowToast.reset();

        drag(pull, 400);
        assertTrue(AppTestSupport.dump(pull).contains("正在刷新"));
        AppTestSupport.idleUntil("toast", () -> ShadowToast.shownToastCount() > 0);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(AppTestSupport.dump(pull).contains("正在"));
    }

    private static Activity openMessageTab() throws Exception {
        // A finger on the screen puts the window in touch mode: no row is selected.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Activity main = AppTestSupport.launch();
        main.findViewById(R.id.main_message).performClick();
        AppTestSupport.idle(50);
        ListView list = list(main);
        AppTestSupport.idleUntil("rows", () -> list.getAdapter().getCount() == 5 && list.getChildCount() > 2);
        return main;
    }

    private static ListView list(Activity main) {
        return ((PullToRefreshListView) main.findViewById(R.id.screen_message_list)).getRefreshableView();
    }

    /** Adapter row index as shown; list child 0 is the pull indicator. */
    private static View row(ListView list, int index) {
        return list.getChildAt(index + 1 - list.getFirstVisiblePosition());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A finger drag over the list: positive dy pulls down, negative pulls up. */
    private static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
