/*
 * Stores blood oxygen records on top of BaseImpl, keeping at most one row per minute by overriding
 * update.
 */
package com.valneza.steren.db.greendao.impls;

import com.valneza.steren.db.greendao.dao.BloodOxygenEntityDao;
import com.valneza.steren.db.greendao.dao.DaoSession;
import com.valneza.steren.db.greendao.entity.BloodOxygenEntity;

import java.util.List;

import org.greenrobot.greendao.Property;

/**
 * 血氧 相关的数据表控制类
 */
public class BloodOxygenImpl extends BaseImpl<BloodOxygenEntityDao, BloodOxygenEntity> {
    public BloodOxygenImpl(DaoSession daoSession, Property propertyKey, Property propertyTime) {
        super(daoSession, propertyKey, propertyTime);
    }

    @Override
    public BloodOxygenEntityDao getDao() {
        return daoSession.getBloodOxygenEntityDao();
    }

    public void update(BloodOxygenEntity entity) {
        // The window is the minute start plus 59 seconds, inclusive. A sample at 125 s matches
        // rows from 120 to 179 and takes the newest one's id; with no match the entity is added as
        // a new row.
        long start = getTimeStampMinute(entity.getTimeStamp());
        long end = start + 59L;
        List<BloodOxygenEntity> list = queryByTime(start, end);
        if (!list.isEmpty()) {
            entity.setId(list.get(0).getId());
            super.updateExistEntity(entity);
        } else {
            super.add(entity);
        }
    }
}
