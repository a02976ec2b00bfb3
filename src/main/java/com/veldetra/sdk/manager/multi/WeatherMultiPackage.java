package com.veldetra.sdk.manager.multi;

import com.veldetra.sdk.bean.Weather;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets the weather days (0x83, paramId 4; the set-ack is result 1003).
 */
public class WeatherMultiPackage extends BaseMultiPackage {
    static final int PARAM_ID = 4;
    private final List<Weather> weathers;

    public WeatherMultiPackage(List<Weather> weathers) {
        this.weathers = weathers;
    }

    @Override
    public byte[] getData() {
        // Each day with the eight values the single-pack weather command carries, in its order
        List<byte[]> items = new ArrayList<>();
        for (Weather weather : weathers) {
            items.add(new byte[]{(byte) weather.getFuture(), (byte) weather.getCode(), (byte) weather.getTemperature(),
                    (byte) weather.getQuality(), (byte) weather.getLow(), (byte) weather.getMax(),
                    (byte) weather.getTmrLow(), (byte) weather.getTmrMax()});
        }
        return singleParam(PARAM_ID, listValue(items));
    }
}
