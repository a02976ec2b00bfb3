/*
 * Converts blood-pressure samples into BpData, one per sample in input order. getHp fills sbp and
 * getLp fills dbp, time is stored in seconds and day is the offset from today.
 */
package com.valneza.steren.convert.health.rd;

import com.valneza.steren.convert.base.Convert;
import com.valneza.steren.convert.bean.BpData;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.TimeUtil;
import com.rd.rdnordic.bean.agreement.NordicBpPartBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

/**
 *
 * 血压数据转换
 *
 */
public class BpConvert implements Convert<List<NordicBpPartBean.BpRate>, List<BpData>> {
  @Override
  public @Nonnull
  List<BpData> apply(final List<NordicBpPartBean.BpRate> data) {
    // Empty input returns an immutable empty list. A null list throws on isEmpty.
    if (data.isEmpty()) {
      return Collections.emptyList();
    }

    List<BpData> rtList = new ArrayList<>();
    for (NordicBpPartBean.BpRate rate : data) {
      BpData bpData = new BpData();
      bpData.setDay(TimeUtil.getDiffCurrentDays(rate.getWatchDate()));
      bpData.setSbp(rate.getHp());
      bpData.setDbp(rate.getLp());
      // Truncating division turns milliseconds into seconds, for example 7500 ms into 7 s.
      bpData.setTime(rate.getWatchDate() / 1000);
      rtList.add(bpData);
    }

    for (BpData boData : rtList) {
        LogUtil.d("血压数据:" + boData.toString() + "  日期:" + TimeUtil.formatTime(boData.getTime(), "yyyy-MM-dd HH:mm:ss"));
    }
    return rtList;

  }
}
