/*
 * Holds a user's profile as a flat set of strings plus a list of CustAttachesBean entries, each
 * set and read through plain accessors that neither parse nor validate. Several values come in
 * pairs, such as a code with its path, an avatar with its Url form, and each auth flag with a Name
 * string. These pairs are stored independently, so a maintainer who changes one must set its
 * partner too. Every field is null until its setter is called.
 */
package love.wintrue.com.jiusen.bean;

import java.util.List;

public class UserInfoBean extends BaseBean {

    /**
     * aptitudeAuth : string
     * aptitudeAuthName : string
     * areaCode : string
     * areaCodePath : string
     * areaName : string
     * areaPath : string
     * baseArea : string
     * custAvatar : string
     * custAvatarUrl : string
     * custId : string
     * custIdentity : string
     * custMain : string
     * custName : string
     * custPurpose : string
     * custScale : string
     * enterpriseAuth : string
     * enterpriseAuthName : string
     * introduction : string
     * plowMuNumber : string
     * realNameAuth : string
     * realNameAuthName : string
     * rongToken : string
     * vipAuth : string
     */

    private String aptitudeAuth;
    /**
     * aptitudeAuthName is kept apart from aptitudeAuth, so setting the flag leaves the name
     * unchanged; the same holds for the enterprise and realName pairs.
     */
    private String aptitudeAuthName;
    /**
     * areaCode and areaCodePath, like areaName and areaPath, are separate strings. No method
     * builds a path from a code or name, so an updated areaCode does not refresh areaCodePath.
     */
    private String areaCode;
    private String areaCodePath;
    private String areaName;
    private String areaPath;
    private String baseArea;
    /**
     * custAvatar and custAvatarUrl are two fields, and the Url form is not derived from the other
     * here.
     */
    private String custAvatar;
    private String custAvatarUrl;
    /**
     * custId is a string like every other id in these beans, so comparisons must use equals, not
     * ==.
     */
    private String custId;
    private String custIdentity;
    private String custMain;
    private String custName;
    private String custPurpose;
    private String custScale;
    private String enterpriseAuth;
    private String enterpriseAuthName;
    private String introduction;
    /**
     * plowMuNumber is a string, so arithmetic on it needs parsing first, and null must be handled
     * when it is unset.
     */
    private String plowMuNumber;
    private String realNameAuth;
    private String realNameAuthName;
    /**
     * rongToken is held as a plain string with the same getter and setter as every other field.
     */
    private String rongToken;
    /**
     * vipAuth has no paired Name field, unlike the other auth flags.
     */
    private String vipAuth;
    /**
     * custAttaches is the only field absent from the field list above. The list is returned by
     * reference, so changes a caller makes to it show in the bean.
     */
    private List<CustAttachesBean> custAttaches;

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

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaCodePath() {
        return areaCodePath;
    }

    public void setAreaCodePath(String areaCodePath) {
        this.areaCodePath = areaCodePath;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaPath() {
        return areaPath;
    }

    public void setAreaPath(String areaPath) {
        this.areaPath = areaPath;
    }

    public String getBaseArea() {
        return baseArea;
    }

    public void setBaseArea(String baseArea) {
        this.baseArea = baseArea;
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

    public String getCustMain() {
        return custMain;
    }

    public void setCustMain(String custMain) {
        this.custMain = custMain;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustPurpose() {
        return custPurpose;
    }

    public void setCustPurpose(String custPurpose) {
        this.custPurpose = custPurpose;
    }

    public String getCustScale() {
        return custScale;
    }

    public void setCustScale(String custScale) {
        this.custScale = custScale;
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

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getPlowMuNumber() {
        return plowMuNumber;
    }

    public void setPlowMuNumber(String plowMuNumber) {
        this.plowMuNumber = plowMuNumber;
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

    public String getRongToken() {
        return rongToken;
    }

    public void setRongToken(String rongToken) {
        this.rongToken = rongToken;
    }

    public String getVipAuth() {
        return vipAuth;
    }

    public void setVipAuth(String vipAuth) {
        this.vipAuth = vipAuth;
    }

    public List<CustAttachesBean> getCustAttaches() {
        return custAttaches;
    }

    /**
     * Replaces the reference wholesale, so passing null clears the attachments, and later changes
     * to the passed list show through getCustAttaches.
     */
    public void setCustAttaches(List<CustAttachesBean> custAttaches) {
        this.custAttaches = custAttaches;
    }

}
