/*
 * Handles pressure on BaseSingleParser with integer values. Readings from one local day become one
 * record whose details list value-minute entries, and a stored record's details are split into one
 * row per entry.
 */
package com.valneza.steren.network.parser;

import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.PressureEntity;
import com.valneza.steren.db.greendao.impls.PressureImpl;
import com.valneza.steren.network.bean.PressureData;

public class PressureParser extends BaseSingleParser<PressureData, PressureEntity> {
    @Override
    public PressureData from(PressureEntity dbData) {
        PressureData netData = new PressureData();
        netData.setValue(dbData.getValue());
        netData.setTimeStamp(dbData.getTimeStamp());
        netData.setDetails(dbData.getDetails());
        return netData;
    }

    @Override
    public PressureEntity convert(PressureData netData) {
        // When queryByTime finds a row with this timestamp, that object is refilled; otherwise a
        // new entity is used.
        PressureImpl pressureImpl = DbHelper.from(PressureImpl.class);
        PressureEntity dbData = pressureImpl.queryByTime(netData.getTimeStamp());
        if (dbData == null) {
            dbData = new PressureEntity();
        }
        dbData.setValue(netData.getValue());
        dbData.setTimeStamp(netData.getTimeStamp());
        dbData.setDetails(netData.getDetails());
        return dbData;
    }

    @Override
    public PressureData buildFromData() {
        return new PressureData();
    }

    @Override
    public PressureEntity buildConvertData() {
        return new PressureEntity();
    }

    @Override
    public void initFromData(PressureData newData, PressureData oldData) {
        // Takes the value of the day's first reading in input order.
        newData.setValue(oldData.getValue());
    }

    @Override
    public void initConvertData(PressureEntity dbData, PressureEntity oldData, String[] dataString) {
        // For example, entry "40-120" under a record at T yields value 40 and timestamp T + 7200.
        Integer value = Integer.parseInt(dataString[0]);
        int min = Integer.parseInt(dataString[1]);
        // Each expanded row represents one reading, so its details are empty.
        dbData.setDetails("");
        dbData.setValue(value);
        dbData.setTimeStamp(oldData.getTimeStamp() + 60 * min);
    }

    @Override
    public Object[] appendFromDataSub(PressureData input) {
        return new Object[]{input.getValue()};
    }
}
