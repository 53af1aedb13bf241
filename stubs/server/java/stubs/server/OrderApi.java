package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.Store.fail;
import static stubs.server.Store.obj;
import static stubs.server.Store.s;

/**
 * Stands in for the backend's trade and user pages: cart, addresses, orders, payment, evidence,
 * VIP fee, rights claims and notifications.
 */
final class OrderApi {

    private static final String[] STATUS_NAMES = {"待付款", "待发货", "待收货", "已完成"};

    private OrderApi() {
    }

    static void register(Map<String, StubServer.Handler> routes, Store st) {
        routes.put("order/shoppingCarts/list", r -> cartList(st, r.user()));
        routes.put("order/shoppingCarts/addTo", r -> addToCart(st, r));
        routes.put("user/address/list", r -> addressList(st, r.user()));
        routes.put("user/address/create", r -> saveAddress(st, r, null));
        routes.put("user/address/update", r -> saveAddress(st, r, Store.find(st.addresses, "addrId", r.str("addrId"))));
        routes.put("user/address/delete", r -> {
            st.addresses.remove(Store.find(st.addresses, "addrId", r.str("addrId")));
            return "ok";
        });
        routes.put("order/orders/getReceiptAccounts", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject a : st.accounts) {
                if (a.getString("merchantId").equals(r.str("merchantId"))) {
                    list.add(obj("id", a.getString("id"), "bankName", a.getString("bankName"),
                            "bankCardNumber", a.getString("bankCardNumber")));
                }
            }
            return list;
        });
        routes.put("order/orders/create", r -> createOrder(st, r));
        routes.put("user/mine/orderInfo", r -> obj("order", orderView(order(st, r))));
        routes.put("order/orders/pay", r -> {
            JSONObject o = order(st, r);
            return pay(st, r, o.getString("orderNumber"), o.getString("orderAmount"));
        });
        routes.put("user/vipAuths/pay", r -> pay(st, r, "VIP" + r.user(), s(st.configs, "vipAuthFee")));
        routes.put("order/orders/getEvidence", r -> evidenceView(st, evidence(st, order(st, r))));
        routes.put("order/orders/updateEvidence", r -> updateEvidence(st, r));
        routes.put("order/orderRights/myOrderRights", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject x : st.rights) {
                if (x.getString("custId").equals(r.user())) {
                    list.add(obj("orderRightId", x.getString("orderRightId"), "orderNumber", x.getString("orderNumber")));
                }
            }
            return obj("list", Store.page(list, r));
        });
        routes.put("order/orderRights/info", r -> {
            JSONObject x = Store.find(st.rights, "orderRightId", r.str("orderRightId"));
            return obj("orderRightId", x.getString("orderRightId"), "orderId", x.getString("orderId"),
                    "orderNumber", x.getString("orderNumber"), "rightInfo", s(x, "rightInfo"),
                    "attachPath1", s(x, "attachPath1"), "attachPath1Url", st.url(x.getString("attachPath1")),
                    "attachPath2", s(x, "attachPath2"), "attachPath2Url", st.url(x.getString("attachPath2")));
        });
        routes.put("message/notifies/list", r -> {
            List<JSONObject> list = new ArrayList<>();
            int unread = 0;
            for (JSONObject n : st.notifies) {
                if (n.getString("userId").equals(r.user())) {
                    list.add(n);
                    unread += "0".equals(n.getString("notifyReadStatus")) ? 1 : 0;
                }
            }
            list.sort((a, b) -> Long.compare(b.getLongValue("createdDate"), a.getLongValue("createdDate")));
            return obj("list", Store.page(list, r), "unreadCount", unread);
        });
    }

    // ---- cart: one line per product and customer ----

    /** Grouped by merchant, in the order the lines were added. */
    private static Object cartList(Store st, String me) {
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (JSONObject line : st.cart) {
            if (!me.equals(line.getString("custId"))) {
                continue;
            }
            JSONObject p = st.product(line.getString("commoId"));
            String m = p.getString("merchantId");
            if (!groups.containsKey(m)) {
                groups.put(m, obj("merchant", st.customerView(st.customer(m), me), "items", new JSONArray()));
            }
            JSONObject item = st.productView(p);
            item.put("commoNum", line.getString("commoNum"));
            groups.get(m).getJSONArray("items").add(item);
        }
        return obj("list", new ArrayList<>(groups.values()));
    }

    /** addOrSubtract "1": one more; else commoNum "0" removes the line and n > 0 adds n. */
    private static Object addToCart(Store st, StubServer.Req r) {
        String me = r.user();
        JSONArray items = JSON.parseArray(r.str("items"));
        for (int i = 0; i < items.size(); i++) {
            JSONObject it = items.getJSONObject(i);
            String id = s(it, "commoId");
            int add = "1".equals(s(it, "addOrSubtract")) ? 1 : Integer.parseInt(s(it, "commoNum"));
            JSONObject line = null;
            for (JSONObject l : st.cart) {
                if (me.equals(l.getString("custId")) && id.equals(l.getString("commoId"))) {
                    line = l;
                }
            }
            if (add == 0) {
                st.cart.remove(line);
            } else if (line == null) {
                st.cart.add(obj("custId", me, "commoId", id, "commoNum", String.valueOf(add)));
            } else {
                line.put("commoNum", String.valueOf(line.getIntValue("commoNum") + add));
            }
        }
        return "ok";
    }

    // ---- addresses ----

    /** The caller's addresses, the default one first. */
    private static Object addressList(Store st, String me) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : st.addresses) {
            if (me.equals(a.getString("custId"))) {
                JSONObject v = obj("addrId", a.getString("addrId"), "custId", me,
                        "addrLinkman", s(a, "addrLinkman"), "addrPhone", s(a, "addrPhone"),
                        "addrAddress", s(a, "addrAddress"), "areaCode", s(a, "areaCode"),
                        "areaName", areaName(st, a), "areaPath", st.areaPath(a.getString("areaCode")),
                        "addrDefault", s(a, "addrDefault"));
                if ("1".equals(v.getString("addrDefault"))) {
                    list.add(0, v);
                } else {
                    list.add(v);
                }
            }
        }
        return list;
    }

    private static String areaName(Store st, JSONObject a) {
        JSONObject area = st.area(a.getString("areaCode"));
        return area == null ? "" : area.getString("name");
    }

    /**
     * create (a == null) and update: the fields sent are stored; the area comes from areaCode (a
     * code, or a name) and stays when that is unknown.
     */
    private static Object saveAddress(Store st, StubServer.Req r, JSONObject a) {
        String me = r.user();
        if (a == null) {
            a = obj("addrId", st.newId(), "custId", me);
            st.addresses.add(a);
        }
        if ("1".equals(r.str("addrDefault"))) {
            for (JSONObject other : st.addresses) {
                if (me.equals(other.getString("custId"))) {
                    other.put("addrDefault", "0");
                }
            }
        }
        for (String k : new String[]{"addrLinkman", "addrPhone", "addrAddress", "addrDefault"}) {
            if (r.get(k) != null) {
                a.put(k, r.str(k));
            }
        }
        JSONObject area = st.areaByCodeOrName(r.str("areaCode"));
        if (area != null) {
            a.put("areaCode", area.getString("code"));
        }
        return "ok";
    }

    // ---- orders ----

    private static JSONObject order(Store st, StubServer.Req r) {
        return Store.find(st.orders, "orderId", r.str("orderId"));
    }

    /** AddOrdersBean. */
    private static JSONObject orderView(JSONObject o) {
        JSONObject v = obj();
        for (String k : new String[]{"orderId", "orderNumber", "createdDate", "orderAmount", "orderStatus",
                "rightStatus", "orderPayMode", "orderPayTime", "orderRemark", "addrId", "addrLinkman",
                "addrPhone", "addrAddress", "logiCompName", "logiNumber", "logiRemark", "conveyTime",
                "invoiceStatus"}) {
            v.put(k, s(o, k));
        }
        v.put("orderStatusName", STATUS_NAMES[o.getIntValue("orderStatus")]);
        v.put("items", o.getJSONArray("items"));
        return v;
    }

    /**
     * An order of the items sent for the caller's address. Pay mode "3" is offline: the receipt
     * account ("0" = another account) is kept and the evidence record made.
     */
    private static Object createOrder(Store st, StubServer.Req r) {
        String me = r.user();
        JSONObject addr = Store.find(st.addresses, "addrId", r.get("addrId"));
        if (addr == null) {
            throw fail("请选择收货地址");
        }
        boolean offline = "3".equals(r.str("orderPayMode"));
        long now = System.currentTimeMillis();
        JSONArray items = st.orderItems(JSON.parseArray(r.str("items")));
        String id = st.newId();
        JSONObject o = obj("orderId", id,
                "orderNumber", "JS" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + id.substring(id.length() - 4),
                "custId", me, "addrId", addr.getString("addrId"),
                "addrLinkman", s(addr, "addrLinkman"), "addrPhone", s(addr, "addrPhone"),
                "addrAddress", st.areaPath(addr.getString("areaCode")).replace(">", "") + s(addr, "addrAddress"),
                "items", items, "orderAmount", Store.amount(items), "orderStatus", "0", "rightStatus", "0",
                "orderPayMode", r.str("orderPayMode"), "orderPayTime", "", "conveyTime", r.str("conveyTime"),
                "invoiceStatus", r.str("invoiceStatus"), "orderRemark", r.str("orderRemark"),
                "receiptAccountId", offline ? r.str("receiptAccountId") : "", "logiCompName", "", "logiNumber", "",
                "logiRemark", "", "createdDate", String.valueOf(now));
        st.orders.add(o);
        if (offline) {
            evidence(st, o);
        }
        return orderView(o);
    }

    // ---- payment ----

    /**
     * orderPayMode "1": {"data": Alipay order string}; else the WeChat pay parameters. Nothing here
     * ever learns of a paid order.
     */
    private static Object pay(Store st, StubServer.Req r, String tradeNo, String amount) {
        if ("1".equals(r.str("orderPayMode"))) {
            return obj("data", "out_trade_no=" + tradeNo + "&total_amount=" + amount);
        }
        return obj("appId", "wx0000000000000000", "partnerid", "1900000000", "prepayid", "wx" + tradeNo,
                "nonceStr", st.randomHex(16), "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "");
    }

    // ---- evidence of an offline payment ----

    /** The order's evidence record, made on first use. */
    private static JSONObject evidence(Store st, JSONObject o) {
        JSONObject e = Store.find(st.evidences, "orderId", o.getString("orderId"));
        if (e == null) {
            e = obj("id", st.newId(), "orderId", o.getString("orderId"), "remitterName", "", "remitterBankName", "",
                    "remitterNumber", "", "evidencePath", "", "updateStatus", "0",
                    "createdDate", String.valueOf(System.currentTimeMillis()));
            st.evidences.add(e);
        }
        return e;
    }

    private static JSONObject evidenceView(Store st, JSONObject e) {
        JSONObject o = Store.find(st.orders, "orderId", e.getString("orderId"));
        JSONObject acc = Store.find(st.accounts, "id", o.getString("receiptAccountId"));
        List<String> urls = new ArrayList<>();
        for (String p : s(e, "evidencePath").split(",")) {
            if (!p.isEmpty()) {
                urls.add(st.url(p));
            }
        }
        return obj("id", e.getString("id"), "orderId", e.getString("orderId"), "orderAmount", s(o, "orderAmount"),
                "createdDate", s(e, "createdDate"),
                "receiptBankName", acc == null ? "" : acc.getString("bankName"),
                "receiptNumber", acc == null ? "" : acc.getString("bankCardNumber"),
                "remitterName", s(e, "remitterName"), "remitterBankName", s(e, "remitterBankName"),
                "remitterNumber", s(e, "remitterNumber"), "evidencePath", s(e, "evidencePath"),
                "evidencePathUrls", urls, "updateStatus", s(e, "updateStatus"));
    }

    private static Object updateEvidence(Store st, StubServer.Req r) {
        JSONObject e = Store.find(st.evidences, "id", r.str("id"));
        for (String k : new String[]{"remitterName", "remitterBankName", "remitterNumber", "evidencePath"}) {
            if (r.get(k) != null) {
                e.put(k, r.str(k));
            }
        }
        e.put("updateStatus", "1");
        return "ok";
    }
}
