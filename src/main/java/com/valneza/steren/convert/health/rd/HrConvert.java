/*
 * Groups heart-rate samples by calendar day in the default time zone and produces one HRData per
 * day. Each holds the day's max, min and integer average, plus a 288-slot array of five-minute
 * readings. A first pass fills two maps keyed by the date string: daySet for the results and
 * tempDaySet for running counts and sums. A second pass then sets each day's average. The output
 * order follows HashMap iteration, not date order.
 */
package com.valneza.steren.convert.health.rd;

import com.veldetra.sdk.bean.HRData;
import com.valneza.steren.convert.base.Convert;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.TimeUtil;
import com.rd.rdnordic.bean.agreement.NordicHeartRatePartBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

public class HrConvert implements Convert<List<NordicHeartRatePartBean.HeartRate>, List<HRData>> {
  /**
   * Per-day running count and sum, used only to compute the average in the second pass.
   */
  private static class HrTempData {
    //次数
    public int count;
    //心率总和
    public int total;
  }

  @Override
  public @Nonnull
  List<HRData> apply(final List<NordicHeartRatePartBean.HeartRate> data) {
    if (data.isEmpty()) {
      return Collections.emptyList();
    }

    for (NordicHeartRatePartBean.HeartRate rate : data){
        LogUtil.d("心率原始数据: 时间:"+ TimeUtil.formatTime(rate.getWatchDate()/1000,"yyyy-MM-dd HH:mm:ss") +" 值："+rate.getHeartRate());
    }

    Map<String, HRData> daySet = new HashMap<>();
    Map<String, HrTempData> tempDaySet = new HashMap<>();
    for (int i = 0; i < data.size(); i++) {
      NordicHeartRatePartBean.HeartRate rate = data.get(i);
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(rate.getWatchDate());
      int hour = calendar.get(Calendar.HOUR_OF_DAY);
      int minute = calendar.get(Calendar.MINUTE);
      // The date string is the grouping key, so samples on either side of local midnight land in
      // different days.
      String date = TimeUtil.formatTime(calendar.getTime(),"yyyy-MM-dd");
      HRData hrData = daySet.get(date);
      // The first sample of a day seeds max and min, so later comparisons have a real starting
      // value. The day offset also comes from this sample.
      if (hrData == null) {
        hrData = new HRData();
          hrData.setMax(rate.getHeartRate());
          hrData.setMin(rate.getHeartRate());
          hrData.setDetails(new int[24 * 60 / 5]);
          hrData.setDay(TimeUtil.getDiffCurrentDays(rate.getWatchDate()));
        daySet.put(date, hrData);
      } else {
        if (rate.getHeartRate() > hrData.getMax()) {
          hrData.setMax(rate.getHeartRate());
        }

        if (rate.getHeartRate() < hrData.getMin()) {
          hrData.setMin(rate.getHeartRate());
        }
      }

      HrTempData hrTempData = tempDaySet.get(date);
      if (hrTempData == null) {
        hrTempData = new HrTempData();
        tempDaySet.put(date, hrTempData);
      }

      hrTempData.count++;
      hrTempData.total += rate.getHeartRate();

      // 每5分钟一个槽位
      int index = hour * 60 / 5 + minute / 5;
      int[] detailData = hrData.getDetails();

      detailData[index] = rate.getHeartRate();

    }

    String date;
      HrTempData hrTempData;
    HRData hrData;
    for (Iterator<String> iterator = tempDaySet.keySet().iterator(); iterator.hasNext(); ) {
      date = iterator.next();
      hrTempData = tempDaySet.get(date);
      hrData = daySet.get(date);
      // count is at least 1 because each entry is created alongside a sample. The division
      // truncates, so a total of 215 over 3 samples gives 71.
      hrData.setAvg(hrTempData.total / hrTempData.count);

    }

    LogUtil.d("NordicDelegate心率处理完毕");

    // Only the values are returned; the date keys are dropped.
    return new ArrayList<>(daySet.values());

  }
}
