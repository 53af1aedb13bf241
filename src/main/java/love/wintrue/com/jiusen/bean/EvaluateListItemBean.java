/*
 * Holds one evaluation: its id, type and details text, up to three attachment paths each with a
 * url, a hasPic marker, a commoNum value and a creation date. It also holds the order id, order
 * item id and order number, and a HomeMerchantsBean for the customer. Every accessor reads or
 * writes its field directly with no checks.
 */
package love.wintrue.com.jiusen.bean;

public class EvaluateListItemBean extends BaseBean {

    /**
     * The three attachments are separate numbered fields rather than a list, so code showing them
     * must check each of attachPath1Url to attachPath3Url for null on its own.
     */
    private String attachPath1;
    private String attachPath1Url;
    private String attachPath2;
    private String attachPath2Url;
    private String attachPath3;
    private String attachPath3Url;
    private String commentDetails;
    private String commentId;
    private String commentType;
    private String commoNum;
    /**
     * Spelled creatDate, and its accessors getCreatDate and setCreatDate sit at the end of the
     * class; any mapping by name must use this spelling.
     */
    private String creatDate;
    /**
     * The customer field has type HomeMerchantsBean; the setter keeps the given reference, which
     * is null until set.
     */
    private HomeMerchantsBean customer;
    /**
     * hasPic is a String and is not derived from the attachment fields, so it can disagree with
     * which attachPath values are set.
     */
    private String hasPic;
    /**
     * orderId, orderItemId and orderNumber are independent strings; nothing here checks that they
     * refer to the same order.
     */
    private String orderId;
    private String orderItemId;
    private String orderNumber;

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

    public String getAttachPath3() {
        return attachPath3;
    }

    public void setAttachPath3(String attachPath3) {
        this.attachPath3 = attachPath3;
    }

    public String getAttachPath3Url() {
        return attachPath3Url;
    }

    public void setAttachPath3Url(String attachPath3Url) {
        this.attachPath3Url = attachPath3Url;
    }

    public String getCommentDetails() {
        return commentDetails;
    }

    public void setCommentDetails(String commentDetails) {
        this.commentDetails = commentDetails;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public String getCommoNum() {
        return commoNum;
    }

    public void setCommoNum(String commoNum) {
        this.commoNum = commoNum;
    }

    public HomeMerchantsBean getCustomer() {
        return customer;
    }

    public void setCustomer(HomeMerchantsBean customer) {
        this.customer = customer;
    }

    public String getHasPic() {
        return hasPic;
    }

    public void setHasPic(String hasPic) {
        this.hasPic = hasPic;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getCreatDate() {
        return creatDate;
    }

    public void setCreatDate(String creatDate) {
        this.creatDate = creatDate;
    }
}
