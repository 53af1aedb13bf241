/*
 * Holds a customer profile: avatar path and url, id, identity, name, star value, follower count,
 * introduction and area path. It also holds several authentication states, each paired with a
 * display name, and a follow flag. Every accessor reads or writes one field directly, so a code
 * and its name can drift apart if only one is set.
 */
package love.wintrue.com.jiusen.bean;

public class CustomerBean extends BaseBean {

    private String aptitudeAuth;
    /**
     * aptitudeAuth, enterpriseAuth and realNameAuth each have a matching Name field holding text
     * to show; vipAuth has no such partner in this class.
     */
    private String aptitudeAuthName;
    private String custAvatar;
    /**
     * custAvatar and custAvatarUrl are separate values; setting one does not update the other.
     */
    private String custAvatarUrl;
    private String custId;
    private String custIdentity;
    private String custName;
    /**
     * custStar and followerNum are kept as text; callers needing a number must parse them and
     * handle null.
     */
    private String custStar;
    private String enterpriseAuth;
    private String enterpriseAuthName;
    private String realNameAuth;
    private String realNameAuthName;
    private String vipAuth;
    private String followerNum;
    private String introduction;
    private String areaPath;
    /**
     * The only non-string field; as a boolean it defaults to false, so an unset customer reads as
     * not followed rather than null.
     */
    private boolean isFollowCustomer;

    public String getAptitudeAuth() {
        return aptitudeAuth;
    }

    public void setAptitudeAuth(String aptitudeAuth) {
        this.aptitudeAuth = aptitudeAuth;
    }

    public String getAptitudeAuthName() {
        return aptitudeAuthName;
    }

    public void setAptitudeAuthName(String aptitudeAuthName) {
        this.aptitudeAuthName = aptitudeAuthName;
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

    public String getCustIdentity() {
        return custIdentity;
    }

    public void setCustIdentity(String custIdentity) {
        this.custIdentity = custIdentity;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustStar() {
        return custStar;
    }

    public void setCustStar(String custStar) {
        this.custStar = custStar;
    }

    public String getEnterpriseAuth() {
        return enterpriseAuth;
    }

    public void setEnterpriseAuth(String enterpriseAuth) {
        this.enterpriseAuth = enterpriseAuth;
    }

    public String getEnterpriseAuthName() {
        return enterpriseAuthName;
    }

    public void setEnterpriseAuthName(String enterpriseAuthName) {
        this.enterpriseAuthName = enterpriseAuthName;
    }

    public String getRealNameAuth() {
        return realNameAuth;
    }

    public void setRealNameAuth(String realNameAuth) {
        this.realNameAuth = realNameAuth;
    }

    public String getRealNameAuthName() {
        return realNameAuthName;
    }

    public void setRealNameAuthName(String realNameAuthName) {
        this.realNameAuthName = realNameAuthName;
    }

    public String getVipAuth() {
        return vipAuth;
    }

    public void setVipAuth(String vipAuth) {
        this.vipAuth = vipAuth;
    }

    public String getFollowerNum() {
        return followerNum;
    }

    public void setFollowerNum(String followerNum) {
        this.followerNum = followerNum;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getAreaPath() {
        return areaPath;
    }

    public void setAreaPath(String areaPath) {
        this.areaPath = areaPath;
    }

    /**
     * Uses the boolean getter style isX, so the property name seen by JavaBeans introspection is
     * followCustomer, not isFollowCustomer.
     */
    public boolean isFollowCustomer() {
        return isFollowCustomer;
    }

    /**
     * The parameter name drops the is prefix, so the assignment needs no this qualifier to reach
     * the field.
     */
    public void setFollowCustomer(boolean followCustomer) {
        isFollowCustomer = followCustomer;
    }
}
