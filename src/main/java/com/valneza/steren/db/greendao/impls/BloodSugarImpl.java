/*
 * Stores blood sugar records on top of BaseImpl, with update merging samples that share a minute.
 */
package com.valneza.steren.db.greendao.impls;

import com.valneza.steren.db.greendao.dao.BloodSugarEntityDao;
import com.valneza.steren.db.greendao.dao.DaoSession;
import com.valneza.steren.db.greendao.entity.BloodSugarEntity;

import java.util.List;

import org.greenrobot.greendao.Property;

/**
 * 血糖 相关的数据表控制类
 */
public class BloodSugarImpl extends BaseImpl<BloodSugarEntityDao, BloodSugarEntity> {
    public BloodSugarImpl(DaoSession daoSession, Property propertyKey, Property propertyTime) {
        super(daoSession, propertyKey, propertyTime);
    }

    @Override
    public BloodSugarEntityDao getDao() {
        return daoSession.getBloodSugarEntityDao();
    }

    public void update(BloodSugarEntity entity) {
        // Matches any row whose timestamp lies in the same minute.
        long start = getTimeStampMinute(entity.getTimeStamp());
        // For a sample at 125 s the window is 120 to 179; the newest row in it keeps its id and is
        // overwritten, else the entity is added.
        long end = start + 59L;
        List<BloodSugarEntity> list = queryByTime(start, end);
        if (!list.isEmpty()) {
            entity.setId(list.get(0).getId());
            super.updateExistEntity(entity);
        } else {
            super.add(entity);
        }
    }
}
