package com.valneza.steren.db.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valneza.steren.db.greendao.entity.HeartRateEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HEART_RATE_ENTITY".
*/
public class HeartRateEntityDao extends AbstractDao<HeartRateEntity, Long> {

    public static final String TABLENAME = "HEART_RATE_ENTITY";

    /**
     * Properties of entity HeartRateEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TimeStamp = new Property(1, long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property UserId = new Property(2, int.class, "userId", false, "USER_ID");
        public final static Property Avg = new Property(3, int.class, "avg", false, "AVG");
        public final static Property Max = new Property(4, int.class, "max", false, "MAX");
        public final static Property Min = new Property(5, int.class, "min", false, "MIN");
        public final static Property Details = new Property(6, String.class, "details", false, "DETAILS");
        public final static Property TimeStampStr = new Property(7, String.class, "timeStampStr", false, "TIME_STAMP_STR");
    }


    public HeartRateEntityDao(DaoConfig config) {
        super(config);
    }
    
    public HeartRateEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HEART_RATE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 1: timeStamp
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"AVG\" INTEGER NOT NULL ," + // 3: avg
                "\"MAX\" INTEGER NOT NULL ," + // 4: max
                "\"MIN\" INTEGER NOT NULL ," + // 5: min
                "\"DETAILS\" TEXT," + // 6: details
                "\"TIME_STAMP_STR\" TEXT);"); // 7: timeStampStr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEART_RATE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HeartRateEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimeStamp());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getAvg());
        stmt.bindLong(5, entity.getMax());
        stmt.bindLong(6, entity.getMin());
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(7, details);
        }
        String timeStampStr = entity.getTimeStampStr();
        if (timeStampStr != null) {
            stmt.bindString(8, timeStampStr);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HeartRateEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimeStamp());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getAvg());
        stmt.bindLong(5, entity.getMax());
        stmt.bindLong(6, entity.getMin());
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(7, details);
        }
        String timeStampStr = entity.getTimeStampStr();
        if (timeStampStr != null) {
            stmt.bindString(8, timeStampStr);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HeartRateEntity readEntity(Cursor cursor, int offset) {
        HeartRateEntity entity = new HeartRateEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // timeStamp
            cursor.getInt(offset + 2), // userId
            cursor.getInt(offset + 3), // avg
            cursor.getInt(offset + 4), // max
            cursor.getInt(offset + 5), // min
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // details
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // timeStampStr
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HeartRateEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeStamp(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getInt(offset + 2));
        entity.setAvg(cursor.getInt(offset + 3));
        entity.setMax(cursor.getInt(offset + 4));
        entity.setMin(cursor.getInt(offset + 5));
        entity.setDetails(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTimeStampStr(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HeartRateEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HeartRateEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(HeartRateEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
