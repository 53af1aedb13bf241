/*
 * Groups seven lists: banners, category navs, news, picture navs, procurements, merchants and a
 * second nav list. Each accessor stores or returns the list reference as is. Every field is null
 * until its setter runs, so callers must check before iterating.
 */
package love.wintrue.com.jiusen.bean;

import java.util.List;

public class HomeBean extends BaseBean {

    private List<HomeBannersBean> banners;
    private List<HomeCommoTyNavsBean> commoTyNavs;
    private List<HomeNewsBean> news;
    private List<HomePicNavsBean> picNavs;
    private List<HomeProcurementsBean> procurements;
    /**
     * merchants uses HomeMerchantsBean, the same type EvaluateListItemBean uses for its customer
     * field.
     */
    private List<HomeMerchantsBean> merchants;
    /**
     * navs has the same element type as picNavs but is a separate field; filling one leaves the
     * other null.
     */
    private List<HomePicNavsBean> navs;

    public List<HomeBannersBean> getBanners() {
        return banners;
    }

    public void setBanners(List<HomeBannersBean> banners) {
        this.banners = banners;
    }

    public List<HomeCommoTyNavsBean> getCommoTyNavs() {
        return commoTyNavs;
    }

    public void setCommoTyNavs(List<HomeCommoTyNavsBean> commoTyNavs) {
        this.commoTyNavs = commoTyNavs;
    }

    public List<HomeNewsBean> getNews() {
        return news;
    }

    public void setNews(List<HomeNewsBean> news) {
        this.news = news;
    }

    public List<HomePicNavsBean> getPicNavs() {
        return picNavs;
    }

    public void setPicNavs(List<HomePicNavsBean> picNavs) {
        this.picNavs = picNavs;
    }

    public List<HomeProcurementsBean> getProcurements() {
        return procurements;
    }

    public void setProcurements(List<HomeProcurementsBean> procurements) {
        this.procurements = procurements;
    }

    public List<HomeMerchantsBean> getMerchants() {
        return merchants;
    }

    public void setMerchants(List<HomeMerchantsBean> merchants) {
        this.merchants = merchants;
    }

    public List<HomePicNavsBean> getNavs() {
        return navs;
    }

    public void setNavs(List<HomePicNavsBean> navs) {
        this.navs = navs;
    }
}
