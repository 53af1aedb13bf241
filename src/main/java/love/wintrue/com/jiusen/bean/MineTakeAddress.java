package love.wintrue.com.jiusen.bean;

/**
 * Address row of the address list, built on the device from AddressListItemBean and passed in
 * intents (Serializable through BaseBean). province holds the area path and twon the area code;
 * isDefault is "true" or "false".
 */
public class MineTakeAddress extends BaseBean {

    private String receiverId;
    private String receiverName;
    private String receiverPhone;
    private String detailAddress;
    private String province;
    private String city;
    private String twon;
    private String isDefault;

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public String getTwon() {
        return twon;
    }

    public void setTwon(String twon) {
        this.twon = twon;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
