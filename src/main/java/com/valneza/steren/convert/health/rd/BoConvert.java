/*
 * Converts blood-oxygen samples into BoData, one per sample in input order, then logs each result.
 * watchDate is treated as milliseconds: time is stored in whole seconds, and day is the offset
 * from today that TimeUtil computes.
 */
package com.valneza.steren.convert.health.rd;

import com.valneza.steren.convert.base.Convert;
import com.valneza.steren.convert.bean.BoData;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.TimeUtil;
import com.rd.rdnordic.bean.agreement.NordicBoPartBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

public class BoConvert implements Convert<List<NordicBoPartBean.BoRate>, List<BoData>> {
    @Override
    public @Nonnull
    List<BoData> apply(final List<NordicBoPartBean.BoRate> data) {
        // Empty input returns an immutable empty list. A null list throws on isEmpty.
        if (data.isEmpty()) {
            return Collections.emptyList();
        }

        List<BoData> rtList = new ArrayList<>();
        for (NordicBoPartBean.BoRate rate : data) {
            BoData boData = new BoData();
            boData.setDay(TimeUtil.getDiffCurrentDays(rate.getWatchDate()));
            boData.setValue(rate.getBo());
            // Integer division truncates, so 12345678 ms becomes 12345 s.
            boData.setTime(rate.getWatchDate() / 1000);
            rtList.add(boData);

        }

        for (BoData boData : rtList) {
            LogUtil.d("血氧数据:" + boData.toString() + "  日期:" + TimeUtil.formatTime(boData.getTime(), "yyyy-MM-dd HH:mm:ss"));
        }
        return rtList;
    }
}
