/*
 * Shows the summary of one recorded workout. The record arrives as the serialized "item" argument
 * built by getInstance, and onCreateView uses it to pick one of two layouts, with or without
 * distance. initDatas then fills in start time, duration, avatar, nickname and distance; for
 * distance workouts it also fills speed, heart rate, calories and altitude rise and fall. The
 * isGpsEnable argument decides whether the altitude tiles or the heart-rate tile is hidden.
 * loadHrData recomputes heart rate off the main thread, writes it back into the entity, and
 * refreshes the shown value if the activity is still alive.
 */
package com.valneza.steren.moudle.sport.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.base.BaseFragment;
import com.valneza.steren.bean.MultipleSportData;
import com.valneza.steren.bean.SportChartData2;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.MultipleSportEntity;
import com.valneza.steren.db.greendao.impls.GpsDataImpl;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.util.BitmapUtils;
import com.valneza.steren.util.ImageUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.PicassoUtil;
import com.valneza.steren.util.RealPathFromUriUtils;
import com.valneza.steren.util.SportItemUtils;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.TimeUtil;
import com.valneza.steren.util.UnitChangeUtil;
import com.valneza.steren.util.map.LocationUtil;
import com.valneza.steren.util.map.MultipleSportDataManager;
import com.valneza.steren.util.ui.UiUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.math.BigDecimal;

public class NewSportDetailsFragment extends BaseFragment {


