package com.veldetra.sdk.manager.multi;

import com.veldetra.sdk.bean.Weather;
import com.veldetra.sdk.util.ByteDataConvertUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets the weather days with the time each was updated (0x83, paramId 4 as the weather).
 */
public class WeatherUpdateTimeMultiPackage extends BaseMultiPackage {
    private final List<Weather> weathers;

    public WeatherUpdateTimeMultiPackage(List<Weather> weathers) {
        this.weathers = weathers;
    }

    @Override
    public byte[] getData() {
        // Each day: [year, 2 bytes LE][month][day][hour][minute][second] then the eight weather values
        List<byte[]> items = new ArrayList<>();
        for (Weather weather : weathers) {
            byte[] year = ByteDataConvertUtil.intToBytes(weather.getYear(), 2);
            items.add(new byte[]{year[0], year[1], (byte) weather.getMonth(), (byte) weather.getDay(),
                    (byte) weather.getHour(), (byte) weather.getMinute(), (byte) weather.getSecond(),
                    (byte) weather.getFuture(), (byte) weather.getCode(), (byte) weather.getTemperature(),
                    (byte) weather.getQuality(), (byte) weather.getLow(), (byte) weather.getMax(),
                    (byte) weather.getTmrLow(), (byte) weather.getTmrMax()});
        }
        return singleParam(WeatherMultiPackage.PARAM_ID, listValue(items));
    }
}
