/*
 * Holds a single string setting, salesShow, with a plain getter and setter.
 */
package love.wintrue.com.jiusen.bean;

public class ConfigBean extends BaseBean {

    private String salesShow;

    public String getSalesShow() {
        return salesShow;
    }

    public void setSalesShow(String salesShow) {
        this.salesShow = salesShow;
    }
}
