/*
 * Holds one plan entry: a product id, a plan id, date strings, planting and forecast strings and
 * an embedded OrdersBean, each kept and returned as given by plain accessors.
 */
package love.wintrue.com.jiusen.bean;

public class ReviewListItemBean extends BaseBean {

    private String commoId;
    /**
     * createdDate, harvestDate and plantDate are plain strings, so any ordering between them is
     * neither parsed nor checked here.
     */
    private String createdDate;
    private String forecastProduction;
    private String harvestDate;
    /**
     * A single OrdersBean, not a list, despite the plural name; it is null until setOrders is
     * called.
     */
    private OrdersBean orders;
    private String plantDate;
    /**
     * plantingArea and forecastProduction are strings, so units and numeric parsing are left to
     * callers.
     */
    private String plantingArea;
    private String qualityRequire;
    private String tracePlanId;

    public String getCommoId() {
        return commoId;
    }

    public void setCommoId(String commoId) {
        this.commoId = commoId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getForecastProduction() {
        return forecastProduction;
    }

    public void setForecastProduction(String forecastProduction) {
        this.forecastProduction = forecastProduction;
    }

    public String getHarvestDate() {
        return harvestDate;
    }

    public void setHarvestDate(String harvestDate) {
        this.harvestDate = harvestDate;
    }

    public OrdersBean getOrders() {
        return orders;
    }

    public void setOrders(OrdersBean orders) {
        this.orders = orders;
    }

    public String getPlantDate() {
        return plantDate;
    }

    public void setPlantDate(String plantDate) {
        this.plantDate = plantDate;
    }

    public String getPlantingArea() {
        return plantingArea;
    }

    public void setPlantingArea(String plantingArea) {
        this.plantingArea = plantingArea;
    }

    public String getQualityRequire() {
        return qualityRequire;
    }

    public void setQualityRequire(String qualityRequire) {
        this.qualityRequire = qualityRequire;
    }

    public String getTracePlanId() {
        return tracePlanId;
    }

    public void setTracePlanId(String tracePlanId) {
        this.tracePlanId = tracePlanId;
    }
}
