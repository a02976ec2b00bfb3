/*
 * Turns stored ECG records into chart beans through the BaseDataManager hooks. getData builds an
 * empty slot for each hour, week day, month day or month of the period around refDate. It then
 * merges each record's value into the slot its timestamp maps to, with the maximum in value1 and
 * the minimum in value2. The other two hooks map a single record to a text-and-timestamp pair or
 * to a one-value bean.
 */
package com.valneza.steren.db.manager;

import com.valneza.steren.bean.page.EcgBean;
import com.valneza.steren.component.DateTabLayout;
import com.valneza.steren.db.greendao.entity.EcgEntity;
import com.valneza.steren.db.greendao.impls.EcgImpl;
import com.valneza.steren.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @描述 心电数据解析
 */
public final class EcgDataManager extends BaseDataManager<EcgEntity, EcgImpl, EcgBean> {

    public EcgDataManager() {
        // Registers EcgImpl as the data-access class with the base class.
        super(EcgImpl.class);
    }


    /**
     * The list length depends on the period: 24, 7, the month's day count or 12. Slot timestamps
     * come from TimeUtil using refDate and the slot index.
     */
    @Override
    protected List<EcgBean> getData(int refDate, List<EcgEntity> list, DateTabLayout.EventType itemType) {
        List<EcgBean> dataList = new ArrayList<>();
        EcgBean oxygenBean;
        switch (itemType) {
            case DAY:
                // These zeros seed every slot at 0/0, the marker the merge loop uses for a slot
                // with no data yet.
                int[] Ecgs = new int[24];

                for (int i = 0; i < 24; i++) {
                    oxygenBean = new EcgBean();
                    oxygenBean.setTimeStamp(TimeUtil.getTimeStamp(refDate, i));
                    oxygenBean.setValue1(Ecgs[i]);
                    oxygenBean.setValue2(Ecgs[i]);
                    dataList.add(oxygenBean);
                }
                break;
            case WEEK:
                int[] EcgsW = new int[7];
                for (int i = 0; i < 7; i++) {
                    oxygenBean = new EcgBean();
                    oxygenBean.setTimeStamp(TimeUtil.getWeekStartTimeStamp(refDate, i));
                    oxygenBean.setValue1(EcgsW[i]);
                    oxygenBean.setValue2(EcgsW[i]);
                    dataList.add(oxygenBean);
                }
                break;
            case MONTH:
                // The month view has as many slots as TimeUtil.getDayOfMonth reports for refDate,
                // so record indexes must fall below that number.
                int dayOfMonth = TimeUtil.getDayOfMonth(refDate);
                int[] EcgsM = new int[dayOfMonth];
                for (int i = 0; i < dayOfMonth; i++) {
                    oxygenBean = new EcgBean();
                    oxygenBean.setTimeStamp(TimeUtil.getMonthStartTimeStamp(refDate, i));
                    oxygenBean.setValue1(EcgsM[i]);
                    oxygenBean.setValue2(EcgsM[i]);
                    dataList.add(oxygenBean);
                }
                break;
            case YEAR:
                int[] EcgsY = new int[12];
                for (int i = 0; i < 12; i++) {
                    oxygenBean = new EcgBean();
                    oxygenBean.setTimeStamp(TimeUtil.getYearStartTimeStamp(refDate, i));
                    oxygenBean.setValue1(EcgsY[i]);
                    oxygenBean.setValue2(EcgsY[i]);
                    dataList.add(oxygenBean);
                }
                break;
            default:
                // An unexpected period type throws before the record list is touched.
                throw new IllegalArgumentException("传参 itemtype错误！！");
        }

        for (EcgEntity tHrEntity : list) {
            // The index from getIndexForType selects the slot, and a value outside the list throws
            // IndexOutOfBoundsException.
            int indexForType = getIndexForType(tHrEntity.getTimeStamp(), itemType);
            oxygenBean = dataList.get(indexForType);
            // The first record in an empty slot sets both ends. A value of 0 keeps the slot
            // looking empty, so the next value replaces both ends.
            if (oxygenBean.getValue1() == 0 && oxygenBean.getValue2() == 0) {
                oxygenBean.setValue1(tHrEntity.getValue());
                oxygenBean.setValue2(tHrEntity.getValue());
                continue;
            }
            // Example: the values 60, 75 and 58 in one slot become 60/60, then 75/60, then 75/58.
            if (tHrEntity.getValue() > oxygenBean.getValue1()) {
                oxygenBean.setValue1(tHrEntity.getValue());
            }
            if (tHrEntity.getValue() < oxygenBean.getValue2()) {
                oxygenBean.setValue2(tHrEntity.getValue());
            }
        }

        return dataList;
    }

    @Override
    protected List<Object> parseValueRecently(EcgEntity dataEntity) {
        // The first element is the value converted to text, and the second is the timestamp.
        return Arrays.asList(String.valueOf(dataEntity.getValue()), dataEntity.getTimeStamp());
    }

    @Override
    public EcgBean parseDbToLocalData(EcgEntity ecgEntity) {
        EcgBean bean = new EcgBean();
        bean.setTimeStamp(ecgEntity.getTimeStamp());
        // value2 is not set here; only the timestamp and value1 are copied.
        bean.setValue1(ecgEntity.getValue());
        return bean;
    }
}
