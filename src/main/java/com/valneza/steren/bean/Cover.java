package com.valneza.steren.bean;

import java.io.Serializable;

/**
 * A background image of the watch face market.
 */
public class Cover implements Serializable {

    private static final long serialVersionUID = 1L;

    private String previewUrl;
    private String url;

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getUrl() {
        return url;
    }
}
