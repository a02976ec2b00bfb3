/*
 * Converts sleep records between the network bean SleepData and the database entity SleepEntity by
 * copying total, deep, light, awake, timestamp and details field by field, in both directions.
 */
package com.valneza.steren.network.parser;

import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.SleepEntity;
import com.valneza.steren.db.greendao.impls.SleepImpl;
import com.valneza.steren.network.bean.SleepData;

/**
 * 睡眠手环数据
 */
public class SleepParser extends BaseParser<SleepData, SleepEntity> {


    @Override
    public SleepData from(SleepEntity sleep) {
        // Builds a new bean on each call and only reads from the entity.
        SleepData sleepData = new SleepData();
        sleepData.setTotal(sleep.getTotal());
        sleepData.setDeep(sleep.getDeep());
        sleepData.setLight(sleep.getLight());
        sleepData.setAwake(sleep.getAwake());
        sleepData.setTimeStamp(sleep.getTimeStamp());
        sleepData.setDetails(sleep.getDetails());
        return sleepData;
    }

    @Override
    public SleepEntity convert(SleepData data) {
        // The timestamp is the lookup key. If an entity is already stored for that time, it is
        // reused and overwritten, so the result may be an existing stored object. A new entity is
        // created only when the lookup returns null.
        SleepEntity sleep = DbHelper.from(SleepImpl.class).queryByTime(data.getTimeStamp());
        if (null == sleep) {
            sleep = new SleepEntity();
        }
        sleep.setTotal(data.getTotal());
        sleep.setDeep(data.getDeep());
        sleep.setLight(data.getLight());
        sleep.setAwake(data.getAwake());
        sleep.setTimeStamp(data.getTimeStamp());
        sleep.setDetails(data.getDetails());
        return sleep;
    }
}
