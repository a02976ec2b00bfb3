/*
 * Connects the Nordic BLE watch library to the app. init() registers one BleAgmListener with
 * BLEAgmHelper, which reports connection status changes and pushes incoming messages as NordicBean
 * objects. onConnectChange forwards the status to ConnectDelegate. onAgmReceive switches on the
 * bean's enum and, for each message type, writes to DataManager or SyncManager, drives
 * PlayerManager, RingtoneManager or the camera screen, and notifies the static callback classes.
 * Static fields carry state between messages and other classes: isFirst gates the first watch-info
 * reply, DIAL_SHAPE keeps the dial shape, and importAddressBookCount must be set before contact
 * pushes so that completion can be detected.
 */
package com.valneza.steren.sdk.manager.delegate.biz.rd;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.veldetra.sdk.bean.CustomDailSizeInfo;
import com.veldetra.sdk.data.sp.SDKLocalData;
import com.valneza.steren.App;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.StepEntity;
import com.valneza.steren.db.greendao.impls.StepImpl;
import com.valneza.steren.manager.PlayerManager;
import com.valneza.steren.manager.RingtoneManager;
import com.valneza.steren.moudle.device.activity.FirmwareUpdateActivity;
import com.valneza.steren.moudle.device.activity.PictureControlActivity;
import com.valneza.steren.moudle.sport.activity.GaoDeMapsActivity;
import com.valneza.steren.moudle.sport.activity.GoogleMapsActivity;
import com.valneza.steren.moudle.sport.activity.NoMapActivity;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.bean.base.DndMode;
import com.valneza.steren.sdk.bean.base.DrinkWaterRemind;
import com.valneza.steren.sdk.bean.base.LongsitRemind;
import com.valneza.steren.sdk.bean.base.SmartClock;
import com.valneza.steren.sdk.callback.BatteryCallBack;
import com.valneza.steren.sdk.callback.BloodPressureCallBack;
import com.valneza.steren.sdk.callback.BodyTemperatureCallBack;
import com.valneza.steren.sdk.callback.CameraCallBack;
import com.valneza.steren.sdk.callback.ContactsCallBack;
import com.valneza.steren.sdk.callback.DisplayTimeCallBack;
import com.valneza.steren.sdk.callback.GetDndModeCallBack;
import com.valneza.steren.sdk.callback.GetDrinkWaterPeriodCallBack;
import com.valneza.steren.sdk.callback.GetHeartRateMeasureCallBack;
import com.valneza.steren.sdk.callback.GetLongsitRemindOffCallBack;
import com.valneza.steren.sdk.callback.GetLongsitRemindPeriodCallBack;
import com.valneza.steren.sdk.callback.GetQuickViewCallBack;
import com.valneza.steren.sdk.callback.GetSmartClockCallBack;
import com.valneza.steren.sdk.callback.HeartRateCallBack;
import com.valneza.steren.sdk.callback.MusicPlayCallBack;
import com.valneza.steren.sdk.callback.OxygenCallBack;
import com.valneza.steren.sdk.callback.RealDataCallBack;
import com.valneza.steren.sdk.callback.SyncDataCallBack;
import com.valneza.steren.sdk.callback.rd.ListenerInfo;
import com.valneza.steren.sdk.connect.ConnectDelegate;
import com.valneza.steren.sdk.manager.RDFunctionManager;
import com.valneza.steren.sdk.manager.SyncManager;
import com.valneza.steren.sdk.manager.delegate.base.BaseDelegate;
import com.valneza.steren.sdk.manager.sync.data.HealthDataHandler;
import com.valneza.steren.util.ActivityManager;
import com.valneza.steren.util.GsonUtils;
import com.valneza.steren.util.PhoneCallUtil;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.TimeUtil;
import com.hjq.permissions.XXPermissions;
import com.rd.rdnordic.RDNordicSendUtils;
import com.rd.rdnordic.bean.agreement.NordicAddBookPushBean;
import com.rd.rdnordic.bean.agreement.NordicAlarmClockBean;
import com.rd.rdnordic.bean.agreement.NordicAtitudePressureBean;
import com.rd.rdnordic.bean.agreement.NordicBatteryBean;
import com.rd.rdnordic.bean.agreement.NordicBean;
import com.rd.rdnordic.bean.agreement.NordicBlePhoneCallBean;
import com.rd.rdnordic.bean.agreement.NordicBoBean;
import com.rd.rdnordic.bean.agreement.NordicBoPartBean;
import com.rd.rdnordic.bean.agreement.NordicBpBean;
import com.rd.rdnordic.bean.agreement.NordicBpPartBean;
import com.rd.rdnordic.bean.agreement.NordicBreatheBean;
import com.rd.rdnordic.bean.agreement.NordicBreathePartBean;
import com.rd.rdnordic.bean.agreement.NordicBreatheSetInfoBean;
import com.rd.rdnordic.bean.agreement.NordicBrightTimeListBean;
import com.rd.rdnordic.bean.agreement.NordicBsBean;
import com.rd.rdnordic.bean.agreement.NordicCameraBean;
import com.rd.rdnordic.bean.agreement.NordicFindPhoneBean;
import com.rd.rdnordic.bean.agreement.NordicFirmComBean;
import com.rd.rdnordic.bean.agreement.NordicHeartRateBean;
import com.rd.rdnordic.bean.agreement.NordicHeartRatePartBean;
import com.rd.rdnordic.bean.agreement.NordicMenstrualCycleBean;
import com.rd.rdnordic.bean.agreement.NordicMetBean;
import com.rd.rdnordic.bean.agreement.NordicMusicBean;
import com.rd.rdnordic.bean.agreement.NordicSleepBean;
import com.rd.rdnordic.bean.agreement.NordicSportPartBean;
import com.rd.rdnordic.bean.agreement.NordicStepBean;
import com.rd.rdnordic.bean.agreement.NordicStepPartBean;
import com.rd.rdnordic.bean.agreement.NordicSyncBean;
import com.rd.rdnordic.bean.agreement.NordicTakeMedicineBean;
import com.rd.rdnordic.bean.agreement.NordicTempBean;
import com.rd.rdnordic.bean.agreement.NordicTempPartBean;
import com.rd.rdnordic.bean.agreement.NordicUnitBean;
import com.rd.rdnordic.bean.agreement.NordicWatchDialBean;
import com.rd.rdnordic.bean.agreement.NordicWatchInfoBean;
import com.rd.rdnordic.bean.agreement.NordicWatchSettingBean;
import com.rd.rdnordic.bean.agreement.NordicWatchSettingPushBean;
import com.rd.rdnordic.bean.other.NordicClockBean;
import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdnordic.listener.BleAgmListener;
import com.rd.rdnordic.main.BLEAgmHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @Description :rd nordic
 */
