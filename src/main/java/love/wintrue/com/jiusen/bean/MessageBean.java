/*
 * Holds one notification record as six string fields with direct accessors; the bean neither
 * parses the creation date nor interprets the read status.
 */
package love.wintrue.com.jiusen.bean;

public class MessageBean extends BaseBean {

    /**
     * The date stays in whatever text form it is set with, so ordering by it as a string is
     * chronological only if that form sorts that way.
     */
    private String  createdDate;
    private String   notifyContent;
    private String   notifyId;
    /**
     * Read status is not a boolean here, and any string is accepted.
     */
    private String   notifyReadStatus;
    private String   orderId;
    private String   userId;

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getNotifyContent() {
        return notifyContent;
    }

    public void setNotifyContent(String notifyContent) {
        this.notifyContent = notifyContent;
    }

    public String getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(String notifyId) {
        this.notifyId = notifyId;
    }

    public String getNotifyReadStatus() {
        return notifyReadStatus;
    }

    public void setNotifyReadStatus(String notifyReadStatus) {
        this.notifyReadStatus = notifyReadStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
