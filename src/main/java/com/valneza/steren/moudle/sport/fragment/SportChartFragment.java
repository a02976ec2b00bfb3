/*
 * Builds the pace and altitude charts for one finished sport session from the GPS points stored
 * for it. initDatas reads the session from the "item" argument, attaches an empty adapter and runs
 * calcSportData on a pool thread. calcSportData walks consecutive GPS points and collects
 * per-segment pace and per-point altitude into the two IncomeBean lists. It then formats
 * min/avg/max strings through setPacData and setAltitudeData and posts two SportChartData rows to
 * the adapter on the UI thread. Both rows share xValueFormatter for their x axis.
 */
package com.valneza.steren.moudle.sport.fragment;

import android.graphics.Color;
import android.widget.ListView;

import butterknife.BindView;

import com.amap.api.maps.model.LatLng;
import com.valneza.steren.R;
import com.valneza.steren.base.BaseFragment;
import com.valneza.steren.bean.MultipleSportData;
import com.valneza.steren.bean.SportChartData;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.GpsDataEntity;
import com.valneza.steren.db.greendao.entity.MultipleSportEntity;
import com.valneza.steren.db.greendao.impls.GpsDataImpl;
import com.valneza.steren.moudle.sport.adapter.SportChartAdapter;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.chart.IncomeBean;
import com.valneza.steren.util.map.LocationUtil;
import com.valneza.steren.util.map.MultipleSportDataManager;
import com.valneza.steren.util.thread.GlobalThreadPools;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SportChartFragment extends BaseFragment {

    @BindView(R.id.listview)
    ListView listview;
    private MultipleSportData sportData;
    private SportChartAdapter adapter;
    /**
     * Chart points filled by calcSportData on the worker thread; this class only appends to them
     * and never clears them, and hands them to the adapter inside SportChartData.
     */
    private List<IncomeBean> paceDataModes = new ArrayList<>();
    private List<IncomeBean> altitudeDataModes = new ArrayList<>();
    /**
     * Display strings set by setPacData and setAltitudeData before the chart rows are built; the
     * altitude strings become "--" for a zero value.
     */
    private String minPaceValue, avgPaceValue, maxPaceValue, minAltitudeValue, avgAltitudeValue, maxAltitudeValue;
    private ValueFormatter xValueFormatter = new ValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
            // The axis value is doubled and shown as hours:minutes:seconds; for example 1862.5
            // becomes 3725, which prints as 01:02:05.
            int time = (int) (value * 2.0f);
            int h = time / 3600;
            int m = time % 3600 / 60;
            int s = time % 60;
            return StringUtil.format("%02d:%02d:%02d", h, m, s);
        }
    };

    @Override
    protected void initDatas() {
        // The session must be passed in the arguments under "item"; calcSportData dereferences it
        // without a null check.
        sportData = (MultipleSportData) getArguments().getSerializable("item");
        // Starts empty, so the list shows nothing until calcSportData posts its rows.
        adapter = new SportChartAdapter(getApplicationContext(), new ArrayList());
        listview.setAdapter(adapter);
        // The database query and the loop run off the main thread; only the adapter update is
        // posted back.
        GlobalThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                calcSportData();
            }
        });
    }

    private void setPacData(int minPace, int sportPace, int maxPace) {
        minPaceValue = LocationUtil.calcPace(minPace);
        avgPaceValue = LocationUtil.calcPace(sportPace);
        maxPaceValue = LocationUtil.calcPace(maxPace);
    }

    /**
     * Zero is treated as no data and shown as "--"; any other value gets one decimal, so 123.46
     * becomes "123.5".
     */
    private void setAltitudeData(double minSportAltitude, double sportAltitude, double maxSportAltitude) {
        minAltitudeValue = minSportAltitude == 0 ? "--" : StringUtil.format("%.1f", minSportAltitude);
        avgAltitudeValue = sportAltitude == 0 ? "--" : StringUtil.format("%.1f", sportAltitude);
        maxAltitudeValue = maxSportAltitude == 0 ? "--" : StringUtil.format("%.1f", maxSportAltitude);
    }

    /**
     * With no GPS points all outputs stay zero, the altitude strings become "--" and both charts
     * get empty lists.
     */
    private void calcSportData() {
        int minPace, sportPace, maxPace;
        minPace = sportPace = maxPace = 0;
        double minSportAltitude = 0d;
        double altitudeUp = 0d;
        double maxSportAltitude = 0d;
        float distance = 0f;
        MultipleSportEntity sportEntity = sportData.getEntity();
        List<GpsDataEntity> gpsData = DbHelper.from(GpsDataImpl.class).queryByTime(sportEntity.getTimeStamp(), sportEntity.getTimeStamp());
        if (gpsData != null && gpsData.size() > 0) {
            int size = gpsData.size();
            List<IncomeBean> sportPaceDatas = new ArrayList<>();
            int seconds = 0;
            GpsDataEntity start, end;
            // Each step from index 1 treats points i-1 and i as one segment, so n points give n-1
            // pace entries and n-1 altitude entries; the first point's altitude is never added.
            for (int i = 0; i < gpsData.size(); i++) {
                end = gpsData.get(i);
                if (i > 0) {
                    start = gpsData.get(i - 1);
                    LatLng startLatLng = new LatLng(start.getLatitude(), start.getLongitude());
                    LatLng endLatLng = new LatLng(end.getLatitude(), end.getLongitude());
                    float prevDistance = MultipleSportDataManager.calcDistance(startLatLng, endLatLng);
                    // The time difference is divided by 1000 and truncated, and made positive so
                    // out-of-order points still add time; for example times 1000 and 4500 give 3.
                    int segmentSeconds = (int) (Math.abs(end.getTime() - start.getTime()) / 1000);
                    int pace = MultipleSportDataManager.calcPace(segmentSeconds, prevDistance);//配速
                    distance += prevDistance;
                    seconds += segmentSeconds;
                    // The first segment seeds both extremes; later segments can only widen them.
                    if (i == 1) {
                        minPace = pace;
                        maxPace = minPace;
                    } else {
                        if (pace > maxPace) {
                            maxPace = pace;
                        }
                        if (pace < minPace) {
                            minPace = pace;
                        }
                    }
                    LogUtil.i("添加配速 = " + pace + ",配速值 = " + MultipleSportDataManager.formatPace(pace));
                    sportPaceDatas.add(new IncomeBean(end.getTime(), pace));
                    // A running sum of 0 marks the first altitude, which seeds min and max; after
                    // the loop the sum is turned into an average.
                    if (altitudeUp == 0d) {
                        altitudeUp = end.getAltitude();
                        minSportAltitude = altitudeUp;
                        maxSportAltitude = minSportAltitude;
                    } else {
                        if (end.getAltitude() > maxSportAltitude) {
                            maxSportAltitude = end.getAltitude();
                        }
                        if (end.getAltitude() < minSportAltitude) {
                            minSportAltitude = end.getAltitude();
                        }
                        altitudeUp += end.getAltitude();
                    }
                    altitudeDataModes.add(new IncomeBean(end.getTime(), end.getAltitude()));
                }
            }

            // Overall pace comes from the summed seconds and distance rather than from the
            // per-segment paces.
            sportPace = MultipleSportDataManager.calcPace(seconds, distance);//配速
            // The sum holds altitudes from index 1 only, so it is divided by the number of
            // segments. For example, with 3 points, 2 altitudes are summed and divided by 2.
            altitudeUp = size > 1 ? altitudeUp / (size - 1) : 0d;
            for (IncomeBean sportPaceData : sportPaceDatas) {
                // Each plotted pace becomes its distance from the largest pace; for example
                // maxPace 400 and pace 300 give 100, so the largest pace plots at 0.
                sportPaceData.setValue(Math.abs(sportPaceData.getValue() - maxPace));
                paceDataModes.add(sportPaceData);
            }
        }
        setPacData(minPace, sportPace, maxPace);
        setAltitudeData(minSportAltitude, altitudeUp, maxSportAltitude);
        // Row order is list order: pace first, then altitude, each with its own background and
        // line colour and the shared time formatter.
        final List<SportChartData> sportChartDatas = Arrays.asList(
                new SportChartData(R.string.sports_pace, R.string.sports_mapView_min_pace, R.string.sports_avg_pace, R.string.sports_mapView_max_pace, maxPaceValue, avgPaceValue, minPaceValue, R.drawable.bg_sport_chart_pace, xValueFormatter, null, paceDataModes, Color.parseColor("#05BA9D")),
                new SportChartData(R.string.sports_mapView_altitude, R.string.sports_mapView_min_altitude, R.string.sports_mapView_avg_altitude, R.string.sports_mapView_max_altitude, minAltitudeValue, avgAltitudeValue, maxAltitudeValue, R.drawable.bg_sport_chart_altitude, xValueFormatter, null, altitudeDataModes, Color.parseColor("#3E70DB"))
        );
        // The adapter's data is replaced and notifyDataSetChanged is called on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setDatas(sportChartDatas);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_sport_chart;
    }
}
