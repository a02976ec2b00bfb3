package com.valneza.steren.db.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valneza.steren.db.greendao.entity.EcgEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ECG_ENTITY".
*/
public class EcgEntityDao extends AbstractDao<EcgEntity, Long> {

    public static final String TABLENAME = "ECG_ENTITY";

    /**
     * Properties of entity EcgEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TimeStamp = new Property(1, long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property UserId = new Property(2, int.class, "userId", false, "USER_ID");
        public final static Property Value = new Property(3, int.class, "value", false, "VALUE");
        public final static Property Details = new Property(4, String.class, "details", false, "DETAILS");
        public final static Property TimeStampStr = new Property(5, String.class, "timeStampStr", false, "TIME_STAMP_STR");
    }


    public EcgEntityDao(DaoConfig config) {
        super(config);
    }
    
    public EcgEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ECG_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 1: timeStamp
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"VALUE\" INTEGER NOT NULL ," + // 3: value
                "\"DETAILS\" TEXT," + // 4: details
                "\"TIME_STAMP_STR\" TEXT);"); // 5: timeStampStr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECG_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EcgEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimeStamp());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getValue());
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(5, details);
        }
        String timeStampStr = entity.getTimeStampStr();
        if (timeStampStr != null) {
            stmt.bindString(6, timeStampStr);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EcgEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimeStamp());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getValue());
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(5, details);
        }
        String timeStampStr = entity.getTimeStampStr();
        if (timeStampStr != null) {
            stmt.bindString(6, timeStampStr);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public EcgEntity readEntity(Cursor cursor, int offset) {
        EcgEntity entity = new EcgEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // timeStamp
            cursor.getInt(offset + 2), // userId
            cursor.getInt(offset + 3), // value
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // details
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // timeStampStr
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EcgEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeStamp(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getInt(offset + 2));
        entity.setValue(cursor.getInt(offset + 3));
        entity.setDetails(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTimeStampStr(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(EcgEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(EcgEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(EcgEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
