package com.valneza.steren.db.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valneza.steren.db.greendao.entity.GpsDataEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GPS_DATA_ENTITY".
*/
public class GpsDataEntityDao extends AbstractDao<GpsDataEntity, Long> {

    public static final String TABLENAME = "GPS_DATA_ENTITY";

    /**
     * Properties of entity GpsDataEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TimeStamp = new Property(1, long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property UserId = new Property(2, int.class, "userId", false, "USER_ID");
        public final static Property Time = new Property(3, long.class, "time", false, "TIME");
        public final static Property Latitude = new Property(4, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(5, double.class, "longitude", false, "LONGITUDE");
        public final static Property Altitude = new Property(6, double.class, "altitude", false, "ALTITUDE");
        public final static Property IsFromDevice = new Property(7, boolean.class, "isFromDevice", false, "IS_FROM_DEVICE");
        public final static Property TimeStampStr = new Property(8, String.class, "timeStampStr", false, "TIME_STAMP_STR");
    }


    public GpsDataEntityDao(DaoConfig config) {
        super(config);
    }
    
    public GpsDataEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GPS_DATA_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 1: timeStamp
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"TIME\" INTEGER NOT NULL ," + // 3: time
                "\"LATITUDE\" REAL NOT NULL ," + // 4: latitude
                "\"LONGITUDE\" REAL NOT NULL ," + // 5: longitude
                "\"ALTITUDE\" REAL NOT NULL ," + // 6: altitude
                "\"IS_FROM_DEVICE\" INTEGER NOT NULL ," + // 7: isFromDevice
                "\"TIME_STAMP_STR\" TEXT);"); // 8: timeStampStr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GPS_DATA_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GpsDataEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimeStamp());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getTime());
        stmt.bindDouble(5, entity.getLatitude());
        stmt.bindDouble(6, entity.getLongitude());
        stmt.bindDouble(7, entity.getAltitude());
        stmt.bindLong(8, entity.getIsFromDevice() ? 1L: 0L);
        String timeStampStr = entity.getTimeStampStr();
        if (timeStampStr != null) {
            stmt.bindString(9, timeStampStr);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GpsDataEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimeStamp());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getTime());
        stmt.bindDouble(5, entity.getLatitude());
        stmt.bindDouble(6, entity.getLongitude());
        stmt.bindDouble(7, entity.getAltitude());
        stmt.bindLong(8, entity.getIsFromDevice() ? 1L: 0L);
        String timeStampStr = entity.getTimeStampStr();
        if (timeStampStr != null) {
            stmt.bindString(9, timeStampStr);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GpsDataEntity readEntity(Cursor cursor, int offset) {
        GpsDataEntity entity = new GpsDataEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // timeStamp
            cursor.getInt(offset + 2), // userId
            cursor.getLong(offset + 3), // time
            cursor.getDouble(offset + 4), // latitude
            cursor.getDouble(offset + 5), // longitude
            cursor.getDouble(offset + 6), // altitude
            cursor.getShort(offset + 7) != 0, // isFromDevice
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // timeStampStr
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GpsDataEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeStamp(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getInt(offset + 2));
        entity.setTime(cursor.getLong(offset + 3));
        entity.setLatitude(cursor.getDouble(offset + 4));
        entity.setLongitude(cursor.getDouble(offset + 5));
        entity.setAltitude(cursor.getDouble(offset + 6));
        entity.setIsFromDevice(cursor.getShort(offset + 7) != 0);
        entity.setTimeStampStr(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GpsDataEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GpsDataEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(GpsDataEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
