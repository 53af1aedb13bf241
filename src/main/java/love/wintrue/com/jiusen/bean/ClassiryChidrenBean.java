/*
 * Describes one node of a category tree. children holds nested nodes of the same type, so a list
 * of these forms a tree of any depth. Alongside it sit string fields for an id, name, level, path,
 * path name, sequence, leaf marker and an attachment path with its url. All accessors read or
 * write their field directly, and no link is kept between fields.
 */
package love.wintrue.com.jiusen.bean;

import java.util.List;

public class ClassiryChidrenBean extends BaseBean {

    /**
     * Null until set; code walking the tree has to check for null before iterating, since nothing
     * here creates an empty list.
     */
    private List<ClassiryChidrenBean> children;
    private String commoTyAttachPath;
    private String commoTyAttachPathUrl;
    private String commoTyId;
    private String commoTyLevel;
    private String commoTyName;
    private String commoTyPath;
    private String commoTyPathName;
    private String commoTySeq;
    /**
     * leaf is a String and is not derived from children, so it can disagree with whether children
     * is empty.
     */
    private String leaf;

    public List<ClassiryChidrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ClassiryChidrenBean> children) {
        this.children = children;
    }

    public String getCommoTyAttachPath() {
        return commoTyAttachPath;
    }

    public void setCommoTyAttachPath(String commoTyAttachPath) {
        this.commoTyAttachPath = commoTyAttachPath;
    }

    public String getCommoTyAttachPathUrl() {
        return commoTyAttachPathUrl;
    }

    public void setCommoTyAttachPathUrl(String commoTyAttachPathUrl) {
        this.commoTyAttachPathUrl = commoTyAttachPathUrl;
    }

    public String getCommoTyId() {
        return commoTyId;
    }

    public void setCommoTyId(String commoTyId) {
        this.commoTyId = commoTyId;
    }

    public String getCommoTyLevel() {
        return commoTyLevel;
    }

    public void setCommoTyLevel(String commoTyLevel) {
        this.commoTyLevel = commoTyLevel;
    }

    public String getCommoTyName() {
        return commoTyName;
    }

    public void setCommoTyName(String commoTyName) {
        this.commoTyName = commoTyName;
    }

    public String getCommoTyPath() {
        return commoTyPath;
    }

    public void setCommoTyPath(String commoTyPath) {
        this.commoTyPath = commoTyPath;
    }

    public String getCommoTyPathName() {
        return commoTyPathName;
    }

    public void setCommoTyPathName(String commoTyPathName) {
        this.commoTyPathName = commoTyPathName;
    }

    public String getCommoTySeq() {
        return commoTySeq;
    }

    public void setCommoTySeq(String commoTySeq) {
        this.commoTySeq = commoTySeq;
    }

    public String getLeaf() {
        return leaf;
    }

    public void setLeaf(String leaf) {
        this.leaf = leaf;
    }
}
