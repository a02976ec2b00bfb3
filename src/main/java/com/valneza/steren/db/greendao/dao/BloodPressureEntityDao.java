package com.valneza.steren.db.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valneza.steren.db.greendao.entity.BloodPressureEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BLOOD_PRESSURE_ENTITY".
*/
public class BloodPressureEntityDao extends AbstractDao<BloodPressureEntity, Long> {

    public static final String TABLENAME = "BLOOD_PRESSURE_ENTITY";

    /**
     * Properties of entity BloodPressureEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TimeStamp = new Property(1, long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property UserId = new Property(2, int.class, "userId", false, "USER_ID");
        public final static Property Sbp = new Property(3, int.class, "sbp", false, "SBP");
        public final static Property Dbp = new Property(4, int.class, "dbp", false, "DBP");
        public final static Property Details = new Property(5, String.class, "details", false, "DETAILS");
        public final static Property TimeStampStr = new Property(6, String.class, "timeStampStr", false, "TIME_STAMP_STR");
    }


    public BloodPressureEntityDao(DaoConfig config) {
        super(config);
    }
    
    public BloodPressureEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BLOOD_PRESSURE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 1: timeStamp
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"SBP\" INTEGER NOT NULL ," + // 3: sbp
                "\"DBP\" INTEGER NOT NULL ," + // 4: dbp
                "\"DETAILS\" TEXT," + // 5: details
                "\"TIME_STAMP_STR\" TEXT);"); // 6: timeStampStr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOOD_PRESSURE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BloodPressureEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimeStamp());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getSbp());
        stmt.bindLong(5, entity.getDbp());
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(6, details);
        }
        String timeStampStr = entity.getTimeStampStr();
        if (timeStampStr != null) {
            stmt.bindString(7, timeStampStr);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BloodPressureEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimeStamp());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getSbp());
        stmt.bindLong(5, entity.getDbp());
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(6, details);
        }
        String timeStampStr = entity.getTimeStampStr();
        if (timeStampStr != null) {
            stmt.bindString(7, timeStampStr);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BloodPressureEntity readEntity(Cursor cursor, int offset) {
        BloodPressureEntity entity = new BloodPressureEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // timeStamp
            cursor.getInt(offset + 2), // userId
            cursor.getInt(offset + 3), // sbp
            cursor.getInt(offset + 4), // dbp
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // details
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // timeStampStr
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BloodPressureEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeStamp(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getInt(offset + 2));
        entity.setSbp(cursor.getInt(offset + 3));
        entity.setDbp(cursor.getInt(offset + 4));
        entity.setDetails(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTimeStampStr(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BloodPressureEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BloodPressureEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(BloodPressureEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
