package love.wintrue.com.jiusen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Random;
import java.util.concurrent.Callable;

import love.wintrue.com.jiusen.base.MApplication;
import love.wintrue.com.jiusen.bean.User;
import love.wintrue.com.jiusen.utils.MD5;
import stubs.server.StubServer;

/**
 * Shared by the tests and the start command: one replacement server per JVM (the app reads its
 * address once, from the system properties set here), the app's launcher started through the
 * manifest, and a main looper that is idled while requests run on background threads.
 */
public final class AppTestSupport {

    public static final String SEED_PHONE = "13800000001";
    public static final String SEED_PASSWORD = "123456";

    private static StubServer server;

    private AppTestSupport() {
    }

    /** The replacement server; started on a free loopback port before the app reads AppConfig. */
    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("jiusen.http.base", server.baseUrl());
            System.setProperty("jiusen.http.file", server.fileUrl());
        }
        return server;
    }

    /** Logs the server's seeded user in, as the login screen would store it. */
    public static User loginSeedUser() throws Exception {
        return storeUser(SEED_PHONE, post("oauth/token", null, "grant_type", "password",
                "username", SEED_PHONE, "password", MD5.md5(SEED_PASSWORD), "scope", "trust"));
    }

    /** Signs a new user up with a verify code from the server and stores it as logged in. */
    public static User newUser() throws Exception {
        String phone = "139" + String.format("%08d", new Random().nextInt(100000000));
        post("verifyCodes/send", null, "phoneNumber", phone, "type", "0");
        return storeUser(phone, post("oauth/signup", null, "phoneNumber", phone,
                "verifyCode", server().verifyCode(phone), "password", MD5.md5(SEED_PASSWORD)));
    }

    private static User storeUser(String phone, JSONObject data) {
        User user = MApplication.getInstance().getCurrentUser();
        user.setToken(data.getString("access_token"));
        user.setMobile(phone);
        MApplication.getInstance().setUser(user);
        return user;
    }

    /** A form POST to the replacement server; returns the reply's data, fails on an error reply. */
    public static JSONObject post(String path, String token, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                    .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        JSONObject reply = JSON.parseObject(bytes.toString("UTF-8"));
        if (!"0".equals(reply.getString("code"))) {
            throw new AssertionError(path + ": " + reply.getString("msg"));
        }
        Object data = reply.get("data");
        return data instanceof JSONObject ? (JSONObject) data : new JSONObject();
    }

    /** Starts the launcher activity that the manifest names, as Android would. */
    @SuppressWarnings("unchecked")
    public static Activity launch() throws Exception {
        server();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(300);
        return activity;
    }

    /** Runs what is due on the main looper for about the given time, letting requests finish. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Idles as idle(millis) does and returns the stack traces of what the main thread threw
     * meanwhile: on a device each of them ends the app.
     */
    public static String crashesWhileIdle(long millis) {
        StringWriter crashes = new StringWriter();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace(new PrintWriter(crashes)));
        try {
            idle(millis);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        return crashes.toString();
    }

    /**
     * For a test class's @Rule: after each test, lets replies and images still in flight reach
     * the main looper, so that none arrives while the next test is being set up.
     */
    public static TestRule settle() {
        return new ExternalResource() {
            @Override
            protected void after() {
                idle(300);
            }
        };
    }

    /** A finger held on the view until its long press fires, lifted before anything that queues runs. */
    public static void longPress(View view) {
        long t = SystemClock.uptimeMillis();
        long up = t + ViewConfiguration.getLongPressTimeout();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout()));
        new Handler(Looper.getMainLooper()).postAtTime(() ->
                view.dispatchTouchEvent(MotionEvent.obtain(t, up, MotionEvent.ACTION_UP, 1, 1, 0)), up);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));
        idle(50);
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    public static void idleUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
    }

    /** One line per shown view: class, id name and text, indented by depth. */
    public static String dump(View view) {
        StringBuilder out = new StringBuilder();
        dump(view, 0, out);
        return out.toString();
    }

    private static void dump(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                out.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
