package love.wintrue.com.jiusen.bean;

import java.util.List;

/**
 * One page of customers: the followed shops, or the merchants of the shop list. The list is null,
 * not empty, until set.
 */
public class MyAttendListBean extends BaseBean {

    private List<CustomerBean> list;

    public List<CustomerBean> getList() {
        return list;
    }

    public void setList(List<CustomerBean> list) {
        this.list = list;
    }
}
