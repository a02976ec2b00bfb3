/*
 * Fills the summary panel of one finished sport session: start time, distance, duration, average
 * speed, heart rate, calories, pace, and altitude rise and decline. initDatas reads the session
 * from the "item" argument and the metric setting, then calls one setter per view. When units are
 * not metric, average speed and pace use a distance scaled by 0.6214, and altitudes come from the
 * stored GPS points via LocationUtil.getAltitudeUpDown. The stat setters show "--" for zero and
 * use buildSource so the value sits on its own line above the bracketed unit. Where needed they
 * swap the unit for miles through buildMetric, buildSpeed or buildAvgSpeed, then style the result
 * with SpanStringUtil.
 */
package com.valneza.steren.moudle.sport.fragment;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.base.BaseFragment;
import com.valneza.steren.bean.MultipleSportData;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.GpsDataEntity;
import com.valneza.steren.db.greendao.entity.MultipleSportEntity;
import com.valneza.steren.db.greendao.impls.GpsDataImpl;
import com.valneza.steren.util.SpanStringUtil;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.TimeUtil;
import com.valneza.steren.util.UnitChangeUtil;
import com.valneza.steren.util.map.LocationUtil;
import com.valneza.steren.util.map.MultipleSportDataManager;
import com.valneza.steren.util.ui.UiUtil;

import java.util.List;

