/*
 * Wraps the multi-sport tables behind DbHelper and turns their rows into totals, display strings,
 * a month-grouped record tree and chart cards. Query helpers fetch sessions, and the total helpers
 * filter and sum them. getSportRecordList groups sessions by month into FirstNode groups, each
 * headed by a ThirdNode summary. calcSportData loads the GPS and heart-rate rows for one session
 * and runs them through shared static MultipleResult instances. It reads each instance's avg, min,
 * max and results right after its setValues call, so one chart build must not interleave with
 * another on the same instance.
 */
package com.valneza.steren.util.map;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.valneza.steren.R;
import com.valneza.steren.bean.MultipleSportData;
import com.valneza.steren.bean.SportChartData2;
import com.valneza.steren.bean.multi.node.FirstNode;
import com.valneza.steren.bean.multi.node.ThirdNode;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.GpsDataEntity;
import com.valneza.steren.db.greendao.entity.MultipleSportEntity;
import com.valneza.steren.db.greendao.entity.SportHrEntity;
import com.valneza.steren.db.greendao.impls.GpsDataImpl;
import com.valneza.steren.db.greendao.impls.MultipleSportImpl;
import com.valneza.steren.db.greendao.impls.SportHrImpl;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.SportItemUtils;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.TimeUtil;
import com.valneza.steren.util.UnitChangeUtil;
import com.valneza.steren.util.chart.IncomeBean;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members; the only state kept between calls is in the static formatter and
 * MultipleResult instances near the end.
 */
public class MultipleSportDataManager {

    /**
     * Callers below treat a null or empty result as no sessions.
     */
    public static List<MultipleSportEntity> getMultipleSports() {
        return DbHelper.from(MultipleSportImpl.class).queryAll();
    }

    /**
     * Filtering by sport type happens in the database layer; the result feeds the per-type totals
     * below.
     */
    public static List<MultipleSportEntity> getMultipleSports(int sportType) {
        return DbHelper.from(MultipleSportImpl.class).get(sportType);
    }

    /**
     * Sessions are addressed by their start timestamp here, the same value calcSportData uses to
     * look up GPS points.
     */
    public static void deleteMultipleSports(long timestamp) {
        DbHelper.from(MultipleSportImpl.class).delete(timestamp);
    }

    public static void updateMultipleSports(MultipleSportEntity entity) {
        DbHelper.from(MultipleSportImpl.class).update(entity);
    }

    /**
     * Returns a two-element array holding a boxed Float total and a boxed Integer count, so
     * callers must cast each slot. Sessions whose raw distance is under 100 are left out of both
     * the total and the count. With no sessions the result is {0.0f, 0}.
     */
    public static Object[] getMultipleSportDistanceAndCount() {
        float distance = 0;
        int count = 0;

        List<MultipleSportEntity> entities = getMultipleSports();
        if (entities != null && entities.size() > 0) {

            for (MultipleSportEntity entity : entities) {
                if (entity.getSportDistance() < 100) {
                    continue;
                }
                distance += entity.getSportDistance();
                count++;
            }
        }

        return new Object[]{distance, count};
    }

    /**
     * Same array shape as the untyped overload, but a session must also pass isDeviceTypeValid,
     * and its distance is converted by UnitChangeUtil before summing. Example: raw distances 50,
     * 3000 and 5000 for a map sport give a count of 2, because 50 is dropped by the 100 threshold.
     */
    public static Object[] getMultipleSportDistanceAndCount(int sportType) {
        float distance = 0;
        int count = 0;

        List<MultipleSportEntity> entities = getMultipleSports(sportType);
        if (entities != null && entities.size() > 0) {

            for (MultipleSportEntity entity : entities) {
                if (entity.getSportDistance() < 100) {
                    continue;
                }
                if (!isDeviceTypeValid(entity)) {
                    continue;
                }
                // The converted value goes through Float.toString below, so BigDecimal floors the
                // short decimal form of f rather than the longer binary expansion of the float.
                float f = UnitChangeUtil.getDistance(entity.getSportDistance());
                // Each entry is floored to two decimals before it is added, so the total is a sum
                // of floored values: 3.4567 adds 3.45.
                distance += new BigDecimal(Float.toString(f)).setScale(2,BigDecimal.ROUND_FLOOR).floatValue();
                count++;
            }
        }

        return new Object[]{distance, count};
    }

