package com.valneza.steren.db.greendao.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the schema (version 1): creates and drops all tables and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        BloodOxygenEntityDao.createTable(db, ifNotExists);
        BloodPressureEntityDao.createTable(db, ifNotExists);
        BloodSugarEntityDao.createTable(db, ifNotExists);
        BodyTemperatureEntityDao.createTable(db, ifNotExists);
        EcgEntityDao.createTable(db, ifNotExists);
        GpsDataEntityDao.createTable(db, ifNotExists);
        HeartRate24HourEntityDao.createTable(db, ifNotExists);
        HeartRateEntityDao.createTable(db, ifNotExists);
        MultipleSportEntityDao.createTable(db, ifNotExists);
        PressureEntityDao.createTable(db, ifNotExists);
        SleepEntityDao.createTable(db, ifNotExists);
        SportHrEntityDao.createTable(db, ifNotExists);
        StepEntityDao.createTable(db, ifNotExists);
        UserEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        BloodOxygenEntityDao.dropTable(db, ifExists);
        BloodPressureEntityDao.dropTable(db, ifExists);
        BloodSugarEntityDao.dropTable(db, ifExists);
        BodyTemperatureEntityDao.dropTable(db, ifExists);
        EcgEntityDao.dropTable(db, ifExists);
        GpsDataEntityDao.dropTable(db, ifExists);
        HeartRate24HourEntityDao.dropTable(db, ifExists);
        HeartRateEntityDao.dropTable(db, ifExists);
        MultipleSportEntityDao.dropTable(db, ifExists);
        PressureEntityDao.dropTable(db, ifExists);
        SleepEntityDao.dropTable(db, ifExists);
        SportHrEntityDao.dropTable(db, ifExists);
        StepEntityDao.dropTable(db, ifExists);
        UserEntityDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(BloodOxygenEntityDao.class);
        registerDaoClass(BloodPressureEntityDao.class);
        registerDaoClass(BloodSugarEntityDao.class);
        registerDaoClass(BodyTemperatureEntityDao.class);
        registerDaoClass(EcgEntityDao.class);
        registerDaoClass(GpsDataEntityDao.class);
        registerDaoClass(HeartRate24HourEntityDao.class);
        registerDaoClass(HeartRateEntityDao.class);
        registerDaoClass(MultipleSportEntityDao.class);
        registerDaoClass(PressureEntityDao.class);
        registerDaoClass(SleepEntityDao.class);
        registerDaoClass(SportHrEntityDao.class);
        registerDaoClass(StepEntityDao.class);
        registerDaoClass(UserEntityDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }

    /** On an upgrade this helper drops all tables and creates them again. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
