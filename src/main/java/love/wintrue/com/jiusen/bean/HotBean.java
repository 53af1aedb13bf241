/*
 * Describes one listed product with eight string fields and pass-through accessors. The bean
 * performs no formatting, so what a setter receives is exactly what the matching getter returns
 * later.
 */
package love.wintrue.com.jiusen.bean;

public class HotBean extends BaseBean {
    private String areaPath;
    private String commoAttachPath;
    private String commoAttachPathUrl;
    private String commoId;
    private String commoName;
    /**
     * Price is a string, unlike the double price in ProductBean, so copying between the two needs
     * explicit parsing, and a non-numeric value is kept as is.
     */
    private String commoPrice;
    /**
     * Sales are also text, so sorting by this string would put "9" after "10".
     */
    private String commoSales;
    private String commoUnit;

    public String getAreaPath() {
        return areaPath;
    }

    public void setAreaPath(String areaPath) {
        this.areaPath = areaPath;
    }

    public String getCommoAttachPath() {
        return commoAttachPath;
    }

    public void setCommoAttachPath(String commoAttachPath) {
        this.commoAttachPath = commoAttachPath;
    }

    public String getCommoAttachPathUrl() {
        return commoAttachPathUrl;
    }

    public void setCommoAttachPathUrl(String commoAttachPathUrl) {
        this.commoAttachPathUrl = commoAttachPathUrl;
    }

    public String getCommoId() {
        return commoId;
    }

    public void setCommoId(String commoId) {
        this.commoId = commoId;
    }

    public String getCommoName() {
        return commoName;
    }

    public void setCommoName(String commoName) {
        this.commoName = commoName;
    }

    public String getCommoPrice() {
        return commoPrice;
    }

    public void setCommoPrice(String commoPrice) {
        this.commoPrice = commoPrice;
    }

    public String getCommoSales() {
        return commoSales;
    }

    public void setCommoSales(String commoSales) {
        this.commoSales = commoSales;
    }

    public String getCommoUnit() {
        return commoUnit;
    }

    public void setCommoUnit(String commoUnit) {
        this.commoUnit = commoUnit;
    }
}
