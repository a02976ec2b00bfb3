/*
 * Binds BaseImpl to sport heart-rate rows through the session's SportHrEntityDao. It also replaces
 * clearTodayData with an empty body, so a call to it on this store deletes nothing from the table.
 */
package com.valneza.steren.db.greendao.impls;

import com.valneza.steren.db.greendao.dao.DaoSession;
import com.valneza.steren.db.greendao.dao.SportHrEntityDao;
import com.valneza.steren.db.greendao.entity.SportHrEntity;

import org.greenrobot.greendao.Property;

public class SportHrImpl extends BaseImpl<SportHrEntityDao, SportHrEntity> {
    public SportHrImpl(DaoSession daoSession, Property timeStamp, Property userId) {
        super(daoSession, timeStamp, userId);
    }

    @Override
    public SportHrEntityDao getDao() {
        return daoSession.getSportHrEntityDao();
    }

    @Override
    public void clearTodayData() {
        // sport heart-rate data is not cleared here
    }
}
