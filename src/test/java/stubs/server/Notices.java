package stubs.server;

import com.alibaba.fastjson.JSONObject;

/**
 * For the tests: makes and marks a customer's notifications on the replacement server, as the
 * shop backend (an order event, the H5 message page) would.
 */
public final class Notices {

    private Notices() {
    }

    /** Adds one row (notifyId, orderId, notifyContent, notifyReadStatus, createdDate, ...). */
    public static void add(StubServer server, String phone, String... fields) {
        synchronized (server.store) {
            JSONObject n = Store.obj((Object[]) fields);
            n.put("userId", server.store.customerByPhone(phone).getString("custId"));
            server.store.notifies.add(n);
        }
    }

    /** Marks the customer's unread notices read, all but the first keepUnread. */
    public static void markRead(StubServer server, String phone, int keepUnread) {
        synchronized (server.store) {
            String custId = server.store.customerByPhone(phone).getString("custId");
            for (JSONObject n : server.store.notifies) {
                if (custId.equals(n.getString("userId")) && "0".equals(n.getString("notifyReadStatus")) && keepUnread-- <= 0) {
                    n.put("notifyReadStatus", "1");
                }
            }
        }
    }
}
