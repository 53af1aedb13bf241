/*
 * Pairs a shop's CustomerBean with an isAttention string, both stored and returned as given.
 */
package love.wintrue.com.jiusen.bean;

public class ShopDetailBean extends BaseBean {

    private CustomerBean customer;
    /**
     * Kept as a string rather than a boolean, so callers compare its text.
     */
    private String isAttention;

    public CustomerBean getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }
}
