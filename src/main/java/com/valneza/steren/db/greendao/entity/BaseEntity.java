package com.valneza.steren.db.greendao.entity;

/**
 * Base of every stored record: a row id, the record time in seconds, the owner's user id and the
 * day text of that time.
 */
public abstract class BaseEntity {

    public abstract Long getId();

    public abstract void setId(Long id);

    public abstract long getTimeStamp();

    public abstract void setUserId(int userId);

    public abstract String getTimeStampStr();

    public abstract void setTimeStampStr(String timeStampStr);

    /**
     * The record's detail string; records without details (e.g. a multiple sport) give null.
     */
    public String getDetails() {
        return null;
    }
}
