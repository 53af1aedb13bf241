package love.wintrue.com.jiusen.bean;

import java.util.List;

/**
 * One page of the product list. The list is null, not empty, until set.
 */
public class ProductListBean extends BaseBean {

    private List<ProductListItemBean> list;

    public List<ProductListItemBean> getList() {
        return list;
    }

    public void setList(List<ProductListItemBean> list) {
        this.list = list;
    }
}
