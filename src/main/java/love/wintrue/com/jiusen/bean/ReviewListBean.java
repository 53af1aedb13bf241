/*
 * Wraps the ReviewListItemBean entries held in commoTracePlans, which are stored and returned by
 * reference and are null until set.
 */
package love.wintrue.com.jiusen.bean;

import java.util.List;

public class ReviewListBean extends BaseBean {

    private List<ReviewListItemBean> commoTracePlans;

    public List<ReviewListItemBean> getCommoTracePlans() {
        return commoTracePlans;
    }

    public void setCommoTracePlans(List<ReviewListItemBean> commoTracePlans) {
        this.commoTracePlans = commoTracePlans;
    }
}
