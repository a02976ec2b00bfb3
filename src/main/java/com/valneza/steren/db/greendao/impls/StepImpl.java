/*
 * Binds BaseImpl to step rows. The session, timestamp property and user-id property go up to
 * BaseImpl, and getDao hands back the session's StepEntityDao.
 */
package com.valneza.steren.db.greendao.impls;

import com.valneza.steren.db.greendao.dao.DaoSession;
import com.valneza.steren.db.greendao.dao.StepEntityDao;
import com.valneza.steren.db.greendao.entity.StepEntity;

import org.greenrobot.greendao.Property;

//  运动
public class StepImpl extends BaseImpl<StepEntityDao, StepEntity> {

    public StepImpl(DaoSession daoSession, Property timeStamp, Property userId) {
        super(daoSession, timeStamp, userId);
    }

    @Override
    public StepEntityDao getDao() {
        return daoSession.getStepEntityDao();
    }

}
