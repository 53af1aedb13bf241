/*
 * Holds three string values, addOrSubtract, commoId and commoNum, with plain accessors and no
 * checks.
 */
package love.wintrue.com.jiusen.bean;

public class CartItemsBean extends BaseBean {

    private String addOrSubtract;
    private String commoId;
    /**
     * commoNum is text, not a number; callers must parse it and handle a null or malformed value.
     */
    private String commoNum;

    public String getAddOrSubtract() {
        return addOrSubtract;
    }

    public void setAddOrSubtract(String addOrSubtract) {
        this.addOrSubtract = addOrSubtract;
    }

    public String getCommoId() {
        return commoId;
    }

    public void setCommoId(String commoId) {
        this.commoId = commoId;
    }

    public String getCommoNum() {
        return commoNum;
    }

    public void setCommoNum(String commoNum) {
        this.commoNum = commoNum;
    }
}
