/*
 * Serializable holder for a list of ANTDailItem entries, each with an id, a name, image, bin and
 * preview URLs, a download count and creation and update dates.
 */
package com.valneza.steren.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ANTDailMarket implements Serializable {
    /**
     * No code in this class assigns it, so it stays null unless set from outside.
     */
    private List<ANTDailItem> list;

    public List<ANTDailItem> getList() {
        return list;
    }

    /**
     * Static and Serializable so the items in the list can be serialized along with the outer
     * object.
     */
    public static class ANTDailItem implements Serializable {

        private int id;
        private String imageUrl;
        private String binUrl;
        private String name;
        private int downloadCount;
        private Date createAt;
        private Date updateAt;
        private String previewUrl;

        public int getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getBinUrl() {
            return binUrl;
        }

        public String getName() {
            return name;
        }

        public int getDownloadCount() {
            return downloadCount;
        }

        public Date getCreateAt() {
            return createAt;
        }

        public Date getUpdateAt() {
            return updateAt;
        }

        public String getPreviewUrl() {
            return previewUrl;
        }
    }
}