    /**
     * Sums sportTime over every session of the type, without the distance or device-type filtering
     * used by the distance totals. The time and distance figures can therefore cover different
     * sessions.
     */
    public static int getMultipleSportTime(int sportType) {
        int time = 0;

        List<MultipleSportEntity> entities = getMultipleSports(sportType);
        if (entities != null && entities.size() > 0) {

            for (MultipleSportEntity entity : entities) {

                time += entity.getSportTime();
            }
        }

        return time;
    }

    /**
     * 计算跑步距离
     */
    public static String calcMultipleSportDistance(float distance) {
        // Divides by 1000 and keeps two decimals, rounded by %.2f; for example, 5234 gives "5.23".
        return StringUtil.format("%.2f", distance / 1000);
    }


    /**
     * 配速
     */
    public static int calcPace(int sportTime, float distance) {
        // The result is sportTime per 1000 units of distance, truncated: 1500 over 5000 gives 1500
        // / 5 = 300. A zero or negative distance returns 0 instead of dividing.
        int pace = 0;
        if (distance > 0) {
            pace = (int) (sportTime / (distance / 1000));
        }
        return pace;
    }

    public static float calcDistance(LatLng preLatLng, LatLng CurrentLatLng) {

        // AMap's straight-line distance in meters between the two points; the boxed Float is
        // unboxed on return.
        Float p = AMapUtils.calculateLineDistance(preLatLng, CurrentLatLng);

        return p;
    }

    public static String formatPace(int pace) {

        // Prints minutes and seconds, e.g. 330 gives 5'30". Seconds are not zero-padded, so 305
        // gives 5'5".
        return StringUtil.format("%d'%d\"", pace / 60, pace % 60);
    }

    public static float calcSpeed(float distance, int sportTime) {
        float speed = 0f;
        if (sportTime > 0) {
            // Distance divided by 1000, per hour of sportTime: 5000 over 1800 gives 5 / 0.5 = 10.
            // A sportTime of zero or less leaves 0.
            speed = (distance) / 1000 / (sportTime / 3600f);
        }
        return speed;
    }

