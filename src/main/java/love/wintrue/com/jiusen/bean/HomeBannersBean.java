/*
 * Carries one banner's id, title and image URL as plain String fields, each with a getter and
 * setter and no checks.
 */
package love.wintrue.com.jiusen.bean;

/**
 * One home banner. All fields are Strings that stay null until set.
 */
public class HomeBannersBean extends BaseBean {

    /**
     * The bean sets no default id, so an unset banner still needs its own check before use.
     */
    private String bannerId;
    private String bannerTitle;
    /**
     * Image address kept exactly as given; the bean neither validates nor loads it.
     */
    private String bannerImagePathUrl;

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public String getBannerImagePathUrl() {
        return bannerImagePathUrl;
    }

    public void setBannerImagePathUrl(String bannerImagePathUrl) {
        this.bannerImagePathUrl = bannerImagePathUrl;
    }
}
