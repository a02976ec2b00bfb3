/*
 * Handles ECG on BaseSingleParser with integer values. On upload, readings are grouped by local
 * day into records with value-minute details entries. On storing, each record's details are
 * expanded into one row per entry.
 */
package com.valneza.steren.network.parser;

import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.EcgEntity;
import com.valneza.steren.db.greendao.impls.EcgImpl;
import com.valneza.steren.network.bean.EcgData;

public class EcgParser extends BaseSingleParser<EcgData, EcgEntity> {
    @Override
    public EcgData from(EcgEntity dbData) {
        EcgData netData = new EcgData();
        netData.setValue(dbData.getValue());
        netData.setTimeStamp(dbData.getTimeStamp());
        netData.setDetails(dbData.getDetails());
        return netData;
    }

    @Override
    public EcgEntity convert(EcgData netData) {
        // Fills the row that queryByTime finds for this timestamp, or a new entity when there is
        // none.
        EcgImpl ecgImpl = DbHelper.from(EcgImpl.class);
        EcgEntity dbData = ecgImpl.queryByTime(netData.getTimeStamp());
        if (dbData == null) {
            dbData = new EcgEntity();
        }
        dbData.setValue(netData.getValue());
        dbData.setTimeStamp(netData.getTimeStamp());
        dbData.setDetails(netData.getDetails());
        return dbData;
    }

    @Override
    public EcgData buildFromData() {
        return new EcgData();
    }

    @Override
    public EcgEntity buildConvertData() {
        return new EcgEntity();
    }

    @Override
    public void initFromData(EcgData newData, EcgData oldData) {
        // The day record is seeded with the first reading for that day found in the list.
        newData.setValue(oldData.getValue());
    }

    @Override
    public void initConvertData(EcgEntity dbData, EcgEntity oldData, String[] dataString) {
        // Index 1 is the minute offset. For example, entry "72-10" under a record at T gives value
        // 72 at T + 600.
        Integer value = Integer.parseInt(dataString[0]);
        int min = Integer.parseInt(dataString[1]);
        dbData.setDetails("");
        dbData.setValue(value);
        dbData.setTimeStamp(oldData.getTimeStamp() + 60 * min);
    }

    @Override
    public Object[] appendFromDataSub(EcgData input) {
        return new Object[]{input.getValue()};
    }
}
