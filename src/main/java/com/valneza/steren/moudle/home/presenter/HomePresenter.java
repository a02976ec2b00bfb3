/*
 * Drives the home screen of a wearable companion app by turning SDK callbacks into status codes,
 * sync progress and card updates on the attached HomeView. The card list multipleEntities is the
 * shared state. lazyLoadData clears it and rebuilds it from the enabled card edits, reading each
 * metric's most recent stored record. The live-data callbacks replace single cards in place, found
 * by page type. attechView registers the five callback objects and detachView unregisters the same
 * ones, so callbacks reach this presenter only while a view is attached. init and openNotice start
 * syncData, and the end of each sync schedules lazyLoadData 500 ms later.
 */
package com.valneza.steren.moudle.home.presenter;

import com.valneza.steren.App;
import com.valneza.steren.R;
import com.valneza.steren.base.BasePresenter;
import com.valneza.steren.bean.HomeCardBase;
import com.valneza.steren.bean.HomeCardData;
import com.valneza.steren.bean.HomeCardStep;
import com.valneza.steren.bean.NewCardEdit;
import com.valneza.steren.bean.Physiological;
import com.valneza.steren.bean.SmartMsgOff;
import com.valneza.steren.bean.home.HomeDataImg;
import com.valneza.steren.bean.home.HomeDataText;
import com.valneza.steren.bean.multi.QuickMultipleEntity;
import com.valneza.steren.calendar.CalendarDate;
import com.valneza.steren.calendar.CalendarDateUtils;
import com.valneza.steren.calendar.DateComparator;
import com.valneza.steren.calendar.MenstruationRecord;
import com.valneza.steren.calendar.PhysiologicalAdapter;
import com.valneza.steren.calendar.data.PeriodStatusResult;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.MultipleSportEntity;
import com.valneza.steren.db.greendao.impls.MultipleSportImpl;
import com.valneza.steren.db.manager.BloodOxygenDataManager;
import com.valneza.steren.db.manager.BloodPressureDataManager;
import com.valneza.steren.db.manager.BloodSugarDataManager;
import com.valneza.steren.db.manager.BodyTemperatureDataManager;
import com.valneza.steren.db.manager.DataManagerHelper;
import com.valneza.steren.db.manager.EcgDataManager;
import com.valneza.steren.db.manager.Hr24HourDataManager;
import com.valneza.steren.db.manager.HrSingleDataManager;
import com.valneza.steren.db.manager.PressureDataManager;
import com.valneza.steren.db.manager.SleepDataManager;
import com.valneza.steren.db.manager.StepDataManager;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.manager.HomeDataManager;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.moudle.home.model.EditCardModel;
import com.valneza.steren.moudle.home.model.EditCardModelImpl;
import com.valneza.steren.moudle.home.model.HomeModel;
import com.valneza.steren.moudle.home.model.HomeModelImpl;
import com.valneza.steren.moudle.home.view.HomeView;
import com.valneza.steren.moudle.scan.activity.FindDeviceActivity;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.bean.base.ConfigInfo;
import com.valneza.steren.sdk.callback.BluetoothStateCallBack;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.ConnectCallback;
import com.valneza.steren.sdk.callback.MetriceCallBack;
import com.valneza.steren.sdk.callback.RealDataCallBack;
import com.valneza.steren.sdk.callback.SyncDataCallBack;
import com.valneza.steren.sdk.connect.ConnectManager;
import com.valneza.steren.util.ActivityManager;
import com.valneza.steren.util.BluetoothUtil;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.ForegroundServicePoster;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.TimeUtil;
import com.valneza.steren.util.UnitChangeUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Status codes sent to setSyncStatus in this class are 0 while connecting, 1 when connected, 2 on
 * failure and 5 on a successful sync.
 */
public class HomePresenter extends BasePresenter<HomeView> implements IHomePresenter {

    private final LogUtil.Logger logger = LogUtil.Logger.getLogger(this.getClass());

    /**
     * Starts a device sync and reports startup failures through HomeModel.OnSyncListener codes,
     * which syncData maps to view actions.
     */
    private HomeModel mHomeModel;

    /**
     * Supplies the ordered list of card edits; its order and status flags decide which cards
     * lazyLoadData builds and in what order.
     */
    private EditCardModel mEditCardModel;

