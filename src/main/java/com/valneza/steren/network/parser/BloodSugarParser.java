/*
 * Handles blood sugar on BaseSingleParser. Readings from one local day are folded into a record
 * whose details list value-minute entries, and a stored record's details are expanded back into
 * one row per entry with a float value.
 */
package com.valneza.steren.network.parser;

import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.BloodSugarEntity;
import com.valneza.steren.db.greendao.impls.BloodSugarImpl;
import com.valneza.steren.network.bean.BloodSugarData;

public class BloodSugarParser extends BaseSingleParser<BloodSugarData, BloodSugarEntity> {
    @Override
    public BloodSugarData from(BloodSugarEntity dbData) {
        BloodSugarData netData = new BloodSugarData();
        netData.setValue(dbData.getValue());
        netData.setTimeStamp(dbData.getTimeStamp());
        netData.setDetails(dbData.getDetails());
        return netData;
    }

    @Override
    public BloodSugarEntity convert(BloodSugarData netData) {
        // Updates the row that queryByTime returns for this timestamp when one exists, and
        // otherwise uses a fresh entity.
        BloodSugarImpl bloodSugarImpl = DbHelper.from(BloodSugarImpl.class);
        BloodSugarEntity dbData = bloodSugarImpl.queryByTime(netData.getTimeStamp());
        if (dbData == null) {
            dbData = new BloodSugarEntity();
        }
        dbData.setValue(netData.getValue());
        dbData.setTimeStamp(netData.getTimeStamp());
        dbData.setDetails(netData.getDetails());
        return dbData;
    }

    @Override
    public BloodSugarData buildFromData() {
        return new BloodSugarData();
    }

    @Override
    public BloodSugarEntity buildConvertData() {
        return new BloodSugarEntity();
    }

    @Override
    public void initFromData(BloodSugarData newData, BloodSugarData oldData) {
        // The day record takes the value of the first reading found for that day.
        newData.setValue(oldData.getValue());
    }

    @Override
    public void initConvertData(BloodSugarEntity dbData, BloodSugarEntity oldData, String[] dataString) {
        // Index 0 is the value and index 1 is the minute offset appended by the base filter. For
        // example, entry "5.6-30" under a record at T yields value 5.6 and timestamp T + 1800.
        Float value = Float.parseFloat(dataString[0]);
        int min = Integer.parseInt(dataString[1]);
        dbData.setDetails("");
        dbData.setValue(value);
        dbData.setTimeStamp(oldData.getTimeStamp() + 60 * min);
    }

    @Override
    public Object[] appendFromDataSub(BloodSugarData input) {
        return new Object[]{input.getValue()};
    }
}