    /**
     * Returns null when there are no sessions at all. Each month title is re-queried by its month
     * range, so a group holds every session whose time falls in that month. Each group is headed
     * by a ThirdNode with the summed calorie, distance and time.
     */
    public static List<BaseNode> getSportRecordList() {
        List<BaseNode> baseNodeList = null;
        List<MultipleSportEntity> entities = getMultipleSports();
        List<Long> sportRecordTitles = getSportRecordTitles(entities);
        if (sportRecordTitles != null && sportRecordTitles.size() > 0) {
            baseNodeList = new ArrayList<>();
            // Only the first month that actually yields a group is expanded, because an empty
            // month skips past the flag via continue.
            boolean isFirst = true;
            for (long title : sportRecordTitles) {
                long monthStartTimeStamp = TimeUtil.getMonthTimeStamp(title, true);
                long monthEndTimeStamp = TimeUtil.getMonthTimeStamp(title, false);
                LogUtil.i("获取运动记录列表, startTime = " + TimeUtil.formatTime(monthStartTimeStamp, "yyyy-MM-dd HH:mm:ss") + ",endTime = " + TimeUtil.formatTime(monthEndTimeStamp, "yyyy-MM-dd HH:mm:ss"));
                List<MultipleSportEntity> dayEntityList = DbHelper.from(MultipleSportImpl.class).queryByTime(monthStartTimeStamp, monthEndTimeStamp);
                if (dayEntityList == null || dayEntityList.size() == 0) {
                    continue;
                }
                List<BaseNode> childNode = new ArrayList<>();
                ThirdNode thirdNode = new ThirdNode();
                long sportTime = 0;
                float distance = 0;
                int calorie = 0;

                for (MultipleSportEntity multipleSportEntity : dayEntityList) {
                    MultipleSportData data = new MultipleSportData();
                    data.setEntity(multipleSportEntity);
                    childNode.add(data);

                    calorie += multipleSportEntity.getSportCalorie();
                    sportTime += multipleSportEntity.getSportTime();
                    distance += multipleSportEntity.getSportDistance();
                }
                thirdNode.setCalorie(calorie);

                thirdNode.setDistance(distance);
                // Time is split into hours, minutes and seconds, e.g. 3725 gives 01:02:05. Above
                // 100 hours the hour field is padded to three digits; the two-digit format would
                // still print a wider hour in full, since the width is only a minimum.
                long hour = sportTime / 3600;
                String timeStr;
                if (hour > 100) {
                    timeStr = StringUtil.format("%03d:%02d:%02d", hour, (sportTime / 60) % 60, sportTime % 60);
                } else {
                    timeStr = StringUtil.format("%02d:%02d:%02d", hour, (sportTime / 60) % 60, sportTime % 60);
                }
                thirdNode.setTime(timeStr);
                // The summary node goes to index 0 so it comes before the session entries in the
                // group.
                childNode.add(0, thirdNode);

                FirstNode firstNode = new FirstNode(childNode, title);
                if (isFirst) {
                    firstNode.setExpanded(true);
                    isFirst = false;
                } else {
                    firstNode.setExpanded(false);
                }
                baseNodeList.add(firstNode);

            }
        }

        return baseNodeList;
    }

    /**
     * 获取标题列表
     */
    private static List<Long> getSportRecordTitles(List<MultipleSportEntity> entities) {
        // Collects the distinct month timestamps in the order they first appear in entities. A
        // null or empty input returns null, which getSportRecordList treats as no groups. The
        // contains check scans the growing list once per session.
        List<Long> titles = null;
        if (entities != null && entities.size() > 0) {
            titles = new ArrayList<>();
            for (MultipleSportEntity entity : entities) {
                long title = TimeUtil.getMonthTimeStamp(entity.getTimeStamp());
                if (!titles.contains(title)) {
                    titles.add(title);
                }
            }
        }
        return titles;
    }


