/*
 * Holds a config id and an agreement text. Unlike the other beans here, it implements Serializable
 * itself, and its explicit no-argument constructor leaves both fields null.
 */
package love.wintrue.com.jiusen.bean;

import java.io.Serializable;

public class PayAgreenmentBean  implements Serializable {
    private String configId;
    private String offlinePayAgreement;
    public PayAgreenmentBean(){}

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public String getOfflinePayAgreement() {
        return offlinePayAgreement;
    }

    public void setOfflinePayAgreement(String offlinePayAgreement) {
        this.offlinePayAgreement = offlinePayAgreement;
    }
}
