package com.valneza.steren.db.greendao.impls;

import com.valneza.steren.db.greendao.dao.BodyTemperatureEntityDao;
import com.valneza.steren.db.greendao.dao.DaoSession;
import com.valneza.steren.db.greendao.entity.BodyTemperatureEntity;

import java.util.List;

import org.greenrobot.greendao.Property;

/**
 * 体温 相关的数据表控制类
 */
public class BodyTemperatureImpl extends BaseImpl<BodyTemperatureEntityDao, BodyTemperatureEntity> {
    public BodyTemperatureImpl(DaoSession daoSession, Property propertyKey, Property propertyTime) {
        super(daoSession, propertyKey, propertyTime);
    }

    @Override
    public BodyTemperatureEntityDao getDao() {
        return daoSession.getBodyTemperatureEntityDao();
    }

    public void update(BodyTemperatureEntity entity) {
        // Starts the window at the sample's minute and ends it at that minute's last second,
        // inclusive, to keep one row per minute.
        long start = getTimeStampMinute(entity.getTimeStamp());
        long end = start + 59L;
        List<BodyTemperatureEntity> list = queryByTime(start, end);
        if (!list.isEmpty()) {
            // An existing row in that window is overwritten by its id; an empty window leads to an
            // insert through add().
            entity.setId(list.get(0).getId());
            super.updateExistEntity(entity);
        } else {
            super.add(entity);
        }
    }
}