    /**
     * Builds the pace and altitude cards from GPS points and, when heart-rate rows exist, a
     * heart-rate card, in that order. Returns an empty list when the session has fewer than two
     * GPS points.
     */
    public static List<SportChartData2> calcSportData(MultipleSportData multipleSportData, Context context) {

        List<SportChartData2> data = new ArrayList<>();
        MultipleSportEntity mutilEntity = multipleSportData.getEntity();

        // The session's start timestamp is passed as both bounds, while the heart-rate query below
        // uses the start-to-end range.
        List<GpsDataEntity> gpsList = DbHelper.from(GpsDataImpl.class).queryByTime(mutilEntity.getTimeStamp(), mutilEntity.getTimeStamp());
        if (gpsList == null || gpsList.isEmpty()) {
            return data;
        }

        LogUtil.d("运动:查询gps数据"+gpsList.size());

        int gpsSize = gpsList.size();
        // The time span and each pace value both need a pair of points, so fewer than two points
        // yield no charts.
        if (gpsSize < 2) {
            return data;
        }
        GpsDataEntity first = gpsList.get(0);
        GpsDataEntity last = gpsList.get(gpsSize - 1);

        // Span between the first and last point, converted from milliseconds to seconds by / 1000;
        // abs keeps it positive whatever the list order.
        long runSportTime = Math.abs(first.getTime() - last.getTime()) / 1000;

        // The shared instance is reused, and setValues replaces its data. Its avg, min, max and
        // results must be read before the next setValues call on it.
        MultipleResult multiPacer = multiPlePace;
        multiPacer.setValues(gpsList);
        // The smallest pace goes into the max parameter, which feeds the fast-pace center title.
        // The largest pace goes into min, which feeds the slow-pace right title, since a lower
        // pace means faster.
        data.add(getSpeedSportChartData2(context, runSportTime, (int) multiPacer.avg, (int) multiPacer.min, (int) multiPacer.max, multiPacer.results));

        multiPacer = multiPleAltitude;
        multiPacer.setValues(gpsList);
        data.add(getAltitudeSportChartData2(context, runSportTime, multiPacer.avg, multiPacer.max, multiPacer.min, multiPacer.results));

        // Heart rate is queried over the session's start-to-end time and charted against the
        // stored sportTime rather than the GPS span.
        List<SportHrEntity> hrList = DbHelper.from(SportHrImpl.class).queryByTime(mutilEntity.getTimeStamp(), mutilEntity.getEndTime());
        if (hrList != null && !hrList.isEmpty()) {
            multiPacer = multiPleHr;
            multiPacer.setValues(hrList);
            data.add(getHrSportChartData2(context, multipleSportData.getEntity().getSportTime(), (int) multiPacer.avg, (int) multiPacer.max, (int) multiPacer.min, multiPacer.results));
        }

        return data;
    }

    private static SportChartData2 getHrSportChartData2(Context context, long runSportTime, int avg, int max, int min, List<IncomeBean> values) {
        SportChartData2 data = new SportChartData2();
        data.setTitle(context.getString(R.string.homePage_heartRate));
        data.setLeftTitle(context.getString(R.string.sports_mapView_avgHr));
        data.setCenterTitle(context.getString(R.string.sports_mapView_maxHr));
        data.setRightTitle(context.getString(R.string.sports_mapView_minHr));
        data.setLeftValue(formatSportHr(avg));
        data.setRightValue(formatSportHr(min));
        data.setCenterValue(formatSportHr(max));
        data.setValueTitle(context.getString(R.string.public_unit_bpm));
        data.setFillDrawable(context.getResources().getDrawable(R.drawable.bg_sport_chart_hr));

        MyValueFormatter valueFormatter = new MyValueFormatter();
        valueFormatter.runSportTime = runSportTime;
        data.setXValueFormatter(valueFormatter);
        data.setYValueFormatter(null);

        data.setDataList(values);

        data.setLineColor(Color.parseColor("#F94849"));

        data.setTopDesc(String.valueOf(max));
        data.setBottomDesc(String.valueOf(min));
        // The midpoint uses integer division: max 150 and min 101 give 49 / 2 + 101 = 125.
        data.setCenterDesc(formatSportHr((max - min) / 2 + min));

        return data;
    }

    private static SportChartData2 getSpeedSportChartData2(Context context, long runSportTime, int avg, int max, int min, List<IncomeBean> values) {
        SportChartData2 data = new SportChartData2();
        data.setTitle(context.getString(R.string.sports_pace));
        data.setLeftTitle(context.getString(R.string.sports_mapView_avgPace));
        data.setCenterTitle(context.getString(R.string.sports_mapView_fastPace));
        data.setRightTitle(context.getString(R.string.sports_mapView_slowPace));
        data.setLeftValue(formatSportPace(avg));
        data.setRightValue(formatSportPace(min));
        data.setCenterValue(formatSportPace(max));
        // The unit label follows the metric setting, matching the per-mile conversion in
        // multiPlePace.
        data.setValueTitle(context.getString(DataManager.isMetric() ? R.string.public_unit_km : R.string.public_unit_mi));
        data.setFillDrawable(context.getResources().getDrawable(R.drawable.bg_sport_chart_pace));

        MyValueFormatter valueFormatter = new MyValueFormatter();
        valueFormatter.runSportTime = runSportTime;
        data.setXValueFormatter(valueFormatter);
        data.setYValueFormatter(null);

        data.setDataList(values);

        data.setLineColor(Color.parseColor("#01DC9C"));

        // Top shows the fast end and bottom the slow end of the range, because max here holds the
        // lowest pace.
        data.setTopDesc(formatSportPace(max));
        data.setBottomDesc(formatSportPace(min));
        data.setCenterDesc(formatSportPace((max - min) / 2 + min));

        return data;
    }

