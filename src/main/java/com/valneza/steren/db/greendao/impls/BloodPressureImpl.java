/*
 * Stores blood pressure records on top of BaseImpl. update is overridden to merge readings falling
 * in the same minute.
 */
package com.valneza.steren.db.greendao.impls;

import com.valneza.steren.db.greendao.dao.BloodPressureEntityDao;
import com.valneza.steren.db.greendao.dao.DaoSession;
import com.valneza.steren.db.greendao.entity.BloodPressureEntity;

import java.util.List;

import org.greenrobot.greendao.Property;

/**
 * 血压 相关的数据表控制类
 */
public class BloodPressureImpl extends BaseImpl<BloodPressureEntityDao, BloodPressureEntity> {
    public BloodPressureImpl(DaoSession daoSession, Property propertyKey, Property propertyTime) {
        super(daoSession, propertyKey, propertyTime);
    }

    @Override
    public BloodPressureEntityDao getDao() {
        return daoSession.getBloodPressureEntityDao();
    }

    public void update(BloodPressureEntity entity) {
        // Readings are kept to one per minute. The window runs from the minute start to start plus
        // 59 s, inclusive.
        long start = getTimeStampMinute(entity.getTimeStamp());
        long end = start + 59L;
        // Newest first, so the matched id is that of the latest row in the minute. Overwriting it
        // keeps the row's id. With no match, add stamps the user id and inserts a new row.
        List<BloodPressureEntity> list = queryByTime(start, end);
        if (!list.isEmpty()) {
            entity.setId(list.get(0).getId());
            super.updateExistEntity(entity);
        } else {
            super.add(entity);
        }
    }
}
