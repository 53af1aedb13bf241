/*
 * Holds one news item's id, title, short intro text and image URL as plain fields, each with a
 * getter and setter that store values unchanged.
 */
package love.wintrue.com.jiusen.bean;

/**
 * One home news item. All fields are Strings that stay null until set.
 */
public class HomeNewsBean extends BaseBean {

    /**
     * Key of the item; the bean gives it no default and checks nothing about it.
     */
    private String newsId;
    private String newsTitle;
    /**
     * Intro text kept as given, with no length limit or trimming in this bean.
     */
    private String newsIntro;
    private String newsImagePathUrl;

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsIntro() {
        return newsIntro;
    }

    public void setNewsIntro(String newsIntro) {
        this.newsIntro = newsIntro;
    }

    public String getNewsImagePathUrl() {
        return newsImagePathUrl;
    }

    public void setNewsImagePathUrl(String newsImagePathUrl) {
        this.newsImagePathUrl = newsImagePathUrl;
    }
}
