package com.valneza.steren.db.greendao.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.valneza.steren.db.greendao.entity.BloodOxygenEntity;
import com.valneza.steren.db.greendao.entity.BloodPressureEntity;
import com.valneza.steren.db.greendao.entity.BloodSugarEntity;
import com.valneza.steren.db.greendao.entity.BodyTemperatureEntity;
import com.valneza.steren.db.greendao.entity.EcgEntity;
import com.valneza.steren.db.greendao.entity.GpsDataEntity;
import com.valneza.steren.db.greendao.entity.HeartRate24HourEntity;
import com.valneza.steren.db.greendao.entity.HeartRateEntity;
import com.valneza.steren.db.greendao.entity.MultipleSportEntity;
import com.valneza.steren.db.greendao.entity.PressureEntity;
import com.valneza.steren.db.greendao.entity.SleepEntity;
import com.valneza.steren.db.greendao.entity.SportHrEntity;
import com.valneza.steren.db.greendao.entity.StepEntity;
import com.valneza.steren.db.greendao.entity.UserEntity;

/**
 * Holds one DAO per entity of the schema, all sharing this session's identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig bloodOxygenEntityDaoConfig;
    private final DaoConfig bloodPressureEntityDaoConfig;
    private final DaoConfig bloodSugarEntityDaoConfig;
    private final DaoConfig bodyTemperatureEntityDaoConfig;
    private final DaoConfig ecgEntityDaoConfig;
    private final DaoConfig gpsDataEntityDaoConfig;
    private final DaoConfig heartRate24HourEntityDaoConfig;
    private final DaoConfig heartRateEntityDaoConfig;
    private final DaoConfig multipleSportEntityDaoConfig;
    private final DaoConfig pressureEntityDaoConfig;
    private final DaoConfig sleepEntityDaoConfig;
    private final DaoConfig sportHrEntityDaoConfig;
    private final DaoConfig stepEntityDaoConfig;
    private final DaoConfig userEntityDaoConfig;

    private final BloodOxygenEntityDao bloodOxygenEntityDao;
    private final BloodPressureEntityDao bloodPressureEntityDao;
    private final BloodSugarEntityDao bloodSugarEntityDao;
    private final BodyTemperatureEntityDao bodyTemperatureEntityDao;
    private final EcgEntityDao ecgEntityDao;
    private final GpsDataEntityDao gpsDataEntityDao;
    private final HeartRate24HourEntityDao heartRate24HourEntityDao;
    private final HeartRateEntityDao heartRateEntityDao;
    private final MultipleSportEntityDao multipleSportEntityDao;
    private final PressureEntityDao pressureEntityDao;
    private final SleepEntityDao sleepEntityDao;
    private final SportHrEntityDao sportHrEntityDao;
    private final StepEntityDao stepEntityDao;
    private final UserEntityDao userEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        bloodOxygenEntityDaoConfig = daoConfigMap.get(BloodOxygenEntityDao.class).clone();
        bloodOxygenEntityDaoConfig.initIdentityScope(type);

        bloodPressureEntityDaoConfig = daoConfigMap.get(BloodPressureEntityDao.class).clone();
        bloodPressureEntityDaoConfig.initIdentityScope(type);

        bloodSugarEntityDaoConfig = daoConfigMap.get(BloodSugarEntityDao.class).clone();
        bloodSugarEntityDaoConfig.initIdentityScope(type);

        bodyTemperatureEntityDaoConfig = daoConfigMap.get(BodyTemperatureEntityDao.class).clone();
        bodyTemperatureEntityDaoConfig.initIdentityScope(type);

        ecgEntityDaoConfig = daoConfigMap.get(EcgEntityDao.class).clone();
        ecgEntityDaoConfig.initIdentityScope(type);

        gpsDataEntityDaoConfig = daoConfigMap.get(GpsDataEntityDao.class).clone();
        gpsDataEntityDaoConfig.initIdentityScope(type);

        heartRate24HourEntityDaoConfig = daoConfigMap.get(HeartRate24HourEntityDao.class).clone();
        heartRate24HourEntityDaoConfig.initIdentityScope(type);

        heartRateEntityDaoConfig = daoConfigMap.get(HeartRateEntityDao.class).clone();
        heartRateEntityDaoConfig.initIdentityScope(type);

        multipleSportEntityDaoConfig = daoConfigMap.get(MultipleSportEntityDao.class).clone();
        multipleSportEntityDaoConfig.initIdentityScope(type);

        pressureEntityDaoConfig = daoConfigMap.get(PressureEntityDao.class).clone();
        pressureEntityDaoConfig.initIdentityScope(type);

        sleepEntityDaoConfig = daoConfigMap.get(SleepEntityDao.class).clone();
        sleepEntityDaoConfig.initIdentityScope(type);

        sportHrEntityDaoConfig = daoConfigMap.get(SportHrEntityDao.class).clone();
        sportHrEntityDaoConfig.initIdentityScope(type);

        stepEntityDaoConfig = daoConfigMap.get(StepEntityDao.class).clone();
        stepEntityDaoConfig.initIdentityScope(type);

        userEntityDaoConfig = daoConfigMap.get(UserEntityDao.class).clone();
        userEntityDaoConfig.initIdentityScope(type);

        bloodOxygenEntityDao = new BloodOxygenEntityDao(bloodOxygenEntityDaoConfig, this);
        bloodPressureEntityDao = new BloodPressureEntityDao(bloodPressureEntityDaoConfig, this);
        bloodSugarEntityDao = new BloodSugarEntityDao(bloodSugarEntityDaoConfig, this);
        bodyTemperatureEntityDao = new BodyTemperatureEntityDao(bodyTemperatureEntityDaoConfig, this);
        ecgEntityDao = new EcgEntityDao(ecgEntityDaoConfig, this);
        gpsDataEntityDao = new GpsDataEntityDao(gpsDataEntityDaoConfig, this);
        heartRate24HourEntityDao = new HeartRate24HourEntityDao(heartRate24HourEntityDaoConfig, this);
        heartRateEntityDao = new HeartRateEntityDao(heartRateEntityDaoConfig, this);
        multipleSportEntityDao = new MultipleSportEntityDao(multipleSportEntityDaoConfig, this);
        pressureEntityDao = new PressureEntityDao(pressureEntityDaoConfig, this);
        sleepEntityDao = new SleepEntityDao(sleepEntityDaoConfig, this);
        sportHrEntityDao = new SportHrEntityDao(sportHrEntityDaoConfig, this);
        stepEntityDao = new StepEntityDao(stepEntityDaoConfig, this);
        userEntityDao = new UserEntityDao(userEntityDaoConfig, this);

        registerDao(BloodOxygenEntity.class, bloodOxygenEntityDao);
        registerDao(BloodPressureEntity.class, bloodPressureEntityDao);
        registerDao(BloodSugarEntity.class, bloodSugarEntityDao);
        registerDao(BodyTemperatureEntity.class, bodyTemperatureEntityDao);
        registerDao(EcgEntity.class, ecgEntityDao);
        registerDao(GpsDataEntity.class, gpsDataEntityDao);
        registerDao(HeartRate24HourEntity.class, heartRate24HourEntityDao);
        registerDao(HeartRateEntity.class, heartRateEntityDao);
        registerDao(MultipleSportEntity.class, multipleSportEntityDao);
        registerDao(PressureEntity.class, pressureEntityDao);
        registerDao(SleepEntity.class, sleepEntityDao);
        registerDao(SportHrEntity.class, sportHrEntityDao);
        registerDao(StepEntity.class, stepEntityDao);
        registerDao(UserEntity.class, userEntityDao);
    }

    /** Empties the identity scope of every DAO, so the next reads come from the database. */
    public void clear() {
        bloodOxygenEntityDaoConfig.clearIdentityScope();
        bloodPressureEntityDaoConfig.clearIdentityScope();
        bloodSugarEntityDaoConfig.clearIdentityScope();
        bodyTemperatureEntityDaoConfig.clearIdentityScope();
        ecgEntityDaoConfig.clearIdentityScope();
        gpsDataEntityDaoConfig.clearIdentityScope();
        heartRate24HourEntityDaoConfig.clearIdentityScope();
        heartRateEntityDaoConfig.clearIdentityScope();
        multipleSportEntityDaoConfig.clearIdentityScope();
        pressureEntityDaoConfig.clearIdentityScope();
        sleepEntityDaoConfig.clearIdentityScope();
        sportHrEntityDaoConfig.clearIdentityScope();
        stepEntityDaoConfig.clearIdentityScope();
        userEntityDaoConfig.clearIdentityScope();
    }

    public BloodOxygenEntityDao getBloodOxygenEntityDao() {
        return bloodOxygenEntityDao;
    }

    public BloodPressureEntityDao getBloodPressureEntityDao() {
        return bloodPressureEntityDao;
    }

    public BloodSugarEntityDao getBloodSugarEntityDao() {
        return bloodSugarEntityDao;
    }

    public BodyTemperatureEntityDao getBodyTemperatureEntityDao() {
        return bodyTemperatureEntityDao;
    }

    public EcgEntityDao getEcgEntityDao() {
        return ecgEntityDao;
    }

    public GpsDataEntityDao getGpsDataEntityDao() {
        return gpsDataEntityDao;
    }

    public HeartRate24HourEntityDao getHeartRate24HourEntityDao() {
        return heartRate24HourEntityDao;
    }

    public HeartRateEntityDao getHeartRateEntityDao() {
        return heartRateEntityDao;
    }

    public MultipleSportEntityDao getMultipleSportEntityDao() {
        return multipleSportEntityDao;
    }

    public PressureEntityDao getPressureEntityDao() {
        return pressureEntityDao;
    }

    public SleepEntityDao getSleepEntityDao() {
        return sleepEntityDao;
    }

    public SportHrEntityDao getSportHrEntityDao() {
        return sportHrEntityDao;
    }

    public StepEntityDao getStepEntityDao() {
        return stepEntityDao;
    }

    public UserEntityDao getUserEntityDao() {
        return userEntityDao;
    }
}
