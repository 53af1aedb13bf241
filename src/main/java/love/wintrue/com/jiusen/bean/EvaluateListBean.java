/*
 * Holds one page of evaluation results: a list of EvaluateListItemBean entries, the paging numbers
 * page, pages, size and total, and a CommentNum object with counts by category. Accessors only
 * store and return values; nothing checks that list length, size and total agree.
 */
package love.wintrue.com.jiusen.bean;

import java.util.List;

public class EvaluateListBean extends BaseBean {

    private CommentNum commentNum;
    private List<EvaluateListItemBean> list;
    /**
     * Plain ints default to 0, so an unset page reads as 0, not null.
     */
    private int page;
    private int pages;
    private int size;
    private int total;

    /**
     * A non-static inner class, so each CommentNum instance is tied to an enclosing
     * EvaluateListBean and cannot be created without one.
     */
    public class CommentNum {
        /**
         * Counts are Strings with package-private access; nothing here checks that the parts add
         * up to commentTotal.
         */
        String badCommentNum;
        String commentTotal;
        String goodCommentNum;
        String hasPicCommentNum;
        String mediumCommentNum;

        public String getBadCommentNum() {
            return badCommentNum;
        }

        public void setBadCommentNum(String badCommentNum) {
            this.badCommentNum = badCommentNum;
        }

        public String getCommentTotal() {
            return commentTotal;
        }

        public void setCommentTotal(String commentTotal) {
            this.commentTotal = commentTotal;
        }

        public String getGoodCommentNum() {
            return goodCommentNum;
        }

        public void setGoodCommentNum(String goodCommentNum) {
            this.goodCommentNum = goodCommentNum;
        }

        public String getHasPicCommentNum() {
            return hasPicCommentNum;
        }

        public void setHasPicCommentNum(String hasPicCommentNum) {
            this.hasPicCommentNum = hasPicCommentNum;
        }

        public String getMediumCommentNum() {
            return mediumCommentNum;
        }

        public void setMediumCommentNum(String mediumCommentNum) {
            this.mediumCommentNum = mediumCommentNum;
        }
    }

    /**
     * Returns the stored object, which is null until setCommentNum runs.
     */
    public CommentNum getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(CommentNum commentNum) {
        this.commentNum = commentNum;
    }

    public List<EvaluateListItemBean> getList() {
        return list;
    }

    public void setList(List<EvaluateListItemBean> list) {
        this.list = list;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
