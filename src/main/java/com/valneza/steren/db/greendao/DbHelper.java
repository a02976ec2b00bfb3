package com.valneza.steren.db.greendao;

import android.content.Context;

import com.valneza.steren.db.greendao.dao.BloodOxygenEntityDao;
import com.valneza.steren.db.greendao.dao.BloodPressureEntityDao;
import com.valneza.steren.db.greendao.dao.BloodSugarEntityDao;
import com.valneza.steren.db.greendao.dao.BodyTemperatureEntityDao;
import com.valneza.steren.db.greendao.dao.DaoMaster;
import com.valneza.steren.db.greendao.dao.DaoSession;
import com.valneza.steren.db.greendao.dao.EcgEntityDao;
import com.valneza.steren.db.greendao.dao.GpsDataEntityDao;
import com.valneza.steren.db.greendao.dao.HeartRate24HourEntityDao;
import com.valneza.steren.db.greendao.dao.HeartRateEntityDao;
import com.valneza.steren.db.greendao.dao.MultipleSportEntityDao;
import com.valneza.steren.db.greendao.dao.PressureEntityDao;
import com.valneza.steren.db.greendao.dao.SleepEntityDao;
import com.valneza.steren.db.greendao.dao.SportHrEntityDao;
import com.valneza.steren.db.greendao.dao.StepEntityDao;
import com.valneza.steren.db.greendao.dao.UserEntityDao;
import com.valneza.steren.db.greendao.impls.BaseImpl;
import com.valneza.steren.db.greendao.impls.BloodOxygenImpl;
import com.valneza.steren.db.greendao.impls.BloodPressureImpl;
import com.valneza.steren.db.greendao.impls.BloodSugarImpl;
import com.valneza.steren.db.greendao.impls.BodyTemperatureImpl;
import com.valneza.steren.db.greendao.impls.EcgImpl;
import com.valneza.steren.db.greendao.impls.GpsDataImpl;
import com.valneza.steren.db.greendao.impls.HeartRate24HourImpl;
import com.valneza.steren.db.greendao.impls.HeartRateImpl;
import com.valneza.steren.db.greendao.impls.MultipleSportImpl;
import com.valneza.steren.db.greendao.impls.PressureImpl;
import com.valneza.steren.db.greendao.impls.SleepImpl;
import com.valneza.steren.db.greendao.impls.SportHrImpl;
import com.valneza.steren.db.greendao.impls.StepImpl;
import com.valneza.steren.db.greendao.impls.UserImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the app database and holds one table helper (*Impl) per entity, found by its class.
 */
public class DbHelper {

    private static final String DB_NAME = "health.db";

    private static final Map<Class<? extends BaseImpl>, BaseImpl> impls = new HashMap<>();

    private DaoSession daoSession;

    private DbHelper() {
    }

    public static DbHelper getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * Returns the helper registered for the class, or null before init.
     */
    @SuppressWarnings("unchecked")
    public static <T> T from(Class<T> clazz) {
        return (T) impls.get(clazz);
    }

    /**
     * Opens the database and builds the helpers. Every helper gets the session, then the UserId
     * property, then the TimeStamp property of its DAO.
     */
    public synchronized void init(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        impls.clear();
        addImpl(new BloodOxygenImpl(daoSession, BloodOxygenEntityDao.Properties.UserId, BloodOxygenEntityDao.Properties.TimeStamp));
        addImpl(new BloodPressureImpl(daoSession, BloodPressureEntityDao.Properties.UserId, BloodPressureEntityDao.Properties.TimeStamp));
        addImpl(new BloodSugarImpl(daoSession, BloodSugarEntityDao.Properties.UserId, BloodSugarEntityDao.Properties.TimeStamp));
        addImpl(new BodyTemperatureImpl(daoSession, BodyTemperatureEntityDao.Properties.UserId, BodyTemperatureEntityDao.Properties.TimeStamp));
        addImpl(new EcgImpl(daoSession, EcgEntityDao.Properties.UserId, EcgEntityDao.Properties.TimeStamp));
        addImpl(new GpsDataImpl(daoSession, GpsDataEntityDao.Properties.UserId, GpsDataEntityDao.Properties.TimeStamp));
        addImpl(new HeartRate24HourImpl(daoSession, HeartRate24HourEntityDao.Properties.UserId, HeartRate24HourEntityDao.Properties.TimeStamp));
        addImpl(new HeartRateImpl(daoSession, HeartRateEntityDao.Properties.UserId, HeartRateEntityDao.Properties.TimeStamp));
        addImpl(new MultipleSportImpl(daoSession, MultipleSportEntityDao.Properties.UserId, MultipleSportEntityDao.Properties.TimeStamp));
        addImpl(new PressureImpl(daoSession, PressureEntityDao.Properties.UserId, PressureEntityDao.Properties.TimeStamp));
        addImpl(new SleepImpl(daoSession, SleepEntityDao.Properties.UserId, SleepEntityDao.Properties.TimeStamp));
        addImpl(new SportHrImpl(daoSession, SportHrEntityDao.Properties.UserId, SportHrEntityDao.Properties.TimeStamp));
        addImpl(new StepImpl(daoSession, StepEntityDao.Properties.UserId, StepEntityDao.Properties.TimeStamp));
        addImpl(new UserImpl(daoSession, UserEntityDao.Properties.UserId, UserEntityDao.Properties.TimeStamp));
    }

    /**
     * Deletes today's rows of every table whose helper allows it.
     */
    public void clearTodayData() {
        for (BaseImpl impl : impls.values()) {
            impl.clearTodayData();
        }
    }

    private static void addImpl(BaseImpl impl) {
        impls.put(impl.getClass(), impl);
    }

    private static class SingletonHolder {
        private static final DbHelper sInstance = new DbHelper();
    }
}
