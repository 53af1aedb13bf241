/*
 * Robolectric tests of the message tab: the notification list, the chat row, pull-to-refresh
 * paging, and the unread badge on the main activity. Notifications are seeded on the test server
 * through Notices before launch, or are taken from the seed user's data. The helpers address list
 * rows by adapter index while skipping the pull indicator, which is child 0. The drag helper sends
 * a real touch sequence so the pull-to-refresh list goes through its own refresh and load-more
 * states.
 */
package love.wintrue.com.jiusen.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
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
import stubs.server.Notices;

/** The message tab from MainActivity: the seeded user's notifications, the chat row, the badge. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    @Rule
    public final TestRule settle = AppTestSupport.settle();

    @Test
    public void noticesShowOrderNumberAndTimeAndOpenTheMessagePage() throws Exception {
        // The user's token must appear in the message page URL that the notice opens.
        User user = AppTestSupport.loginSeedUser();
        Activity main = openMessageTab();
        ListView list = list(main);

        // Newest first: the chat row, then the notices 75003, 75002, 75001.
        View notice = row(list, 1);
        assertEquals("订单号：40002", text(notice, R.id.adapter_message_ordernum));
        // The expected time is formatted when the test runs, with the JVM's default time zone, so
        // it matches the screen in any zone.
        assertEquals(new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA).format(new Date(1717000000000L)),
                text(notice, R.id.adapter_message_time));

        notice.performClick();
        AppTestSupport.idle(50);
        // A notice opens WebActivity with the title "消息" and the H5 message list URL, which
        // carries msgType=0 and the token.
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
        // The chat row starts a private conversation with partner 20001 and does not start an
        // activity through the main activity.
        assertEquals("PRIVATE 20001 江夏红果园", RongIM.getInstance().getStartedConversation());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void badgeCountsAllUnreadNoticesAndHidesOnceTheyAreRead() throws Exception {
        // A new user is used so that only the 150 notices added here are counted.
        String phone = AppTestSupport.newUser().getMobile();
        // All 150 notices are unread (status "0"), and each createdDate is one millisecond apart.
        for (int i = 0; i < 150; i++) {
            Notices.add(AppTestSupport.server(), phone, "notifyId", "n" + i, "orderId", "40001",
                    "notifyContent", "JS202405200001", "notifyReadStatus", "0", "createdDate", String.valueOf(1716220800000L + i));
        }
        Activity main = AppTestSupport.launch();
        TextView badge = main.findViewById(R.id.main_message_hint);
        // A count above 99 is shown as "99+".
        AppTestSupport.idleUntil("99+", () -> "99+".equals(badge.getText().toString()));
        assertEquals(View.VISIBLE, badge.getVisibility());

        // markRead keeps the first 7 unread notices and marks the rest read. For each unread
        // notice, keepUnread-- <= 0 first sees 7, 6 … 1 and skips, then sees 0 on the eighth and
        // marks it.
        Notices.markRead(AppTestSupport.server(), phone, 7);
        // Choosing the message tab fetches the unread count again, and the badge drops to 7.
        main.findViewById(R.id.main_message).performClick();
        AppTestSupport.idleUntil("7", () -> "7".equals(badge.getText().toString()));

        Notices.markRead(AppTestSupport.server(), phone, 0);
        // Going to home and back chooses the message tab anew, so the count is fetched once more
        // after all notices are marked read.
        main.findViewById(R.id.main_home).performClick();
        AppTestSupport.idle(50);
        main.findViewById(R.id.main_message).performClick();
        // A count of zero hides the badge with GONE rather than showing 0.
        AppTestSupport.idleUntil("hidden", () -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void aNoticeLoadedIntoAChatRowsViewShowsTheNoticeNameAndPicture() throws Exception {
        String phone = AppTestSupport.newUser().getMobile();
        // This row has status "2", a name, a picture path and a msg field, which makes it a chat
        // row. Its createdDate of 2000 puts it above the notice dated 1000.
        Notices.add(AppTestSupport.server(), phone, "notifyId", "王五", "orderId", "20001", "notifyContent",
                "attachments/seed/avatar-20001.png", "notifyReadStatus", "2", "msg", "在吗", "createdDate", "2000");
        Notices.add(AppTestSupport.server(), phone, "notifyId", "n1", "orderId", "40001",
                "notifyContent", "JS202405200001", "notifyReadStatus", "1", "createdDate", "1000");
        // Touch mode is set before launch so that no row is shown as selected.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Activity main = AppTestSupport.launch();
        ListView list = list(main);
        // the tab's list is loaded at start, behind the home tab
        AppTestSupport.idleUntil("chat avatar", () -> list.getChildCount() == 3
                && ((ImageView) row(list, 0).findViewById(R.id.adapter_message_img)).getDrawable() instanceof BitmapDrawable);
        // The notice row's picture state is saved to compare against the notice rows after the
        // reload.
        Drawable.ConstantState notice = ((ImageView) row(list, 1).findViewById(R.id.adapter_message_img)).getDrawable().getConstantState();

        // a newer notice arrives; choosing the tab reloads page 1 as a pull-down does
        Notices.add(AppTestSupport.server(), phone, "notifyId", "n2", "orderId", "40001",
                "notifyContent", "JS202405200001", "notifyReadStatus", "0", "createdDate", "3000");
        main.findViewById(R.id.main_message).performClick();
        // Four children means the indicator plus three rows, with the chat row moved to index 1.
        AppTestSupport.idleUntil("new notice on top", () -> list.getChildCount() == 4
                && "王五".equals(text(row(list, 1), R.id.adapter_message_name)));
        // Rows 0 and 2 are notices. Both must show "消息" and the notice picture even where a view
        // that once showed the chat row is reused for a notice.
        for (int i : new int[]{0, 2}) {
            assertEquals("消息", text(row(list, i), R.id.adapter_message_name));
            assertEquals(notice, ((ImageView) row(list, i).findViewById(R.id.adapter_message_img)).getDrawable().getConstantState());
        }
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
        // One is subtracted for the header. The four rows (chat plus three notices) stay at four,
        // so the refresh replaced the rows instead of appending them.
        assertEquals(4, list.getAdapter().getCount() - 1);

        // At the end, page 2 (empty) is added to the four rows.
        list.setSelection(4);
        AppTestSupport.idle(50);
        drag(pull, -400);
        assertTrue(AppTestSupport.dump(pull).contains("正在加载"));
        AppTestSupport.idleUntil("load done", () -> !AppTestSupport.dump(pull).contains("正在"));
        // Page 2 is empty, so the count stays at four.
        assertEquals(4, list.getAdapter().getCount() - 1);
    }

    @Test
    public void failedLoadShowsTheServerMessageAndEndsTheRefresh() throws Exception {
        AppTestSupport.loginSeedUser();
        Activity main = openMessageTab();
        PullToRefreshListView pull = main.findViewById(R.id.screen_message_list);
        // The token is replaced with an invalid value so the next refresh fails on the server.
        User user = MApplication.getInstance().getCurrentUser();
        user.setToken("expired-token");
        MApplication.getInstance().setUser(user);
        // The toasts are reset so the wait below catches only the failure toast.
        ShadowToast.reset();

        drag(pull, 400);
        assertTrue(AppTestSupport.dump(pull).contains("正在刷新"));
        AppTestSupport.idleUntil("toast", () -> ShadowToast.shownToastCount() > 0);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // After the failure, the refresh indicator must have left its in-progress state.
        assertFalse(AppTestSupport.dump(pull).contains("正在"));
    }

    private static Activity openMessageTab() throws Exception {
        // A finger on the screen puts the window in touch mode: no row is selected.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Activity main = AppTestSupport.launch();
        main.findViewById(R.id.main_message).performClick();
        AppTestSupport.idle(50);
        ListView list = list(main);
        // A count of 5 means the header plus four rows. More than two children means the rows have
        // been laid out.
        AppTestSupport.idleUntil("rows", () -> list.getAdapter().getCount() == 5 && list.getChildCount() > 2);
        return main;
    }

    private static ListView list(Activity main) {
        return ((PullToRefreshListView) main.findViewById(R.id.screen_message_list)).getRefreshableView();
    }

    /** Adapter row index as shown; list child 0 is the pull indicator. */
    private static View row(ListView list, int index) {
        // Adding 1 skips the pull indicator. getChildAt counts only the visible children, so the
        // first visible position is subtracted. For example, index 1 with first visible position 0
        // gives child 2.
        return list.getChildAt(index + 1 - list.getFirstVisiblePosition());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A finger drag over the list: positive dy pulls down, negative pulls up. */
    private static void drag(View view, float dy) {
        // Every event shares the same downTime t, so together they form one gesture.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four moves 10 ms apart, each a quarter further. With dy 400 they reach y+100, y+200,
        // y+300 and y+400, and the UP at t+50 ends at the full distance.
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
