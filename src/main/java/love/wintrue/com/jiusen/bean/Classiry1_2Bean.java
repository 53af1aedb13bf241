/*
 * Wraps a single list of ClassiryChidrenBean nodes; the setter stores the given list reference as
 * is.
 */
package love.wintrue.com.jiusen.bean;

import java.util.List;

public class Classiry1_2Bean extends BaseBean {

    private List<ClassiryChidrenBean> list;

    public List<ClassiryChidrenBean> getList() {
        return list;
    }

    public void setList(List<ClassiryChidrenBean> list) {
        this.list = list;
    }

}
