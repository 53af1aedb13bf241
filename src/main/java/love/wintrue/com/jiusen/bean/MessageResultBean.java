package love.wintrue.com.jiusen.bean;

import java.util.List;

/**
 * One page of notifications. The list is null, not empty, until set.
 */
public class MessageResultBean extends BaseBean {

    private List<MessageBean> list;

    public List<MessageBean> getList() {
        return list;
    }

    public void setList(List<MessageBean> list) {
        this.list = list;
    }
}