    /**
     * True only when the record has a positive distance and SportItemUtils says its sport type
     * needs a map; it selects both the layout and the branch taken in initDatas.
     */
    boolean isDistanceType;

    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_distance_metric)
    TextView tvDistanceMetric;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.view_bottom_spilt)
    View viewBottomSpilt;
    @BindView(R.id.view_bottom_spilt_calorie_hr)
    View viewBottomSpiltCalorieHr;
    @BindView(R.id.view_bottom_spilt_decline_rise)
    View viewBottomSpiltDeclineRise;
    @BindView(R.id.img_time)
    ImageView imgTime;
    @BindView(R.id.tv_sport_time)
    TextView tvSportTime;
    @BindView(R.id.tv_speed_desc)
    TextView tvSpeedDesc;
    @BindView(R.id.img_speed)
    ImageView imgSpeed;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.rel_info_time_speed)
    LinearLayout relInfoTimeSpeed;
    @BindView(R.id.lin_speed)
    LinearLayout linSpeed;
    @BindView(R.id.img_calorie)
    ImageView imgCalorie;
    @BindView(R.id.tv_calorie)
    TextView tvCalorie;
    @BindView(R.id.tv_calorie_desc)
    TextView tvCalorieDesc;
    @BindView(R.id.img_hr)
    ImageView imgHr;
    @BindView(R.id.tv_hr)
    TextView tvHr;
    @BindView(R.id.tv_hr_desc)
    TextView tvHrDesc;
    @BindView(R.id.rel_info_calorie_hr)
    LinearLayout relInfoCalorieHr;
    @BindView(R.id.img_rise)
    ImageView imgRise;
    @BindView(R.id.tv_rise)
    TextView tvRise;
    @BindView(R.id.tv_rise_desc)
    TextView tvRiseDesc;
    @BindView(R.id.img_decline)
    ImageView imgDecline;
    @BindView(R.id.tv_decline)
    TextView tvDecline;
    @BindView(R.id.tv_decline_desc)
    TextView tvDeclineDesc;
    @BindView(R.id.rel_info_decline_rise)
    LinearLayout relInfoDeclineRise;

    /**
     * Read from DataManager at the start of initDatas; the unit label, the mile conversion and the
     * speed label all depend on it, so they must run after that read.
     */
    private boolean isMetric;

    MultipleSportData sportData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getLayoutRes reads isDistanceType, so the flag is set from the argument before handing
        // off to the base class; without the arguments set by getInstance this line throws.
        sportData = (MultipleSportData) getArguments().getSerializable("item");
        isDistanceType = sportData.getEntity().getSportDistance() > 0 && SportItemUtils.isSportNeedMap(sportData.getEntity().getSportType());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutRes() {
        return isDistanceType ? R.layout.fragment_sport_new_details : R.layout.fragment_sport_new_details_no_distance;
    }

    /**
     * The flag is stored boxed through putSerializable and read back in initDatas with getBoolean,
     * which falls back to true when the key is absent.
     */
    public static NewSportDetailsFragment getInstance(MultipleSportData item, boolean isGpsEnable) {
        NewSportDetailsFragment fragment = new NewSportDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", item);
        bundle.putSerializable("isGpsEnable", isGpsEnable);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initDatas() {
        isMetric = DataManager.isMetric();

        // Reads the record again from the arguments into a local that shadows the field of the
        // same name.
        MultipleSportData sportData = (MultipleSportData) getArguments().getSerializable("item");

        boolean isGpsEnable = getArguments().getBoolean("isGpsEnable", true);

        MultipleSportEntity entity = sportData.getEntity();

        // With GPS off, the altitude row, its divider and the grandparent container of tvRise are
        // hidden; with GPS on, the grandparent container of tvHr is hidden instead, so both
        // layouts must nest those text views two levels deep.
        if (!isGpsEnable) {
            relInfoDeclineRise.setVisibility(View.GONE);
            viewBottomSpiltDeclineRise.setVisibility(View.GONE);
            ViewGroup ll = (ViewGroup) tvRise.getParent().getParent();
            ll.setVisibility(View.GONE);
        } else {
            ViewGroup ll = (ViewGroup) tvHr.getParent().getParent();
            ll.setVisibility(View.GONE);

        }

        setStartTime(entity.getTimeStamp());
        setSportTime(entity.getSportTime());
        // The header URL is turned into a Uri, and its file path is resolved only to read the
        // picture's rotation degree, so Picasso can show it turned correctly; with no Uri the
        // default icon is used.
        Uri uri = ImageUtil.getUri(getActivity(), AppLocalData.getInstance().getHeaderUrl());
        if (uri != null) {
            int picDegree;
            String filePath = RealPathFromUriUtils.getRealPathFromUri(getActivity(), uri);
            picDegree = BitmapUtils.readPictureDegree(filePath);
            PicassoUtil.getInstance().setImageView(uri, imgHead, picDegree);
        } else {
            imgHead.setImageResource(R.mipmap.icon_default_header);
        }
        tvNickname.setText(DataManager.getPersonInfo().getNickName());
        // Starts the asynchronous heart-rate load; its result arrives later on the main thread and
        // may overwrite the heart-rate text set further down.
        loadHrData(entity);

        // Runs for both layouts; in the no-distance case the branch below replaces this text with
        // the heart rate.
        setDistance(entity.getSportDistance());

        if (isDistanceType) {

            setMetricSystem();
            // 英制时将公里换算为英里
            float mSportDistance = !isMetric ? entity.getSportDistance() * 0.6214F : entity.getSportDistance();
            // Speed uses the converted distance so it matches the unit label, e.g. 10 km becomes
            // 6.214 mi before it reaches calcSpeed with the sport time.
            float speed = MultipleSportDataManager.calcSpeed(mSportDistance, entity.getSportTime());

            setAvgSpeed(speed);
            setAvgHeartRate(sportData.getEntity().getSportHR());
            setCalorie(entity.getSportCalorie());

            // GPS points are queried with the record's timestamp as both bounds; the returned
            // array gives the rise at index 0 and the decline at index 1.
            double[] up_down = LocationUtil.getAltitudeUpDown(DbHelper.from(GpsDataImpl.class).queryByTime(entity.getTimeStamp(), entity.getTimeStamp()));
            setAltitudeRise(up_down[0]);
            setAltitudeDecline(up_down[1]);
        } else {
            // The no-distance layout reuses the large distance slot for heart rate, labelled in
            // bpm, next to the calorie count.
            String str = String.valueOf(entity.getSportHR());
            UiUtil.setText(tvDistance, str);
            UiUtil.setText(tvDistanceMetric, R.string.public_unit_bpm);
            UiUtil.setText(tvCalorie, String.valueOf(entity.getSportCalorie()));
        }

    }





    // 设置开始时间
    private void setStartTime(long time) {
        String startTime = TimeUtil.formatTime(time, "yyyy/MM/dd HH:mm");
        tvStartTime.setText(startTime);
    }

    // 设置距离数据
    private void setDistance(float distance) {
        float distnceFloat = UnitChangeUtil.getDistance(distance);
        // Float.toString gives the short decimal form of the float, and ROUND_FLOOR then truncates
        // to two places, e.g. 3.789 shows as 3.78 rather than 3.79.
        String rectDistance = StringUtil.format("%.2f", new BigDecimal(Float.toString(distnceFloat)).setScale(2, BigDecimal.ROUND_FLOOR).floatValue());
        UiUtil.setText(tvDistance, rectDistance);
    }

    // 设置运动时间
    private void setSportTime(int time) {
        StringBuilder stringBuilder = new StringBuilder();
        // Splits seconds into hours, minutes and seconds, e.g. 3725 gives 1, 2 and 5; hours are
        // not wrapped at 24, so long sessions show a larger hour count.
        int hour = time / 3600;
        stringBuilder.append(StringUtil.int2String(hour)).append(":");
        int min = (time % 3600) / 60;
        stringBuilder.append(StringUtil.int2String(min)).append(":");
        int sec = time % 60;
        stringBuilder.append(StringUtil.int2String(sec));
        tvSportTime.setText(stringBuilder.toString());
    }


    // 设置距离数据的单位
    private void setMetricSystem() {
        if (isMetric) {
            tvDistanceMetric.setText(R.string.public_unit_km);
        } else {
            String format = getString(R.string.homePage_detail_stepType_details_distance_mi);
            // The imperial label is derived from a format string by deleting its %s placeholder
            // and all whitespace, so a format like "%s mi" leaves just "mi".
            format = format.replaceAll("%s", "").replaceAll("\\s", "");
            tvDistanceMetric.setText(format);
        }
    }

    public SpannableString createSpannableString(String source, String targetStr) {
        SpannableString spannableString = new SpannableString(source);
        // Alpha cc is about 80% opaque white. The span runs from index 0 up to the first
        // occurrence of targetStr, leaving targetStr and what follows uncolored. targetStr must
        // occur in source, because an end index of -1 is rejected by setSpan.
        int color = Color.parseColor("#ccffffff");
        int endIndex = source.indexOf(targetStr);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    // 设置平均速度
    private void setAvgSpeed(float speed) {
        // Shown with two decimals; the label resource follows isMetric so the number and its unit
        // agree with the conversion made in initDatas.
        String speedDesc = StringUtil.format("%.2f", speed);
        tvSpeed.setText(speedDesc);
        if (isMetric) {
            tvSpeedDesc.setText(R.string.sports_sport_detail_speed_metric);
        } else {
            tvSpeedDesc.setText(R.string.sports_sport_detail_speed_imperial);
        }
    }

    // 设置平均心率
    private void setAvgHeartRate(int heartRate) {
        String heartRateText = heartRate == 0f ? "0" : String.valueOf(heartRate);
        tvHr.setText(heartRateText);
    }

    private void setCalorie(int calorie) {
        String caloriesStr = String.valueOf(calorie);
        tvCalorie.setText(caloriesStr);
    }

    // 设置总共上升海拔
    private void setAltitudeRise(double altitudeRise) {
        // Zero shows as "0" rather than "0.0"; other values keep one decimal via the %.1f pattern,
        // e.g. 12.34 shows as 12.3.
        String riseStr = altitudeRise == 0 ? "0" : StringUtil.format("%.1f", altitudeRise);
        tvRise.setText(riseStr);
    }

    private void setAltitudeDecline(double altitudeDown) {
        String riseStr = altitudeDown == 0 ? "0" : StringUtil.format("%.1f", altitudeDown);
        tvDecline.setText(riseStr);
    }

    /**
     * 加载心率
     */
    private void loadHrData(MultipleSportEntity entity) {
        // Runs calcSportHrData on an io thread and emits only a non-null result; when it returns
        // null nothing is emitted and the screen keeps the stored value.
        Observable.create((ObservableEmitter<SportChartData2> emitter) -> {
            SportChartData2 data = MultipleSportDataManager.calcSportHrData(entity, getActivity());
            if (data != null)
                emitter.onNext(data);
        }).onErrorReturn(throwable -> {
            // Writes the stack trace of the error and of each nested cause into one string for the
            // log.
            Writer writer = new StringWriter();
            PrintWriter pw = new PrintWriter(writer);
            throwable.printStackTrace(pw);
            Throwable cause = throwable.getCause();
            while (cause != null) {
                cause.printStackTrace(pw);
                cause = cause.getCause();
            }
            pw.close();
            LogUtil.e("查询运动列表出错:" + writer.toString());
            // An empty result, as RxJava takes no null: its missing average keeps the stored heart
            // rate.
            return new SportChartData2();
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(sportChartData2 -> {
                    // isActivityAlive keeps the callback from touching views after the screen has
                    // gone.
                    if (sportChartData2 != null && isActivityAlive()) {
                        try {
                            // The computed average replaces the entity's stored heart rate; a
                            // missing or non-numeric left value throws NumberFormatException,
                            // which is swallowed so the stored value stays.
                            entity.setSportHR(Integer.parseInt(sportChartData2.getLeftValue()));
                        } catch (NumberFormatException e) {
                        }
                        // Records with distance show the value in the heart-rate tile; others show
                        // it in the large distance slot, with "--" for zero.
                        if (entity.getSportDistance() > 0) {
                            setAvgHeartRate(entity.getSportHR());
                        } else {
                            String str = entity.getSportHR() == 0 ? "--" : String.valueOf(entity.getSportHR());
                            UiUtil.setText(tvDistance, str);
                        }
                    }
                });

    }

    private void changeFragment(int id, Fragment fragment) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // commitAllowingStateLoss avoids an exception once state is saved, at the cost that this
        // replacement may be lost when the fragment is restored.
        ft.replace(id, fragment).commitAllowingStateLoss();
    }
}
