/*
 * Carries one picture navigation entry as eight independent string fields with plain accessors; no
 * field is filled in from another, and all start null.
 */
package love.wintrue.com.jiusen.bean;

public class HomePicNavsBean extends BaseBean{
    private String commoTyPath;
    private String navAttachPath;
    /**
     * navAttachPath and navAttachPathUrl are set and read independently, so setting one leaves the
     * other as it was.
     */
    private String navAttachPathUrl;
    private String navId;
    private String navLink;
    private String navName;
    /**
     * The type is free text, and any value, including one no caller recognises, is stored as
     * given.
     */
    private String navType;
    /**
     * navLink and navLinkUrl likewise stay separate, so a caller that needs one must read that
     * one, since no fallback to the other exists here.
     */
    private String navLinkUrl;

    public String getCommoTyPath() {
        return commoTyPath;
    }

    public void setCommoTyPath(String commoTyPath) {
        this.commoTyPath = commoTyPath;
    }

    public String getNavAttachPath() {
        return navAttachPath;
    }

    public void setNavAttachPath(String navAttachPath) {
        this.navAttachPath = navAttachPath;
    }

    public String getNavAttachPathUrl() {
        return navAttachPathUrl;
    }

    public void setNavAttachPathUrl(String navAttachPathUrl) {
        this.navAttachPathUrl = navAttachPathUrl;
    }

    public String getNavId() {
        return navId;
    }

    public void setNavId(String navId) {
        this.navId = navId;
    }

    public String getNavLink() {
        return navLink;
    }

    public void setNavLink(String navLink) {
        this.navLink = navLink;
    }

    public String getNavName() {
        return navName;
    }

    public void setNavName(String navName) {
        this.navName = navName;
    }

    public String getNavType() {
        return navType;
    }

    public void setNavType(String navType) {
        this.navType = navType;
    }

    public String getNavLinkUrl() {
        return navLinkUrl;
    }

    public void setNavLinkUrl(String navLinkUrl) {
        this.navLinkUrl = navLinkUrl;
    }
}
