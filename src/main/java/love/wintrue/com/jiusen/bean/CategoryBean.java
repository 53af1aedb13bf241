package love.wintrue.com.jiusen.bean;

import java.io.Serializable;

/**
 * Holder of the grid cell type: the screens build DataListBean cells on the device (the
 * third-level categories and the identity choices).
 */
public class CategoryBean extends BaseBean {

    public static class DataBean implements Serializable {

        /**
         * One cell. linkType carries the category path the cell opens; type is the "true"/"false"
         * selection flag of the identity grid.
         */
        public static class DataListBean implements Serializable {

            private String id;
            private String title;
            private String imgURL;
            private String linkType;
            private String type;

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImgURL() {
                return imgURL;
            }

            public void setImgURL(String imgURL) {
                this.imgURL = imgURL;
            }

            public String getLinkType() {
                return linkType;
            }

            public void setLinkType(String linkType) {
                this.linkType = linkType;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
