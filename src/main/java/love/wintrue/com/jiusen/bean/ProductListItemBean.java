/*
 * Holds one product row for a list, with the product's strings, a HomeMerchantsBean under the name
 * customer, and quantity and amount strings, all set and read through plain accessors.
 */
package love.wintrue.com.jiusen.bean;

public class ProductListItemBean extends BaseBean {

    /**
     * The path and Url pair are stored independently, so setting one does not update the other.
     */
    private String commoAttachPath;
    private String commoAttachPathUrl;
    private String commoId;
    private String commoName;
    /**
     * commoPrice, commoNum, lineUnitPrice and totalAmount are all strings, and the class never
     * multiplies or sums them. totalAmount keeps whatever was set and does not follow from
     * commoNum times lineUnitPrice: commoNum 2 and lineUnitPrice 5 leave totalAmount unchanged
     * unless setTotalAmount is called.
     */
    private String commoPrice;
    private String commoSales;
    private String commoUnit;
    /**
     * This field is typed HomeMerchantsBean despite its name, so it takes the same type as
     * ProductDetailBean's merchant, not CustomerBean.
     */
    private HomeMerchantsBean customer;
    private String commoNum;
    private String lineUnitPrice;
    private String totalAmount;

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

    public HomeMerchantsBean getCustomer() {
        return customer;
    }

    public void setCustomer(HomeMerchantsBean customer) {
        this.customer = customer;
    }

    public String getCommoNum() {
        return commoNum;
    }

    public void setCommoNum(String commoNum) {
        this.commoNum = commoNum;
    }

    public String getLineUnitPrice() {
        return lineUnitPrice;
    }

    public void setLineUnitPrice(String lineUnitPrice) {
        this.lineUnitPrice = lineUnitPrice;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
