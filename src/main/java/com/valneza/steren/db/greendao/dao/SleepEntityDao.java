package com.valneza.steren.db.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valneza.steren.db.greendao.entity.SleepEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SLEEP_ENTITY".
*/
public class SleepEntityDao extends AbstractDao<SleepEntity, Long> {

    public static final String TABLENAME = "SLEEP_ENTITY";

    /**
     * Properties of entity SleepEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TimeStamp = new Property(1, long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property UserId = new Property(2, int.class, "userId", false, "USER_ID");
        public final static Property Total = new Property(3, int.class, "total", false, "TOTAL");
        public final static Property Deep = new Property(4, int.class, "deep", false, "DEEP");
        public final static Property Light = new Property(5, int.class, "light", false, "LIGHT");
        public final static Property Awake = new Property(6, int.class, "awake", false, "AWAKE");
        public final static Property Details = new Property(7, String.class, "details", false, "DETAILS");
        public final static Property TimeStampStr = new Property(8, String.class, "timeStampStr", false, "TIME_STAMP_STR");
    }


    public SleepEntityDao(DaoConfig config) {
        super(config);
    }
    
    public SleepEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SLEEP_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 1: timeStamp
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"TOTAL\" INTEGER NOT NULL ," + // 3: total
                "\"DEEP\" INTEGER NOT NULL ," + // 4: deep
                "\"LIGHT\" INTEGER NOT NULL ," + // 5: light
                "\"AWAKE\" INTEGER NOT NULL ," + // 6: awake
                "\"DETAILS\" TEXT," + // 7: details
                "\"TIME_STAMP_STR\" TEXT);"); // 8: timeStampStr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SLEEP_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SleepEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimeStamp());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getTotal());
        stmt.bindLong(5, entity.getDeep());
        stmt.bindLong(6, entity.getLight());
        stmt.bindLong(7, entity.getAwake());
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(8, details);
        }
        String timeStampStr = entity.getTimeStampStr();
        if (timeStampStr != null) {
            stmt.bindString(9, timeStampStr);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SleepEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimeStamp());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getTotal());
        stmt.bindLong(5, entity.getDeep());
        stmt.bindLong(6, entity.getLight());
        stmt.bindLong(7, entity.getAwake());
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(8, details);
        }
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
    public SleepEntity readEntity(Cursor cursor, int offset) {
        SleepEntity entity = new SleepEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // timeStamp
            cursor.getInt(offset + 2), // userId
            cursor.getInt(offset + 3), // total
            cursor.getInt(offset + 4), // deep
            cursor.getInt(offset + 5), // light
            cursor.getInt(offset + 6), // awake
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // details
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // timeStampStr
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SleepEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeStamp(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getInt(offset + 2));
        entity.setTotal(cursor.getInt(offset + 3));
        entity.setDeep(cursor.getInt(offset + 4));
        entity.setLight(cursor.getInt(offset + 5));
        entity.setAwake(cursor.getInt(offset + 6));
        entity.setDetails(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTimeStampStr(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SleepEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SleepEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(SleepEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
