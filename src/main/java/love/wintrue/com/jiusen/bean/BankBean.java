package love.wintrue.com.jiusen.bean;

/**
 * One receipt account of a merchant. The order screen appends its own "其它" entry with id "0"
 * and an empty card number.
 */
public class BankBean extends BaseBean {

    private String id;
    private String bankName;
    private String bankCardNumber;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }
}
