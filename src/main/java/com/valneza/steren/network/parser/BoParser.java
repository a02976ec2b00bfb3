/*
 * Handles blood oxygen on BaseSingleParser. On upload, a day's readings are folded into one record
 * whose details hold integer value-minute entries. On storing, a record's details are split back
 * into one row per reading.
 */
package com.valneza.steren.network.parser;

import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.BloodOxygenEntity;
import com.valneza.steren.db.greendao.impls.BloodOxygenImpl;
import com.valneza.steren.network.bean.BloodOxygenData;

public class BoParser extends BaseSingleParser<BloodOxygenData, BloodOxygenEntity> {
    @Override
    public BloodOxygenData from(BloodOxygenEntity dbData) {
        BloodOxygenData netData = new BloodOxygenData();
        netData.setValue(dbData.getValue());
        netData.setTimeStamp(dbData.getTimeStamp());
        netData.setDetails(dbData.getDetails());
        return netData;
    }

    @Override
    public BloodOxygenEntity convert(BloodOxygenData netData) {
        // queryByTime supplies the existing row for this timestamp, so that row's object is filled
        // instead of a new one; a new entity is made only when none is found.
        BloodOxygenImpl bloodOxygenImpl = DbHelper.from(BloodOxygenImpl.class);
        BloodOxygenEntity dbData = bloodOxygenImpl.queryByTime(netData.getTimeStamp());
        if (dbData == null) {
            dbData = new BloodOxygenEntity();
        }
        dbData.setValue(netData.getValue());
        dbData.setTimeStamp(netData.getTimeStamp());
        dbData.setDetails(netData.getDetails());
        return dbData;
    }

    @Override
    public BloodOxygenData buildFromData() {
        return new BloodOxygenData();
    }

    @Override
    public BloodOxygenEntity buildConvertData() {
        return new BloodOxygenEntity();
    }

    @Override
    public void initFromData(BloodOxygenData newData, BloodOxygenData oldData) {
        // Seeds the day record from the first reading found for that day.
        newData.setValue(oldData.getValue());
    }

    @Override
    public void initConvertData(BloodOxygenEntity dbData, BloodOxygenEntity oldData, String[] dataString) {
        // Index 0 is parsed as an integer, and index 1 is minutes after the parent's timestamp.
        // For example, "97-45" under T gives value 97 at T + 2700.
        Integer value = Integer.parseInt(dataString[0]);
        int min = Integer.parseInt(dataString[1]);
        // Each expanded row holds a single reading and so carries empty details.
        dbData.setDetails("");
        dbData.setValue(value);
        dbData.setTimeStamp(oldData.getTimeStamp() + 60 * min);
    }

    @Override
    public Object[] appendFromDataSub(BloodOxygenData input) {
        return new Object[]{input.getValue()};
    }
}
