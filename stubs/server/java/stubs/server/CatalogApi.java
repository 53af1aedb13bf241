package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static stubs.server.Store.empty;
import static stubs.server.Store.fail;
import static stubs.server.Store.obj;
import static stubs.server.Store.s;

/**
 * Stands in for the backend's catalogue part: home page, categories, products, comments, traces,
 * merchants and follows.
 */
final class CatalogApi {

    private CatalogApi() {
    }

    static void register(Map<String, StubServer.Handler> routes, Store st) {
        routes.put("operation/home", r -> home(st, r));
        routes.put("operation/commodities", r -> {
            List<JSONObject> hot = new ArrayList<>();
            for (JSONObject p : st.products) {
                if (empty(r.str("areaCode")) || st.under(st.productArea(p), r.str("areaCode"))) {
                    hot.add(p);
                }
            }
            hot.sort((a, b) -> Integer.compare(b.getIntValue("commoSales"), a.getIntValue("commoSales")));
            return hotPage(st, hot, r);
        });
        routes.put("commodity/commodityTypes/list", r -> tree(st, "", 2));
        routes.put("commodityTypes/all", r -> tree(st, "", 4));
        routes.put("commodityTypes/list", r -> tree(st, r.str("commoTyParentId"), 4));
        routes.put("commodity/commodities/list", r -> products(st, r));
        routes.put("commodity/commodities/info", r -> detail(st, r));
        routes.put("commodity/commoComments/list", r -> comments(st, r));
        routes.put("commodity/commoTraces/list", r -> {
            List<JSONObject> plans = new ArrayList<>();
            for (JSONObject t : st.tracePlans) {
                if (t.getString("commoId").equals(r.str("commoId"))) {
                    plans.add(t);
                }
            }
            return obj("commoTracePlans", plans);
        });
        routes.put("user/customers/merchants", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : st.customers) {
                if (st.isMerchant(c.getString("custId")) && s(c, "custName").contains(r.str("keyword"))) {
                    list.add(st.customerView(c, r.userId));
                }
            }
            return Store.page(list, r, 20);
        });
        routes.put("user/custFollows/info", r -> st.customerView(merchant(st, r.str("merchantId")), r.userId));
        routes.put("user/custFollows/commoditys", r -> {
            String id = merchant(st, r.str("merchantId")).getString("custId");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject p : st.products) {
                if (id.equals(p.getString("merchantId"))) {
                    list.add(p);
                }
            }
            return hotPage(st, list, r);
        });
        routes.put("user/custFollows/attention", r -> follow(st, r));
        routes.put("user/custFollows/list", r -> {
            String me = r.user();
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject f : st.follows) {
                if (me.equals(f.getString("custId"))) {
                    list.add(st.customerView(st.customer(f.getString("merchantId")), me));
                }
            }
            Collections.reverse(list);
            return Store.page(list, r, 20);
        });
    }

    private static JSONObject merchant(Store st, String id) {
        JSONObject c = st.customer(id);
        if (c == null || !st.isMerchant(id)) {
            throw new Store.Fail("404", "商家不存在");
        }
        return c;
    }

    private static JSONObject hotPage(Store st, List<JSONObject> products, StubServer.Req r) {
        JSONObject page = Store.page(products, r, 10);
        List<JSONObject> views = new ArrayList<>();
        for (Object p : page.getJSONArray("list")) {
            views.add(st.hotView((JSONObject) p));
        }
        page.put("list", views);
        return page;
    }

    private static JSONObject tree(Store st, String parentId, int maxLevel) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : st.childCategories(parentId)) {
            list.add(st.node(c, maxLevel));
        }
        return obj("list", list);
    }

    private static JSONObject nav(Store st, JSONObject n) {
        String link = s(n, "navLink");
        String type = n.containsKey("commoTyId") ? "0" : "1";
        return obj("navId", s(n, "navId"), "navName", s(n, "navName"), "navType", type,
                "navLink", link, "navLinkUrl", st.url(link),
                "navAttachPath", s(n, "navAttachPath"), "navAttachPathUrl", st.url(n.getString("navAttachPath")),
                "commoTyPath", n.containsKey("commoTyId") ? st.typePath(n.getString("commoTyId")) : "");
    }

    private static Object home(Store st, StubServer.Req r) {
        JSONObject h = st.home;
        List<JSONObject> banners = new ArrayList<>();
        for (Object o : h.getJSONArray("banners")) {
            JSONObject b = (JSONObject) o;
            banners.add(obj("bannerId", s(b, "bannerId"), "bannerTitle", s(b, "bannerTitle"),
                    "bannerImagePath", s(b, "bannerImagePath"), "bannerImagePathUrl", st.url(b.getString("bannerImagePath"))));
        }
        JSONObject out = obj("banners", banners);
        for (String key : new String[]{"commoTyNavs", "picNavs", "navs"}) {
            List<JSONObject> navs = new ArrayList<>();
            for (Object o : h.getJSONArray(key)) {
                navs.add(nav(st, (JSONObject) o));
            }
            out.put(key, navs);
        }
        List<JSONObject> news = new ArrayList<>();
        for (Object o : h.getJSONArray("news")) {
            JSONObject n = (JSONObject) o;
            news.add(obj("newsId", s(n, "newsId"), "newsTitle", s(n, "newsTitle"), "newsIntro", s(n, "newsIntro"),
                    "newsImagePath", s(n, "newsImagePath"), "newsImagePathUrl", st.url(n.getString("newsImagePath"))));
        }
        out.put("news", news);
        out.put("procurements", h.getJSONArray("procurements"));
        List<JSONObject> merchants = new ArrayList<>();
        for (Object id : h.getJSONArray("merchants")) {
            merchants.add(st.customerView(st.customer((String) id), r.userId));
        }
        out.put("merchants", merchants);
        return out;
    }

    /** "_1_11__" and "1_11" both mean the category path "_1_11_"; "" for none. */
    static String normalPath(String path) {
        StringBuilder out = new StringBuilder();
        for (String id : path.split("_")) {
            if (!id.isEmpty()) {
                out.append('_').append(id);
            }
        }
        return out.length() == 0 ? "" : out.append('_').toString();
    }

    private static Object products(Store st, StubServer.Req r) {
        String path = normalPath(r.str("commoTyPath"));
        String keyword = r.str("keyword");
        String area = r.str("areaCode");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : st.products) {
            JSONObject m = st.customer(p.getString("merchantId"));
            if ((path.isEmpty() || st.typePath(p.getString("commoTyId")).startsWith(path))
                    && s(p, "commoName").toLowerCase().contains(keyword.toLowerCase())
                    && (area.isEmpty() || st.under(st.productArea(p), area))
                    && flag(r, "realNameAuth", m) && flag(r, "enterpriseAuth", m) && flag(r, "aptitudeAuth", m)
                    && flag(r, "canTrace", p)) {
                list.add(st.listView(p, r.userId));
            }
        }
        return Store.page(list, r, 20);
    }

    /** A filter "1" keeps only rows whose flag is "1"; anything else does not filter. */
    private static boolean flag(StubServer.Req r, String key, JSONObject o) {
        return !"1".equals(r.str(key)) || "1".equals(o.getString(key));
    }

    private static JSONObject comment(Store st, JSONObject c) {
        JSONArray images = c.getJSONArray("images");
        JSONObject out = obj("commentId", s(c, "commentId"), "commentType", s(c, "commentType"),
                "commentDetails", s(c, "commentDetails"),
                "hasPic", images != null && !images.isEmpty() ? "1" : "0");
        for (int i = 1; i <= 3; i++) {
            String path = images != null && images.size() >= i ? images.getString(i - 1) : "";
            out.put("attachPath" + i, path);
            out.put("attachPath" + i + "Url", st.url(path));
        }
        out.put("commoNum", s(c, "commoNum"));
        out.put("creatDate", s(c, "creatDate"));
        out.put("orderId", s(c, "orderId"));
        out.put("orderItemId", s(c, "orderItemId"));
        out.put("orderNumber", s(c, "orderNumber"));
        out.put("customer", st.customerView(st.customer(c.getString("custId")), null));
        return out;
    }

    /** The product's comments, newest first. */
    private static List<JSONObject> commentsOf(Store st, String commoId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : st.comments) {
            if (commoId.equals(c.getString("commoId"))) {
                list.add(c);
            }
        }
        list.sort((a, b) -> Long.compare(b.getLongValue("creatDate"), a.getLongValue("creatDate")));
        return list;
    }

    private static JSONObject commentNum(List<JSONObject> all) {
        int[] n = new int[4];
        for (JSONObject c : all) {
            int t = "0".equals(c.getString("commentType")) ? 0 : "1".equals(c.getString("commentType")) ? 1 : 2;
            n[t]++;
            JSONArray images = c.getJSONArray("images");
            if (images != null && !images.isEmpty()) {
                n[3]++;
            }
        }
        return obj("commentTotal", all.size(), "goodCommentNum", n[0], "mediumCommentNum", n[1],
                "badCommentNum", n[2], "hasPicCommentNum", n[3]);
    }

    private static JSONObject product(Store st, String commoId) {
        JSONObject p = st.product(commoId);
        if (p == null) {
            throw new Store.Fail("404", "商品不存在");
        }
        return p;
    }

    private static Object detail(Store st, StubServer.Req r) {
        JSONObject p = product(st, r.str("commoId"));
        List<String> images = new ArrayList<>();
        for (Object i : p.getJSONArray("images")) {
            images.add(st.url((String) i));
        }
        List<JSONObject> all = commentsOf(st, p.getString("commoId"));
        List<JSONObject> latest = new ArrayList<>();
        for (int i = 0; i < all.size() && i < 3; i++) {
            latest.add(comment(st, all.get(i)));
        }
        JSONObject out = st.hotView(p);
        out.remove("areaPath");
        out.put("commoAttachPaths", images);
        out.put("commoDetails", st.html(p.getString("commoDetails")));
        out.put("commoTyPath", st.typePath(p.getString("commoTyId")));
        out.put("canTrace", s(p, "canTrace"));
        out.put("greenTrace", s(p, "greenTrace"));
        if (!empty(p.getString("harvestDate"))) {
            out.put("harvestDate", p.getString("harvestDate"));
        }
        out.put("merchant", st.customerView(st.customer(p.getString("merchantId")), r.userId));
        out.put("commentNum", commentNum(all));
        out.put("comments", latest);
        return out;
    }

    /** commentType "" all, "0" good, "1" medium, "2" bad; hasPic "1" only with pictures. */
    private static Object comments(Store st, StubServer.Req r) {
        List<JSONObject> all = commentsOf(st, product(st, r.str("commoId")).getString("commoId"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : all) {
            JSONArray images = c.getJSONArray("images");
            if ((r.str("commentType").isEmpty() || r.str("commentType").equals(c.getString("commentType")))
                    && (!"1".equals(r.str("hasPic")) || (images != null && !images.isEmpty()))) {
                list.add(comment(st, c));
            }
        }
        JSONObject page = Store.page(list, r, 20);
        page.put("commentNum", commentNum(all));
        return page;
    }

    /** flag "1" follows, "0" unfollows; the merchant's follower count follows the change. */
    private static Object follow(Store st, StubServer.Req r) {
        String me = r.user();
        String id = merchant(st, r.str("merchantId")).getString("custId");
        if ("1".equals(r.str("flag"))) {
            if (!st.follows(me, id)) {
                st.follows.add(obj("custId", me, "merchantId", id));
            }
        } else if ("0".equals(r.str("flag"))) {
            st.follows.removeIf(f -> me.equals(f.getString("custId")) && id.equals(f.getString("merchantId")));
        } else {
            throw fail("参数错误");
        }
        return "ok";
    }
}
