package com.valneza.steren.network.parser;

import android.text.TextUtils;

import com.valneza.steren.db.greendao.entity.BaseEntity;
import com.valneza.steren.network.bean.BaseNetHealthData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Packs all readings of one local day into a single record. Details holds comma-separated entries.
 * Each entry is the appendFromDataSub values followed by the minute offset from midnight, all
 * joined by "-".
 */
public abstract class BaseSingleParser<T extends BaseNetHealthData, C extends BaseEntity> extends BaseParser<T, C> {


    /**
     * build a new temporary to convert data
     *
     * @return temporary object
     */
    public abstract C buildConvertData();

    /**
     * init {@code newData} other objects if you want to do, should finish above temporary data
     *
     * @param newData temporary data
     * @param oldData parent temporary data
     * @param subSet  sub data array
     */
    public void initConvertData(C newData, C oldData, String[] subSet) {
    }

    /**
     * Expands each packed record back into one entity per entry. Records without details pass
     * through unchanged. initConvertData derives each entity's time from the parent timestamp.
     */
    @Override
    public List<C> filterConvertDataList(List<C> dataList) {
        List<C> retData = new ArrayList<>();

        for (C bean : dataList) {

            String details = bean.getDetails();

            if (TextUtils.isEmpty(details)) {
                retData.add(bean);
                continue;
            }

            String[] detailsArray = getDetailsSubStringArray(details);
            int detailsArrayLength = detailsArray.length;

            for (int i = 0; i < detailsArrayLength; i++) {
                String input = detailsArray[i];

                String[] subSet = getDataSubStringArray(input);

                C newData = buildConvertData();

                initConvertData(newData, bean, subSet);

                retData.add(newData);

            }
        }
        return retData;
    }


    /**
     * build a new temporary from object
     *
     * @return temporary object
     */
    public abstract T buildFromData();

    /**
     * init {@code newData}  other objects if you want to do, should finish above temporary data
     *
     * @param newData default init temporary data
     * @param oldData need init origin data
     */
    public void initFromData(T newData, T oldData) {
    }


    /**
     * @param newData need init origin data
     * @return values to append to the details entry of the day
     */
    public Object[] appendFromDataSub(T newData) {
        return new Object[0];
    }


    /**
     * Groups readings by local day. For example, a reading at 08:30 adds the entry "value-510" to
     * that day's record.
     */
    @Override
    public List<T> filterFromDataList(List<T> dataList) {
        Map<String, T> filteredDataMap = new HashMap<>();
        for (T bean : dataList) {
            String tempKey = long2TimeKey(bean.getTimeStamp());
            T newData = filteredDataMap.get(tempKey);
            if (newData == null) {
                newData = buildFromData();
                filteredDataMap.put(tempKey, newData);

                initFromData(newData, bean);

                // This runs after initFromData, so the day record keeps midnight even if an
                // override copies the timestamp. getMinuteDiff below depends on it.
                newData.setTimeStamp(timeCurrentStamp(bean.getTimeStamp()));
            }
            int min = getMinuteDiff(bean.getTimeStamp(), newData.getTimeStamp());

            List<Object> subSet = new ArrayList<>();

            Object[] subValues = appendFromDataSub(bean);

            for (Object item : subValues) {
                subSet.add(item);
            }

            subSet.add(min);

            String sub = appendDataSub(subSet);

            // Empty or null existing details are skipped by appendDetails, so the first entry of a
            // day gets no leading comma.
            String details = appendDetails(newData.getDetails(), sub);

            newData.setDetails(details);
        }
        // The order of days follows HashMap iteration, not the input order.
        return new ArrayList<>(filteredDataMap.values());
    }


}
