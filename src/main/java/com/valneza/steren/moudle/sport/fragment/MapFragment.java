/*
 * Base for the sport-record map screens. initDatas reads the metric setting and the required
 * MultipleSportData argument. loadGpsData fetches the GPS rows matched by that sport's timestamp
 * on an IO thread and turns each row into a LatLng. On the main thread it then appends the points
 * to mGpsDataList and tells mDelegate the load is complete. Points from a device record pass
 * through GpsTransfer.wgs84_To_Gcj02 first; others are used as stored. The layout holds two map
 * views, and setMapType chooses which one to make visible.
 */
package com.valneza.steren.moudle.sport.fragment;

import android.graphics.Color;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.valneza.steren.R;
import com.valneza.steren.bean.MultipleSportData;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.GpsDataEntity;
import com.valneza.steren.db.greendao.entity.MultipleSportEntity;
import com.valneza.steren.db.greendao.impls.GpsDataImpl;
import com.valneza.steren.util.GpsTransfer;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.ScreenUtil;
import com.valneza.steren.util.Utils;
import com.valneza.steren.util.ui.UiUtil;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public abstract class MapFragment extends MapBaseFragment {

  @BindView(R.id.map_google)
  View mapGoogle;
  @BindView(R.id.map_gaode)
  TextureMapView mapGaoDe;

  protected boolean isMetric;
  MultipleSportData mSportData;
  int bound = 0;
  final float DEF_V = 16.0F;
  final float DEF_WIDTH = 10;
  final int DEF_COLOR = Color.parseColor("#007EDE");

  List<LatLng> mGpsDataList = new ArrayList<>();

  @Override
  protected void initDatas() {
    isMetric = DataManager.isMetric();
    mSportData = (MultipleSportData) getArguments().getSerializable("item");
    // Fails fast when the fragment was created without an "item" argument, since every later step
    // reads mSportData.
    if (mSportData == null) throw new RuntimeException("MultipleSportData 不能为空");

  }

  /**
   * 加载GPS数据
   */
  protected void loadGpsData() {
    MultipleSportEntity entity = mSportData.getEntity();
    // Read before subscribing, so the entity and device flag are captured once for both the
    // background query and the main-thread handler.
    final boolean isFromDevice = entity.getIsFromDevice();
    Observable.create(new ObservableOnSubscribe<List<GpsDataEntity>>() {

      @Override
      public void subscribe(ObservableEmitter<List<GpsDataEntity>> e) throws Exception {
        // The sport's timestamp is passed as both query bounds; a null result becomes an empty
        // list in the map step.
        e.onNext(DbHelper.from(GpsDataImpl.class).queryByTime(entity.getTimeStamp(), entity.getTimeStamp()));
      }
    }).map(new Function<List<GpsDataEntity>, List<LatLng>>() {
      @Override
      public List<LatLng> apply(List<GpsDataEntity> gpsDataEntities) throws Exception {

        List<LatLng> latLngs = new ArrayList<>();
        if (gpsDataEntities != null) {
          for (GpsDataEntity item : gpsDataEntities) {
            latLngs.add(new LatLng(item.getLatitude(), item.getLongitude()));
          }
        }
        return latLngs;
      }
    }).onErrorReturn(new Function<Throwable, List<LatLng>>() {
      @Override
      public List<LatLng> apply(Throwable e) throws Exception {
        LogUtil.e(TAG + Utils.printThrowable(e));
        return new  ArrayList<>();
      }
    }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<List<LatLng>>() {
      @Override
      public void accept(List<LatLng> latLngs) throws Exception {
        // Skips the update once the hosting activity is gone, because the result can arrive after
        // the screen closes.
        if (!isActivityAlive()) return;
        if (isFromDevice) {
          for (LatLng item : latLngs) {
            GpsTransfer.Gps gps = GpsTransfer.wgs84_To_Gcj02(item.latitude, item.longitude);
            LatLng latLng = new LatLng(gps.lat, gps.lon);
            mGpsDataList.add(latLng);
          }
        } else {
          mGpsDataList.addAll(latLngs);
        }

        mDelegate.onGpsDataLoadCompleted();

      }
    });

  }


  @OnClick(R.id.iv_auto_move)
  public void OnClickEvent(View view) {
    if (view.getId() == R.id.iv_auto_move) {
      mDelegate.autoMoveCamera();
    }
  }


  protected float getViewDataHeight(float height) {
    return SmartUtil.dp2px(height);
  }

  /**
   * 边界最少的高度
   */
  protected int getBoundHeight() {
    // 400 dp converted to pixels, for example about 800 px on a screen with density 2.0.
    return SmartUtil.dp2px(400);
  }

  protected int getBoundWidth() {
    return ScreenUtil.getScreenWidth(getActivity());
  }


  protected void setMapType(int type) {
    // Only 0 and 1 are handled, and neither case hides the other map; any other value leaves both
    // maps as they were.
    switch (type) {
      case 0:
        LogUtil.d("显示高德地图");
        UiUtil.setVisibility(mapGaoDe, true);
        break;
      case 1:
        LogUtil.d("显示Google地图");
        UiUtil.setVisibility(mapGoogle, true);
        break;
    }
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_maps;
  }
}
