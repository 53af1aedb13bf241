package love.wintrue.com.jiusen.bean;

import java.util.List;

/**
 * Areas under one area code, as the same nodes the area picker uses. The list is null, not empty,
 * until set.
 */
public class AreaResucltBean extends BaseBean {

    private List<AddressBeaseBean> list;

    public List<AddressBeaseBean> getList() {
        return list;
    }

    public void setList(List<AddressBeaseBean> list) {
        this.list = list;
    }
}
