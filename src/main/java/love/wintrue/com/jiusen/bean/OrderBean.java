package love.wintrue.com.jiusen.bean;

/**
 * One order, wrapped under order. getOrder() is null until set.
 */
public class OrderBean extends BaseBean {

    private AddOrdersBean order;

    public AddOrdersBean getOrder() {
        return order;
    }

    public void setOrder(AddOrdersBean order) {
        this.order = order;
    }
}