    private static SportChartData2 getAltitudeSportChartData2(Context context, long runSportTime, double avg, double max, double min, List<IncomeBean> values) {
        SportChartData2 data = new SportChartData2();
        data.setTitle(context.getString(R.string.sports_mapView_altitude));
        data.setLeftTitle(context.getString(R.string.sports_mapView_avgAltitude));
        data.setCenterTitle(context.getString(R.string.sports_mapView_highAltitude));
        data.setRightTitle(context.getString(R.string.sports_mapView_lowAltitude));
        data.setLeftValue(formatSportAltitude(avg));
        data.setRightValue(formatSportAltitude(min));
        data.setCenterValue(formatSportAltitude(max));
        data.setValueTitle(context.getString(R.string.public_unit_m));
        data.setFillDrawable(context.getResources().getDrawable(R.drawable.bg_sport_chart_altitude));

        MyValueFormatter valueFormatter = new MyValueFormatter();
        valueFormatter.runSportTime = runSportTime;
        data.setXValueFormatter(valueFormatter);
        data.setYValueFormatter(null);

        data.setDataList(values);

        data.setLineColor(Color.parseColor("#0000FF"));

        data.setTopDesc(formatSportAltitude(max));
        data.setBottomDesc(formatSportAltitude(min));
        // The midpoint is computed in floating point: max 120.0 and min 40.0 give 80.0, shown as
        // "80".
        data.setCenterDesc(formatSportAltitude((max - min) / 2.0 + min));

        return data;
    }

    private static String formatSportPace(int pace) {
        // The text form of a pace comes from LocationUtil.calcPace.
        return LocationUtil.calcPace(pace);
    }

    private static String formatSportAltitude(double altitude) {
        // Zero is treated as no data and shown as "--"; other values are rounded to a whole number
        // by %.0f.
        return altitude == 0 ? "--" : StringUtil.format("%.0f", altitude);
    }

    private static String formatSportHr(int hr) {
        // Zero is shown as "--", so an average, max or min of 0 bpm reads as no data.
        return hr == 0 ? "--" : StringUtil.format("%d", hr);
    }

    /**
     * Turns each pair of consecutive GPS points into a pace value keyed by the later point's time.
     */
    private final static MultipleResult<IncomeBean, GpsDataEntity> multiPlePace = new MultipleResult<IncomeBean, GpsDataEntity>() {
        @Override
        public void addValue(List<IncomeBean> data, GpsDataEntity entity, double value) {
            data.add(new IncomeBean(entity.getTime(), value));
        }

        @Override
        public double formatValue(GpsDataEntity entity, int i) {
            // Reads the previous point from values, so it depends on being called with i of at
            // least 1.
            GpsDataEntity pre = values.get(i - 1);

            float distance = calcDistance(new LatLng(pre.getLatitude(), pre.getLongitude()), new LatLng(entity.getLatitude(), entity.getLongitude()));

            int time = (int) (Math.abs(entity.getTime() - pre.getTime()) / 1000);
            // In imperial mode the pace is divided by 0.6214 to go from per kilometer to per mile:
            // 300 becomes 482 after truncation.
            int pace = DataManager.isMetric() ?
                    calcPace(time, distance) :
                    (int) (calcPace(time, distance) / 0.6214f);
            LogUtil.d("运动:格式化gps距离:" + distance + "  时间：" + time + " 配速" + pace);
            return pace;
        }

        @Override
        public void update(List<IncomeBean> data) {
            super.update(data);
            for (IncomeBean entity : data) {
                // Each pace becomes its distance below the max field left after super.update, so
                // the fastest point plots highest. With max 400, paces 300 and 400 become 100 and
                // 0.
                entity.setValue(Math.abs(entity.getValue() - max));
            }
        }

        @Override
        public boolean breakZero() {
            return true;
        }
    };