    /**
     * Any metric success only asks the view to redraw the current cards and ignores the code; a
     * failure is dropped without any view change.
     */
    private MetriceCallBack.ICallBack mMetriceCallBack = new MetriceCallBack.ICallBack() {
        @Override
        public void onSuccess(int code) {
            if (isViewAttached()) {
                getView().notifyData();
            }
        }

        @Override
        public void onFail() {

        }
    };

    /**
     * Each handler returns at once while FindDeviceActivity is the top activity, so the home
     * view's status and icons are left unchanged while that screen is in front.
     */
    private ConnectCallback.ICallBack mConnectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onConnecting() {
            logger.d("设备连接中，请稍等....");
            if (ActivityManager.isTopActivity(FindDeviceActivity.class)) {
                return;
            }

            if (isViewAttached()) {
                getView().setSyncStatus(0);
            }
        }

        @Override
        public void onConnected() {
            logger.d("连接成功");
            if (ActivityManager.isTopActivity(FindDeviceActivity.class)) {
                return;
            }
            if (isViewAttached()) {
                getView().setSyncStatus(1);
                getView().showIconConnected(true);
            }
            // A connection with no bound device stops here, after the status and icon are updated
            // but before any dialog or sync.
            if (!HBManager.getInstance().isBindDevice()) {
                return;
            }
            // While the permission flag is set, the notice dialog is shown instead of syncing;
            // openNotice later clears the flag and starts the sync.
            if (AppLocalData.getInstance().isShowPermissionDialog()) {
                if (isViewAttached()) {
                    getView().showNoticeDialog();
                }
            } else {
                // FindDeviceActivity on top already returned above, so in practice the sync starts
                // here only when MainActivity is the top activity.
                if (!ActivityManager.isTopActivity(MainActivity.class, FindDeviceActivity.class)) {
                    return;
                }
                syncData();
            }
        }

