/*
 * Converts between a network type T and a database type C. Subclasses supply the single-item from
 * and convert, and the list versions map every item in order and then hand the whole list to a
 * filter hook that subclasses may override; here the hook returns the list unchanged. Protected
 * helpers turn second-based timestamps into local-day keys and midnights, measure minute offsets,
 * and join or split details strings that use ',' between entries and '-' between an entry's
 * fields.
 */
package com.valneza.steren.network.parser;

import android.text.TextUtils;

import com.valneza.steren.util.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public abstract class BaseParser<T, C> {

    protected final String SPLIT_REP = ",";
    protected final String APPEND_REP = "-";

    public abstract T from(C d);

    public abstract C convert(T t);

    public List<T> from(List<C> dataList) {
        List<T> retData = new ArrayList<>();
        // Null or empty input returns a new empty list and skips the filter hook.
        if (dataList == null || dataList.isEmpty()) {
            return retData;
        }

        for (C cta : dataList) {
            T dt = from(cta);
            retData.add(dt);
        }

        // The hook receives the whole mapped list, so an override may regroup items and change the
        // count.
        return filterFromDataList(retData);
    }

    public List<C> convert(List<T> dataList) {
        List<C> retData = new ArrayList<>();
        if (dataList == null || dataList.isEmpty()) {
            return retData;
        }

        for (T cta : dataList) {
            C dt = convert(cta);
            retData.add(dt);
        }

        return filterConvertDataList(retData);
    }


    /**
     * format the data that  convert to database
     *
     * @param dataList results of {@link #convert(Object)}
     * @return should {@link C}data;
     */
    public List<C> filterConvertDataList(List<C> dataList) {
        return dataList;
    }

    /**
     * format the data that from to database
     *
     * @param dataList results of {@link #from(Object)}
     * @return should {@link T} data
     */
    public List<T> filterFromDataList(List<T> dataList) {
        return dataList;
    }


    protected String long2TimeKey(long timeStamp) {

        Calendar now = Calendar.getInstance();
        // Input is in seconds. Clearing the hour, minute and second gives local midnight, so all
        // readings from one local day share one yyyy-MM-dd key.
        now.setTimeInMillis(timeStamp * 1000);
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);

        return TimeUtil.formatTime(now.getTime(), "yyyy-MM-dd");
    }


    protected long timeCurrentStamp(long timeStamp) {

        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(timeStamp * 1000);
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);

        // Milliseconds are already zero because the input was whole seconds. For example, a
        // reading at 14:30:15 returns a value 52215 seconds smaller.
        return now.getTimeInMillis() / 1000;
    }


    protected int getMinuteDiff(long _new, long _cur) {
        // The gap in seconds is divided by 60 and truncated toward zero, so readings 5430 seconds
        // apart give 90.
        return (int) ((_new * 1000 - _cur * 1000) / 1000 / 60);
    }


    protected String[] getDetailsSubStringArray(String details) {

        return details.split(SPLIT_REP);
    }

    protected String[] getDataSubStringArray(String input) {
        return input.split(APPEND_REP);
    }

    protected String appendDataSub(List<Object> data) {
        StringBuilder builder = new StringBuilder();

        for (Object item : data) {
            if (item == null) {
                continue;
            }
            String s = item.toString();
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            builder.append(s).append(APPEND_REP);
        }
        // Removes the separator after the last kept item, so [120, 80, 90] gives "120-80-90".
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }


    protected String appendDetails(Object... details) {

        StringBuilder builder = new StringBuilder();
        for (Object item : details) {
            if (item == null) {
                continue;
            }
            String s = item.toString();
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            builder.append(s).append(SPLIT_REP);
        }

        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }


}
