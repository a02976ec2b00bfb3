/*
 * Stores device GPS records on top of BaseImpl, adds deletion by exact timestamp, and makes
 * clearTodayData do nothing.
 */
package com.valneza.steren.db.greendao.impls;

import com.valneza.steren.db.greendao.dao.DaoSession;
import com.valneza.steren.db.greendao.dao.GpsDataEntityDao;
import com.valneza.steren.db.greendao.entity.GpsDataEntity;

import org.greenrobot.greendao.Property;

/**
 * 硬件gps数据表控制类
 */
public class GpsDataImpl extends BaseImpl<GpsDataEntityDao, GpsDataEntity> {

    public GpsDataImpl(DaoSession daoSession, Property userIdProperty, Property timeStampProperty) {
        super(daoSession, userIdProperty, timeStampProperty);
    }

    @Override
    public GpsDataEntityDao getDao() {
        return daoSession.getGpsDataEntityDao();
    }

    public void delete(long timeStamp) {
        getDao().queryBuilder().where(GpsDataEntityDao.Properties.TimeStamp.eq(timeStamp)).buildDelete().executeDeleteWithoutDetachingEntities();
        // Clears the session's entity cache after the bulk delete, so later loads do not return
        // the deleted rows' cached objects.
        daoSession.clear();
    }

    /**
     * Empty, so today's GPS rows are kept.
     */
    @Override
    public void clearTodayData() {

    }
}
