/*
 * Carries the WeChat app-pay fields as text, each with a plain getter and setter and no checks, so
 * values pass through exactly as they were received.
 */
package love.wintrue.com.jiusen.bean;

/**
 * WeChat app-pay parameters. The package value is not here: the app fixes it to Sign=WXPay.
 */
public class PayResultBean extends BaseBean {

    private String appId;
    /**
     * partnerid and prepayid keep lowercase names while the other fields are camelCase.
     */
    private String partnerid;
    private String prepayid;
    private String nonceStr;
    /**
     * Kept as text, not a number, so no conversion happens between the reply and its use.
     */
    private String timeStamp;
    /**
     * Stored as received; the bean computes nothing from the other fields.
     */
    private String sign;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
