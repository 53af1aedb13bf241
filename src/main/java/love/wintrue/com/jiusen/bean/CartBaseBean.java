package love.wintrue.com.jiusen.bean;

import java.util.List;

/**
 * The cart: one CartItemBean per merchant. The list is null, not empty, until set.
 */
public class CartBaseBean extends BaseBean {

    private List<CartItemBean> list;

    public List<CartItemBean> getList() {
        return list;
    }

    public void setList(List<CartItemBean> list) {
        this.list = list;
    }
}
