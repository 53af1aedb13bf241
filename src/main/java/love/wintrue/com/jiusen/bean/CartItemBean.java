/*
 * Pairs a list of product items with one CustomerBean stored as merchant; the accessors store and
 * return the same references without copying, so both are null until set.
 */
package love.wintrue.com.jiusen.bean;

import java.util.List;

public class CartItemBean extends BaseBean {

    private List<ProductListItemBean> items;
    private CustomerBean merchant;

    public List<ProductListItemBean> getItems() {
        return items;
    }

    public void setItems(List<ProductListItemBean> items) {
        this.items = items;
    }

    public CustomerBean getMerchant() {
        return merchant;
    }

    public void setMerchant(CustomerBean merchant) {
        this.merchant = merchant;
    }
}
