/*
 * Stores 24-hour heart rate records with the unchanged BaseImpl behaviour; update matches on exact
 * timestamp.
 */
package com.valneza.steren.db.greendao.impls;

import com.valneza.steren.db.greendao.dao.DaoSession;
import com.valneza.steren.db.greendao.dao.HeartRate24HourEntityDao;
import com.valneza.steren.db.greendao.entity.HeartRate24HourEntity;

import org.greenrobot.greendao.Property;

/**
 * 24小时心率 相关的数据表控制类
 */
public class HeartRate24HourImpl extends BaseImpl<HeartRate24HourEntityDao, HeartRate24HourEntity> {
    public HeartRate24HourImpl(DaoSession daoSession, Property propertyKey, Property propertyTime) {
        super(daoSession, propertyKey, propertyTime);
    }

    /**
     * Each table class supplies its own DAO from the shared session.
     */
    @Override
    public HeartRate24HourEntityDao getDao() {
        return daoSession.getHeartRate24HourEntityDao();
    }
}
