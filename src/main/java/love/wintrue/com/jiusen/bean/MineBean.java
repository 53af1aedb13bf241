/*
 * Pairs a customer object with a hotline string; the setter stores the given CustomerBean
 * reference itself, so later changes to that object show through getCustomer.
 */
package love.wintrue.com.jiusen.bean;

public class MineBean extends BaseBean{

    private CustomerBean customer;

    private String hotlineNum;

    public CustomerBean getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }

    public String getHotlineNum() {
        return hotlineNum;
    }

    public void setHotlineNum(String hotlineNum) {
        this.hotlineNum = hotlineNum;
    }
}
