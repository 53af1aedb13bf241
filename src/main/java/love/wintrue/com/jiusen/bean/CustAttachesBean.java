/*
 * Describes one attachment record for a customer: a name, a stored path with its url, a sequence
 * value, its own id and the customer id, all as strings. Accessors only read or write fields, and
 * each is null until set.
 */
package love.wintrue.com.jiusen.bean;

public class CustAttachesBean extends BaseBean {

    private String attachName;
    private String attachPath;
    private String attachPathUrl;
    /**
     * attachSeq is a String, so sorting by it as text would place "10" before "9"; convert it
     * before ordering numerically.
     */
    private String attachSeq;
    private String custAttachId;
    private String custId;

    public String getAttachName() {
        return attachName;
    }

    public void setAttachName(String attachName) {
        this.attachName = attachName;
    }

    public String getAttachPath() {
        return attachPath;
    }

    public void setAttachPath(String attachPath) {
        this.attachPath = attachPath;
    }

    public String getAttachPathUrl() {
        return attachPathUrl;
    }

    public void setAttachPathUrl(String attachPathUrl) {
        this.attachPathUrl = attachPathUrl;
    }

    public String getAttachSeq() {
        return attachSeq;
    }

    public void setAttachSeq(String attachSeq) {
        this.attachSeq = attachSeq;
    }

    public String getCustAttachId() {
        return custAttachId;
    }

    public void setCustAttachId(String custAttachId) {
        this.custAttachId = custAttachId;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }
}
