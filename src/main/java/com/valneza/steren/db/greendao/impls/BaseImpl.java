/*
 * Supplies the shared storage logic for per-metric record tables keyed by a Long id and ordered by
 * a timestamp column. Subclasses supply the DAO via getDao and the timestamp Property. Every query
 * here sorts or filters on that property. Writes go through add, update or updateExistEntity,
 * which fill the formatted timestamp string before the DAO call. add and the single-entity update
 * also stamp the current user id from IDbDelegate.DEFAULT_IMPL. Day, week, month and year ranges
 * and the start of today come from that delegate as [start, end] pairs.
 */
package com.valneza.steren.db.greendao.impls;

import android.text.TextUtils;

import com.valneza.steren.db.greendao.dao.DaoSession;
import com.valneza.steren.db.greendao.entity.BaseEntity;
import com.valneza.steren.db.greendao.interfaces.BaseInter;
import com.valneza.steren.db.greendao.interfaces.IDbDelegate;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * D is the DAO for entity T; both must use a Long primary key.
 */
public abstract class BaseImpl<D extends AbstractDao<T, Long>, T extends BaseEntity> implements BaseInter<D, T> {

    DaoSession daoSession;
    /**
     * Stored but not read by any method here.
     */
    Property userIdProperty;
    Property timeStampProperty;

    public BaseImpl(DaoSession daoSession, Property userIdProperty, Property timeStampProperty) {
        this.daoSession = daoSession;
        this.userIdProperty = userIdProperty;
        this.timeStampProperty = timeStampProperty;
    }

    /**
     * A null entity is ignored. The user id and time string are set before insert, so the row is
     * written with them.
     */
    public void add(T entity) {
        if (entity == null)
            return;
        entity.setUserId(IDbDelegate.DEFAULT_IMPL.getUserId());
        updateDataTimeStampStr(entity);
        getDao().insert(entity);
    }

    /**
     * Replaces the row with exactly the same timestamp if one exists by copying its id. Otherwise
     * a new row is inserted. Several per-metric subclasses override this with a per-minute match.
     */
    public void update(T entity) {
        if (entity == null)
            return;
        T query = queryByTime(entity.getTimeStamp());
        entity.setUserId(IDbDelegate.DEFAULT_IMPL.getUserId());
        if (query != null)
            entity.setId(query.getId());
        updateDataTimeStampStr(entity);
        getDao().insertOrReplace(entity);
    }

    /**
     * Writes only entities that already carry an id; the user id is left as it is on the entity.
     */
    public void updateExistEntity(T entity) {
        if (entity == null || entity.getId() == null) {
            return;
        } else
            updateDataTimeStampStr(entity);
            getDao().insertOrReplace(entity);
    }

    /**
     * Fills each time string, then writes all rows in one transaction; neither userId nor id is
     * changed here.
     */
    public void update(List<T> entities) {
        if (entities == null || entities.size() == 0)
            return;
        for (T entity : entities) {
            updateDataTimeStampStr(entity);
        }
        getDao().insertOrReplaceInTx(entities);
    }

    /**
     * greenDAO's unique() throws when more than one row matches. So when duplicates exist, the
     * list path returns the first of them instead; with no match unique() returns null.
     */
    public T queryByTime(long timeStamp) {
        QueryBuilder<T> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(timeStampProperty.eq(timeStamp));
        queryBuilder.orderDesc(timeStampProperty);
        if (queryBuilder.count() > 1) {
            List<T> list = queryBuilder.list();
            return list.get(0);
        }
        return queryBuilder.unique();
    }

    public List<T> queryByTime(long start, long end) {
        QueryBuilder<T> queryBuilder = getDao().queryBuilder();
        // Both bounds are inclusive, newest first.
        queryBuilder.where(timeStampProperty.ge(start), timeStampProperty.le(end));
        queryBuilder.orderDesc(timeStampProperty);
        return queryBuilder.list();
    }

    public List<T> queryAll() {
        QueryBuilder<T> queryBuilder = getDao().queryBuilder();
        queryBuilder.orderDesc(timeStampProperty);
        return queryBuilder.list();
    }

    /**
     * Newest row by timestamp, or null for an empty table.
     */
    public T getLast() {
        QueryBuilder<T> queryBuilder = getDao().queryBuilder();
        queryBuilder.orderDesc(timeStampProperty);
        queryBuilder.limit(1);
        return queryBuilder.unique();
    }

    public T getFirst() {
        QueryBuilder<T> queryBuilder = getDao().queryBuilder();
        queryBuilder.orderAsc(timeStampProperty);
        queryBuilder.limit(1);
        return queryBuilder.unique();
    }

    /**
     * The delegate returns a two-element array {start, end} for offset i of the chosen period; any
     * other enum value throws.
     */
    public List<T> queryFroDate(int i, Type dateType) {
        long[] time = null;
        switch (dateType) {
            case DAY:
                time = IDbDelegate.DEFAULT_IMPL.getDay(i);
                break;
            case WEEK:
                time = IDbDelegate.DEFAULT_IMPL.getWeek(i);
                break;
            case MONTH:
                time = IDbDelegate.DEFAULT_IMPL.getMonth(i);
                break;
            case YEAR:
                time = IDbDelegate.DEFAULT_IMPL.getYear(i);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + dateType);
        }
        return queryByTime(time[0], time[1]);
    }

    @Override
    public long getStartTime() {
        T first = getFirst();
        if (first == null)
            return 0;
        return first.getTimeStamp();
    }

    @Override
    public void clearTodayData() {
        long start = IDbDelegate.DEFAULT_IMPL.getDay(0)[0];
        // Deletes every row from the start of today onward, including any later timestamps. Cached
        // entity objects are not detached.
        getDao().queryBuilder().where(timeStampProperty.ge(start)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public T getRecently() {
        return getRecently(false);
    }

    @Override
    public T getRecently(boolean isCurrentDay) {
        // getLast() gives the latest row overall, or null when the table is empty.
        T entity = getLast();
        long start = IDbDelegate.DEFAULT_IMPL.getDay(0)[0];
        if (entity == null)
            return null;
        // With isCurrentDay, the newest row counts only if it falls on or after the start of
        // today.
        if (isCurrentDay) {
            if (entity.getTimeStamp() >= start)
                return entity;
            else
                return null;
        } else {
            return entity;
        }
    }

    protected void updateDataTimeStampStr(T entity) {
        // Keeps any existing string; a zero or negative timestamp is left unformatted.
        if (TextUtils.isEmpty(entity.getTimeStampStr()) && entity.getTimeStamp() > 0) {
            entity.setTimeStampStr(IDbDelegate.DEFAULT_IMPL.getFormatTimeStampStr(entity.getTimeStamp()));
        }
    }

    /**
     * 获取当前时间戳的对象分钟的时间戳(秒)
     */
    protected long getTimeStampMinute(long timeStamp) {
        // Input and output are in seconds; the local-time Calendar only zeroes the seconds field,
        // e.g. 125 becomes 120.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp * 1000);
        calendar.set(Calendar.SECOND, 0);

        return calendar.getTimeInMillis() / 1000;
    }
}
