package love.wintrue.com.jiusen.bean;

/**
 * One node of the area picker, read from the bundled area database: area_id is the area code the
 * app sends, parent_id the code of the area above it.
 */
public class AddressBeaseBean extends BaseBean {

    private String area_id;
    private String area_name;
    private String parent_id;

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }
}
