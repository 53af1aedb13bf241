/*
 * Holds one merchant entry as plain string properties, each with a getter and setter that store
 * and return the value unchanged. Nothing is parsed, checked or derived, so every field stays null
 * until its setter is called.
 */
package love.wintrue.com.jiusen.bean;

public class HomeMerchantsBean extends  BaseBean {
    /**
     * Kept as text rather than a boolean, so callers compare the string themselves; the bean
     * accepts any value, including null.
     */
    private String aptitudeAuth;
    private String areaPath;
    private String custAvatar;
    /**
     * Set separately from custAvatar: neither setter touches the other, so the two can disagree,
     * or one can stay null while the other is filled.
     */
    private String custAvatarUrl;
    private String custId;
    private String custName;
    private String enterpriseAuth;
    /**
     * A count held as a string, so any arithmetic needs parsing by the caller, and a non-numeric
     * value is stored without complaint.
     */
    private String followerNum;
    private String realNameAuth;
    private String vipAuth;
    private String isFollowCustomer;

    public String getAptitudeAuth() {
        return aptitudeAuth;
    }

    public void setAptitudeAuth(String aptitudeAuth) {
        this.aptitudeAuth = aptitudeAuth;
    }

    public String getAreaPath() {
        return areaPath;
    }

    public void setAreaPath(String areaPath) {
        this.areaPath = areaPath;
    }

    public String getCustAvatar() {
        return custAvatar;
    }

    public void setCustAvatar(String custAvatar) {
        this.custAvatar = custAvatar;
    }

    public String getCustAvatarUrl() {
        return custAvatarUrl;
    }

    public void setCustAvatarUrl(String custAvatarUrl) {
        this.custAvatarUrl = custAvatarUrl;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getEnterpriseAuth() {
        return enterpriseAuth;
    }

    public void setEnterpriseAuth(String enterpriseAuth) {
        this.enterpriseAuth = enterpriseAuth;
    }

    public String getFollowerNum() {
        return followerNum;
    }

    public void setFollowerNum(String followerNum) {
        this.followerNum = followerNum;
    }

    public String getRealNameAuth() {
        return realNameAuth;
    }

    public void setRealNameAuth(String realNameAuth) {
        this.realNameAuth = realNameAuth;
    }

    public String getVipAuth() {
        return vipAuth;
    }

    public void setVipAuth(String vipAuth) {
        this.vipAuth = vipAuth;
    }

    public String getIsFollowCustomer() {
        return isFollowCustomer;
    }

    public void setIsFollowCustomer(String isFollowCustomer) {
        this.isFollowCustomer = isFollowCustomer;
    }
}
