/*
 * Binds BaseImpl to user rows. The session, timestamp property and user-id property go up to
 * BaseImpl, and getDao hands back the session's UserEntityDao.
 */
package com.valneza.steren.db.greendao.impls;

import com.valneza.steren.db.greendao.dao.DaoSession;
import com.valneza.steren.db.greendao.dao.UserEntityDao;
import com.valneza.steren.db.greendao.entity.UserEntity;

import org.greenrobot.greendao.Property;

// 用户
public class UserImpl extends BaseImpl<UserEntityDao, UserEntity> {
    
    public UserImpl(DaoSession daoSession, Property timeStamp, Property userId) {
        super(daoSession, timeStamp, userId);
    }

    @Override
    public UserEntityDao getDao() {
        return daoSession.getUserEntityDao();
    }

}
