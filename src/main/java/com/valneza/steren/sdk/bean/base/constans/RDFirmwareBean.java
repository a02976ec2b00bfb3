package com.valneza.steren.sdk.bean.base.constans;

/**
 * A file to install on an RD watch: its type, version and downloaded path.
 */
public class RDFirmwareBean {

    private int type;
    private String version;
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public int getType() {
        return type;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
