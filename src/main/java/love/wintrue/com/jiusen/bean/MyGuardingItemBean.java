/*
 * Holds an order number and an order right id as strings; both start null and are returned exactly
 * as last set, with no checking.
 */
package love.wintrue.com.jiusen.bean;

public class MyGuardingItemBean extends BaseBean {
    private String orderNumber;

    private String orderRightId;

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
}
