/*
 * Supplies the period-independent parts of BaseDetailsModel that every metric model here inherits:
 * axis labels for a chosen time scale, the largest integer in a bracketed comma list, and a
 * timestamp comparator. Subclasses provide getData and getBeans, and their day-scale bar lists are
 * ordered through calcSort.
 */
package com.valneza.steren.moudle.home.model;

import android.text.TextUtils;

import com.valneza.steren.component.CustomBarLayout;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public abstract class BaseDetailsModelImpl<T, E> implements BaseDetailsModel<T, E> {

    @Override
    public List<String> getLablels(int type, int timeStamp) {
        List<String> result = new ArrayList<>();
        // Builds one label per bar slot: 24 hour labels for DAY, seven day/month labels for WEEK,
        // one per day of the month for MONTH, and 1 to 12 for YEAR; any other type returns an
        // empty list.
        switch (type) {
            case DAY:
                for (int i = 0; i < 24; i++) {
                    if (i == 23) {
                        result.add(StringUtil.format("%s:00", String.valueOf(i + 1)));
                    } else if (i >= 10) {
                        result.add(StringUtil.format("%s:00", String.valueOf(i)));
                    } else {
                        // Hours below 10 get a leading zero, e.g. 7 gives "07:00".
                        result.add(StringUtil.format("0%s:00", String.valueOf(i)));
                    }
                }
                break;
            case WEEK:

                // WEEK labels come from the current calendar week, not from timeStamp. Sunday has
                // DAY_OF_WEEK 1, so on a Wednesday (4) the add moves back 3 days.
                Calendar calendar = Calendar.getInstance();
                // 回到本周第一天（周日）
                calendar.add(Calendar.DAY_OF_MONTH, 1 - calendar.get(Calendar.DAY_OF_WEEK));

                for (int i = 0; i < 7; i++) {
                    // Calendar.MONTH is zero-based, hence the +1; a label reads day/month, e.g.
                    // "28/4".
                    int month = calendar.get(Calendar.MONTH) + 1;
                    result.add(StringUtil.format("%s/%s", String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)), String.valueOf(month)));
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                }

                break;
            case MONTH:

                // timeStamp is handled in seconds: the month-end value is multiplied by 1000
                // before setTimeInMillis.
                long monthEndTimeStamp = TimeUtil.getMonthEndTimeStamp(timeStamp);
                Calendar monthCalendar = Calendar.getInstance();
                monthCalendar.setTimeInMillis(monthEndTimeStamp * 1000);

                int year = monthCalendar.get(Calendar.YEAR);
                int month = monthCalendar.get(Calendar.MONTH) + 1;
                // The result of getMaximum sets the label count; if it returns 30 for April, the
                // labels run from "1/4" to "30/4".
                int maxDay = TimeUtil.getMaximum(year, month);

                for (int i = 0; i < maxDay; i += 1) {
                    result.add(StringUtil.format("%s/%s", String.valueOf(i + 1), String.valueOf(month)));
                }
                break;
            case YEAR:

                Calendar yearCalendar = Calendar.getInstance();
                for (int i = 0; i < 12; i += 1) {
                    result.add(String.valueOf(i + 1));
                }

                break;
        }

        for (int i = 0; i < result.size(); i++) {
            LogUtil.d("item = " + result.get(i));
        }

        return result;
    }


    @Override
    public int calcMax(String strJson) {
        int max = 0;
        if (!TextUtils.isEmpty(strJson)) {
            String[] ss = strJson.replace("[", "").replace("]", "").split(",");

            for (int i = 0; i < ss.length; i++) {
                String piece = ss[i].trim();
                if (piece.isEmpty()) {
                    continue;
                }
                int temp = Integer.parseInt(piece);
                if (temp > max) {
                    max = temp;
                }
            }
        }
        return max;
    }

    @Override
    public int calcSort(CustomBarLayout.DataModel model1, CustomBarLayout.DataModel model2) {

        long timeStamp1 = model1.getTimeStamp();

        long timeStamp2 = model2.getTimeStamp();

        if (timeStamp1 - timeStamp2 > 0) {
            return 1;
        } else if (timeStamp1 - timeStamp2 < 0) {
            return -1;
        }
        return 0;
    }


}
