package love.wintrue.com.jiusen.bean;

/**
 * One customer identity choice; value is shown and sent back as custIdentity.
 */
public class CustIdentityBean extends BaseBean {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
