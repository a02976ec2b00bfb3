/*
 * Stores heart rate records on top of BaseImpl, with update merging samples that fall in the same
 * minute.
 */
package com.valneza.steren.db.greendao.impls;

import com.valneza.steren.db.greendao.dao.DaoSession;
import com.valneza.steren.db.greendao.dao.HeartRateEntityDao;
import com.valneza.steren.db.greendao.entity.HeartRateEntity;

import java.util.List;

import org.greenrobot.greendao.Property;

/**
 * 心率 相关的数据表控制类
 */
public class HeartRateImpl extends BaseImpl<HeartRateEntityDao, HeartRateEntity> {
    public HeartRateImpl(DaoSession daoSession, Property propertyKey, Property propertyTime) {
        super(daoSession, propertyKey, propertyTime);
    }

    @Override
    public HeartRateEntityDao getDao() {
        return daoSession.getHeartRateEntityDao();
    }

    public void update(HeartRateEntity entity) {
        long start = getTimeStampMinute(entity.getTimeStamp());
        // Inclusive end, the minute's last second: a sample at 125 s gives 120 to 179.
        long end = start + 60L - 1L;

        List<HeartRateEntity> list = queryByTime(start, end);
        // The newest row in the minute keeps its id and is overwritten; with none, the entity is
        // added with the current user id.
        if (!list.isEmpty()) {
            entity.setId(list.get(0).getId());
            super.updateExistEntity(entity);
        } else {
            super.add(entity);
        }
    }
}
