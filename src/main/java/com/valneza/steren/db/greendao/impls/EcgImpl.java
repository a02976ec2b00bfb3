/*
 * Stores ECG records on top of BaseImpl, with update keeping one row per minute.
 */
package com.valneza.steren.db.greendao.impls;

import com.valneza.steren.db.greendao.dao.DaoSession;
import com.valneza.steren.db.greendao.dao.EcgEntityDao;
import com.valneza.steren.db.greendao.entity.EcgEntity;

import java.util.List;

import org.greenrobot.greendao.Property;

/**
 * 心电 相关的数据表控制类
 */
public class EcgImpl extends BaseImpl<EcgEntityDao, EcgEntity> {
    public EcgImpl(DaoSession daoSession, Property propertyKey, Property propertyTime) {
        super(daoSession, propertyKey, propertyTime);
    }

    @Override
    public EcgEntityDao getDao() {
        return daoSession.getEcgEntityDao();
    }

    public void update(EcgEntity entity) {
        // The window covers the minute of the timestamp: start inclusive up to start plus 60
        // exclusive.
        long start = getTimeStampMinute(entity.getTimeStamp());
        long end = start + 60L;
        // Subtracting one makes the inclusive query end at start plus 59. A sample at 125 s thus
        // matches 120 to 179. If there is a match, the newest row's id is reused and overwritten;
        // otherwise the entity is inserted.
        List<EcgEntity> list = queryByTime(start, end - 1);
        if (!list.isEmpty()) {
            entity.setId(list.get(0).getId());
            super.updateExistEntity(entity);
        } else {
            super.add(entity);
        }
    }
}
