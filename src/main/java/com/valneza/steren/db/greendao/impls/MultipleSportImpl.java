/*
 * Stores multi-sport records on top of BaseImpl. It adds paging, deletion by exact timestamp, and
 * lookups by sport type. clearTodayData is made a no-op, so today's records survive.
 */
package com.valneza.steren.db.greendao.impls;

import com.valneza.steren.db.greendao.dao.DaoSession;
import com.valneza.steren.db.greendao.dao.MultipleSportEntityDao;
import com.valneza.steren.db.greendao.entity.MultipleSportEntity;

import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 多种运动 相关的数据表控制类
 */
public class MultipleSportImpl extends BaseImpl<MultipleSportEntityDao, MultipleSportEntity> {
    public MultipleSportImpl(DaoSession daoSession, Property propertyKey, Property propertyTime) {
        super(daoSession, propertyKey, propertyTime);
    }

    @Override
    public MultipleSportEntityDao getDao() {
        return daoSession.getMultipleSportEntityDao();
    }

    /**
     * Pages are zero-based over newest-first rows: page 2 with size 10 skips 20 rows and returns
     * up to the next 10.
     */
    public List<MultipleSportEntity> get(int page, int size) {
        QueryBuilder<MultipleSportEntity> queryBuilder = getDao().queryBuilder();
        queryBuilder.orderDesc(timeStampProperty);
        queryBuilder.offset(page * size);
        queryBuilder.limit(size);
        return queryBuilder.list();
    }

    public void delete(long timeStamp) {
        getDao().queryBuilder().where(MultipleSportEntityDao.Properties.TimeStamp.eq(timeStamp)).buildDelete().executeDeleteWithoutDetachingEntities();
        // Clears the session's entity cache so objects for the deleted rows are not served from it
        // afterwards.
        daoSession.clear();
    }

    /**
     * 获取，根据运动的类型
     */
    public List<MultipleSportEntity> get(int type) {
        // All records of one sport type, newest first.
        QueryBuilder<MultipleSportEntity> queryBuilder = getDao().queryBuilder();
        queryBuilder.orderDesc(timeStampProperty);
        queryBuilder.where(MultipleSportEntityDao.Properties.SportType.eq(type));
        return queryBuilder.list();
    }

    /**
     * 获取，根据运动的类型
     */
    public List<MultipleSportEntity> getByDistance(int type) {
        // Records of one type, largest distance first. Only those with isFromDevice false are
        // returned, because the where calls are combined with AND.
        QueryBuilder<MultipleSportEntity> queryBuilder = getDao().queryBuilder();
        queryBuilder.orderDesc(MultipleSportEntityDao.Properties.SportDistance);
        queryBuilder.where(MultipleSportEntityDao.Properties.SportType.eq(type));
        queryBuilder.where(MultipleSportEntityDao.Properties.IsFromDevice.eq(false));
        return queryBuilder.list();
    }

    /**
     * Overrides the base deletion so today's sport records are kept.
     */
    @Override
    public void clearTodayData() {
        //do nothing
    }
}
