package love.wintrue.com.jiusen.bean;

import java.io.Serializable;

/**
 * Supertype of the beans. Serializable, so beans can travel in a Bundle.
 */
public class BaseBean implements Serializable {
    private String msg;
    private String error;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
