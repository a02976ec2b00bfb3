package com.valneza.steren.db.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valneza.steren.db.greendao.entity.StepEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "STEP_ENTITY".
*/
public class StepEntityDao extends AbstractDao<StepEntity, Long> {

    public static final String TABLENAME = "STEP_ENTITY";

    /**
     * Properties of entity StepEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TimeStamp = new Property(1, long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property UserId = new Property(2, int.class, "userId", false, "USER_ID");
        public final static Property Steps = new Property(3, int.class, "steps", false, "STEPS");
        public final static Property Distance = new Property(4, float.class, "distance", false, "DISTANCE");
        public final static Property DistanceMi = new Property(5, float.class, "distanceMi", false, "DISTANCE_MI");
        public final static Property Calories = new Property(6, int.class, "calories", false, "CALORIES");
        public final static Property RealDistance = new Property(7, int.class, "realDistance", false, "REAL_DISTANCE");
        public final static Property Details = new Property(8, String.class, "details", false, "DETAILS");
        public final static Property TimeStampStr = new Property(9, String.class, "timeStampStr", false, "TIME_STAMP_STR");
    }


    public StepEntityDao(DaoConfig config) {
        super(config);
    }
    
    public StepEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 1: timeStamp
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"STEPS\" INTEGER NOT NULL ," + // 3: steps
                "\"DISTANCE\" REAL NOT NULL ," + // 4: distance
                "\"DISTANCE_MI\" REAL NOT NULL ," + // 5: distanceMi
                "\"CALORIES\" INTEGER NOT NULL ," + // 6: calories
                "\"REAL_DISTANCE\" INTEGER NOT NULL ," + // 7: realDistance
                "\"DETAILS\" TEXT," + // 8: details
                "\"TIME_STAMP_STR\" TEXT);"); // 9: timeStampStr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StepEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimeStamp());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getSteps());
        stmt.bindDouble(5, entity.getDistance());
        stmt.bindDouble(6, entity.getDistanceMi());
        stmt.bindLong(7, entity.getCalories());
        stmt.bindLong(8, entity.getRealDistance());
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(9, details);
        }
        String timeStampStr = entity.getTimeStampStr();
        if (timeStampStr != null) {
            stmt.bindString(10, timeStampStr);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StepEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimeStamp());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getSteps());
        stmt.bindDouble(5, entity.getDistance());
        stmt.bindDouble(6, entity.getDistanceMi());
        stmt.bindLong(7, entity.getCalories());
        stmt.bindLong(8, entity.getRealDistance());
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(9, details);
        }
        String timeStampStr = entity.getTimeStampStr();
        if (timeStampStr != null) {
            stmt.bindString(10, timeStampStr);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public StepEntity readEntity(Cursor cursor, int offset) {
        StepEntity entity = new StepEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // timeStamp
            cursor.getInt(offset + 2), // userId
            cursor.getInt(offset + 3), // steps
            cursor.getFloat(offset + 4), // distance
            cursor.getFloat(offset + 5), // distanceMi
            cursor.getInt(offset + 6), // calories
            cursor.getInt(offset + 7), // realDistance
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // details
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // timeStampStr
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StepEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeStamp(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getInt(offset + 2));
        entity.setSteps(cursor.getInt(offset + 3));
        entity.setDistance(cursor.getFloat(offset + 4));
        entity.setDistanceMi(cursor.getFloat(offset + 5));
        entity.setCalories(cursor.getInt(offset + 6));
        entity.setRealDistance(cursor.getInt(offset + 7));
        entity.setDetails(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTimeStampStr(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(StepEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(StepEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(StepEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
