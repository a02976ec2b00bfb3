package com.valneza.steren.db.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valneza.steren.db.greendao.entity.MultipleSportEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MULTIPLE_SPORT_ENTITY".
*/
public class MultipleSportEntityDao extends AbstractDao<MultipleSportEntity, Long> {

    public static final String TABLENAME = "MULTIPLE_SPORT_ENTITY";

    /**
     * Properties of entity MultipleSportEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TimeStamp = new Property(1, long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property UserId = new Property(2, int.class, "userId", false, "USER_ID");
        public final static Property EndTime = new Property(3, long.class, "endTime", false, "END_TIME");
        public final static Property SportTime = new Property(4, int.class, "sportTime", false, "SPORT_TIME");
        public final static Property SportType = new Property(5, int.class, "sportType", false, "SPORT_TYPE");
        public final static Property SportDistance = new Property(6, float.class, "sportDistance", false, "SPORT_DISTANCE");
        public final static Property SportCalorie = new Property(7, int.class, "sportCalorie", false, "SPORT_CALORIE");
        public final static Property IsFromDevice = new Property(8, boolean.class, "isFromDevice", false, "IS_FROM_DEVICE");
        public final static Property SportHR = new Property(9, int.class, "sportHR", false, "SPORT_HR");
        public final static Property SportStep = new Property(10, int.class, "sportStep", false, "SPORT_STEP");
        public final static Property TimeStampStr = new Property(11, String.class, "timeStampStr", false, "TIME_STAMP_STR");
    }


    public MultipleSportEntityDao(DaoConfig config) {
        super(config);
    }
    
    public MultipleSportEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MULTIPLE_SPORT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 1: timeStamp
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"END_TIME\" INTEGER NOT NULL ," + // 3: endTime
                "\"SPORT_TIME\" INTEGER NOT NULL ," + // 4: sportTime
                "\"SPORT_TYPE\" INTEGER NOT NULL ," + // 5: sportType
                "\"SPORT_DISTANCE\" REAL NOT NULL ," + // 6: sportDistance
                "\"SPORT_CALORIE\" INTEGER NOT NULL ," + // 7: sportCalorie
                "\"IS_FROM_DEVICE\" INTEGER NOT NULL ," + // 8: isFromDevice
                "\"SPORT_HR\" INTEGER NOT NULL ," + // 9: sportHR
                "\"SPORT_STEP\" INTEGER NOT NULL ," + // 10: sportStep
                "\"TIME_STAMP_STR\" TEXT);"); // 11: timeStampStr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MULTIPLE_SPORT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MultipleSportEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimeStamp());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getEndTime());
        stmt.bindLong(5, entity.getSportTime());
        stmt.bindLong(6, entity.getSportType());
        stmt.bindDouble(7, entity.getSportDistance());
        stmt.bindLong(8, entity.getSportCalorie());
        stmt.bindLong(9, entity.getIsFromDevice() ? 1L: 0L);
        stmt.bindLong(10, entity.getSportHR());
        stmt.bindLong(11, entity.getSportStep());
        String timeStampStr = entity.getTimeStampStr();
        if (timeStampStr != null) {
            stmt.bindString(12, timeStampStr);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MultipleSportEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimeStamp());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getEndTime());
        stmt.bindLong(5, entity.getSportTime());
        stmt.bindLong(6, entity.getSportType());
        stmt.bindDouble(7, entity.getSportDistance());
        stmt.bindLong(8, entity.getSportCalorie());
        stmt.bindLong(9, entity.getIsFromDevice() ? 1L: 0L);
        stmt.bindLong(10, entity.getSportHR());
        stmt.bindLong(11, entity.getSportStep());
        String timeStampStr = entity.getTimeStampStr();
        if (timeStampStr != null) {
            stmt.bindString(12, timeStampStr);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MultipleSportEntity readEntity(Cursor cursor, int offset) {
        MultipleSportEntity entity = new MultipleSportEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // timeStamp
            cursor.getInt(offset + 2), // userId
            cursor.getLong(offset + 3), // endTime
            cursor.getInt(offset + 4), // sportTime
            cursor.getInt(offset + 5), // sportType
            cursor.getFloat(offset + 6), // sportDistance
            cursor.getInt(offset + 7), // sportCalorie
            cursor.getShort(offset + 8) != 0, // isFromDevice
            cursor.getInt(offset + 9), // sportHR
            cursor.getInt(offset + 10), // sportStep
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // timeStampStr
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MultipleSportEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeStamp(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getInt(offset + 2));
        entity.setEndTime(cursor.getLong(offset + 3));
        entity.setSportTime(cursor.getInt(offset + 4));
        entity.setSportType(cursor.getInt(offset + 5));
        entity.setSportDistance(cursor.getFloat(offset + 6));
        entity.setSportCalorie(cursor.getInt(offset + 7));
        entity.setIsFromDevice(cursor.getShort(offset + 8) != 0);
        entity.setSportHR(cursor.getInt(offset + 9));
        entity.setSportStep(cursor.getInt(offset + 10));
        entity.setTimeStampStr(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MultipleSportEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MultipleSportEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(MultipleSportEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
