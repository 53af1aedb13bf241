package stubs.server;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** For the tests: a request that the shop backend fails, as a busy server would. */
public final class Faults {

    private Faults() {
    }

    /**
     * Answers the next request on the path with a server error and the later ones as before;
     * returns the fields of each request on the path from now on, in order.
     */
    public static List<Map<String, String>> failNext(StubServer server, String path) {
        List<Map<String, String>> seen = new CopyOnWriteArrayList<>();
        AtomicBoolean failed = new AtomicBoolean();
        StubServer.Handler real = server.routes.get(path);
        server.routes.put(path, r -> {
            seen.add(new HashMap<>(r.params));
            if (failed.compareAndSet(false, true)) {
                throw new Store.Fail("500", "服务器繁忙，请稍后再试");
            }
            return real.handle(r);
        });
        return seen;
    }

    /** Runs the action while the server holds its replies back, as a slow network would. */
    public static void slowDuring(StubServer server, Runnable action) {
        synchronized (server.store) {
            action.run();
        }
    }
}
