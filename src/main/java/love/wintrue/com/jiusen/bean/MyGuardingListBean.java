package love.wintrue.com.jiusen.bean;

import java.util.List;

/**
 * One page of the user's rights claims. The list is null, not empty, until set.
 */
public class MyGuardingListBean extends BaseBean {

    private List<MyGuardingItemBean> list;

    public List<MyGuardingItemBean> getList() {
        return list;
    }

    public void setList(List<MyGuardingItemBean> list) {
        this.list = list;
    }
}
