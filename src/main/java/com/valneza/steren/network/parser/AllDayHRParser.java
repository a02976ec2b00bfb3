/*
 * Maps all-day heart-rate rows one to one between the database entity and the network bean,
 * copying avg, max, min, timestamp and details in both directions. It extends BaseParser directly,
 * so the list methods apply no day grouping or details splitting.
 */
package com.valneza.steren.network.parser;

import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.HeartRate24HourEntity;
import com.valneza.steren.db.greendao.impls.HeartRate24HourImpl;
import com.valneza.steren.network.bean.HeartRateData;

public class AllDayHRParser extends BaseParser<HeartRateData, HeartRate24HourEntity> {

    @Override
    public HeartRateData from(HeartRate24HourEntity dbData) {
        HeartRateData networkData = new HeartRateData();
        networkData.setAvg(dbData.getAvg());
        networkData.setMax(dbData.getMax());
        networkData.setMin(dbData.getMin());
        networkData.setTimeStamp(dbData.getTimeStamp());
        networkData.setDetails(dbData.getDetails());
        return networkData;
    }

    @Override
    public HeartRate24HourEntity convert(HeartRateData networkData) {
        // Reuses the row that queryByTime finds for this timestamp, so the returned entity keeps
        // its existing identity; a new one is built only when none is found.
        HeartRate24HourImpl impl = DbHelper.from(HeartRate24HourImpl.class);
        HeartRate24HourEntity entity = impl.queryByTime(networkData.getTimeStamp());
        if (entity == null) {
            entity = new HeartRate24HourEntity();
        }
        entity.setAvg(networkData.getAvg());
        entity.setMax(networkData.getMax());
        entity.setMin(networkData.getMin());
        entity.setTimeStamp(networkData.getTimeStamp());
        entity.setDetails(networkData.getDetails());
        return entity;
    }
}
