/*
 * Wraps an address list: getList returns the same list given to setList, or null before that.
 */
package love.wintrue.com.jiusen.bean;

import java.util.List;

public class MineTakeAddressBean extends BaseBean {
    private List<MineTakeAddress> list;

    public List<MineTakeAddress> getList() {
        return list;
    }

    public void setList(List<MineTakeAddress> list) {
        this.list = list;
    }
}
