/*
 * Shows one recorded sport session: summary figures (distance, start time, duration, pace and
 * calories) from the MultipleSportData passed under the "item" argument, and its GPS track on an
 * AMap map. initDatas fills the text views from the session entity. onCreateView starts the map
 * view, then on a background thread loads GPS points for the session's timestamp, draws the path,
 * adds a text marker at each whole kilometre and frames the camera on the points. The latLngs list
 * built by that thread is shared with autoMoveCamera, which onResume and the recentre button also
 * call.
 */
package com.valneza.steren.moudle.sport.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.valneza.steren.R;
import com.valneza.steren.base.BaseFragment;
import com.valneza.steren.bean.MultipleSportData;
import com.valneza.steren.component.BaseItemLayout;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.GpsDataEntity;
import com.valneza.steren.db.greendao.entity.MultipleSportEntity;
import com.valneza.steren.db.greendao.impls.GpsDataImpl;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.SpanStringUtil;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.TimeUtil;
import com.valneza.steren.util.map.LocationUtil;
import com.valneza.steren.util.map.MultipleSportDataManager;
import com.valneza.steren.util.ui.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class SportPathFragment extends BaseFragment {


    @BindView(R.id.map)
    MapView mMapView;
    /**
     * Fetched from mMapView only while still null, then reused.
     */
    private AMap aMapGaoDe;
    private MultipleSportData sportData;
    /**
     * Track points built by the loader thread; null until that thread fills it, and left as is if
     * the query returns null.
     */
    private List<LatLng> latLngs;
    @BindView(R.id.tv_distance)
    TextView tvDistance;

    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.sil_sport_time)
    BaseItemLayout silSportTime;
    @BindView(R.id.sil_avg_pace)
    BaseItemLayout silAvgPace;
    @BindView(R.id.sil_calorie)
    BaseItemLayout silCalorie;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_sport_path;
    }

    @Override
    protected void initDatas() {
        // Requires a Serializable MultipleSportData under the "item" key; a missing bundle or key
        // makes this line or the getEntity call below throw NullPointerException.
        sportData = (MultipleSportData) getArguments().getSerializable("item");

        MultipleSportEntity entity = sportData.getEntity();

        setDistance(entity.getSportDistance());
        setStartTime(entity.getTimeStamp());
        setSportTime(entity.getSportTime());
        // Pace is computed here from the stored duration and distance rather than read from the
        // entity.
        setAvgPace(MultipleSportDataManager.calcPace(entity.getSportTime(), entity.getSportDistance()));
        setCalorie(entity.getSportCalorie());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The map view needs its onCreate before getMap, and this relies on super.onCreateView
        // having already bound mMapView.
        mMapView.onCreate(savedInstanceState);

        if (aMapGaoDe == null) {
            aMapGaoDe = mMapView.getMap();
        }
        aMapGaoDe.getUiSettings().setZoomControlsEnabled(false);


        final Resources resources = getResources();
        // GPS loading and marker placement run off the main thread; the thread reads sportData, so
        // initDatas must have set it by then.
        new Thread(() -> {
            MultipleSportEntity entity = sportData.getEntity();
            // The session timestamp is passed as both bounds of queryByTime.
            List<GpsDataEntity> list =
                    DbHelper.from(GpsDataImpl.class).
                            queryByTime(entity.getTimeStamp(), entity.getTimeStamp());

            if (list != null) {
                latLngs = new ArrayList<>();
                for (GpsDataEntity gpsDataEntity : list) {
                    latLngs.add(new LatLng(gpsDataEntity.getLatitude(), gpsDataEntity.getLongitude()));
                }

            }
            // Called even when the query returned null, in which case latLngs keeps whatever it
            // held before, possibly null.
            LocationUtil.markerMapPath(resources, aMapGaoDe, latLngs);

            //每隔多少米设置一个文字marker
            if (latLngs != null && latLngs.size() > 0) {
                // gap is the next kilometre threshold in metres. Example: if total reaches 1050 m,
                // a "1km" label goes on that point and gap becomes 2000; if one step lifts total
                // from 1900 to 3100, the label reads "3km", gap becomes 4000 and no "2km" label is
                // added.
                int gap = 1000;
                float total = 0;
                for (int i = 0; i < latLngs.size(); i++) {
                    if (i != 0) {
                        total = total += AMapUtils.calculateLineDistance(latLngs.get(i-1),latLngs.get(i));
                        if (total >= gap) {

                            aMapGaoDe.addText(LocationUtil.createTextOptions(latLngs.get(i), StringUtil.format("%dkm",(int)(total/1000))));
                            gap = ((int) (total / 1000) + 1) * 1000;
                        }
                    }
                }
            }

            // Frames the whole track once the path and labels are drawn.
            autoMoveCamera();
        }).start();
        return view;
    }

    /**
     * 按轨迹点移动地图镜头
     */
    private void autoMoveCamera() {
        // When getCameraUpdate returns null the camera is left unchanged; latLngs may still be
        // null if the loader thread has not finished.
        CameraUpdate cameraUpdate = LocationUtil.getCameraUpdate(latLngs);
        if (cameraUpdate != null) {
            aMapGaoDe.moveCamera(cameraUpdate);
        }
    }


    @OnClick(R.id.iv_auto_move)
    public void OnClickEvent(View view) {
        if (view.getId() == R.id.iv_auto_move) {
            autoMoveCamera();
        }
    }


    private void setCalorie(int calorie) {
        String value;
        // Zero calories shows as "--"; the whole value string is the part given the colour span.
        if (calorie == 0) {
            value = "--";
        } else {
            value = String.valueOf(calorie);
        }

        silCalorie.setValue(SpanStringUtil
                .createSpannableString(getResources(),
                        R.color.color_50615D,
                        value,
                        new String[]{value}));
    }

    private void setAvgPace(int avgPace) {
        {
            String paceFormat;
            if (avgPace == 0) {
                paceFormat = "--";
            } else {
                // avgPace is in seconds: 330 gives 5'30" and 305 gives 5'5", since the seconds
                // part is not zero-padded.
                paceFormat = StringUtil.format("%d'%d\"", avgPace / 60, (avgPace % 60));
            }

            silAvgPace.setValue(SpanStringUtil.createSpannableString(getResources(),
                    R.color.color_50615D,
                    paceFormat,
                    new String[]{paceFormat}
            ));
        }
    }

    private void setSportTime(int seconds) {
        // Example: 3725 seconds becomes 01:02:05; the hours field is not capped at 24.
        String cost_time = StringUtil.format("%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
        silSportTime.setValue(
                SpanStringUtil.createSpannableString(getResources(),
                        R.color.color_50615D,
                        cost_time,
                        new String[]{cost_time}));

    }

    private void setStartTime(long timeStamp) {
        String formatTime = TimeUtil.formatTime(timeStamp, "yyyy/MM/dd HH:mm");
        tvStartTime.setText(formatTime);
    }

    private void setDistance(float distance) {
        // Zero distance shows as "--"; otherwise calcMultipleSportDistance formats it for the
        // sports_sport_distance string, where only the number part gets the colour span and the
        // 4.0F argument.
        String distanceStr = distance == 0 ? "--" : MultipleSportDataManager.calcMultipleSportDistance(distance);
        String format = getString(R.string.sports_sport_distance, distanceStr);
        CharSequence sequence = SpanStringUtil.createSpannableString(getResources(),
                R.color.color_50615D,
                format,
                4.0F,
                new String[]{distanceStr});
        UiUtil.setTextBebas(getResources(),tvDistance,sequence);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each lifecycle forward to the map view is skipped when mMapView is null.
        if (mMapView != null)
            mMapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();

            // Re-frames the track 100 ms after resume through CommonUtil.postDelayed.
            CommonUtil.postDelayed(()->autoMoveCamera(),100);

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null)
            mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view store its own state in the fragment's outgoing bundle.
        if (mMapView != null)
            mMapView.onSaveInstanceState(outState);
    }
}
