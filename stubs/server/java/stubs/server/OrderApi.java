package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubs.server.Store.empty;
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
        routes.put("user/address/update", r -> saveAddress(st, r, address(st, r)));
        routes.put("user/address/delete", r -> {
            st.addresses.remove(address(st, r));
            return "ok";
        });
        routes.put("order/orders/getReceiptAccounts", r -> {
            r.user();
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
        routes.put("user/mine/orderInfo", r -> obj("order", orderView(st, order(st, r.user(), r.str("orderId")))));
        routes.put("order/orders/pay", r -> {
            JSONObject o = order(st, r.user(), r.str("orderId"));
            if (!"0".equals(o.getString("orderStatus"))) {
                throw fail("该订单当前不能支付");
            }
            return pay(st, r, o.getString("orderId"), o.getString("orderNumber"), o.getString("orderAmount"));
        });
        routes.put("user/vipAuths/info", r -> {
            r.user();
            return obj("authFee", s(st.configs, "vipAuthFee"), "authPayMode", s(st.configs, "vipAuthPayMode"));
        });
        routes.put("user/vipAuths/pay", r -> pay(st, r, "", "VIP" + r.user(), s(st.configs, "vipAuthFee")));
        routes.put("order/orders/getEvidence", r -> evidenceView(st, evidence(st, order(st, r.user(), r.str("orderId")))));
        routes.put("order/orders/updateEvidence", r -> updateEvidence(st, r));
        routes.put("order/orderRights/myOrderRights", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject x : st.rights) {
                if (x.getString("custId").equals(r.user())) {
                    list.add(obj("orderRightId", x.getString("orderRightId"), "orderNumber", x.getString("orderNumber")));
                }
            }
            return Store.page(list, r, 20);
        });
        routes.put("order/orderRights/info", r -> {
            JSONObject x = Store.find(st.rights, "orderRightId", r.str("orderRightId"));
            if (x == null || !x.getString("custId").equals(r.user())) {
                throw new Store.Fail("404", "维权记录不存在");
            }
            return obj("orderRightId", x.getString("orderRightId"), "orderId", x.getString("orderId"),
                    "orderNumber", x.getString("orderNumber"), "rightInfo", s(x, "rightInfo"),
                    "attachPath1", s(x, "attachPath1"), "attachPath1Url", st.url(x.getString("attachPath1")),
                    "attachPath2", s(x, "attachPath2"), "attachPath2Url", st.url(x.getString("attachPath2")));
        });
        routes.put("message/notifies/list", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject n : st.notifies) {
                if (n.getString("userId").equals(r.user())) {
                    list.add(n);
                }
            }
            list.sort((a, b) -> Long.compare(b.getLongValue("createdDate"), a.getLongValue("createdDate")));
            return Store.page(list, r, 20);
        });
    }

    // ---- cart: one line per product and customer ----

    /** Grouped by merchant, in the order the lines were added. */
    private static Object cartList(Store st, String me) {
        Map<String, JSONObject> groups = new java.util.LinkedHashMap<>();
        for (JSONObject line : st.cart) {
            JSONObject p = st.product(line.getString("commoId"));
            if (!me.equals(line.getString("custId")) || p == null) {
                continue;
            }
            String m = p.getString("merchantId");
            if (!groups.containsKey(m)) {
                groups.put(m, obj("merchant", st.customerView(st.customer(m), me), "items", new JSONArray()));
            }
            JSONObject item = st.hotView(p);
            item.remove("areaPath");
            item.remove("commoSales");
            item.put("commoNum", line.getString("commoNum"));
            groups.get(m).getJSONArray("items").add(item);
        }
        return obj("list", new ArrayList<>(groups.values()));
    }

    /** addOrSubtract "1": one more; else commoNum "0" removes the line and n > 0 adds n. */
    private static Object addToCart(Store st, StubServer.Req r) {
        String me = r.user();
        JSONArray items;
        try {
            items = JSON.parseArray(r.need("items", "请选择商品"));
        } catch (RuntimeException e) {
            throw fail("商品数据格式错误");
        }
        for (int i = 0; i < items.size(); i++) {
            JSONObject it = items.getJSONObject(i);
            String id = s(it, "commoId");
            if (st.product(id) == null) {
                throw fail("商品不存在");
            }
            int add;
            if ("1".equals(s(it, "addOrSubtract"))) {
                add = 1;
            } else {
                try {
                    add = Integer.parseInt(s(it, "commoNum").trim());
                } catch (NumberFormatException e) {
                    throw fail("数量不能为空");
                }
                if (add < 0) {
                    throw fail("数量不正确");
                }
            }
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
                        "addrDefault", "1".equals(a.getString("addrDefault")) ? "1" : "0");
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

    private static JSONObject address(Store st, StubServer.Req r) {
        JSONObject a = Store.find(st.addresses, "addrId", r.str("addrId"));
        if (a == null || !a.getString("custId").equals(r.user())) {
            throw new Store.Fail("404", "地址不存在");
        }
        return a;
    }

    /**
     * create (a == null) and update: the fields sent are stored; the area comes from areaCode (a
     * code, or a name as the form sends when a street was picked) and stays when that is unknown.
     */
    private static Object saveAddress(Store st, StubServer.Req r, JSONObject a) {
        String me = r.user();
        if (a == null) {
            a = obj("addrId", st.newId(), "custId", me, "areaCode", "", "addrDefault", "0");
            st.addresses.add(a);
        }
        for (String k : new String[]{"addrLinkman", "addrPhone", "addrAddress"}) {
            if (r.get(k) != null) {
                a.put(k, r.str(k));
            }
        }
        JSONObject area = empty(r.str("areaCode")) ? null : st.areaByCodeOrName(r.str("areaCode"));
        if (area != null) {
            a.put("areaCode", area.getString("code"));
        }
        if ("1".equals(r.str("addrDefault"))) {
            for (JSONObject other : st.addresses) {
                if (me.equals(other.getString("custId"))) {
                    other.put("addrDefault", "0");
                }
            }
            a.put("addrDefault", "1");
        } else if (r.get("addrDefault") != null) {
            a.put("addrDefault", "0");
        }
        return "ok";
    }

    // ---- orders ----

    static JSONObject order(Store st, String me, String orderId) {
        JSONObject o = Store.find(st.orders, "orderId", orderId);
        if (o == null || !o.getString("custId").equals(me)) {
            throw new Store.Fail("404", "订单不存在");
        }
        return o;
    }

    /** AddOrdersBean. */
    private static JSONObject orderView(Store st, JSONObject o) {
        JSONObject v = obj();
        for (String k : new String[]{"orderId", "orderNumber", "createdDate", "orderAmount", "orderStatus",
                "rightStatus", "orderPayMode", "orderPayTime", "orderRemark", "addrId", "addrLinkman",
                "addrPhone", "addrAddress", "logiCompName", "logiNumber", "logiRemark", "conveyTime",
                "conveyType", "invoiceStatus"}) {
            v.put(k, s(o, k));
        }
        int status = o.getIntValue("orderStatus");
        v.put("orderStatusName", status >= 0 && status < STATUS_NAMES.length ? STATUS_NAMES[status] : "");
        List<JSONObject> items = new ArrayList<>();
        for (Object x : o.getJSONArray("items")) {
            JSONObject it = ((JSONObject) x).clone();
            it.put("commoAttachPathUrl", st.url(it.getString("commoAttachPath")));
            items.add(it);
        }
        v.put("items", items);
        return v;
    }

    /**
     * An order of one merchant's products for the caller's address. Pay mode "3" is offline: the
     * receipt account ("0" = another account) is kept and the evidence record made.
     */
    private static Object createOrder(Store st, StubServer.Req r) {
        String me = r.user();
        if (empty(r.str("addrId"))) {
            throw fail("请选择收货地址");
        }
        JSONObject addr = Store.find(st.addresses, "addrId", r.str("addrId"));
        if (addr == null || !me.equals(addr.getString("custId"))) {
            throw fail("收货地址不存在");
        }
        JSONArray sent;
        try {
            sent = JSON.parseArray(r.need("items", "请选择商品"));
        } catch (RuntimeException e) {
            throw fail("商品数据格式错误");
        }
        if (sent == null || sent.isEmpty()) {
            throw fail("请选择商品");
        }
        String merchant = null;
        JSONArray lines = new JSONArray();
        for (int i = 0; i < sent.size(); i++) {
            JSONObject it = sent.getJSONObject(i);
            JSONObject p = st.product(s(it, "commoId"));
            if (p == null) {
                throw fail("商品不存在");
            }
            int qty;
            try {
                qty = Integer.parseInt(s(it, "commoNum").trim());
            } catch (NumberFormatException e) {
                qty = 0;
            }
            if (qty <= 0) {
                throw fail("商品数量不能为0");
            }
            if (merchant != null && !merchant.equals(p.getString("merchantId"))) {
                throw fail("一个订单只能包含同一商家的商品");
            }
            merchant = p.getString("merchantId");
            lines.add(obj("commoId", p.getString("commoId"), "commoNum", String.valueOf(qty)));
        }
        boolean offline = "3".equals(r.str("orderPayMode"));
        String account = r.str("receiptAccountId");
        if (offline && !"0".equals(account)) {
            JSONObject acc = Store.find(st.accounts, "id", account);
            if (acc == null || !acc.getString("merchantId").equals(merchant)) {
                throw fail("请选择收款账户");
            }
        }
        long now = System.currentTimeMillis();
        JSONArray items = st.orderItems(lines);
        String id = st.newId();
        JSONObject o = obj("orderId", id,
                "orderNumber", "JS" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + id.substring(id.length() - 4),
                "custId", me, "merchantId", merchant, "addrId", addr.getString("addrId"),
                "addrLinkman", s(addr, "addrLinkman"), "addrPhone", s(addr, "addrPhone"),
                "addrAddress", st.areaPath(addr.getString("areaCode")).replace(">", "") + s(addr, "addrAddress"),
                "items", items, "orderAmount", Store.amount(items), "orderStatus", "0", "rightStatus", "0",
                "orderPayMode", r.str("orderPayMode"), "payType", "", "orderPayTime", "",
                "conveyTime", r.str("conveyTime"), "conveyType", r.str("conveyType"),
                "invoiceStatus", "1".equals(r.str("invoiceStatus")) ? "1" : "0", "orderRemark", r.str("orderRemark"),
                "receiptAccountId", offline ? account : "", "logiCompName", "", "logiNumber", "", "logiRemark", "",
                "createdDate", String.valueOf(now));
        st.orders.add(o);
        if (offline) {
            evidence(st, o);
        }
        return orderView(st, o);
    }

    // ---- payment ----

    /**
     * orderPayMode "0": WeChat APP-pay parameters; "1": {"data": Alipay order string}. The
     * payment stays open: nothing here learns of a paid order.
     */
    private static Object pay(Store st, StubServer.Req r, String orderId, String outTradeNo, String amount) {
        String me = r.user();
        String mode = r.str("orderPayMode");
        if (!"0".equals(mode) && !"1".equals(mode)) {
            throw fail("请选择支付方式");
        }
        st.payments.add(obj("paymentId", st.newId(), "custId", me, "orderId", orderId, "outTradeNo", outTradeNo,
                "amount", amount, "channel", mode, "payType", r.str("payType"), "status", "0",
                "createdDate", String.valueOf(System.currentTimeMillis())));
        long seconds = System.currentTimeMillis() / 1000;
        if ("0".equals(mode)) {
            Map<String, String> p = new TreeMap<>();
            p.put("appid", s(st.configs, "wechatAppId"));
            p.put("partnerid", s(st.configs, "wechatPartnerId"));
            p.put("prepayid", "wx" + st.randomHex(14));
            p.put("package", "Sign=WXPay");
            p.put("noncestr", st.randomHex(16));
            p.put("timestamp", String.valueOf(seconds));
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, String> e : p.entrySet()) {
                text.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
            text.append("key=").append(s(st.configs, "wechatKey"));
            return obj("appId", p.get("appid"), "partnerid", p.get("partnerid"), "prepayid", p.get("prepayid"),
                    "nonceStr", p.get("noncestr"), "timeStamp", p.get("timestamp"),
                    "sign", Store.md5(text.toString()).toUpperCase());
        }
        String biz = JSON.toJSONString(obj("out_trade_no", outTradeNo, "total_amount", amount,
                "subject", orderId.isEmpty() ? "VIP认证费" : "订单" + outTradeNo, "product_code", "QUICK_MSECURITY_PAY"));
        String unsigned = "app_id=" + enc(s(st.configs, "alipayAppId")) + "&biz_content=" + enc(biz)
                + "&charset=utf-8&format=JSON&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                + enc(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000))) + "&version=1.0";
        return obj("data", unsigned + "&sign=" + enc(digest(unsigned)));
    }

    private static String enc(String v) {
        try {
            return URLEncoder.encode(v, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String digest(String text) {
        try {
            return Base64.getEncoder().encodeToString(
                    MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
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
            if (!p.trim().isEmpty()) {
                urls.add(st.url(p.trim()));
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
        String me = r.user();
        JSONObject e = Store.find(st.evidences, "id", r.str("id"));
        if (e == null) {
            throw new Store.Fail("404", "凭证不存在");
        }
        order(st, me, e.getString("orderId"));
        for (String k : new String[]{"remitterName", "remitterBankName", "remitterNumber"}) {
            if (r.get(k) != null) {
                e.put(k, r.str(k));
            }
        }
        if (r.get("evidencePath") != null) {
            List<String> paths = new ArrayList<>();
            for (String p : r.str("evidencePath").split(",")) {
                if (!p.trim().isEmpty()) {
                    paths.add(p.trim());
                }
            }
            e.put("evidencePath", String.join(",", paths));
        }
        e.put("updateStatus", "1");
        return "ok";
    }
}
