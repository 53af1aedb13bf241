/*
 * Describes one traceable order item with seven string identifiers and names. The accessors only
 * store and return values, so keeping the ids consistent with each other is up to whoever fills
 * the bean.
 */
package love.wintrue.com.jiusen.bean;

public class OrdersBean extends BaseBean {
    /**
     @Datas:commoId,commoTraceId,commoTraceOrderId,orderItemId,orderItemName,orderNumber,traceProject
     commoId,	string
     commoTraceId,	string
     commoTraceOrderId,	string
     orderItemId,	string
     orderItemName,	string
     orderNumber,	string
     traceProject	string
     */
    private String commoId;
    /**
     * commoTraceId and commoTraceOrderId are separate fields, and setting one does not change the
     * other.
     */
    private String commoTraceId;
    private String commoTraceOrderId;
    /**
     * orderItemId and orderItemName are likewise independent, so a changed id keeps the old name
     * until setOrderItemName is called too.
     */
    private String orderItemId;
    private String orderItemName;
    private String orderNumber;
    /**
     * Held as a single string, which the bean does not split or validate.
     */
    private String traceProject;

    public String getCommoId() {
        return commoId;
    }

    public void setCommoId(String commoId) {
        this.commoId = commoId;
    }

    public String getCommoTraceId() {
        return commoTraceId;
    }

    public void setCommoTraceId(String commoTraceId) {
        this.commoTraceId = commoTraceId;
    }

    public String getCommoTraceOrderId() {
        return commoTraceOrderId;
    }

    public void setCommoTraceOrderId(String commoTraceOrderId) {
        this.commoTraceOrderId = commoTraceOrderId;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public String getOrderItemName() {
        return orderItemName;
    }

    public void setOrderItemName(String orderItemName) {
        this.orderItemName = orderItemName;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getTraceProject() {
        return traceProject;
    }

    public void setTraceProject(String traceProject) {
        this.traceProject = traceProject;
    }
}
