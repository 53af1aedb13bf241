package love.wintrue.com.jiusen.bean;

import java.util.List;

/**
 * One page of notifications, with the user's unread count over all of them. The list is null,
 * not empty, until set.
 */
public class MessageResultBean extends BaseBean {

    private List<MessageBean> list;
    private int unreadCount;

    public List<MessageBean> getList() {
        return list;
    }

    public void setList(List<MessageBean> list) {
        this.list = list;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
