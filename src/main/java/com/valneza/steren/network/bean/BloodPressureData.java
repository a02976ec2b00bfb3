package com.valneza.steren.network.bean;

/**
 * A synced blood pressure record.
 */
public class BloodPressureData extends BaseNetHealthData {

    private int sbp;
    private int dbp;

    public int getSbp() {
        return sbp;
    }

    public int getDbp() {
        return dbp;
    }

    public void setSbp(int sbp) {
        this.sbp = sbp;
    }

    public void setDbp(int dbp) {
        this.dbp = dbp;
    }
}
