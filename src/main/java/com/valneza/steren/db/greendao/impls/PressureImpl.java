package com.valneza.steren.db.greendao.impls;

import com.valneza.steren.db.greendao.dao.DaoSession;
import com.valneza.steren.db.greendao.dao.PressureEntityDao;
import com.valneza.steren.db.greendao.entity.PressureEntity;

import java.util.List;

import org.greenrobot.greendao.Property;

/**
 * Upserts one reading per minute. The window runs from the minute start to start + 59, inclusive
 * at both ends. Example: start 1000 matches rows timed 1000 to 1059. If several rows match, the
 * first row's id is reused.
 */
public class PressureImpl extends BaseImpl<PressureEntityDao, PressureEntity> {


    public PressureImpl(DaoSession daoSession, Property timeStamp, Property userId) {
        super(daoSession, timeStamp, userId);
    }

    @Override
    public PressureEntityDao getDao() {
        return daoSession.getPressureEntityDao();
    }

    @Override
    public void update(PressureEntity entity) {
        long start = getTimeStampMinute(entity.getTimeStamp());
        List<PressureEntity> data = queryByTime(start, 59L + start);
        if (!data.isEmpty()) {
            entity.setId(data.get(0).getId());
            super.updateExistEntity(entity);
        } else {
            super.add(entity);
        }
    }

}