    /**
     * Plots each GPS point's altitude as stored, keyed by the point's time.
     */
    private final static MultipleResult<IncomeBean, GpsDataEntity> multiPleAltitude = new MultipleResult<IncomeBean, GpsDataEntity>() {
        @Override
        public void addValue(List<IncomeBean> data, GpsDataEntity entity, double value) {
            data.add(new IncomeBean(entity.getTime(), value));
        }

        @Override
        public double formatValue(GpsDataEntity entity, int i) {

            LogUtil.d("运动:格式化海拔:"+i);
            return entity.getAltitude();
        }
    };

    /**
     * Plots each heart-rate row's value against its timestamp.
     */
    private final static MultipleResult<IncomeBean, SportHrEntity> multiPleHr = new MultipleResult<IncomeBean, SportHrEntity>() {
        @Override
        public void addValue(List<IncomeBean> data, SportHrEntity entity, double value) {
            data.add(new IncomeBean(entity.getTimeStamp(), value));
        }

        @Override
        public double formatValue(SportHrEntity entity, int i) {
            return entity.getHr();
        }
    };

    /**
     * Truncates the axis value, doubles it and prints it as hours, minutes and seconds: 1900
     * becomes 3800, shown as 01:03:20.
     */
    private final static ValueFormatter xValueFormatter = new ValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
            value = (int) value * 2;
            return StringUtil.format("%02d:%02d:%02d", (long) (value / 3600), (int) (value % 3600 / 60), (int) (value % 60));
        }
    };

    /**
     * Labels any positive axis value with the whole runSportTime and a zero or negative one with
     * itself. The axis ends therefore read 00:00:00 and the total, e.g. 3725 shows as 01:02:05.
     */
    private static class MyValueFormatter extends ValueFormatter {
        /**
         * Each chart builder sets this right after construction; if left at 0, every label reads
         * 00:00:00.
         */
        public long runSportTime;

        @Override
        public String getFormattedValue(float value) {
            value = value > 0 ? runSportTime : value;
            return StringUtil.format("%02d:%02d:%02d", (long) (value / 3600), (int) (value % 3600 / 60), (int) (value % 60));
        }
    }

    /**
     * Builds the heart-rate card alone for a session, using the same query range as calcSportData
     * and the same shared multiPleHr instance. Returns null when there are no heart-rate rows.
     */
    public static SportChartData2 calcSportHrData(MultipleSportEntity multipleSportedit, Context context) {
        List<SportHrEntity> hrList = DbHelper.from(SportHrImpl.class).queryByTime(multipleSportedit.getTimeStamp(), multipleSportedit.getEndTime());
        if (hrList != null && !hrList.isEmpty()) {
            MultipleResult multiPacer = multiPleHr;
            multiPacer.setValues(hrList);
            return getHrSportChartData2(context, multipleSportedit.getSportTime(), (int) multiPacer.avg, (int) multiPacer.max, (int) multiPacer.min, multiPacer.results);
        }
        return null;
    }

    public static boolean isDeviceTypeValid(MultipleSportEntity entity) {
        return isDeviceTypeValid(entity.getSportType());
    }

    /**
     * A sport type counts as valid only when SportItemUtils reports that it needs a map; the
     * per-type distance total skips the rest.
     */
    public static boolean isDeviceTypeValid(int sportType) {
        return SportItemUtils.isSportNeedMap(sportType);
    }
}
