/*
 * Holds the logged-in session; MApplication writes the whole object as JSON through setUser and
 * reads it back in getCurrentUser, so every field here survives a restart. Only salesShow has a
 * default; every other field stays null on the empty user returned before login.
 */
package love.wintrue.com.jiusen.bean;

/**
 * The stored session. Kept by MApplication as fastjson text in SharedPreferences.
 */
public class User extends BaseBean {
    /**
     * AbstractHttpTask.tokenHeaders sends this as the Bearer token on every request; null or empty
     * means no Authorization header.
     */
    private String token;
    private String mobile;
    private String rongToken;
    private String icon;
    private String name;
    private String userId;
    private String realNameAuth;
    /**
     * "0" hides sales counts. Not null before the config reply arrives, since callers call equals on it.
     */
    private String salesShow = "1";
    /**
     * "-100" marks a VIP payment.
     */
    private String orderId;

    public String getToken() {
        return token;
    }

    /**
     * Changing it in place on the current user affects the next request at once, but it is stored
     * only when setUser runs.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRongToken() {
        return rongToken;
    }

    public void setRongToken(String rongToken) {
        this.rongToken = rongToken;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRealNameAuth() {
        return realNameAuth;
    }

    public void setRealNameAuth(String realNameAuth) {
        this.realNameAuth = realNameAuth;
    }

    public String getSalesShow() {
        return salesShow;
    }

    public void setSalesShow(String salesShow) {
        this.salesShow = salesShow;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
