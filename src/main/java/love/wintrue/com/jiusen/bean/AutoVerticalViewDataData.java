package love.wintrue.com.jiusen.bean;

/**
 * One line of the home tickers, built on the device: news give (title, intro, image URL, id),
 * procurements (id, name, "", id).
 */
public class AutoVerticalViewDataData extends BaseBean {

    private String title;
    private String content;
    private String imgUrl;
    private String id;

    public AutoVerticalViewDataData() {
    }

    public AutoVerticalViewDataData(String title, String content, String imgUrl, String id) {
        this.title = title;
        this.content = content;
        this.imgUrl = imgUrl;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