public class SportDetailsFragment extends BaseFragment {

    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_sport_time)
    TextView tvSportTime;
    @BindView(R.id.sil_avg_speed)
    TextView silAvgSpeed;
    @BindView(R.id.sil_avg_heart_rate)
    TextView silAvgHeartRate;
    @BindView(R.id.sil_sport_calorie)
    TextView silSportCalorie;
    @BindView(R.id.sil_altitude_rise)
    TextView silAltitudeRise;
    @BindView(R.id.sil_avg_pace)
    TextView silAvgPace;
    @BindView(R.id.sil_altitude_decline)
    TextView silAltitudeDecline;
    @BindView(R.id.tv_distance_metric)
    TextView tvDistanceMetric;

    /**
     * Read once in initDatas and then consulted by setMetricSystem and the build helpers.
     */
    private boolean isMetric;

    @Override
    protected void initDatas() {
        isMetric = DataManager.isMetric();
        MultipleSportData item = (MultipleSportData) getArguments().getSerializable("item");
        MultipleSportEntity entity = item.getEntity();
        setStartTime(entity.getTimeStamp());
        setDistance(entity.getSportDistance());
        setSportTime(entity.getSportTime());
        setMetricSystem();
        // Speed and pace are computed from this scaled distance, while setDistance gets the raw
        // value and converts it through UnitChangeUtil.
        float distance = isMetric ? entity.getSportDistance() : entity.getSportDistance() * 0.6214f;
        setAvgSpeed(MultipleSportDataManager.calcSpeed(distance, entity.getSportTime()));
        setAvgHeartRate(item.getEntity().getSportHR());
        setCalorie(entity.getSportCalorie());
        setAvgPace(MultipleSportDataManager.calcPace(entity.getSportTime(), distance));
        List<GpsDataEntity> gpsData = DbHelper.from(GpsDataImpl.class).queryByTime(entity.getTimeStamp(), entity.getTimeStamp());
        // Index 0 holds the rise and index 1 the decline, as used below.
        double[] altitudeUpDown = LocationUtil.getAltitudeUpDown(gpsData);
        // Altitudes are in metres; with imperial units they are converted to miles to match the label.
        setAltitudeRise(isMetric ? altitudeUpDown[0] : altitudeUpDown[0] / 1000 * 0.6214f);
        setAltitudeDecline(isMetric ? altitudeUpDown[1] : altitudeUpDown[1] / 1000 * 0.6214f);
    }

    private void setStartTime(long timeStamp) {
        String startTime = TimeUtil.formatTime(timeStamp, "yyyy/MM/dd HH:mm");
        tvStartTime.setText(startTime);
    }

    private void setDistance(float sportDistance) {
        String distance = StringUtil.format("%.2f", UnitChangeUtil.getDistance(sportDistance));
        UiUtil.setTextBebas(getResources(), tvDistance, distance);
    }

    /**
     * Splits seconds into h:m:s, so 3725 gives 01:02:05; createSpannableString then dims only the
     * text before the time.
     */
    private void setSportTime(int seconds) {
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        String sportTime = StringUtil.format("%02d:%02d:%02d", h, m, s);
        String useTime = getString(R.string.sports_mapView_use_time, sportTime);
        tvSportTime.setText(createSpannableString(useTime, sportTime));
    }

    private void setMetricSystem() {
        if (isMetric) {
            tvDistanceMetric.setText(R.string.public_unit_km);
        } else {
            // Removes every "%s" placeholder and all whitespace from the mile format string to
            // leave a bare unit label; buildSpeed and buildAvgSpeed strip it the same way.
            String metric = getString(R.string.homePage_detail_stepType_details_distance_mi).replaceAll("%s", "").replaceAll("\\s", "");
            tvDistanceMetric.setText(metric);
        }
    }

    /**
     * Colours source with translucent white from its start up to the first occurrence of value,
     * leaving value and what follows unstyled; value has to be part of source for the span end to
     * be valid.
     */
    public SpannableString createSpannableString(String source, String value) {
        SpannableString spannableString = new SpannableString(source);
        int color = Color.parseColor("#ccffffff");
        int end = source.indexOf(value);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void setAvgSpeed(float avgSpeed) {
        // A zero average speed is shown as "--"; other values use two decimals.
        String _avgSpeed = avgSpeed == 0 ? "--" : StringUtil.format("%.2f", avgSpeed);
        String source = buildSpeed(buildSource(_avgSpeed, getString(R.string.sports_mapView_speed, _avgSpeed)));
        silAvgSpeed.setText(getSpannableString(source, _avgSpeed));
    }

    private SpannableString getSpannableString(String source, String _avgSpeed) {
        return SpanStringUtil.createSpannableString(getResources(), R.color.color_50615D, source, 1.8f, _avgSpeed);
    }

    private void setAvgHeartRate(int avgHeartRate) {
        String _avgHeartRate = avgHeartRate == 0 ? "--" : String.valueOf(avgHeartRate);
        String source = buildSource(_avgHeartRate, getString(R.string.sports_mapView_avg_heart_rate, _avgHeartRate));
        silAvgHeartRate.setText(getSpannableString(source, _avgHeartRate));
    }

    private void setCalorie(int calorie) {
        String _calorie = calorie == 0 ? "--" : String.valueOf(calorie);
        String source = buildSource(_calorie, getString(R.string.sports_mapView_calorie, _calorie));
        silSportCalorie.setText(getSpannableString(source, _calorie));
    }

    private void setAvgPace(int avgPace) {
        // Pace in seconds is shown as minutes'seconds" without zero padding, so 330 gives 5'30"
        // and 305 gives 5'5".
        String inM = avgPace == 0 ? "--" : StringUtil.format("%d'%d\"", avgPace / 60, avgPace % 60);
        String source = buildAvgSpeed(buildSource(inM, getString(R.string.sports_mapView_avg_pace, inM)));
        silAvgPace.setText(getSpannableString(source, inM));
    }

    private void setAltitudeRise(double averageAltitude) {
        String _averageAltitude = averageAltitude == 0 ? "--" : StringUtil.format("%.1f", averageAltitude);
        String source = buildMetric(buildSource(_averageAltitude, getString(R.string.sports_mapView_altitude_rise, _averageAltitude)));
        silAltitudeRise.setText(getSpannableString(source, _averageAltitude));
    }

    private void setAltitudeDecline(double averageAltitude) {
        String _averageAltitude = averageAltitude == 0 ? "--" : StringUtil.format("%.1f", averageAltitude);
        String source = buildMetric(buildSource(_averageAltitude, getString(R.string.sports_mapView_altitude_decline, _averageAltitude)));
        silAltitudeDecline.setText(getSpannableString(source, _averageAltitude));
    }

    /**
     * Puts the value between the label and its bracketed unit, each on its own line; for
     * "Speed(km/h)" and "5.00" the result is "Speed\n5.00\n(km/h)". Text after the closing bracket
     * is dropped, and a source without both brackets is returned unchanged.
     */
    private String buildSource(String sportData, String source) {
        int start = getStart(source);
        int end = getEnd(source);
        return start != -1 && end != -1 ? source.substring(0, start) + "\n" + sportData + "\n" + source.substring(start, end + 1) : source;
    }

    /**
     * Only for imperial units: keeps both brackets and replaces what lies between them, so "(m)"
     * becomes "(" plus the mile unit plus ")".
     */
    private String buildMetric(String source) {
        if (this.isMetric) return source;
        int start = getStart(source);
        int end = getEnd(source);
        if (start != -1 && end != -1) {
            source = source.substring(0, start + 1) + getString(R.string.public_unit_mi) + source.substring(end, source.length());
        }
        return source;
    }

    /**
     * Replaces the part between the opening bracket and the last "/" with the stripped mile label;
     * end - 1 is the index of that "/", so "(km/h)" becomes "(" + label + "/h)".
     */
    private String buildSpeed(String source) {
        if (this.isMetric) return source;
        int start = getStart(source);
        int end = getSpeedEnd(source);
        if (start != -1 && end != -1) {
            source = source.substring(0, start + 1) + getString(R.string.homePage_detail_stepType_details_distance_mi).replaceAll("%s", "").replaceAll("\\s", "") + source.substring(end - 1, source.length());
        }
        return source;
    }

    /**
     * Replaces what lies after the last "/" up to the closing bracket, so "(min/km)" becomes
     * "(min/" + label + ")".
     */
    private String buildAvgSpeed(String source) {
        if (this.isMetric) return source;
        int start = getSpeedEnd(source);
        int end = getEnd(source);
        if (start != -1 && end != -1) {
            source = source.substring(0, start) + getString(R.string.homePage_detail_stepType_details_distance_mi).replaceAll("%s", "").replaceAll("\\s", "") + source.substring(end, source.length());
        }
        return source;
    }

    /**
     * Looks for an ASCII bracket first and falls back to the full-width one when none is found or
     * it sits at index 0, so labels using either bracket style work.
     */
    private int getStart(String source) {
        int start = source.indexOf("(");
        if (start <= 0) start = source.indexOf("（");
        return start;
    }

    /**
     * Uses the same fallback as getStart, applied to the closing bracket.
     */
    private int getEnd(String source) {
        int end = source.indexOf(")");
        if (end <= 0) end = source.indexOf("）");
        return end;
    }

    // Position just after the last "/" in the string, or 0 if there is none
    private int getSpeedEnd(String source) {
        int end = 0;
        while (true) {
            // Each pass searches the rest of the string after the previous match and adds the
            // relative index; for "a/b/c" end goes 2, then 4, then stops at 4.
            int firstNextEnd = source.substring(end > 0 ? end : 0, source.length()).indexOf("/");
            if (firstNextEnd == -1) {
                break;
            } else {
                end += firstNextEnd + 1;
            }
        }
        return end;
    }

    @Override
    protected int getLayoutRes() {
        // Layout resource for BaseFragment; it must hold the ten views bound above.
        return R.layout.fragment_sport_details;
    }

}
