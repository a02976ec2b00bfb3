/*
 * Fills BaseSingleParser's hooks for blood pressure. On upload, each reading becomes an
 * sbp-dbp-minute entry in its day's record. On storing, a day record's details are split back into
 * one row per entry, timed from the record's timestamp.
 */
package com.valneza.steren.network.parser;

import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.BloodPressureEntity;
import com.valneza.steren.db.greendao.impls.BloodPressureImpl;
import com.valneza.steren.network.bean.BloodPressureData;

public class BloodPressureParser extends BaseSingleParser<BloodPressureData, BloodPressureEntity> {
    @Override
    public BloodPressureData from(BloodPressureEntity dbData) {
        // Details are not copied here; BaseSingleParser's filter rebuilds them from each reading's
        // sbp and dbp.
        BloodPressureData netData = new BloodPressureData();
        netData.setSbp(dbData.getSbp());
        netData.setDbp(dbData.getDbp());
        netData.setTimeStamp(dbData.getTimeStamp());
        return netData;
    }

    @Override
    public BloodPressureEntity convert(BloodPressureData netData) {
        // Reuses the stored row for this timestamp if queryByTime finds one, and otherwise starts
        // a new entity.
        BloodPressureImpl bloodPressureImpl = DbHelper.from(BloodPressureImpl.class);
        BloodPressureEntity dbData = bloodPressureImpl.queryByTime(netData.getTimeStamp());
        if (dbData == null) {
            dbData = new BloodPressureEntity();
        }
        dbData.setSbp(netData.getSbp());
        dbData.setDbp(netData.getDbp());
        dbData.setTimeStamp(netData.getTimeStamp());
        dbData.setDetails(netData.getDetails());
        return dbData;
    }

    @Override
    public BloodPressureData buildFromData() {
        return new BloodPressureData();
    }

    @Override
    public BloodPressureEntity buildConvertData() {
        return new BloodPressureEntity();
    }

    @Override
    public void initFromData(BloodPressureData newData, BloodPressureData oldData) {
        // Seeds a new day record with the first reading of that day found in the list.
        newData.setSbp(oldData.getSbp());
        newData.setDbp(oldData.getDbp());
    }

    @Override
    public void initConvertData(BloodPressureEntity dbData, BloodPressureEntity oldData, String[] dataString) {
        // The field order matches appendFromDataSub plus the minute offset that the base class
        // adds. For example, entry "120-80-90" under a record at T gives sbp 120, dbp 80 and
        // timestamp T + 5400.
        int sbp = Integer.parseInt(dataString[0]);
        int dbp = Integer.parseInt(dataString[1]);
        int min = Integer.parseInt(dataString[2]);
        // Each expanded row holds one reading, so it carries no details of its own.
        dbData.setDetails("");
        dbData.setDbp(dbp);
        dbData.setSbp(sbp);
        dbData.setTimeStamp(oldData.getTimeStamp() + 60 * min);
    }

    @Override
    public Object[] appendFromDataSub(BloodPressureData input) {
        return new Object[]{input.getSbp(), input.getDbp()};
    }
}
