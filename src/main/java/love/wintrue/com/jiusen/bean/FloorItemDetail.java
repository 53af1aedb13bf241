package love.wintrue.com.jiusen.bean;

/**
 * One banner page, built on the device: img is the image URL, pageId and title_is_bold the id and
 * title the banner click opens.
 */
public class FloorItemDetail extends BaseBean {

    private String img;
    private String pageId;
    private String title_is_bold;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getTitle_is_bold() {
        return title_is_bold;
    }

    public void setTitle_is_bold(String title_is_bold) {
        this.title_is_bold = title_is_bold;
    }
}
