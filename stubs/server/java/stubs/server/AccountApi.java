/*
 * Routes the account paths to handlers that read and change the shared in-memory Store. sendCode
 * saves a code per phone, which signup and password must match and then remove; those two routes
 * and login each map a fresh random token to the customer id.
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubs.server.Store.empty;
import static stubs.server.Store.fail;
import static stubs.server.Store.obj;
import static stubs.server.Store.s;

/**
 * Stands in for the backend's account part: verify codes, sign-up, login, password, the profile,
 * identities and settings.
 */
final class AccountApi {

    private AccountApi() {
    }

    static void register(Map<String, StubServer.Handler> routes, Store st) {
        routes.put("verifyCodes/send", r -> sendCode(st, r));
        routes.put("verifyCodes/validated", r -> {
            checkCode(st, r.str("phoneNumber"), r.str("verifyCode"));
            return "ok";
        });
        routes.put("oauth/signup", r -> signup(st, r));
        routes.put("oauth/token", r -> login(st, r));
        routes.put("oauth/password", r -> password(st, r));
        routes.put("user/customers/info", r -> info(st, st.customer(r.user())));
        routes.put("user/customers/create", r -> saveProfile(st, r));
        routes.put("user/mine", r -> obj("customer", st.customerView(st.customer(r.user()), null),
                "hotlineNum", s(st.configs, "hotlineNum")));
        routes.put("custIdentity", r -> st.identities);
        routes.put("setting/configs/info", r -> obj("salesShow", s(st.configs, "salesShow")));
        routes.put("setting/configs/getOfflinePayAgreement", r -> obj("configId", s(st.configs, "offlinePayAgreementId"),
                "offlinePayAgreement", s(st.configs, "offlinePayAgreement")));
    }

    /** type "0" sign-up (phone must be new), "1" password (phone must exist); the code goes to stdout. */
    private static Object sendCode(Store st, StubServer.Req r) {
        String phone = r.str("phoneNumber");
        boolean known = st.customerByPhone(phone) != null;
        if ("0".equals(r.str("type")) && known) {
            throw fail("该手机号已注册");
        } else if ("1".equals(r.str("type")) && !known) {
            throw fail("该手机号未注册");
        }
        // Zero-padded to six digits, so a draw of 4217 gives "004217".
        String code = String.format("%06d", st.random.nextInt(1000000));
        st.codes.put(phone, code);
        System.out.println("[sms] " + phone + " " + code);
        return "ok";
    }

    /** Checks without consuming: sign-up sends the code it validated once more. */
    private static void checkCode(Store st, String phone, String code) {
        if (!code.equals(st.codes.get(phone))) {
            throw fail("验证码错误");
        }
    }

    private static JSONObject token(Store st, String custId) {
        String token = st.randomHex(16);
        st.tokens.put(token, custId);
        return obj("access_token", token);
    }

    private static Object signup(Store st, StubServer.Req r) {
        String phone = r.str("phoneNumber");
        if (st.customerByPhone(phone) != null) {
            throw fail("该手机号已注册");
        }
        checkCode(st, phone, r.str("verifyCode"));
        String id = st.newId();
        st.customers.add(obj("custId", id, "phone", phone, "password", r.str("password"),
                "realNameAuth", "0", "enterpriseAuth", "0", "aptitudeAuth", "0", "vipAuth", "0"));
        st.codes.remove(phone);
        return token(st, id);
    }

    /** Password grant: username = phone, password = MD5 hex the app computed. */
    private static Object login(Store st, StubServer.Req r) {
        JSONObject c = st.customerByPhone(r.str("username"));
        if (c == null || !r.str("password").equals(c.getString("password"))) {
            throw fail("用户名或密码错误");
        }
        return token(st, c.getString("custId"));
    }

    /** Forgot and change password: the code sent to the phone sets the new password. */
    private static Object password(Store st, StubServer.Req r) {
        String phone = r.str("phoneNumber");
        JSONObject c = st.customerByPhone(phone);
        if (c == null) {
            throw fail("该手机号未注册");
        }
        checkCode(st, phone, r.str("verifyCode"));
        c.put("password", r.str("password"));
        st.codes.remove(phone);
        return token(st, c.getString("custId"));
    }

    /** UserInfoBean: every string "" rather than null, custAttaches always a list. */
    private static Object info(Store st, JSONObject c) {
        String code = c.getString("areaCode");
        JSONObject out = obj("custId", c.getString("custId"));
        for (String k : new String[]{"custName", "custAvatar", "custIdentity", "custMain", "custScale",
                "plowMuNumber", "baseArea", "introduction", "areaCode", "realNameAuth", "enterpriseAuth",
                "aptitudeAuth", "vipAuth", "custPurpose"}) {
            out.put(k, s(c, k));
        }
        out.put("custAvatarUrl", st.url(c.getString("custAvatar")));
        JSONObject area = st.area(code);
        out.put("areaName", area == null ? "" : area.getString("name"));
        out.put("areaPath", st.areaPath(code));
        out.put("areaCodePath", st.areaCodePath(code));
        out.put("realNameAuthName", Store.authName(c, "realNameAuth", "实名认证"));
        out.put("enterpriseAuthName", Store.authName(c, "enterpriseAuth", "企业认证"));
        out.put("aptitudeAuthName", Store.authName(c, "aptitudeAuth", "资质认证"));
        out.put("rongToken", "");
        List<JSONObject> attaches = new ArrayList<>();
        JSONArray list = c.getJSONArray("attaches");
        for (int i = 0; list != null && i < list.size(); i++) {
            JSONObject a = list.getJSONObject(i);
            attaches.add(obj("custAttachId", s(a, "custAttachId"), "custId", c.getString("custId"),
                    "attachName", s(a, "attachName"), "attachPath", s(a, "attachPath"),
                    "attachPathUrl", st.url(a.getString("attachPath")), "attachSeq", String.valueOf(i + 1)));
        }
        out.put("custAttaches", attaches);
        return out;
    }

    /** Upsert of the caller's profile: only the fields sent change; custAttaches replaces the photos. */
    private static Object saveProfile(Store st, StubServer.Req r) {
        JSONObject c = st.customer(r.user());
        for (String k : new String[]{"custName", "custAvatar", "custIdentity", "custMain", "custScale",
                "plowMuNumber", "baseArea", "introduction", "areaCode"}) {
            if (r.get(k) != null) {
                c.put(k, r.str(k));
            }
        }
        if (r.get("custAttaches") != null) {
            JSONArray sent = JSON.parseArray(r.str("custAttaches"));
            JSONArray attaches = new JSONArray();
            // Rows with an empty attachPath are dropped, and each kept row gets a new id, so the
            // ids change on every save.
            for (int i = 0; i < sent.size(); i++) {
                JSONObject a = sent.getJSONObject(i);
                if (!empty(a.getString("attachPath"))) {
                    attaches.add(obj("custAttachId", st.newId(), "attachName", s(a, "attachName"),
                            "attachPath", a.getString("attachPath")));
                }
            }
            c.put("attaches", attaches);
        }
        return "ok";
    }
}
