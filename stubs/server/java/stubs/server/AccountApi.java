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
 * identities, settings and areas.
 */
final class AccountApi {

    private static final long CODE_LIFE = 10 * 60 * 1000L;

    private AccountApi() {
    }

    static void register(Map<String, StubServer.Handler> routes, Store st) {
        routes.put("verifyCodes/send", r -> sendCode(st, r));
        routes.put("verifyCodes/validated", r -> {
            checkCode(st, r.need("phoneNumber", "请输入手机号"), r.need("verifyCode", "验证码不能为空"), null);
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
        routes.put("setting/configs/getOfflinePayAgreement", r -> {
            r.user();
            return obj("configId", s(st.configs, "offlinePayAgreementId"),
                    "offlinePayAgreement", s(st.configs, "offlinePayAgreement"));
        });
        routes.put("administrativeAreas/list", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject a : st.areas) {
                if (s(a, "parent").equals(r.str("areaCode"))) {
                    list.add(obj("area_id", a.getString("code"), "area_name", a.getString("name"),
                            "parent_id", s(a, "parent")));
                }
            }
            return obj("list", list);
        });
    }

    /** type "0" sign-up (phone must be new), "1" password (phone must exist); the code goes to stdout. */
    private static Object sendCode(Store st, StubServer.Req r) {
        String phone = r.need("phoneNumber", "请输入手机号");
        String type = r.str("type");
        if (!phone.matches("1\\d{10}")) {
            throw fail("请输入正确的手机号码");
        }
        boolean known = st.customerByPhone(phone) != null;
        if ("0".equals(type) && known) {
            throw fail("该手机号已注册");
        } else if ("1".equals(type) && !known) {
            throw fail("该手机号未注册");
        } else if (!"0".equals(type) && !"1".equals(type)) {
            throw fail("验证码类型错误");
        }
        String code = String.format("%06d", st.random.nextInt(1000000));
        st.codes.put(phone, obj("code", code, "type", type, "expires", System.currentTimeMillis() + CODE_LIFE));
        System.out.println("[sms] " + phone + " " + code);
        return "ok";
    }

    /** Checks without consuming: sign-up sends the code it validated once more. */
    private static void checkCode(Store st, String phone, String code, String type) {
        JSONObject c = st.codes.get(phone);
        if (c == null) {
            throw fail("请先获取验证码");
        }
        if (c.getLongValue("expires") < System.currentTimeMillis()) {
            throw fail("验证码已过期，请重新获取");
        }
        if (!c.getString("code").equals(code) || (type != null && !type.equals(c.getString("type")))) {
            throw fail("验证码错误");
        }
    }

    private static JSONObject token(Store st, String custId) {
        String token = st.randomHex(16);
        st.tokens.put(token, custId);
        return obj("access_token", token, "token_type", "bearer", "refresh_token", st.randomHex(16),
                "expires_in", 30 * 24 * 3600, "scope", "trust");
    }

    private static Object signup(Store st, StubServer.Req r) {
        String phone = r.need("phoneNumber", "请输入手机号");
        String code = r.need("verifyCode", "验证码不能为空");
        String password = r.need("password", "请输入密码");
        if (st.customerByPhone(phone) != null) {
            throw fail("该手机号已注册");
        }
        checkCode(st, phone, code, "0");
        String id = st.newId();
        st.customers.add(obj("custId", id, "phone", phone, "password", password.toLowerCase(),
                "realNameAuth", "0", "enterpriseAuth", "0", "aptitudeAuth", "0", "vipAuth", "0",
                "attaches", new JSONArray()));
        st.codes.remove(phone);
        return token(st, id);
    }

    /** Password grant: username = phone, password = MD5 hex the app computed. */
    private static Object login(Store st, StubServer.Req r) {
        String phone = r.need("username", "请输入手机号");
        String password = r.need("password", "请输入密码");
        if (!empty(r.get("grant_type")) && !"password".equals(r.get("grant_type"))) {
            throw fail("不支持的授权方式");
        }
        JSONObject c = st.customerByPhone(phone);
        if (c == null || empty(c.getString("password")) || !c.getString("password").equalsIgnoreCase(password)) {
            throw fail("用户名或密码错误");
        }
        return token(st, c.getString("custId"));
    }

    /** Forgot and change password: a type "1" code for the phone sets the new password. */
    private static Object password(Store st, StubServer.Req r) {
        String phone = r.need("phoneNumber", "请输入手机号");
        String code = r.need("verifyCode", "请输入短信验证码");
        String password = r.need("password", "请输入密码");
        JSONObject c = st.customerByPhone(phone);
        if (c == null) {
            throw fail("该手机号未注册");
        }
        checkCode(st, phone, code, "1");
        c.put("password", password.toLowerCase());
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
                "plowMuNumber", "baseArea", "introduction"}) {
            if (r.get(k) != null) {
                c.put(k, r.str(k));
            }
        }
        String code = r.get("areaCode");
        if (code != null && (code.isEmpty() || st.area(code) != null)) {
            c.put("areaCode", code);
        }
        if (r.get("custAttaches") != null) {
            JSONArray sent;
            try {
                sent = JSON.parseArray(r.str("custAttaches").isEmpty() ? "[]" : r.str("custAttaches"));
            } catch (RuntimeException e) {
                throw fail("照片数据格式错误");
            }
            JSONArray attaches = new JSONArray();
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
