/*
 * Adapts one watch link to the app's connect lifecycle by turning two kinds of watch reply into
 * stored app state. The constructor registers a watch-info listener and a watch-setting listener.
 * The watch-info listener builds a feature list, stores it with the firmware version, marks the
 * link as connected and then records the binding. The watch-setting listener copies clocks,
 * reminders, do-not-disturb, heart-rate and screen settings into DataManager. The load methods ask
 * HBManager for dial and watch info, and release sets both listeners to null.
 */
package com.valneza.steren.sdk.connect.impl;

import android.text.TextUtils;

import com.veldetra.sdk.bean.DeviceInfo;
import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.constans.ExerciseTypeEnum;
import com.veldetra.sdk.bean.constans.MessageEnum;
import com.veldetra.sdk.bean.constans.WatchStyleEnum;
import com.veldetra.sdk.data.sp.SDKLocalData;
import com.valneza.steren.bean.SmartMsgOff;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.bean.base.DndMode;
import com.valneza.steren.sdk.bean.base.DrinkWaterRemind;
import com.valneza.steren.sdk.bean.base.LongsitRemind;
import com.valneza.steren.sdk.bean.base.SmartClock;
import com.valneza.steren.sdk.callback.rd.ListenerInfo;
import com.valneza.steren.sdk.callback.rd.RdCallBack;
import com.valneza.steren.sdk.connect.ConnectManager;
import com.valneza.steren.sdk.connect.biz.IConnectDelegateWrapper;
import com.valneza.steren.sdk.connect.biz.IConnectorInfo;
import com.valneza.steren.sdk.manager.delegate.biz.rd.NordicDelegate;
import com.valneza.steren.util.GsonUtils;
import com.rd.rdnordic.bean.agreement.NordicWatchInfoBean;
import com.rd.rdnordic.bean.agreement.NordicWatchSettingBean;
import com.rd.rdnordic.bean.other.NordicClockBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RDWrapDelegate implements IConnectDelegateWrapper {

    /**
     * Supplies the address and company written by saveBindInfo. It is set once in the constructor,
     * and init leaves it untouched.
     */
    private IConnectorInfo mConnectorInfo;

    public RDWrapDelegate(IConnectorInfo connectorInfo) {
        mConnectorInfo = connectorInfo;
        ListenerInfo.getInstance().setWatchInfoListener(new RdCallBack<NordicWatchInfoBean>() {
            @Override
            public void onData(NordicWatchInfoBean bean) {
                String firmwareVersionInfo = bean.getFirmwareVersionInfo();
                // Only a version with at least three underscore parts is cut: the third part from
                // the end is kept and every "V" in it is removed. For example, "AB_V1.2_C_D"
                // splits into four parts, frs[1] is "V1.2", and "1.2" is stored. A version with
                // fewer parts is stored whole.
                if (firmwareVersionInfo.contains("_")) {
                    String[] frs = firmwareVersionInfo.split("_");
                    if (frs.length >= 3) {
                        firmwareVersionInfo = frs[frs.length - 3].replace("V", "");
                    }
                }
                AppLocalData.getInstance().setFirmwareVersion(firmwareVersionInfo);//固件版本
                FunctionList functionList = new FunctionList();
                functionList.setSupportOnlineWatch(true);
                // Any DIAL_SHAPE other than 0 is treated as a round watch.
                if (NordicDelegate.DIAL_SHAPE == 0) {
                    functionList.setWatchStyle(WatchStyleEnum.SQUARE.getValue());
                } else {
                    functionList.setWatchStyle(WatchStyleEnum.CIRCLE.getValue());
                }
                functionList.setSupportMultiLanguage(false);
                functionList.setSupportAddressBook(bean.isAddressBook());
                // Contact capacity is fixed at 20 here rather than read from the reply, as is the
                // clock count of 5 below.
                functionList.setContactNumber(20);
                functionList.setSupportBacklightControl(true);
                functionList.setSupportWeather(bean.isWeather());
                functionList.setSupportBp(bean.isBp());
                functionList.setSupportBo(bean.isBo());
                functionList.setSupportBtDetect(bean.isTemp());//体温
                functionList.setSupportHr(bean.isHeart());
                functionList.setSupportStep(bean.isStep());
                functionList.setSupportSleep(bean.isSleep());
                // Every message type and every exercise type of the two enums is declared
                // supported, whatever the watch reports.
                functionList.setMessageEnumList(Arrays.asList(MessageEnum.values()));
                functionList.setSupportMessageExpand(true);
                functionList.setExerciseTypeEnums(Arrays.asList(ExerciseTypeEnum.values()));
                functionList.setSupportDndMode(true);
                functionList.setSupportFindBracelet(true);
                functionList.setSupportDrinkWater(true);
                functionList.setSupportCameraControl(true);
                functionList.setSupportLongSit(true);
                functionList.setSupportRaise(true);//抬腕亮屏
                // The screen-on range is fixed at 5 to 60, with 5 as the starting value.
                functionList.setBrightnessDuration(5);
                functionList.setBrightnessDurationMin(5);
                functionList.setBrightnessDurationMax(60);
                functionList.setSupportMsg(true);
                functionList.setSupportShutdown(true);
                functionList.setSupportRestart(true);
                functionList.setSupportFactory(true);
                functionList.setSupportClockEdit(true);
                functionList.setSupportClock(true);
                functionList.setClockNumber(5);

                // The stored message switch record is brought in line with the supported message
                // list before the feature list itself is stored.
                SmartMsgOff mSmartMsgOff = DataManager.getSmartMsgOff();
                mSmartMsgOff.updateSupportMessageEnum(functionList.getMessageEnumList());
                DataManager.setSmartMsgOff(mSmartMsgOff);

                DataManager.setFunctionList(functionList);
                // connected() runs only after the feature list is stored. Each watch-info reply
                // then tries to bind, and saveBindInfo limits that to when no address is stored
                // yet.
                ConnectManager.getInstance().connected();
                saveBindInfo();
            }
        });
        ListenerInfo.getInstance().setWatchSettingListener(new RdCallBack<NordicWatchSettingBean>() {
            @Override
            public void onData(NordicWatchSettingBean bean) {
                ArrayList<NordicClockBean> clockBeans = bean.getClockBeans();
                List<SmartClock> smartClocks = new ArrayList<>();
                // Each clock is created with its position in the order the watch sent it, so the
                // first clock gets 0.
                int index=0;
                // index gives each clock its zero-based position in the order the watch sent them.
                for (NordicClockBean nordicClockBean:clockBeans){
                    SmartClock smartClock = SmartClock.create(nordicClockBean,index);
                    smartClocks.add(smartClock);
                    index++;
                }
                DataManager.setSmartClocks(smartClocks);

                LongsitRemind longsitRemind = LongsitRemind.create(bean.getSedentaryBean());
                DataManager.setLongsitRemind(longsitRemind);

                bean.getUserBean();
                bean.getRemindModelBean();

                DndMode dndMode = DndMode.create(bean.getNoDisturbingBean());
                DataManager.setDndMode(dndMode);

                DataManager.set24HourRate(bean.getAutoHeartBean().isCheck());

                DataManager.setDisplayTime(bean.getPhoneSettingBean().getBrightTime());

                DrinkWaterRemind drinkWaterRemind = DrinkWaterRemind.create(bean.getDrinkingBean());
                DataManager.setDrinkWaterRemind(drinkWaterRemind);

                DataManager.setScreenBright(bean.getHandBrightBean().isCheck());

            }
        });
    }

    @Override
    public void init(IConnectorInfo connectorInfo) {

    }

    @Override
    public void scanConnectToBt() {

    }

    @Override
    public void onStartConnectedEvent() {

    }

    @Override
    public void loadInfoIfConnected() {
        // Differs from loadMustIfConnected only by first setting the watch time.
        HBManager.getInstance().setDeviceTime();
        HBManager.getInstance().getDailInfo();
        HBManager.getInstance().getWatchInfo();
    }

    @Override
    public void loadMustIfConnected() {
        HBManager.getInstance().getDailInfo();
        HBManager.getInstance().getWatchInfo();
    }

    @Override
    public boolean isBinding() {
        return HBManager.getInstance().isBindDevice();
    }

    @Override
    public void saveBindInfo() {
        String tempDeviceName = AppLocalData.getInstance().getTempDeviceName();
        // Runs only when a temporary device name exists and no address is stored yet, so an
        // already bound watch keeps its saved name, address and company.
        if (!TextUtils.isEmpty(tempDeviceName) && TextUtils.isEmpty(AppLocalData.getInstance().getAddress())) {
            AppLocalData.getInstance().setDeviceName(tempDeviceName);
            AppLocalData.getInstance().setAddress(mConnectorInfo.getAddress());
            AppLocalData.getInstance().setCompany(mConnectorInfo.getCompany());
            AppLocalData.getInstance().setNewEditCard("");//绑定的时候请清掉 卡片管理
            DeviceInfo deviceInfo = new DeviceInfo();
            // The project id comes from the first model tag found in the upper-cased name, checked
            // in this order. For example, "my sw-300x" becomes "MY SW-300X" and gets 4. A name
            // matching none of the tags leaves the project id unset, while the product id is
            // always 1000.
            deviceInfo.setProductId(1000);
            if (tempDeviceName.toUpperCase().contains("MTS014B")) {
                deviceInfo.setProjectId(2);
            } else if (tempDeviceName.toUpperCase().contains("MTB033B")) {
                deviceInfo.setProjectId(1);
            } else if (tempDeviceName.toUpperCase().contains("SW-400")) {
                deviceInfo.setProjectId(3);
            } else if (tempDeviceName.toUpperCase().contains("SW-300")) {
                deviceInfo.setProjectId(4);
            }

            // The device info is kept as a JSON string in SDK storage, replacing whatever was
            // stored there before.
            SDKLocalData.getInstance().setDeviceInfo(GsonUtils.toJsonString(deviceInfo));
        }

    }

    @Override
    public void autoDisConnectBt(String address) {
        
    }

    @Override
    public void release() {
        // Setting both listeners to null undoes the constructor's registration, so replies
        // arriving later are no longer turned into stored data by this object.
        ListenerInfo.getInstance().setWatchInfoListener(null);
        ListenerInfo.getInstance().setWatchSettingListener(null);
    }
}