public class NordicDelegate extends BaseDelegate {
    /**
     * Set from the shape value of each WatchDial message. It is static, so other classes can read
     * the last reported shape without a delegate instance, and it stays 0 until the first such
     * message arrives.
     */
    public static int DIAL_SHAPE;
    /**
     * Static and starts as true. The first WatchInfo message handled in the process only flips it
     * to false and starts no sync, and every later WatchInfo may start one. Nothing in this class
     * sets it back to true.
     */
    public static boolean isFirst = true;

    /**
     * Number of contacts in the current import. The AddressBookPush case reports completion when
     * the pushed index equals this value minus one, so 50 contacts finish at index 49. At its
     * initial -1 the target index is -2, so no push completes an import until this is set.
     */
    public static int importAddressBookCount = -1;

    /**
     * Date format for the date string sent with real-time step updates through
     * TimeUtil.getFormatTime.
     */
    final String pattern = "yyyy/MM/dd";
    /**
     * Latest WatchInfo message. It is kept so that the FirmwareComplete case can start the sync
     * with the same info that triggered the firmware check.
     */
    NordicWatchInfoBean infoBean;
    @Override
    public void init() {
        super.init();
        BLEAgmHelper.getInstance().initBLEAgmHelper(App.getInstance(), new BleAgmListener() {

            // -1 解绑, 0 断开, 1 连接中, 2 已连接, 3 验证成功
            @Override
            public void onConnectChange(int status) {
                // Status 2 is only logged. ConnectDelegate is told the watch is connected only at
                // status 3, after verification, so callers see a connection only once data can be
                // exchanged. Both 0 and -1 map to onDisconnected, and any other value is ignored.
                switch (status) {
                    case 2:
                        logger.d("连接成功");
                        break;
                    case 0:
                        logger.d("连接断开");
                        ConnectDelegate.getInstance().onDisconnected(RDFunctionManager.getInstance());
                        break;
                    case 1:
                        logger.d("连接中");
                        ConnectDelegate.getInstance().onConnecting(RDFunctionManager.getInstance());
                        break;
                    case 3:
                        logger.d("BLE连接验证成功。数据可交互状态");
                        ConnectDelegate.getInstance().onConnected(RDFunctionManager.getInstance());
                        break;
                    case -1:
                        logger.d("设备解绑");
                        ConnectDelegate.getInstance().onDisconnected(RDFunctionManager.getInstance());
                        break;
                }
            }

            @Override
            public void setSuspendReConnect(boolean isSuspend) {
                // Only logs the flag; reconnect suspension is not acted on here.
                logger.d("agm收到信息:" + isSuspend);
            }

            @Override
            public void setSuspendReConnect(boolean isTimeOut, boolean isSuspend) {

            }

            @Override
            public void onAgmReceive(NordicBean bean) {
                logger.d("agm收到信息:" + bean.getBeanEnum());
                // Messages tagged with the generic NordicBean enum are dropped before the switch,
                // so none of the casts below is tried on them. A return inside the switch also
                // leaves onAgmReceive, and since nothing follows the switch, it differs from break
                // only by skipping the rest of its case.
                if (bean.getBeanEnum() == NordicBeanEnum.NordicBean) {
                    return;
                }
                switch (bean.getBeanEnum()) {
                    case FirmwareComplete:
                        // This is the reply to the getFirmwareComplete request sent for platform 3
                        // in the WatchInfo case. Only a true result starts the data sync, using
                        // the stored infoBean.
                        if (((NordicFirmComBean) bean).isFirmwareComplete()) {
                            RDNordicSendUtils.syncData(infoBean);
                        }
                        break;
                    case Music:
                        // Play and pause both go through the toggle playOrPause, so each checks
                        // isPlaying first to avoid toggling into the wrong state. For example,
                        // code 1 while music already plays only logs. Codes 3 and 4 step tracks
                        // unconditionally, and the callbacks are notified before PlayerManager
                        // acts.
                        switch (((NordicMusicBean) bean).getControlMusicState()) {
                            case 1:
                                if (!PlayerManager.getInstance().isPlaying()) {
                                    MusicPlayCallBack.onPlayOnPause();
                                    PlayerManager.getInstance().playOrPause();
                                }
                                logger.d("播放音乐");
                                break;
                            case 2:
                                if (PlayerManager.getInstance().isPlaying()) {
                                    MusicPlayCallBack.onPlayOnPause();
                                    PlayerManager.getInstance().playOrPause();
                                }
                                logger.d("暂停播放音乐");
                                break;
                            case 3:
                                MusicPlayCallBack.onPrevious();
                                PlayerManager.getInstance().previous();
                                logger.d("上一曲");
                                break;
                            case 4:
                                MusicPlayCallBack.onNext();
                                PlayerManager.getInstance().next();
                                logger.d("下一曲");
                                break;
                            case 5:
                                // Volume changes happen only when PlayerManager allows band volume
                                // control; otherwise the request is ignored without even a log
                                // line.
                                if (PlayerManager.getInstance().isCanAdjustBandMusicVolume()) {
                                    logger.d("音量加");
                                    MusicPlayCallBack.onVolumeUp();
                                    PlayerManager.getInstance().volumeUp();
                                }
                                break;
                            case 6:
                                if (PlayerManager.getInstance().isCanAdjustBandMusicVolume()) {
                                    logger.d("音量减");
                                    MusicPlayCallBack.onVolumeDown();
                                    PlayerManager.getInstance().volumeDown();
                                }
                                break;
                        }
                        break;
                    case WatchInfo:
                        infoBean = (NordicWatchInfoBean) bean;
                        // Platform 3 needs the firmware-complete check before syncing; any other
                        // platform syncs right away.
                        int firmwarePlatform = infoBean.getFirmwarePlatform();
                        // The first WatchInfo in the process skips the sync. Later ones start it
                        // unless FirmwareUpdateActivity is the top activity, so this path starts
                        // no sync while that screen is in front.
                        if (isFirst) {
                            isFirst = false;
                        } else {
                            if (!ActivityManager.isTopActivity(FirmwareUpdateActivity.class)) {
                                if (firmwarePlatform == 3) {
                                    RDNordicSendUtils.getFirmwareComplete();
                                } else {
                                    RDNordicSendUtils.syncData(infoBean);
                                }
                            }
                        }
                        // Listeners get the new info whether or not a sync was started.
                        ListenerInfo.getInstance().refreshWatchInfoData(infoBean);
                        logger.d("设备信息返回");
                        break;
                    case WatchSetting:
                        NordicWatchSettingBean watchSettingBean = (NordicWatchSettingBean) bean;
                        ListenerInfo.getInstance().refreshWatchInfoData(watchSettingBean);
                        logger.d("数据同步返回");
                        break;
                    case AlarmClock:
                        NordicAlarmClockBean nordicAlarmClockBean = (NordicAlarmClockBean) bean;
                        ArrayList<NordicClockBean> clockBeans = nordicAlarmClockBean.getClockBeans();
                        // Each alarm gets its position in the watch's list as its index, starting
                        // at 0, so the order the watch reports defines the indices the SmartClock
                        // objects carry.
                        int index = 0;
                        List<SmartClock> smartClocks = new ArrayList<>();
                        for (NordicClockBean nordicClockBean : clockBeans) {
                            SmartClock smartClock = SmartClock.create(nordicClockBean, index);
                            index++;
                            smartClocks.add(smartClock);
                        }
                        // The cached list is replaced before the callback fires, so a callback
                        // that reads DataManager sees the new alarms.
                        DataManager.setSmartClocks(smartClocks);
                        GetSmartClockCallBack.onSuccess(smartClocks);

                        logger.d("闹钟改变");
                        break;
                    case Sync:
                        NordicSyncBean nordicSyncBean = (NordicSyncBean) bean;
                        // Status 1 is a progress update; any other status value is taken as the
                        // end of the sync.
                        if (nordicSyncBean.getStatus() == 1) {
                            int progress = nordicSyncBean.getProgress();
                            SyncDataCallBack.onSyncProgress(progress);
                            logger.d("进度条:" + progress);
                        } else {
                            SyncManager.getInstance().syncComplete();
                        }
                        break;
                    case Battery:
                        NordicBatteryBean batteryBean = (NordicBatteryBean) bean;
                        BatteryCallBack.onSuccess(batteryBean.getBattery());
                        logger.d("电池电量变化");
                        break;
                    case FindPhone:
                        NordicFindPhoneBean findPhoneBean = (NordicFindPhoneBean) bean;
                        // A checked find-phone flag starts the ringtone, and an unchecked one
                        // stops it.
                        if (findPhoneBean.isCheck()) {
                            RingtoneManager.getInstance().playRingtone();
                        } else {
                            RingtoneManager.getInstance().stopRingtone();
                        }
                        logger.d("查找手机");
                        break;
                    case Camera:
                        NordicCameraBean cameraBean = (NordicCameraBean) bean;
                        int status = cameraBean.getStatus();
                        // Status 2 takes a photo, 1 opens shutter mode and 0 exits it; other
                        // values are ignored.
                        switch (status) {
                            case 2:
                                CameraCallBack.onTakePhoto();
                                logger.d("拍照");
                                break;
                            case 1:
                                logger.d("打开相机");
                                // Opening is refused while the shutter screen or any of the three
                                // sport map screens is on top, or while a sync runs. These returns
                                // leave onAgmReceive before CameraCallBack.onEnter, so that
                                // callback is not told.
                                if (ActivityManager.isTopActivity(PictureControlActivity.class, GaoDeMapsActivity.class, GoogleMapsActivity.class, NoMapActivity.class)) {
                                    logger.d("运动中 不进入拍照模式");
                                    return;
                                }
                                if (SyncManager.getInstance().isSync()) {
                                    logger.d("同步中 不进入拍照模式");
                                    return;
                                }
                                // The top activity hosts the permission request. If there is none,
                                // the screen is not opened, but onEnter is still reported.
                                Activity activity = ActivityManager.getInstance().lastElement();
                                if (activity != null) {
                                    // Devices without a camera feature stop here, again without
                                    // onEnter.
                                    if (!activity.getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                                        logger.e("不支持拍照");
                                        return;
                                    }
                                    // The shutter screen opens from the permission request's
                                    // callback, so it can happen after this case has already
                                    // returned.
                                    XXPermissions.with(activity).permission(Manifest.permission.CAMERA).request((permissions, allGranted) -> PictureControlActivity.openByDeviceController(activity));
                                    logger.d("进入拍照模式");
                                }
                                CameraCallBack.onEnter();
                                break;
                            case 0:
                                CameraCallBack.onExit();
                                logger.d("关闭相机");
                                break;
                        }
                        break;
                    case WatchDial:
                        NordicWatchDialBean nordicWatchDialBean = (NordicWatchDialBean) bean;
                        // Screen width and height are stored as a JSON string in SDKLocalData, and
                        // the shape goes into the static DIAL_SHAPE.
                        CustomDailSizeInfo customDailSizeInfo = new CustomDailSizeInfo();
                        customDailSizeInfo.setScreenHeight(nordicWatchDialBean.getHeight());
                        customDailSizeInfo.setScreenWidth(nordicWatchDialBean.getWidth());
                        SDKLocalData.getInstance().setCustomDailSizeInfo(GsonUtils.toJsonString(customDailSizeInfo));
                        NordicDelegate.DIAL_SHAPE = nordicWatchDialBean.getShape();
                        logger.d("表盘信息" + ",屏幕尺寸");
                        break;
                    case Unit:
                        boolean success = ((NordicUnitBean) bean).isSuccess();
                        logger.d("单位设置返回");
                        break;
                    case Step:
                        NordicStepBean stepBean = (NordicStepBean) bean;
                        int step = stepBean.getStep();//步数
                        int stepAim = DataManager.getTargetConfig().getStep();//步数目标
                        // Percentage of the daily goal using integer math, so it truncates. For
                        // example, 5000 steps against an 8000 goal gives 500000 / 8000 = 62, and
                        // 10000 steps gives 125, which is not capped.
                        int stepTargetPercents = stepBean.getStep() * 100 / stepAim;
                        // Distance arrives in metres. Both kilometres and miles are saved, and
                        // only the one matching DataManager.isMetric() goes into the UI callback
                        // below.
                        float kmAnt = m2KmAnt(stepBean.getDistance());
                        float miles = m2Miles(stepBean.getDistance());
                        float kcal = stepBean.getCalorie();

                        // Today's stored step row, if there is one, holds the hourly detail string
                        // that the live total is merged into.
                        StepEntity todayStepEntity = DbHelper.from(StepImpl.class).queryByTime(TimeUtil.getTodayTimestamp());

                        String stepDetails = "";
                        // The hour slot comes from the watch's own timestamp, not the phone clock;
                        // HH gives a value from 0 to 23.
                        Calendar c = Calendar.getInstance();
                        c.setTimeInMillis(stepBean.getWatchDate());
                        int nowTime = Integer.parseInt(TimeUtil.formatTime(c.getTime(),"HH"));

                        // The detail layout is 48 ints, two per hour, and this code writes only
                        // the even slot 2*hour. With no row yet, the whole live total goes into
                        // that slot, so 1200 steps reported at 14:xx land in index 28.
                        if (todayStepEntity==null){
                            int[] stepDetail=new int[24*2];
                            stepDetail[2*nowTime]=step;
                            stepDetails = HealthDataHandler.encryptionStepDetails(stepDetail);
                        }else {
                            // Otherwise the stored slots are summed, and only the growth since
                            // then is added to the current hour. A stored total of 3000 and a live
                            // total of 3500 at 9:xx add 500 to index 18.
                            int[] oldStepDetail = HealthDataHandler.decryptStepDetails(todayStepEntity.getDetails());
                            int stepVerify = HealthDataHandler.getTotal(oldStepDetail);
                            // A live total below the stored sum is ignored. The return leaves
                            // onAgmReceive before saving or notifying, so stored history never
                            // shrinks on this path.
                            if (stepVerify > step){
                                return;
                            }
                            // If the decoded array is too short to hold this hour's slot,
                            // stepDetails stays empty and the empty string is what gets saved.
                            if (oldStepDetail.length>2*nowTime){
                                // Both branches leave the slot at its old value plus the growth,
                                // since an empty slot starts at 0.
                                if (oldStepDetail[2*nowTime]!=0){
                                    oldStepDetail[2*nowTime]+=step-stepVerify;
                                    stepDetails = HealthDataHandler.encryptionStepDetails(oldStepDetail);
                                }else {
                                    oldStepDetail[2*nowTime]=step-stepVerify;
                                    stepDetails = HealthDataHandler.encryptionStepDetails(oldStepDetail);
                                }
                            }
                        }

                        // Saved under the same today timestamp used for the lookup, with the raw
                        // metres and the calorie figure cut to an int.
                        SyncManager.getInstance().saveStepData(step, stepBean.getDistance(), kmAnt, miles, (int) kcal, TimeUtil.getTodayTimestamp(), stepDetails);
                        // Sends the live values as strings, with distance in kilometres or miles
                        // depending on DataManager.isMetric() and today's date formatted with
                        // pattern.
                        RealDataCallBack.onSyncStep(0,String.valueOf(step),String.valueOf(stepTargetPercents),String.valueOf(DataManager.isMetric()?kmAnt:miles),String.valueOf((int) kcal),TimeUtil.getFormatTime(0,pattern));
                        logger.d("实时步数");
                        break;
                    case StepPart:
                        NordicStepPartBean nordicStepPartBean = (NordicStepPartBean) bean;
                        // History batches are handed whole to the matching HistoryDataCallBack
                        // handler. The same pattern repeats for the heart rate, sleep, BP, BO,
                        // sport and temperature parts.
                        HistoryDataCallBack.STEP_DATA_HISTORY_DATA_CALL_BACK.handleData(nordicStepPartBean);
                        logger.d("历史步数");
                        break;
                    case HeartRate:
                        NordicHeartRateBean nordicHeartRateBean = (NordicHeartRateBean) bean;
                        int heartRate = nordicHeartRateBean.getHeartRate();
                        // Only readings from 31 to 254 are kept; 30 or below and 255 or above
                        // report failure. The one reading fills the first three saveHRData
                        // arguments, and the watch time in milliseconds becomes seconds, so 90500
                        // ms becomes 90.
                        if (heartRate <= 30 || heartRate >= 255) {
                            HeartRateCallBack.onFail();
                        } else {
                            SyncManager.getInstance().saveHRData(heartRate,heartRate,heartRate,nordicHeartRateBean.getWatchDate() / 1000L,"");
                            HeartRateCallBack.onSuccess(heartRate);
                            RealDataCallBack.onSyncHeartRate(0,String.valueOf(heartRate),nordicHeartRateBean.getWatchDate() / 1000L);
                        }
                        logger.d("实时心率");
                        break;
                    case HeartRatePart:
                        NordicHeartRatePartBean nordicHeartRatePartBean = (NordicHeartRatePartBean) bean;
                        HistoryDataCallBack.HEART_RATE_HISTORY_DATA_CALL_BACK.handleData(nordicHeartRatePartBean);
                        // Diagnostic log of whether history handling runs on the main thread.
                        logger.d("is Main Looper?" + (Looper.myLooper() == Looper.getMainLooper()));
                        logger.d("历史心率");
                        break;
                    case Sleep:
                        NordicSleepBean nordicSleepBean = (NordicSleepBean) bean;
                        HistoryDataCallBack.SLEEP_DATA_HISTORY_DATA_CALL_BACK.handleData(nordicSleepBean);
                        break;
                    case BP:
                        NordicBpBean nordicBpBean = (NordicBpBean) bean;
                        int hp = nordicBpBean.getHp();
                        int lp = nordicBpBean.getLp();
                        // A reading is kept only when the first value is under 255 and the second
                        // is over 30. Out-of-range readings are dropped without a failure
                        // callback, unlike the other live readings here.
                        if (hp < 255 && lp > 30) {
                            SyncManager.getInstance().saveBpData(hp, lp,nordicBpBean.getWatchDate() / 1000L,"");
                            BloodPressureCallBack.onSuccess(hp, lp);
                            RealDataCallBack.onSyncBloodPressure(0,String.valueOf(hp),String.valueOf(lp),nordicBpBean.getWatchDate() / 1000L);
                        }
                        logger.d("实时血压数据");
                        break;
                    case BpPart:
                        NordicBpPartBean nordicBpPartBean = (NordicBpPartBean) bean;
                        HistoryDataCallBack.BP_RATE_HISTORY_DATA_CALL_BACK.handleData(nordicBpPartBean);
                        logger.d("历史血压数据");
                        break;
                    case BO:
                        NordicBoBean nordicBoBean = (NordicBoBean) bean;
                        int bo = nordicBoBean.getBo();
                        // The valid range is 1 to 100 inclusive; 0 and anything above 100 report
                        // failure.
                        if (bo <= 100 && bo > 0) {
                            SyncManager.getInstance().saveBoData(bo,nordicBoBean.getWatchDate() / 1000L,"");
                            OxygenCallBack.onSuccess(bo);
                            RealDataCallBack.onSyncBloodOxygen(0,String.valueOf(bo),nordicBoBean.getWatchDate() / 1000L);
                        } else {
                            OxygenCallBack.onFail();
                        }
                        logger.d("实时血氧数据");
                        break;
                    case BoPart:
                        NordicBoPartBean nordicBoPartBean = (NordicBoPartBean) bean;
                        HistoryDataCallBack.BO_RATE_HISTORY_DATA_CALL_BACK.handleData(nordicBoPartBean);
                        logger.d("历史血氧数据");
                        break;
                    case SportPart:
                        NordicSportPartBean nordicSportPartBean = (NordicSportPartBean) bean;
                        HistoryDataCallBack.SPORT_DATA_HISTORY_DATA_CALL_BACK.handleData(nordicSportPartBean);
                        logger.d("历史运动数据");
                        break;
                    case Temp:
                        NordicTempBean nordicTempBean = (NordicTempBean) bean;
                        float temp = nordicTempBean.getTemp();
                        logger.d("实时体温数据");
                        // Temperatures from 34 to 43 inclusive are saved and reported, and
                        // anything else fails. The log line above runs in both cases.
                        if (temp <= 43 && temp >= 34) {
                            SyncManager.getInstance().saveBodyTemperature(temp,nordicTempBean.getWatchDate() / 1000L,"");
                            BodyTemperatureCallBack.onSuccess(temp);
                            RealDataCallBack.onSyncBodyTemperature(0,String.valueOf(temp),nordicTempBean.getWatchDate() / 1000L);
                        } else {
                            BodyTemperatureCallBack.onFail();
                        }
                        break;
                    case TempPart:
                        NordicTempPartBean nordicTempPartBean = (NordicTempPartBean) bean;
                        HistoryDataCallBack.TEMP_RATE_HISTORY_DATA_CALL_BACK.handleData(nordicTempPartBean);
                        logger.d("历史体温数据");
                        break;
                    case Breathe:
                        NordicBreatheBean nordicBreatheBean = (NordicBreatheBean) bean;
                        long time = nordicBreatheBean.getWatchDate();
                        int breatheTime = nordicBreatheBean.getBreatheTime();
                        break;
                    case BreathePart:
                        NordicBreathePartBean nordicBreatheListBean = (NordicBreathePartBean) bean;
                        if (!nordicBreatheListBean.getList().isEmpty()) {
                            for (NordicBreathePartBean.BreatheTrain train : nordicBreatheListBean.getList()) {
                                long wDate = train.getWatchDate();
                                int bTime = train.getBreatheTime();
                            }
                        }
                        break;
                    case BreatheInfo:
                        NordicBreatheSetInfoBean setInfoBean = (NordicBreatheSetInfoBean) bean;
                        boolean bInfoCheck = setInfoBean.isCheck();
                        for (NordicBreatheSetInfoBean.Data data : setInfoBean.getList()) {
                            int bHour = data.getHour();
                            int bMinute = data.getMinute();
                        }
                        break;
                    case AddressBookPush:
                        NordicAddBookPushBean nordicAddBookPushBean = (NordicAddBookPushBean) bean;
                        // Completion depends on importAddressBookCount having been set for this
                        // import; a push whose index is not the last one does nothing.
                        if (nordicAddBookPushBean.getIndex() == importAddressBookCount - 1) {
                            ContactsCallBack.onFinish();
                        }
                        break;
                    case Met:
                        NordicMetBean nordicMetBean = (NordicMetBean) bean;
                        break;
                    case TakeMedicine:
                        NordicTakeMedicineBean nordicTakeMedicine = (NordicTakeMedicineBean) bean;
                        break;
                    case MenstrualCycle:
                        NordicMenstrualCycleBean nordicMenstrualCycleBean = (NordicMenstrualCycleBean) bean;
                        break;
                    case BS:
                        NordicBsBean nordicBsBean = (NordicBsBean) bean;
                        break;
                    case AtitudePressure:
                        NordicAtitudePressureBean nordicAtitudePressureBean = (NordicAtitudePressureBean) bean;
                        boolean start = nordicAtitudePressureBean.isStart();
                        break;
                    case BrightTimeList:
                        NordicBrightTimeListBean nordicBrightTimeListBean = (NordicBrightTimeListBean) bean;
                        break;
                    case BlePhoneCall:
                        NordicBlePhoneCallBean nordicBlePhoneCallBean = (NordicBlePhoneCallBean) bean;
                        // Only state 0 rejects the ringing call, through the application context;
                        // any other state returns without action.
                        if (nordicBlePhoneCallBean.getState() != 0) {
                            return;
                        }
                        PhoneCallUtil.rejectCall(HBManager.getInstance().getApplication());
                        break;
                    case WatchSettingPush:
                        NordicWatchSettingPushBean nordicWatchSettingPushBean = (NordicWatchSettingPushBean) bean;
                        // Pushed settings are applied in this order: auto heart rate, drink water,
                        // do-not-disturb, hand-bright, screen-on time, then the sedentary
                        // reminder. Each one is cached in DataManager before its callback fires.
                        boolean isOpen = nordicWatchSettingPushBean.getAutoHeartBean().isCheck();
                        DataManager.set24HourRate(isOpen);
                        GetHeartRateMeasureCallBack.onSuccess(isOpen);

                        DrinkWaterRemind drinkWaterRemind = DrinkWaterRemind.create(nordicWatchSettingPushBean.getDrinkingBean());
                        DataManager.setDrinkWaterRemind(drinkWaterRemind);
                        GetDrinkWaterPeriodCallBack.onSuccess(drinkWaterRemind.buildDrinkReminder());
                        DndMode dndMode = DndMode.create(nordicWatchSettingPushBean.getNoDisturbingBean());
                        DataManager.setDndMode(dndMode);
                        GetDndModeCallBack.onSuccess(dndMode.isOpen(), dndMode.getStartHour(), dndMode.getStartMinute(), dndMode.getEndHour(), dndMode.getEndMinute());
                        DataManager.setScreenBright(nordicWatchSettingPushBean.getHandBrightBean().isCheck());
                        GetQuickViewCallBack.onSuccess(nordicWatchSettingPushBean.getHandBrightBean().isCheck());
                        DataManager.setDisplayTime(nordicWatchSettingPushBean.getPhoneSettingBean().getBrightTime());
                        DisplayTimeCallBack.onSuccess(nordicWatchSettingPushBean.getPhoneSettingBean().getBrightTime());
                        // One sedentary setting drives two callbacks: first the period with its
                        // start and end hours, then the on or off state.
                        LongsitRemind longsitRemind = LongsitRemind.create(nordicWatchSettingPushBean.getSedentaryBean());
                        DataManager.setLongsitRemind(longsitRemind);
                        GetLongsitRemindPeriodCallBack.onSuccess(longsitRemind.getStartHour(), longsitRemind.getEndHour(), longsitRemind.getPeriod());
                        GetLongsitRemindOffCallBack.onSuccess(longsitRemind.isOpen());

                        break;
                }

            }
        });
    }

