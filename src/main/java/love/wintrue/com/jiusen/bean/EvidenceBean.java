/*
 * Holds a payment evidence record: remitter and receiving bank details, the order id and amount, a
 * stored evidence path, a list of evidence urls, an id, a created date and an update status. All
 * fields but the url list are strings. Accessors read and write fields directly.
 */
package love.wintrue.com.jiusen.bean;

import java.util.List;

public class EvidenceBean extends BaseBean {

    /**
     * Fields have no access modifier, so other classes in this package can read or change them
     * directly, bypassing the setters.
     */
    String createdDate;
    String evidencePath;
    /**
     * A list, unlike the single evidencePath string; nothing here keeps the two in step, and the
     * setter stores the caller's list itself.
     */
    List<String> evidencePathUrls;
    String id;
    /**
     * orderAmount is text; this class does no numeric check, so callers comparing or summing
     * amounts must parse it.
     */
    String orderAmount;
    String orderId;
    String receiptBankName;
    String receiptNumber;
    String remitterBankName;
    String remitterName;
    String remitterNumber;
    /**
     * Stored as given; this class attaches no meaning to particular values.
     */
    String updateStatus;

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getEvidencePath() {
        return evidencePath;
    }

    public void setEvidencePath(String evidencePath) {
        this.evidencePath = evidencePath;
    }

    public List<String> getEvidencePathUrls() {
        return evidencePathUrls;
    }

    public void setEvidencePathUrls(List<String> evidencePathUrls) {
        this.evidencePathUrls = evidencePathUrls;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getReceiptBankName() {
        return receiptBankName;
    }

    public void setReceiptBankName(String receiptBankName) {
        this.receiptBankName = receiptBankName;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public String getRemitterBankName() {
        return remitterBankName;
    }

    public void setRemitterBankName(String remitterBankName) {
        this.remitterBankName = remitterBankName;
    }

    public String getRemitterName() {
        return remitterName;
    }

    public void setRemitterName(String remitterName) {
        this.remitterName = remitterName;
    }

    public String getRemitterNumber() {
        return remitterNumber;
    }

    public void setRemitterNumber(String remitterNumber) {
        this.remitterNumber = remitterNumber;
    }

    public String getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(String updateStatus) {
        this.updateStatus = updateStatus;
    }
}
