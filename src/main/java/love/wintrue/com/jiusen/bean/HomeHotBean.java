package love.wintrue.com.jiusen.bean;

import java.util.List;

/**
 * One page of hot products (also a shop's products). The list is null, not empty, until set.
 */
public class HomeHotBean extends BaseBean {

    private List<HotBean> list;

    public List<HotBean> getList() {
        return list;
    }

    public void setList(List<HotBean> list) {
        this.list = list;
    }
}
