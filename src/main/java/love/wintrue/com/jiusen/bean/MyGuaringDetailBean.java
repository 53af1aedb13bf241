/*
 * Holds the detail of one order right as eight strings with pass-through accessors. Nothing links
 * the fields, so whoever fills the bean must set each one a caller reads, since unset fields stay
 * null.
 */
package love.wintrue.com.jiusen.bean;

public class MyGuaringDetailBean extends BaseBean {
    /**
     @Datas:attachPath1,attachPath1Url,attachPath2,attachPath2Url,orderId,orderNumber,orderRightId,rightInfo
     attachPath1	string
     attachPath1Url	string
     attachPath2	string
     attachPath2Url	string
     orderId,	string
     orderNumber,	string
     orderRightId,	string
     rightInfo	string
     */
    private String attachPath1;
    /**
     * The Url variants are stored apart from attachPath1 and attachPath2: setting a path never
     * fills its Url, so a caller may find one of a pair filled and the other null.
     */
    private String attachPath1Url;
    private String attachPath2;
    private String attachPath2Url;
    private String orderId;
    /**
     * Both orderId and orderNumber are kept, and no rule here ties one to the other.
     */
    private String orderNumber;
    private String orderRightId;
    /**
     * Free text, on which the bean imposes no length limit or format.
     */
    private String rightInfo;

    public String getAttachPath1() {
        return attachPath1;
    }

    public void setAttachPath1(String attachPath1) {
        this.attachPath1 = attachPath1;
    }

    public String getAttachPath1Url() {
        return attachPath1Url;
    }

    public void setAttachPath1Url(String attachPath1Url) {
        this.attachPath1Url = attachPath1Url;
    }

    public String getAttachPath2() {
        return attachPath2;
    }

    public void setAttachPath2(String attachPath2) {
        this.attachPath2 = attachPath2;
    }

    public String getAttachPath2Url() {
        return attachPath2Url;
    }

    public void setAttachPath2Url(String attachPath2Url) {
        this.attachPath2Url = attachPath2Url;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderRightId() {
        return orderRightId;
    }

    public void setOrderRightId(String orderRightId) {
        this.orderRightId = orderRightId;
    }

    public String getRightInfo() {
        return rightInfo;
    }

    public void setRightInfo(String rightInfo) {
        this.rightInfo = rightInfo;
    }
}