        @Override
        public void onDisconnected() {
            logger.d("连接失败");
            if (ActivityManager.isTopActivity(FindDeviceActivity.class)) {
                return;
            }
            // A drop in the connection marks the sync failed (2), ends the pull-to-refresh as
            // failed and shows the disconnected icon.
            if (isViewAttached()) {
                getView().setSyncStatus(2);   //同步失败
                getView().finishRefresh(false);
                getView().showIconConnected(false);
            }
        }
    };

    /**
     * Turning Bluetooth on only logs; turning it off marks the sync failed and ends any running
     * refresh as failed.
     */
    private BluetoothStateCallBack.ICallBack mBluetoothStateCallBack = new BluetoothStateCallBack.ICallBack() {
        @Override
        public void onOpen() {
            logger.d("蓝牙开启....");
        }

        @Override
        public void onClose() {
            logger.d("蓝牙关闭....");
            if (isViewAttached()) {
                getView().setSyncStatus(2);
                getView().finishRefresh(false);
            }
        }
    };

    /**
     * Progress values from the SDK are passed straight to the view, and onSyncStart resets the
     * progress to 0.
     */
    private SyncDataCallBack.ICallBack mSyncDataCallBack = new SyncDataCallBack.ICallBack() {
        @Override
        public void onSyncStart() {
            logger.d("同步开始");
            if (isViewAttached()) {
                getView().setSyncProgress(0);
            }
        }

        @Override
        public void onSyncProgress(int progress) {
            logger.d("progress = " + progress);
            if (isViewAttached()) {
                getView().setSyncProgress(progress);
            }
        }

        @Override
        public void onSyncStop() {
            logger.d("同步结束");
            if (isViewAttached()) {
                // Success or failure is judged by whether the device is still connected when the
                // sync stops, not by any result code.
                if (!ConnectManager.getInstance().isConnected()) {
                    getView().setSyncStatus(2);//同步失败
                    getView().finishRefresh(false);
                } else {
                    getView().setSyncStatus(5);//同步成功
                    getView().finishRefresh(true);
                }

                // The weather hint dialog is requested after every sync stop while a device is
                // bound, whether or not the sync succeeded.
                if (HBManager.getInstance().isBindDevice()) {
                    getView().showWeatherBackgroundHintDialog();
                }
            }

            // The cards are rebuilt 500 ms after the sync stops, even if the view has been
            // detached; lazyLoadData checks isViewAttached only before it notifies.
            CommonUtil.postDelayed(() -> lazyLoadData(), 500);
        }
    };


    /**
     * Each handler acts only on code 0: it builds the card for that metric and replaces the entry
     * whose page type matches the updateMultiItemEntities case (0 steps, 3 heart rate, 4 blood
     * pressure, 5 blood oxygen, 6 blood sugar, 7 pressure, 8 ECG, 9 temperature). If that card is
     * hidden, the index is -1, nothing is replaced, and the view is still notified.
     */
    private RealDataCallBack.ICallBack mRealDataCallBack = new RealDataCallBack.ICallBack() {
        @Override
        public void onSyncStep(int code, String step, String distance, String calories, String intensity, String extra) {
            if (code == 0) {
                // The live step, distance, calorie and intensity strings come from the device, but
                // the goal progress is read from the stored step data instead.
                HomeCardStep stepData = new HomeCardStep(step, distance, calories, intensity, DataManagerHelper.from(StepDataManager.class).getStepProgress());
                // The card is replaced in place at the index where lazyLoadData put it, so the
                // card order the user chose is kept.
                int index = findIndexByFlag(0);
                if (index >= 0) {
                    multipleEntities.set(index, new HomeDataText(stepData));
                }

                // step must be a plain decimal integer string here, because parseInt throws
                // NumberFormatException otherwise.
                ForegroundServicePoster
                        .enableMainForeground(App.getInstance(), Integer.parseInt(step), stepData.getProgress());

                if (isViewAttached()) {
                    getView().notifyData();
                }
            }
        }

        // Unlike the step handler, this and the later handlers build their cards through
        // HomeDataManager with the SDK resources, the same builders that updateMultiItemEntities
        // uses for stored data.
        @Override
        public void onSyncHeartRate(int code, String rate, long timeStamp) {
            if (code == 0) {
                HomeCardData cardData = HomeDataManager.getHRSingleCardData(HBManager.getInstance().getResources(), rate, timeStamp);

                int index = findIndexByFlag(3);
                if (index >= 0) {
                    multipleEntities.set(index, new HomeDataImg(cardData));
                }

                if (isViewAttached()) {
                    getView().notifyData();
                }
            }
        }

        // Systolic and diastolic arrive as separate strings and go into one card with the reading
        // time.
        @Override
        public void onSyncBloodPressure(int code, String systolic, String diastolic, long timeStamp) {
            if (code == 0) {
                HomeCardData cardData = HomeDataManager.getBPCardData(HBManager.getInstance().getResources(), systolic, diastolic, timeStamp);
                int index = findIndexByFlag(4);
                if (index >= 0) {
                    multipleEntities.set(index, new HomeDataImg(cardData));
                }

                if (isViewAttached()) {
                    getView().notifyData();
                }
            }
        }

        @Override
        public void onSyncBloodOxygen(int code, String blood, long timeStamp) {
            if (code == 0) {
                HomeCardData cardData = HomeDataManager.getBOCardData(HBManager.getInstance().getResources(), blood, timeStamp);

                int index = findIndexByFlag(5);
                if (index >= 0) {
                    multipleEntities.set(index, new HomeDataImg(cardData));
                }

                if (isViewAttached()) {
                    getView().notifyData();
                }
            }
        }

        @Override
        public void onSyncEcg(int code, String ecg, long timeStamp) {
            if (code == 0) {
                HomeCardData cardData = HomeDataManager.getEcgCardData(HBManager.getInstance().getResources(), ecg, timeStamp);
                int index = findIndexByFlag(8);
                if (index >= 0) {
                    multipleEntities.set(index, new HomeDataImg(cardData));
                }

                if (isViewAttached()) {
                    getView().notifyData();
                }
            }
        }

        @Override
        public void onSyncPressure(int code, String pressure, long timeStamp) {
            if (code == 0) {
                HomeCardData cardData = HomeDataManager.getPressureCardData(HBManager.getInstance().getResources(), pressure, timeStamp);

                int index = findIndexByFlag(7);
                if (index >= 0) {
                    multipleEntities.set(index, new HomeDataImg(cardData));
                }

                if (isViewAttached()) {
                    getView().notifyData();
                }
            }
        }

        @Override
        public void onSyncBloodSugarData(int code, String blood, long timeStamp) {
            if (code == 0) {
                HomeCardData cardData = HomeDataManager.getBloodSugarCardData(HBManager.getInstance().getResources(), blood, timeStamp);

                int index = findIndexByFlag(6);
                if (index >= 0) {
                    multipleEntities.set(index, new HomeDataImg(cardData));
                }

                if (isViewAttached()) {
                    getView().notifyData();
                }
            }
        }

        @Override
        public void onSyncBodyTemperature(int code, String temperature, long timeStamp) {
            if (code == 0) {
                HomeCardData cardData = HomeDataManager.getBodyTemperatureCardData(HBManager.getInstance().getResources(), temperature, timeStamp);

                int index = findIndexByFlag(9);
                if (index >= 0) {
                    multipleEntities.set(index, new HomeDataImg(cardData));
                }

                if (isViewAttached()) {
                    getView().notifyData();
                }
            }
        }
    };

    /**
     * Holds the current cards in display order. getMultipleEntities returns this same list object,
     * so the adapter sees the clear, add and set calls made here.
     */
    private List<QuickMultipleEntity> multipleEntities = new ArrayList<>();

    /**
     * Both models are created once per presenter and kept for its lifetime.
     */
    public HomePresenter() {
        mHomeModel = new HomeModelImpl();
        mEditCardModel = new EditCardModelImpl();
    }

    /**
     * The view must already be attached, because getView is used here without an isViewAttached
     * check. With an unbound device nothing happens; otherwise the status shows 1 or 2 from the
     * current connection, and then the permission dialog, a Bluetooth-open request or a sync
     * follows, in that order of priority.
     */
    @Override
    public void init() {
        if (!HBManager.getInstance().isBindDevice()) {  //校验是否绑定设备
            logger.e("设备未绑定");
            return;
        }

        getView().setSyncStatus(HBManager.getInstance().isConnected() ? 1 : 2);

        if (AppLocalData.getInstance().isShowPermissionDialog()) {
            logger.d("开始弹窗");
            getView().showNoticeDialog();
        } else {
            if (!BluetoothUtil.isOpen()) {
                //打开蓝牙
                logger.e("打开蓝牙");
                getView().openBLE();
            } else {
                syncData();
            }
        }
    }

    @Override
    public List<QuickMultipleEntity> getMultipleEntities() {
        return multipleEntities;
    }

    /**
     * Starting the sync only resets the progress to 0; later progress and the final status come
     * through mSyncDataCallBack. Failure codes other than 1, 2 and 3 are ignored and leave the
     * view unchanged.
     */
    @Override
    public void syncData() {
        mHomeModel.startSyncData(new HomeModel.OnSyncListener() {
            @Override
            public void onSuccess(String data) {
                getView().setSyncProgress(0);
            }

            @Override
            public void onFail(int code, String msg) {
                switch (code) {
                    case 1:
                        getView().setSyncStatus(2);//同步失败
                        getView().finishRefresh(false);
                        break;

                    // Code 2 is handled like 1 but also asks the view to open Bluetooth.
                    case 2:
                        getView().setSyncStatus(2);//同步失败
                        getView().finishRefresh(false);
                        getView().openBLE();
                        break;

                    // Code 3 shows the connecting status (0) and asks the view to reconnect, so
                    // the result then arrives through mConnectCallback.
                    case 3: //重连
                        getView().setSyncStatus(0);//连接中
                        getView().reconnectDevice();
                        break;
                }
            }
        });
    }


    /**
     * Page types 10 and 11 (the sport and cycle cards built in updateMultiItemEntities) go to the
     * int overload. Every other type is wrapped in a map under the key "pageType" and goes to the
     * map overload.
     */
    @Override
    public void jumpToNextActivity(HomeCardBase homeCardBase, int position) {
        switch (homeCardBase.getPageType()) {
            case 10:
                if (isViewAttached()) {
                    getView().jumpToNextActivity(10);
                }
                break;

            case 11:
                if (isViewAttached()) {
                    getView().jumpToNextActivity(11);
                }
                break;

            default:
                Map<String, Object> map = new HashMap<>();
                map.put("pageType", homeCardBase.getPageType());
                if (isViewAttached()) {
                    getView().jumpToNextActivity(map);
                }
                break;
        }
    }

    /**
     * A null or empty edit list leaves the current cards as they are and sends no notification.
     * Otherwise the list is cleared and refilled only with edits whose status is true, in edit
     * order, and notifyNewData tells the view the whole set changed.
     */
    @Override
    public void lazyLoadData() {

        List<NewCardEdit> newCardEdits = mEditCardModel.getNewCardEdits();

        logger.d("更新前：" + TimeUtil.defaultFormatTime());
        if (newCardEdits != null && newCardEdits.size() > 0) {
            multipleEntities.clear();
            for (NewCardEdit edit : newCardEdits) {

                if (!edit.isStatus()) {
                    continue;
                }

                updateMultiItemEntities(edit);
            }
            if (isViewAttached()) {
                getView().notifyNewData();
            }
        }

        logger.d("更新后：" + TimeUtil.defaultFormatTime());
    }

    /**
     * Each case takes the manager's getRecently list and reads fixed positions with casts, so the
     * element types and order must match what each manager returns, or a ClassCastException or
     * IndexOutOfBoundsException follows. A type with no case adds no card, so that edit disappears
     * from the screen.
     */
    private void updateMultiItemEntities(NewCardEdit edit) {
        switch (edit.getType()) {
            // The recent step list holds step, distance, calories and intensity at positions 0 to
            // 3, all read through toString.
            case 0: {   // 步数
                StepDataManager stepDataManager = DataManagerHelper.from(StepDataManager.class);
                List<Object> stepList = stepDataManager.getRecently();
                //获取步数目标完成进度百分百
                int progress = stepDataManager.getStepProgress();
                int step = 0;
                int distance = 0;
                // If the stored step text is not an integer, step falls back to 0 for the
                // foreground notification only; the card still gets the raw strings.
                try {

                    step = Integer.parseInt(stepList.get(0).toString());

                    distance = Integer.parseInt(stepList.get(1).toString());
                } catch (NumberFormatException e) {
                    step = 0;
                }

                // Each rebuild also refreshes the foreground notification with today's step count
                // and goal progress.
                ForegroundServicePoster
                        .enableMainForeground(App.getInstance(), step, progress);
                multipleEntities.add(
                        new HomeDataText(
                                HomeDataManager.getStepCardData(stepList.get(0).toString(),
                                        stepList.get(1).toString(),
                                        stepList.get(2).toString(),
                                        stepList.get(3).toString(),
                                        progress)));
                break;
            }
            case 1: {  // 睡眠
                SleepDataManager sleepDataManager = DataManagerHelper.from(SleepDataManager.class);
                List<Object> sleepList = sleepDataManager.getRecently();
                // The sleep list holds an Integer at position 0 and the Long time at position 4.
                HomeCardData sleepData = HomeDataManager.getSleepCardData(HBManager.getInstance().getResources(), (Integer) sleepList.get(0), (Long) sleepList.get(4));
                multipleEntities.add(new HomeDataImg(sleepData));
                break;
            }
            case 2: { // 24小时心率
                Hr24HourDataManager hr24HourDataManager = DataManagerHelper.from(Hr24HourDataManager.class);
                List<Object> hr24HourList = hr24HourDataManager.getRecently();
                HomeCardData hr24CardData = HomeDataManager.getHRCardData(HBManager.getInstance().getResources(), (String) hr24HourList.get(0), (Long) hr24HourList.get(1));
                multipleEntities.add(new HomeDataImg(hr24CardData));
                break;
            }
            case 3: { // 心率
                HrSingleDataManager hrSingleDataManager = DataManagerHelper.from(HrSingleDataManager.class);
                List<Object> hrSingleList = hrSingleDataManager.getRecently();
                HomeCardData hrSingleCardData = HomeDataManager.getHRSingleCardData(HBManager.getInstance().getResources(), (String) hrSingleList.get(0), (Long) hrSingleList.get(1));
                multipleEntities.add(new HomeDataImg(hrSingleCardData));
                break;
            }
            case 4: { // 血压
                BloodPressureDataManager bloodPressureDataManager = DataManagerHelper.from(BloodPressureDataManager.class);
                List<Object> bloodpressureList = bloodPressureDataManager.getRecently();
                // Blood pressure holds systolic at 0, diastolic at 1 and the Long time at 2; the
                // other single-value metrics use value at 0 and time at 1.
                HomeCardData bloodpressureCardData = HomeDataManager.getBPCardData(HBManager.getInstance().getResources(), (String) bloodpressureList.get(0), (String) bloodpressureList.get(1), (Long) bloodpressureList.get(2));
                multipleEntities.add(new HomeDataImg(bloodpressureCardData));
                break;
            }
            case 5: {   //血氧
                BloodOxygenDataManager bloodOxygenDataManager = DataManagerHelper.from(BloodOxygenDataManager.class);
                List<Object> bloodOxygenList = bloodOxygenDataManager.getRecently();
                HomeCardData bloodOxygenCardData = HomeDataManager.getBOCardData(HBManager.getInstance().getResources(), (String) bloodOxygenList.get(0), (Long) bloodOxygenList.get(1));

                multipleEntities.add(new HomeDataImg(bloodOxygenCardData));
                break;
            }
            case 6: {    //血糖

                BloodSugarDataManager dataManager = DataManagerHelper.from(BloodSugarDataManager.class);
                List<Object> bloodSugarList = dataManager.getRecently();

                HomeCardData bloodSugarCardData = HomeDataManager.getBloodSugarCardData(HBManager.getInstance().getResources(),
                        (String) bloodSugarList.get(0),
                        (Long) bloodSugarList.get(1));
                multipleEntities.add(new HomeDataImg(bloodSugarCardData));
                break;
            }

            case 9: {   //体温

                BodyTemperatureDataManager dataManager = DataManagerHelper.from(BodyTemperatureDataManager.class);
                List<Object> bodyTemperatureList = dataManager.getRecently();

                HomeCardData bodyTemperatureCardData = HomeDataManager.getBodyTemperatureCardData(HBManager.getInstance().getResources(),
                        (String) bodyTemperatureList.get(0),
                        (Long) bodyTemperatureList.get(1));
                multipleEntities.add(new HomeDataImg(bodyTemperatureCardData));
                break;
            }


            // The sport card shows only the latest sport record, and only if it is from today.
            case 10: {  //运动
                MultipleSportEntity lastSport = DbHelper.from(MultipleSportImpl.class).getLast();
                long timestamp = TimeUtil.getTodayTimestamp();

                // When there is no record, or its time is before TimeUtil.getTodayTimestamp(), an
                // empty card with value "" and time 0 is added.
                if (lastSport == null || lastSport.getTimeStamp() < timestamp) {
                    multipleEntities.add(new HomeDataImg(HomeDataManager.getSportCardData(HBManager.getInstance().getResources(), "", 0)));
                    break;
                }

                // Without a distance the duration is shown as hours, minutes and seconds. For
                // example, 3725 s gives 3725/3600 = 1, (3725/60)%60 = 62%60 = 2 and 3725%60 = 5,
                // so "01:02:05".
                if (lastSport.getSportDistance() <= 0) {

                    int time = lastSport.getSportTime();
                    String val;
                    // The three-digit hour pattern applies only above 100 hours, e.g. 363600 s
                    // gives "101:00:00". At exactly 100 hours the two-digit pattern still prints
                    // "100", because the width is only a minimum.
                    if (lastSport.getSportTime() / 3600 > 100) {
                        val = StringUtil.format("%03d:%02d:%02d", time / (3600), (time / 60) % 60, time % 60);
                    } else {
                        val = StringUtil.format("%02d:%02d:%02d", time / (3600), (time / 60) % 60, time % 60);
                    }
                    multipleEntities.add(new HomeDataImg(HomeDataManager.getSportCardDataWithNoUnit(HBManager.getInstance().getResources(), val, lastSport.getTimeStamp())));
                } else {
                    // The stored sport distance is converted by UnitChangeUtil before formatting.
                    float distance = UnitChangeUtil.getDistance(lastSport.getSportDistance());
                    // The float's decimal form is floored to two places, so 3.149 shows as "3.14"
                    // and 0.7f shows as "0.70".
                    String value = StringUtil.format("%.2f", new BigDecimal(Float.toString(distance)).setScale(2, BigDecimal.ROUND_FLOOR).floatValue());
                    multipleEntities.add(new HomeDataImg(HomeDataManager.getSportCardData(HBManager.getInstance().getResources(), value, lastSport.getTimeStamp())));
                }
                break;
            }

            // With no recorded periods the card gets empty text and the current time in seconds.
            case 11: { //生理周期
                Physiological physiological = DataManager.getPhysiologicalCycle();
                List<MenstruationRecord> dateList = physiological.getDates();

                if (dateList == null || dateList.isEmpty()) {
                    multipleEntities.add(new HomeDataImg(HomeDataManager.getCycleCardData(HBManager.getInstance().getResources(), "", System.currentTimeMillis() / 1000)));
                } else {
                    // The adapter is built over an empty list only to reach its menstruation
                    // manager. That manager is set up with the period length and cycle length,
                    // filled with the records, and then queried for today's date.
                    PhysiologicalAdapter adapter = new PhysiologicalAdapter(new ArrayList<>());
                    adapter.setMenstruationDay(physiological.getPeriodDays());
                    adapter.setPredictPeriodDay(physiological.getCycleDays());
                    adapter.getMenstruationManager().refresh(dateList);
                    CalendarDate currentDate = CalendarDateUtils.currentDate();
                    PeriodStatusResult periodStatusResult = adapter.getMenstruationManager().findPeriodStatusResult(currentDate);
                    // No status for today gives the same empty card as having no records.
                    if (periodStatusResult == null) {
                        multipleEntities.add(new HomeDataImg(HomeDataManager.getCycleCardData(HBManager.getInstance().getResources(), "", System.currentTimeMillis() / 1000)));
                    } else {

                        int diff = periodStatusResult.getDiffDays();
                        StringBuilder sb = new StringBuilder();
                        // The status picks the string and diff picks between the two forms: diff >
                        // 0 uses the first resource, and zero or negative uses the second.
                        // Math.abs keeps the number positive, e.g. diff -3 fills the second string
                        // with 3. Statuses not listed leave sb empty, so the card text is "".
                        switch (periodStatusResult.getStatus()) {
                            case Menstruation:
                                sb.append(StringUtil.format(getView().getString(
                                        diff > 0 ? R.string.homePage_detail_physiologicalType_menstruation_periods_days : R.string.homePage_detail_physiologicalType_state_distancePeriodDay_xxx)
                                        , Math.abs(diff)));
                                break;

                            case FertilePeriod:
                                // For the fertile period with diff > 0, DateComparator.isLater
                                // between currentDate and a fresh current date chooses between the
                                // predicted and the actual string.
                                sb.append(StringUtil.format(getView().getString(
                                        diff > 0 ? (DateComparator.isLater(currentDate, CalendarDateUtils.currentDate()) ? R.string.homePage_detail_physiologicalType_state_predictEasyPregnancyDay_xxx : R.string.homePage_detail_physiologicalType_state_easyPregnancyDay_xxx) : R.string.homePage_detail_physiologicalType_state_distanceEasyPregnancyDay_xxx)
                                        , Math.abs(diff)));
                                break;

                            case PredictPeriod:
                                sb.append(StringUtil.format(getView().getString(
                                        diff > 0 ? R.string.homePage_detail_physiologicalType_state_predictPeriodDay_xxx : R.string.homePage_detail_physiologicalType_state_distancePredictPeriodDay_xxx)
                                        , Math.abs(diff)));
                                break;

                            default:
                                break;
                        }
                        // Every cycle card carries the current time in seconds rather than a
                        // record time.
                        multipleEntities.add(new HomeDataImg(HomeDataManager.getCycleCardData(HBManager.getInstance().getResources(), sb.toString(), System.currentTimeMillis() / 1000)));
                    }
                }
                break;
            }


            // Cases are matched by value, so their order here does not affect the card order,
            // which comes only from the edit list.
            case 7: {   //压力
                PressureDataManager dataManager = DataManagerHelper.from(PressureDataManager.class);
                List<Object> pressureList = dataManager.getRecently();

                HomeCardData pressureCardData = HomeDataManager.getPressureCardData(HBManager.getInstance().getResources(),
                        (String) pressureList.get(0),
                        (Long) pressureList.get(1));
                multipleEntities.add(new HomeDataImg(pressureCardData));
                break;
            }


            case 8: {    //心电
                EcgDataManager dataManager = DataManagerHelper.from(EcgDataManager.class);
                List<Object> ecgList = dataManager.getRecently();

                HomeCardData ecgCardData = HomeDataManager.getEcgCardData(HBManager.getInstance().getResources(),
                        (String) ecgList.get(0),
                        (Long) ecgList.get(1));
                multipleEntities.add(new HomeDataImg(ecgCardData));
                break;
            }

            default:
                break;
        }
    }

    /**
     * Device settings change only while connected: the SMS and phone switches go into the stored
     * smart-message settings, and the screen and 24-hour heart-rate switches go into the stored
     * config and are sent to the device. Whether or not the device is connected, the permission
     * flag is cleared, so init and onConnected no longer show the dialog, and a sync then starts.
     */
    @Override
    public void openNotice(boolean isSms, boolean isPhone, boolean isScreen, boolean isHeartRate, boolean isBp, boolean isBo) {
        if (HBManager.getInstance().isConnected()) {
            SmartMsgOff smartMsgOff = DataManager.getSmartMsgOff();
            smartMsgOff.setSmsOff(isSms);
            smartMsgOff.setPhoneOff(isPhone);
            DataManager.setSmartMsgOff(smartMsgOff);
            ConfigInfo configInfo = DataManager.getConfigInfo();
            configInfo.setScreenBright(isScreen);
            configInfo.set24HourRate(isHeartRate);
            DataManager.saveConfigInfo(configInfo);

            HBManager.getInstance().setHRSwitch(isHeartRate);
            HBManager.getInstance().setQuickView(isScreen);
        }

        AppLocalData.getInstance().setShowPermissionDialog(false);


        syncData();    //开始同步数据
    }

    /**
     * super.attechView runs first so that isViewAttached is already true when a registered
     * callback fires. The same field instances are later passed to unregister, so these fields
     * must keep the objects registered here.
     */
    @Override
    public void attechView(HomeView view) {
        super.attechView(view);
        logger.d("registerCallBacks()");
        CallBackManager.getInstance().registerConnectCallback(mConnectCallback);
        CallBackManager.getInstance().registerBluetoothStateCallBack(mBluetoothStateCallBack);
        CallBackManager.getInstance().registerSyncDataCallBack(mSyncDataCallBack);
        CallBackManager.getInstance().registerRealDataCallBack(mRealDataCallBack);
        CallBackManager.getInstance().registerMetriceCallBack(mMetriceCallBack);
    }

    @Override
    public void detachView() {
        // The view is detached before the callbacks are unregistered; a callback arriving in
        // between sees isViewAttached false and skips its view updates.
        super.detachView();

        logger.d("unregisterCallBacks()");
        CallBackManager.getInstance().unregisterConnectCallback(mConnectCallback);
        CallBackManager.getInstance().unregisterBluetoothStateCallBack(mBluetoothStateCallBack);
        CallBackManager.getInstance().unregisterSyncDataCallBack(mSyncDataCallBack);
        CallBackManager.getInstance().unregisterRealDataCallBack(mRealDataCallBack);
        CallBackManager.getInstance().unregisterMetriceCallBack(mMetriceCallBack);
    }

    /**
     * 根据模块标识获取索引
     *
     * @param flag 模块标识
     * @return 索引，未找到返回 -1
     */
    private int findIndexByFlag(int flag) {
        // The search returns the first match only, so if two cards share a page type, live updates
        // reach just the earlier one.
        int index = -1;
        for (int i = 0; i < multipleEntities.size(); i++) {
            // Every entry's getT is cast to HomeCardBase, so each entity put into the list must
            // wrap a HomeCardBase or this cast throws.
            if (((HomeCardBase) multipleEntities.get(i).getT()).getPageType() == flag) {
                index = i;
                break;
            }
        }
        return index;
    }

}
