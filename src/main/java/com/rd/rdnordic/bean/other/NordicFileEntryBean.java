package com.rd.rdnordic.bean.other;

/**
 * One file of a dial or a push: its name, its bytes and, for a dial being built, its JSON.
 */
public class NordicFileEntryBean {
    private String fileName;
    private byte[] dataBytes;
    private String jsonBean;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public byte[] getDataBytes() {
        return dataBytes;
    }

    public void setDataBytes(byte[] dataBytes) {
        this.dataBytes = dataBytes;
    }

    public String getJsonBean() {
        return jsonBean;
    }

    public void setJsonBean(String jsonBean) {
        this.jsonBean = jsonBean;
    }

    /**
     * Length of the bytes, 0 while there are none.
     */
    public int getFileSize() {
        return dataBytes == null ? 0 : dataBytes.length;
    }
}
