package love.wintrue.com.jiusen.bean;

/**
 * One line of the home tickers, built on the device: news give (title, intro, image URL, id),
 * procurements (id, name, "", id). The tickers show text only, so the image URL is not kept.
 */
public class AutoVerticalViewDataData extends BaseBean {

    private String title;
    private String content;
    private String id;

    public AutoVerticalViewDataData(String title, String content, String imgUrl, String id) {
        this.title = title;
        this.content = content;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }
}
