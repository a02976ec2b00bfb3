/*
 * Binds the shared BaseImpl logic to sleep rows. The constructor hands the session, the timestamp
 * property and the user-id property to BaseImpl, and getDao returns the session's SleepEntityDao.
 */
package com.valneza.steren.db.greendao.impls;

import com.valneza.steren.db.greendao.dao.DaoSession;
import com.valneza.steren.db.greendao.dao.SleepEntityDao;
import com.valneza.steren.db.greendao.entity.SleepEntity;

import org.greenrobot.greendao.Property;

//睡眠
public class SleepImpl extends BaseImpl<SleepEntityDao, SleepEntity> {

    public SleepImpl(DaoSession daoSession, Property timeStamp, Property userId) {
        super(daoSession, timeStamp, userId);
    }

    @Override
    public SleepEntityDao getDao() {
        return daoSession.getSleepEntityDao();
    }

}
