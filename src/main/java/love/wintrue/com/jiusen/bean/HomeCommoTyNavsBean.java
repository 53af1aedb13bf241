package love.wintrue.com.jiusen.bean;

/**
 * One home category icon; commoTyPath is the category path the icon opens the product list with.
 */
public class HomeCommoTyNavsBean extends BaseBean {

    private String navName;
    private String navAttachPathUrl;
    private String commoTyPath;

    public String getNavName() {
        return navName;
    }

    public void setNavName(String navName) {
        this.navName = navName;
    }

    public String getNavAttachPathUrl() {
        return navAttachPathUrl;
    }

    public void setNavAttachPathUrl(String navAttachPathUrl) {
        this.navAttachPathUrl = navAttachPathUrl;
    }

    public String getCommoTyPath() {
        return commoTyPath;
    }

    public void setCommoTyPath(String commoTyPath) {
        this.commoTyPath = commoTyPath;
    }
}
