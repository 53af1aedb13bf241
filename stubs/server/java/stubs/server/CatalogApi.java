/*
 * Routes the catalogue paths to handlers that read the shared Store's products, categories,
 * comments, customers and follows. The handlers build the app's view objects through Store helpers
 * and page lists with Store.page; only the follow route changes state.
 */
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static stubs.server.Store.empty;
import static stubs.server.Store.obj;
import static stubs.server.Store.s;

/**
 * Stands in for the backend's catalogue part: home page, categories, products, comments,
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
                if (empty(r.str("areaCode")) || st.under(p.getString("areaCode"), r.str("areaCode"))) {
                    hot.add(p);
                }
            }
            // Sorted by commoSales, highest first, before paging.
            hot.sort((a, b) -> Integer.compare(b.getIntValue("commoSales"), a.getIntValue("commoSales")));
            return hotPage(st, hot, r);
        });
        routes.put("commodity/commodityTypes/list", r -> tree(st, "", 2));
        routes.put("commodityTypes/all", r -> tree(st, "", 4));
        routes.put("commodityTypes/list", r -> tree(st, r.str("commoTyParentId"), 4));
        routes.put("commodity/commodities/list", r -> products(st, r));
        routes.put("commodity/commodities/info", r -> detail(st, r));
        routes.put("commodity/commoComments/list", r -> comments(st, r));
        routes.put("user/customers/merchants", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : st.customers) {
                if (st.isMerchant(c.getString("custId")) && s(c, "custName").contains(r.str("keyword"))) {
                    list.add(st.customerView(c, r.userId));
                }
            }
            return obj("list", Store.page(list, r));
        });
        routes.put("user/custFollows/info", r -> st.customerView(st.customer(r.str("merchantId")), r.userId));
        routes.put("user/custFollows/commoditys", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject p : st.products) {
                if (r.str("merchantId").equals(p.getString("merchantId"))) {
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
            // Follows are appended, so reversing puts the newest follow first.
            Collections.reverse(list);
            return obj("list", Store.page(list, r));
        });
    }

    /** HomeHotBean: a page of products with their area. */
    private static JSONObject hotPage(Store st, List<JSONObject> products, StubServer.Req r) {
        List<JSONObject> views = new ArrayList<>();
        for (Object o : Store.page(products, r)) {
            JSONObject p = (JSONObject) o;
            JSONObject v = st.productView(p);
            v.put("areaPath", st.areaPath(p.getString("areaCode")));
            views.add(v);
        }
        return obj("list", views);
    }

    private static JSONObject tree(Store st, String parentId, int maxLevel) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : st.childCategories(parentId)) {
            list.add(st.node(c, maxLevel));
        }
        return obj("list", list);
    }

    /** HomeCommoTyNavsBean; with full true the rest of HomePicNavsBean too. */
    private static JSONObject nav(Store st, JSONObject n, boolean full) {
        JSONObject v = obj("navName", s(n, "navName"), "navAttachPathUrl", st.url(n.getString("navAttachPath")),
                "commoTyPath", n.containsKey("commoTyId") ? st.typePath(n.getString("commoTyId")) : "");
        if (full) {
            v.put("navId", s(n, "navId"));
            v.put("navType", n.containsKey("commoTyId") ? "0" : "1");
            v.put("navLink", s(n, "navLink"));
            v.put("navLinkUrl", st.url(n.getString("navLink")));
            v.put("navAttachPath", s(n, "navAttachPath"));
        }
        return v;
    }

    private static Object home(Store st, StubServer.Req r) {
        JSONObject h = st.home;
        List<JSONObject> banners = new ArrayList<>();
        for (Object o : h.getJSONArray("banners")) {
            JSONObject b = (JSONObject) o;
            banners.add(obj("bannerId", s(b, "bannerId"), "bannerTitle", s(b, "bannerTitle"),
                    "bannerImagePathUrl", st.url(b.getString("bannerImagePath"))));
        }
        JSONObject out = obj("banners", banners);
        for (String key : new String[]{"commoTyNavs", "picNavs", "navs"}) {
            List<JSONObject> navs = new ArrayList<>();
            for (Object o : h.getJSONArray(key)) {
                navs.add(nav(st, (JSONObject) o, !"commoTyNavs".equals(key)));
            }
            out.put(key, navs);
        }
        List<JSONObject> news = new ArrayList<>();
        for (Object o : h.getJSONArray("news")) {
            JSONObject n = (JSONObject) o;
            news.add(obj("newsId", s(n, "newsId"), "newsTitle", s(n, "newsTitle"), "newsIntro", s(n, "newsIntro"),
                    "newsImagePathUrl", st.url(n.getString("newsImagePath"))));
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
        // Worked: "1_11" splits to "1" and "11", building "_1_11" and then "_1_11_"; "__" yields
        // no ids and so gives "".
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
                    && (area.isEmpty() || st.under(p.getString("areaCode"), area))
                    && flag(r, "realNameAuth", m) && flag(r, "enterpriseAuth", m) && flag(r, "aptitudeAuth", m)
                    && flag(r, "canTrace", p)) {
                JSONObject v = st.productView(p);
                v.put("customer", st.customerView(m, r.userId));
                list.add(v);
            }
        }
        return obj("list", Store.page(list, r));
    }

    /** A filter "1" keeps only rows whose flag is "1"; anything else does not filter. */
    private static boolean flag(StubServer.Req r, String key, JSONObject o) {
        return !"1".equals(r.str(key)) || "1".equals(o.getString(key));
    }

    private static JSONObject comment(Store st, JSONObject c) {
        JSONArray images = c.getJSONArray("images");
        JSONObject out = obj("commentId", s(c, "commentId"), "commentType", s(c, "commentType"),
                "commentDetails", s(c, "commentDetails"),
                "hasPic", images.isEmpty() ? "0" : "1");
        for (int i = 1; i <= 3; i++) {
            String path = images.size() >= i ? images.getString(i - 1) : "";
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
            // Any commentType other than "0" or "1" is counted as bad, and a comment with pictures
            // is counted in hasPicCommentNum as well as under its type.
            int t = "0".equals(c.getString("commentType")) ? 0 : "1".equals(c.getString("commentType")) ? 1 : 2;
            n[t]++;
            if (!c.getJSONArray("images").isEmpty()) {
                n[3]++;
            }
        }
        return obj("commentTotal", all.size(), "goodCommentNum", n[0], "mediumCommentNum", n[1],
                "badCommentNum", n[2], "hasPicCommentNum", n[3]);
    }

    private static Object detail(Store st, StubServer.Req r) {
        JSONObject p = st.product(r.str("commoId"));
        if (p == null) {
            throw new Store.Fail("404", "商品不存在");
        }
        List<String> images = new ArrayList<>();
        for (Object i : p.getJSONArray("images")) {
            images.add(st.url((String) i));
        }
        List<JSONObject> all = commentsOf(st, p.getString("commoId"));
        List<JSONObject> latest = new ArrayList<>();
        // Only the three newest comments go into the detail, while the counts come from all of
        // them.
        for (int i = 0; i < all.size() && i < 3; i++) {
            latest.add(comment(st, all.get(i)));
        }
        JSONObject out = st.productView(p);
        out.put("commoAttachPaths", images);
        out.put("commoDetails", st.html(p.getString("commoDetails")));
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
        List<JSONObject> all = commentsOf(st, r.str("commoId"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : all) {
            if ((r.str("commentType").isEmpty() || r.str("commentType").equals(c.getString("commentType")))
                    && (!"1".equals(r.str("hasPic")) || !c.getJSONArray("images").isEmpty())) {
                list.add(comment(st, c));
            }
        }
        int size = Store.num(r, "size", 20);
        // pages rounds up: 45 matches with size 20 give (45 + 19) / 20 = 3.
        return obj("commentNum", commentNum(all), "list", Store.page(list, r), "page", Store.num(r, "page", 1),
                "pages", (list.size() + size - 1) / size, "size", size, "total", list.size());
    }

    /** flag "1" follows, "0" unfollows; the merchant's follower count follows the change. */
    private static Object follow(Store st, StubServer.Req r) {
        String me = r.user();
        String id = r.str("merchantId");
        if ("1".equals(r.str("flag"))) {
            // This check keeps a second follow of the same merchant from adding a duplicate row.
            if (!st.follows(me, id)) {
                st.follows.add(obj("custId", me, "merchantId", id));
            }
        } else {
            st.follows.removeIf(f -> me.equals(f.getString("custId")) && id.equals(f.getString("merchantId")));
        }
        return "ok";
    }
}
