/*
 * Handles body temperature on BaseSingleParser, storing float values. Toward the network, readings
 * are grouped per local day into one record listing value-minute entries. Toward the database,
 * each entry in a record's details becomes its own row.
 */
package com.valneza.steren.network.parser;

import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.BodyTemperatureEntity;
import com.valneza.steren.db.greendao.impls.BodyTemperatureImpl;
import com.valneza.steren.network.bean.TemperatureData;

public class BodyTemperatureParser extends BaseSingleParser<TemperatureData, BodyTemperatureEntity> {
    @Override
    public TemperatureData from(BodyTemperatureEntity dbData) {
        TemperatureData netData = new TemperatureData();
        netData.setValue(dbData.getValue());
        netData.setTimeStamp(dbData.getTimeStamp());
        netData.setDetails(dbData.getDetails());
        return netData;
    }

    @Override
    public BodyTemperatureEntity convert(TemperatureData netData) {
        // An existing row with the same timestamp, found by queryByTime, is reused; otherwise a
        // new entity is created.
        BodyTemperatureImpl bodyTemperatureImpl = DbHelper.from(BodyTemperatureImpl.class);
        BodyTemperatureEntity dbData = bodyTemperatureImpl.queryByTime(netData.getTimeStamp());
        if (dbData == null) {
            dbData = new BodyTemperatureEntity();
        }
        dbData.setValue(netData.getValue());
        dbData.setTimeStamp(netData.getTimeStamp());
        dbData.setDetails(netData.getDetails());
        return dbData;
    }

    @Override
    public TemperatureData buildFromData() {
        return new TemperatureData();
    }

    @Override
    public BodyTemperatureEntity buildConvertData() {
        return new BodyTemperatureEntity();
    }

    @Override
    public void initFromData(TemperatureData newData, TemperatureData oldData) {
        // Copies the value of the day's first reading, in list order, into the new record.
        newData.setValue(oldData.getValue());
    }

    @Override
    public void initConvertData(BodyTemperatureEntity dbData, BodyTemperatureEntity oldData, String[] dataString) {
        // Float.parseFloat reads index 0. For example, entry "36.5-75" under a record at T gives
        // value 36.5 and timestamp T + 4500.
        Float value = Float.parseFloat(dataString[0]);
        int min = Integer.parseInt(dataString[1]);
        dbData.setDetails("");
        dbData.setValue(value);
        // Minutes are multiplied by 60 because timestamps are in seconds.
        dbData.setTimeStamp(oldData.getTimeStamp() + 60 * min);
    }

    @Override
    public Object[] appendFromDataSub(TemperatureData input) {
        return new Object[]{input.getValue()};
    }
}
