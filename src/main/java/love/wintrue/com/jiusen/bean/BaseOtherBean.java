package love.wintrue.com.jiusen.bean;

/**
 * Alipay reply: data is the order string handed unchanged to the Alipay SDK.
 */
public class BaseOtherBean extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
