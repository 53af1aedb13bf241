package love.wintrue.com.jiusen.bean;

/**
 * Token reply of oauth/token, oauth/signup and oauth/password. Only access_token is read; the
 * getter keeps the underscore of the JSON name.
 */
public class AccessTokenBean extends BaseBean {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
