package com.veldetra.sdk.bean;

/**
 * Data for an OTA transfer. type: 1 firmware, 2 image, 3 font, 4 Yun, 5 custom dial, 6 pray clock,
 * 7 music, 8 assist location, 9 assist sport.
 */
public class OtaBean {
    private int type;
    private byte[] values;
    private String version;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public byte[] getValues() {
        return values;
    }

    public void setValues(byte[] values) {
        this.values = values;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
