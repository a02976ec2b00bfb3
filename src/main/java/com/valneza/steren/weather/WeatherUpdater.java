/*
 * Fetches weather for a city from the server on an io thread and falls back to the last stored
 * weather when offline or after repeated failures. On the main thread it stores the result,
 * updates the stored city and optionally pushes the weather to the connected device. One updater
 * carries the retry state for one update: isUpdating, failCount and the start timestamp persist
 * across retries. Each retry builds a new Observable whose subscriber does the save and push.
 */
package com.valneza.steren.weather;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.valneza.steren.db.DataManager;
import com.valneza.steren.monitor.LogMonitor;
import com.valneza.steren.network.bean.City;
import com.valneza.steren.network.bean.Weather;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.network.impl.WeatherModel;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.manager.SyncManager;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.NetUtil;
import com.valneza.steren.util.TimeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

public class WeatherUpdater {
    private CallBack mCallBack;
    /**
     * 开始更新时的时间戳(毫秒)
     */
    private long timestamp;

    /**
     * Total attempts before falling back: failures one and two retry, and the third gives up.
     */
    private final int maxFailCount = 3;
    private boolean isUpdating = false;
    private int failCount = 0;
    public interface CallBack {
        void onWeatherUpdate(Weather weather);
    }

    public WeatherUpdater setCallBack(CallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    /**
     * Compares the time the current update began with now; if update was never called, timestamp
     * is still 0.
     */
    public boolean isSameDay() {
        return TimeUtil.getDiffDays(new Date(timestamp), new Date(System.currentTimeMillis())) == 0;
    }

    public boolean isUpdating() {
        return isUpdating;
    }

    public void update(Context context, City city, boolean isUpdateToDevice) {
        // Only the first call of an update records the city and start time; retries from onFail
        // pass through here without resetting them.
        if (!isUpdating) {
            DataManager.setCity(city);
            isUpdating = true;
            timestamp = System.currentTimeMillis();
        }
        LogUtil.d("天气信息更新第:"+failCount+"次请求");
        loadWeatherInfoFromServer(context,city, isUpdateToDevice);
    }

    /**
     * Does not mark the updater as updating or set the start time, but a failure retries through
     * update, which does both.
     */
    public void loadWeatherInfoToLocal(Context context,City city) {
        LogUtil.d("天气信息更新第:"+failCount+"次请求");
        loadWeatherInfoFromServer(context,city, false);
    }

    /**
     * 获取天气信息
     */
    private void loadWeatherInfoFromServer(Context mContext, City city,boolean updateToDevice) {
        LogMonitor.logPrint("开始更新天气信息,更新的城市信息:",city,"是否需要更新到设备:",updateToDevice);
        Observable.create((ObservableOnSubscribe<Weather>) emitter -> {
            // Offline is not retried: failCount and isUpdating reset and the stored weather, if
            // any, goes to the subscriber; with none stored, nothing is emitted.
            if (!NetUtil.isConnected(mContext.getApplicationContext())) {
                LogUtil.d("无网络,无法更新...");
                LogMonitor.logPrint("更新天气失败:无网络,无法更新...");
                failCount = 0;
                isUpdating = false;
                Weather weather = DataManager.getWeather();
                if (weather != null)
                    emitter.onNext(weather);
                return;
            }
            new WeatherModel().getWeatherTest(city.getLongitude(),city.getLatitude(),new SingleRespCallBack<Weather>() {
                @Override
                public void onSuccess(Weather weather) {
                    LogUtil.d("天气信息保存成功");
                    LogMonitor.logPrint("天气信息保存成功,天气信息:",weather);
                    failCount = 0;
                    isUpdating = false;
                    emitter.onNext(weather);
                }

                @Override
                public void onFail(int errorCode,String errorMsg) {
                    LogUtil.d("天气信息保存失败");
                    LogMonitor.logPrint("更新天气失败:服务器异常,错误码:",errorCode,"出错信息:",errorMsg);
                    // Worked case: the first failure makes failCount 1 and retries, the second
                    // makes it 2 and retries, and the third makes it 3, which reaches
                    // maxFailCount, so the stored weather is emitted instead.
                    failCount++;
                    if (failCount < maxFailCount) {
                        // Each retry subscribes a fresh Observable, and this emitter is never used
                        // again, so only the final attempt's subscriber receives a value.
                        update(mContext,city, updateToDevice);
                    } else {
                        failCount = 0;
                        isUpdating = false;
                        Weather saveWeather = DataManager.getWeather();
                        if (saveWeather != null)
                            emitter.onNext(saveWeather);
                    }
                }
            });

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(weather -> {
                    LogMonitor.logPrint("开始保存天气信息:",weather);
                    DataManager.setWeather(weather);
                    // In either branch the city name is replaced with the name returned in the
                    // weather and the city is persisted.
                    if(TextUtils.isEmpty(city.getName())){
                        city.setName(weather.getCity());
                        DataManager.setCity(city);
                    }else {
                        city.setName(weather.getCity());
                        DataManager.setCity(city);
                    }
                    if(mCallBack!=null){
                        // A callback that is an Activity being finished is skipped, so no update
                        // reaches a closing screen.
                        if(mCallBack instanceof Activity){
                            if (!((Activity)mCallBack).isFinishing()) {
                                mCallBack.onWeatherUpdate(weather);
                            }
                        }else{
                            mCallBack.onWeatherUpdate(weather);
                        }
                    }
                    if(!updateToDevice){
                        LogMonitor.logPrint("只更新本地缓存,不更新到设备");
                        return;
                    }
                    if(HBManager.getInstance().isConnected()){
                       // Pushing is skipped while a device sync runs; the weather is still saved
                       // locally above and is not pushed again from here.
                       if(SyncManager.getInstance().isSync()){
                           LogMonitor.logPrint("设备同步中,不同步到设备");
                           return;
                       }
                       LogMonitor.logPrint("开始同步天气信息到设备:",weather);
                       HBManager.getInstance().setWeather(weather);
                    }else {
                        LogMonitor.logPrint("设备未连接,不同步到设备");
                    }

                });
    }
}
