package com.valneza.steren.network.bean;

import com.rd.rdnordic.bean.other.NordicWeatherBean;
import com.veldetra.sdk.config.CmdConstant;

import java.util.List;

/**
 * The weather of a city as the server sends it: one entry a day, today first.
 */
public class Weather {

    private String city;
    private List<Day> list;

    public String getCity() {
        return city;
    }

    public List<Day> getList() {
        return list;
    }

    /**
     * The day at index (0 = today) for the ANT watch: its date, state and temperatures, with the
     * next day's low and high as tomorrow's (the day's own on the last day).
     */
    public com.veldetra.sdk.bean.Weather buildSdkWeather(int index) {
        Day day = list.get(index);
        Day next = index + 1 < list.size() ? list.get(index + 1) : day;
        com.veldetra.sdk.bean.Weather weather = new com.veldetra.sdk.bean.Weather();
        // date is "yyyy-MM-dd"
        String[] date = day.date.split("-");
        weather.setYear(Integer.parseInt(date[0]));
        weather.setMonth(Integer.parseInt(date[1]));
        weather.setDay(Integer.parseInt(date[2]));
        weather.setFuture(index);
        weather.setCode(sdkCode(day.code));
        weather.setTemperature(day.temperature);
        weather.setQuality(day.quality);
        weather.setLow(day.low);
        weather.setMax(day.max);
        weather.setTmrLow(next.low);
        weather.setTmrMax(next.max);
        return weather;
    }

    /**
     * The day at index (0 = today) for the RD watch.
     */
    public NordicWeatherBean buildRdWeather(int index) {
        Day day = list.get(index);
        NordicWeatherBean bean = new NordicWeatherBean();
        bean.setWeatherStatus(day.code);
        bean.setTmp(day.temperature);
        bean.setTmpMax(day.max);
        bean.setTmpMin(day.low);
        bean.setHumidity(day.humidity);
        bean.setUv(day.uv);
        bean.setWindDir(day.windDir);
        bean.setWindSpeed(day.windSpeed);
        return bean;
    }

    /**
     * The server's code (0 sunny, 1 cloudy, 2 overcast, 3 rain, 4 snow) as the ANT watch's.
     */
    private static int sdkCode(int code) {
        switch (code) {
            case 0:
                return CmdConstant.WEATHER_SUNNY;
            case 3:
                return CmdConstant.WEATHER_RAIN;
            case 4:
                return CmdConstant.WEATHER_SNOW;
            default:
                return CmdConstant.WEATHER_CLOUDY;
        }
    }

    /**
     * One day: date "yyyy-MM-dd", state code, temperatures (°C), air quality index, humidity (%),
     * UV index, wind direction (0-7 from north) and wind speed (m/s).
     */
    public static class Day {
        private String date;
        private int code;
        private int temperature;
        private int low;
        private int max;
        private int quality;
        private int humidity;
        private int uv;
        private int windDir;
        private int windSpeed;
    }
}
