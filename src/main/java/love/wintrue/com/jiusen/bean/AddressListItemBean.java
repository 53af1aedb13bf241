/*
 * Holds one address entry as plain string fields: the address text, a default marker, identifiers,
 * contact name and phone, area code, name and path, and the owning customer id. Accessors only
 * read or write their field without checks, so each value is null until set.
 */
package love.wintrue.com.jiusen.bean;

public class AddressListItemBean extends BaseBean {

    private String addrAddress;
    /**
     * A String rather than a boolean; this class attaches no meaning to its value, so callers
     * decide which strings mark the default address.
     */
    private String addrDefault;
    private String addrId;
    private String addrLinkman;
    private String addrPhone;
    private String areaCode;
    private String areaName;
    /**
     * areaPath, areaName and areaCode are independent fields; nothing here derives one from
     * another.
     */
    private String areaPath;
    private String custId;

    public String getAddrAddress() {
        return addrAddress;
    }

    public void setAddrAddress(String addrAddress) {
        this.addrAddress = addrAddress;
    }

    public String getAddrDefault() {
        return addrDefault;
    }

    public void setAddrDefault(String addrDefault) {
        this.addrDefault = addrDefault;
    }

    public String getAddrId() {
        return addrId;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }

    public String getAddrLinkman() {
        return addrLinkman;
    }

    public void setAddrLinkman(String addrLinkman) {
        this.addrLinkman = addrLinkman;
    }

    public String getAddrPhone() {
        return addrPhone;
    }

    public void setAddrPhone(String addrPhone) {
        this.addrPhone = addrPhone;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaPath() {
        return areaPath;
    }

    public void setAreaPath(String areaPath) {
        this.areaPath = areaPath;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }
}