    private float m2KmAnt(int meter) {
        // Truncates metres to tenths of a kilometre: integer meter / 100 drops the remainder
        // before floor, then dividing by 10 gives kilometres. For example, 1234 m becomes 12, then
        // 1.2, and 1999 m gives 1.9. The format and parse round trip returns a float with one
        // decimal.
        return Float.parseFloat(StringUtil.format("%.1f",Math.floor(meter / 100) / 10));
    }

    // 米转英里
    private float m2Miles(int meter) {
        // Converts through whole yards. Under 1760 yd, tenths come from yds / 176 and hundredths
        // from the remainder / 18, so 1000 m is 1090 yd, giving 6 / 10 = 0.6 plus 34 / 18 = 1
        // hundredth, or 0.61. From 1760 yd up, tenths of a mile are taken directly: 2000 m is 2180
        // yd, 12.38 tenths cut to 12, giving 1 + 0.2 = 1.2. The last line truncates to one
        // decimal, so 0.61 returns 0.6.
        int yds = (int) m2Yds(meter);
        float mls = 0;
        if (yds < 1760) {
            mls = (float) ((float) (mls + yds / 176 / 10.0) + (yds % 176) / 18 / 100.0);
        } else {
            int mlsInt = (int) (yds / 1760.0 * 10);
            mls = (float) (mls + mlsInt / 10 + (mlsInt % 10) / 10.0);
        }
        return Float.parseFloat(StringUtil.format("%.1f", Math.floor(mls * 10) / 10));
    }

    //码
    private float m2Yds(int meter) {
        // Integer metres times 109, then float division by 100, so 1000 m gives 109000 / 100 =
        // 1090.0. m2Miles casts the result back to an int.
        return meter * 109 / 100f;
    }
}
