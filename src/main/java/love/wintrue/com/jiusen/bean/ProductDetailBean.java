/*
 * Holds a product's detail data: descriptive strings, a merchant, a list of attachment paths, a
 * list of reader comments and a set of comment counts. Each of these is reached only through plain
 * getters and setters that store and return the given reference unchanged. Two nested classes,
 * Comments and CommentNum, carry the per-comment and per-count data. Both are non-static inner
 * classes, so each instance belongs to an enclosing ProductDetailBean and must be made with
 * outer.new Comments() or outer.new CommentNum() when built by hand. No method validates, parses
 * or derives a value, so callers that need numbers from the string fields must convert them.
 */
package love.wintrue.com.jiusen.bean;

import java.io.Serializable;
import java.util.List;

public class ProductDetailBean extends BaseBean {

    /**
     * commoAttachPath : string
     * commoAttachPathUrl : string
     * commoDetails : string
     * commoId : string
     * commoName : string
     * commoPrice : string
     * commoSales : string
     * commoUnit : string
     */

    private String canTrace;
    /**
     * The single attachment path and its Url variant sit beside the commoAttachPaths list, and no
     * setter keeps the three in step, so setting one leaves the others as they were.
     */
    private String commoAttachPath;
    private String commoAttachPathUrl;
    private String commoDetails;
    private String commoId;
    private String commoName;
    /**
     * Price and sales are kept as strings, so a value such as "12.50" must be parsed by the
     * caller, and an unset field reads back as null rather than zero.
     */
    private String commoPrice;
    private String commoSales;
    private String commoUnit;
    /**
     * greenTrace and canTrace are free strings with no fixed set of values enforced here, so any
     * test on them is done by the caller.
     */
    private String greenTrace;
    private String harvestDate;
    /**
     * The merchant is typed as HomeMerchantsBean, whereas each comment carries a CustomerBean, so
     * the two are not interchangeable.
     */
    private HomeMerchantsBean merchant;
    private CommentNum commentNum;
    /**
     * The getter returns this same list object, so a caller that modifies it changes the bean's
     * state; the field stays null until setCommoAttachPaths is called.
     */
    private List<String> commoAttachPaths;

    public List<String> getCommoAttachPaths() {
        return commoAttachPaths;
    }

    public void setCommoAttachPaths(List<String> commoAttachPaths) {
        this.commoAttachPaths = commoAttachPaths;
    }

    /**
     * The comments list is declared here among the methods, but like every field it starts null
     * and is only filled through setComments.
     */
    private List<Comments> comments;

    public List<Comments> getComments() {
        return comments;
    }

    public void setComments(List<Comments> comments) {
        this.comments = comments;
    }

    /**
     * One comment: three fixed attachment slots, each a path with its Url form, plus text, ids and
     * an embedded CustomerBean. hasPic is stored separately from the slots, so nothing here makes
     * it agree with whether attachPath1 to attachPath3 are set.
     */
    public class Comments  implements Serializable {
        private String attachPath1;
        private String attachPath1Url;
        private String attachPath2;
        private String attachPath2Url;
        private String attachPath3;
        private String attachPath3Url;
        private String commentDetails;
        private String commentId;
        private String commentType;
        private String commoNum;
        private CustomerBean customer;
        private String hasPic;
        /**
         * orderId, orderItemId and orderNumber are three separate strings, and none is derived
         * from another.
         */
        private String orderId;
        private String orderItemId;
        private String orderNumber;

        public String getAttachPath1() {
            return attachPath1;
        }

        public void setAttachPath1(String attachPath1) {
            this.attachPath1 = attachPath1;
        }

        public String getAttachPath1Url() {
            return attachPath1Url;
        }

        public void setAttachPath1Url(String attachPath1Url) {
            this.attachPath1Url = attachPath1Url;
        }

        public String getAttachPath2() {
            return attachPath2;
        }

        public void setAttachPath2(String attachPath2) {
            this.attachPath2 = attachPath2;
        }

        public String getAttachPath2Url() {
            return attachPath2Url;
        }

        public void setAttachPath2Url(String attachPath2Url) {
            this.attachPath2Url = attachPath2Url;
        }

        public String getAttachPath3() {
            return attachPath3;
        }

        public void setAttachPath3(String attachPath3) {
            this.attachPath3 = attachPath3;
        }

        public String getAttachPath3Url() {
            return attachPath3Url;
        }

        public void setAttachPath3Url(String attachPath3Url) {
            this.attachPath3Url = attachPath3Url;
        }

        public String getCommentDetails() {
            return commentDetails;
        }

        public void setCommentDetails(String commentDetails) {
            this.commentDetails = commentDetails;
        }

        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public String getCommentType() {
            return commentType;
        }

        public void setCommentType(String commentType) {
            this.commentType = commentType;
        }

        public String getCommoNum() {
            return commoNum;
        }

        public void setCommoNum(String commoNum) {
            this.commoNum = commoNum;
        }

        public CustomerBean getCustomer() {
            return customer;
        }

        public void setCustomer(CustomerBean customer) {
            this.customer = customer;
        }

        public String getHasPic() {
            return hasPic;
        }

        public void setHasPic(String hasPic) {
            this.hasPic = hasPic;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderItemId() {
            return orderItemId;
        }

        public void setOrderItemId(String orderItemId) {
            this.orderItemId = orderItemId;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

    }

    public String getCanTrace() {
        return canTrace;
    }

    public void setCanTrace(String canTrace) {
        this.canTrace = canTrace;
    }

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

    public String getCommoDetails() {
        return commoDetails;
    }

    public void setCommoDetails(String commoDetails) {
        this.commoDetails = commoDetails;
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

    public String getGreenTrace() {
        return greenTrace;
    }

    public void setGreenTrace(String greenTrace) {
        this.greenTrace = greenTrace;
    }

    public String getHarvestDate() {
        return harvestDate;
    }

    public void setHarvestDate(String harvestDate) {
        this.harvestDate = harvestDate;
    }

    public HomeMerchantsBean getMerchant() {
        return merchant;
    }

    public void setMerchant(HomeMerchantsBean merchant) {
        this.merchant = merchant;
    }

    public CommentNum getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(CommentNum commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * Per-category comment counts held as int, so unset counts read as 0, not null. commentTotal
     * is stored on its own and is not computed from the others. For example, with good 3, medium 1
     * and bad 0, commentTotal is whatever setCommentTotal last received, not 4 unless set so.
     * hasPicCommentNum is likewise independent of the other counts.
     */
    public class CommentNum implements Serializable {
        private int badCommentNum;
        private int commentTotal;
        private int goodCommentNum;
        private int hasPicCommentNum;
        private int mediumCommentNum;

        public int getBadCommentNum() {
            return badCommentNum;
        }

        public void setBadCommentNum(int badCommentNum) {
            this.badCommentNum = badCommentNum;
        }

        public int getCommentTotal() {
            return commentTotal;
        }

        public void setCommentTotal(int commentTotal) {
            this.commentTotal = commentTotal;
        }

        public int getGoodCommentNum() {
            return goodCommentNum;
        }

        public void setGoodCommentNum(int goodCommentNum) {
            this.goodCommentNum = goodCommentNum;
        }

        public int getHasPicCommentNum() {
            return hasPicCommentNum;
        }

        public void setHasPicCommentNum(int hasPicCommentNum) {
            this.hasPicCommentNum = hasPicCommentNum;
        }

        public int getMediumCommentNum() {
            return mediumCommentNum;
        }

        public void setMediumCommentNum(int mediumCommentNum) {
            this.mediumCommentNum = mediumCommentNum;
        }
    }
}
