package love.wintrue.com.jiusen.bean;

/**
 * One home procurement item. All fields are Strings that stay null until set.
 */
public class HomeProcurementsBean extends BaseBean {

    private String procurementId;
    private String procurementName;

    public String getProcurementId() {
        return procurementId;
    }

    public void setProcurementId(String procurementId) {
        this.procurementId = procurementId;
    }

    public String getProcurementName() {
        return procurementName;
    }

    public void setProcurementName(String procurementName) {
        this.procurementName = procurementName;
    }
}
