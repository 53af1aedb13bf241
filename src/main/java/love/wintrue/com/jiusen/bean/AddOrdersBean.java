/*
 * Holds one order record as plain string fields: the delivery address and contact, logistics
 * details, amount, identifiers, payment mode and time, remarks, and status codes with their
 * display names, plus a list of product items. Every accessor simply reads or writes its own field
 * with no conversion, validation or copying. Each value stays exactly as assigned and is null
 * until its setter runs.
 */
package love.wintrue.com.jiusen.bean;

import java.util.List;

public class AddOrdersBean extends BaseBean {

    private String addrAddress;
    private String addrId;
    private String addrLinkman;
    private String addrPhone;
    /**
     * Timestamps such as createdDate and orderPayTime are kept as text in whatever format they
     * were assigned; no date parsing happens here.
     */
    private String createdDate;
    private String logiCompName;
    private String logiNumber;
    private String logiRemark;
    /**
     * Kept as a String and never parsed here, so any caller doing arithmetic must convert it and
     * handle a malformed or null value itself.
     */
    private String orderAmount;
    private String orderId;
    private String orderNumber;
    private String orderPayMode;
    private String orderPayTime;
    private String orderRemark;
    /**
     * orderStatus and orderStatusName are set independently; nothing here keeps the code and its
     * display name in step, so a caller changing one must change the other.
     */
    private String orderStatus;
    private String orderStatusName;
    private String rightStatus;
    /**
     * List of ProductListItemBean entries; the setter stores the caller's list reference itself,
     * so later changes to that list show through here.
     */
    private List<ProductListItemBean> items;

    public String getAddrAddress() {
        return addrAddress;
    }

    public void setAddrAddress(String addrAddress) {
        this.addrAddress = addrAddress;
    }

    public String getAddrId() {
        return addrId;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }

    public String getAddrLinkman() {
        return addrLinkman;
    }

    public void setAddrLinkman(String addrLinkman) {
        this.addrLinkman = addrLinkman;
    }

    public String getAddrPhone() {
        return addrPhone;
    }

    public void setAddrPhone(String addrPhone) {
        this.addrPhone = addrPhone;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getLogiCompName() {
        return logiCompName;
    }

    public void setLogiCompName(String logiCompName) {
        this.logiCompName = logiCompName;
    }

    public String getLogiNumber() {
        return logiNumber;
    }

    public void setLogiNumber(String logiNumber) {
        this.logiNumber = logiNumber;
    }

    public String getLogiRemark() {
        return logiRemark;
    }

    public void setLogiRemark(String logiRemark) {
        this.logiRemark = logiRemark;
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

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderPayMode() {
        return orderPayMode;
    }

    public void setOrderPayMode(String orderPayMode) {
        this.orderPayMode = orderPayMode;
    }

    public String getOrderPayTime() {
        return orderPayTime;
    }

    public void setOrderPayTime(String orderPayTime) {
        this.orderPayTime = orderPayTime;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public String getRightStatus() {
        return rightStatus;
    }

    public void setRightStatus(String rightStatus) {
        this.rightStatus = rightStatus;
    }

    /**
     * Only a setter exists for items in this class; no method here returns the list.
     */
    public void setItems(List<ProductListItemBean> items) {
        this.items = items;
    }
}
