/*
 * Holds a device's product and project ints plus four id strings.
 */
package com.veldetra.sdk.bean;

public class DeviceInfo {
    /**
     * Stored as a plain int; 0 when built with the no-argument constructor.
     */
    private int productId; // 产品Id
    private int projectId;//项目方案Id
    /**
     * The id strings are kept exactly as passed, with no trimming or format check; null is
     * allowed.
     */
    private String bootId;
    private String firmwareId;
    private String imageId;
    private String fontId;

    /**
     * Leaves productId and projectId at 0 and the four strings null.
     */
    public DeviceInfo() {
    }

    /**
     * Sets all six fields at once, in the order the fields are declared.
     */
    public DeviceInfo(int productId, int projectId, String bootId, String firmwareId, String imageId, String fontId) {
        this.productId = productId;
        this.projectId = projectId;
        this.bootId = bootId;
        this.firmwareId = firmwareId;
        this.imageId = imageId;
        this.fontId = fontId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getBootId() {
        return bootId;
    }

    public void setBootId(String bootId) {
        this.bootId = bootId;
    }

    public String getFirmwareId() {
        return firmwareId;
    }

    public void setFirmwareId(String firmwareId) {
        this.firmwareId = firmwareId;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getFontId() {
        return fontId;
    }

    public void setFontId(String fontId) {
        this.fontId = fontId;
    }

    /**
     * Wraps every value in single quotes, the ints too, so productId 5 prints as productId='5' and
     * a null string prints as 'null'.
     */
    @Override
    public String toString() {
        return "DeviceInfo{" +
                "productId='" + productId + '\'' +
                ", projectId='" + projectId + '\'' +
                ", bootId='" + bootId + '\'' +
                ", firmwareId='" + firmwareId + '\'' +
                ", imageId='" + imageId + '\'' +
                ", fontId='" + fontId + '\'' +
                '}';
    }
}
