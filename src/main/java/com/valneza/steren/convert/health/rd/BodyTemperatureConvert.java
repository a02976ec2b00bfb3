/*
 * Converts temperature samples into BodyTemperatureData, one per sample in input order, then logs
 * each. Unlike the blood-oxygen and blood-pressure converters, no day offset is set, only the
 * temperature and the time in seconds.
 */
package com.valneza.steren.convert.health.rd;

import com.valneza.steren.convert.base.Convert;
import com.valneza.steren.convert.bean.BodyTemperatureData;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.TimeUtil;
import com.rd.rdnordic.bean.agreement.NordicTempPartBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

/**
 *
 * nrf芯片体温协议转换
 */
public class BodyTemperatureConvert implements Convert<List<NordicTempPartBean.TempRate>, List<BodyTemperatureData>> {
    @Override
    public @Nonnull
    List<BodyTemperatureData> apply(final List<NordicTempPartBean.TempRate> data) {
        // Empty input returns an immutable empty list. A null list throws on isEmpty.
        if (data.isEmpty()) {
            return Collections.emptyList();
        }

        List<BodyTemperatureData> rtList = new ArrayList<>();
        for (NordicTempPartBean.TempRate rate : data) {
            BodyTemperatureData temperatureRate = new BodyTemperatureData();
            temperatureRate.setTemp(rate.getTemp());
            // Millisecond watchDate is reduced to whole seconds by truncating division; for
            // example, 9999 ms becomes 9 s.
            temperatureRate.setTime(rate.getWatchDate() / 1000);
            rtList.add(temperatureRate);
        }

        // Logging runs as a second pass, after every sample has been converted.
        for (BodyTemperatureData temperatureRate : rtList) {
            LogUtil.d("体温数据:" + temperatureRate.toString() + "  日期:" + TimeUtil.formatTime(temperatureRate.getTime(), "yyyy-MM-dd HH:mm:ss"));
        }


        return rtList;
    }
}
