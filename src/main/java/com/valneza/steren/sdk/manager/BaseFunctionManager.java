/*
 * Static capability checks, one per device feature; the Javadoc gives each feature's command code.
 * Each check is answered in one of two ways. Some pass a fixed true or false to
 * isSupportFunction(boolean), so the answer depends only on whether a company name is stored
 * locally. The others read the device-reported FunctionList from DataManager and return false
 * while that list is null. FunctionManager maps feature ids onto these methods and is their public
 * entry point.
 */
package com.valneza.steren.sdk.manager;

import android.text.TextUtils;

import com.veldetra.sdk.bean.FunctionList;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.preferences.AppLocalData;

class BaseFunctionManager {

    // 未记录公司时一律不支持
    static boolean isSupportFunction(boolean value){
        // Example: a null or empty stored company gives false for any value. With a company
        // stored, true gives true and false still gives false. Checks that pass false are
        // therefore constantly unsupported.
        String company = AppLocalData.getInstance().getCompany();
        return !TextUtils.isEmpty(company) && value;
    }

    /**
     * 0x01 同步时间
     */
    static boolean isSupportSyncTime() { return isSupportFunction(true); }

    /**
     * 0x02 查询电量
     */
    static boolean isSupportQueryBattery() { return isSupportFunction(true); }

    /**
     * 0x03 个人信息
     */
    static boolean isSupportUserInfo(){
        // Company-gated only: no per-device flag is consulted, so the answer is the same for every
        // connected watch.
        return isSupportFunction(true);
    }

    /**
     * 0x04 今日天气
     */
    static boolean isSupportTodayWeather(){
        // The list is fetched anew on each call, so the result tracks whatever DataManager
        // currently holds. Before any list is stored, this returns false.
        FunctionList functionList = DataManager.getFunctionList();
        // The null test comes first, so && short-circuits and isSupportWeather is never called on
        // a null list.
        return functionList != null && functionList.isSupportWeather();
    }

    /**
     * 0x05 未来几天天气
     */
    static boolean isSupportFutureWeather(){
        return isSupportFunction(true);
    }

    /**
     * 0x06 计步数据
     */
    static boolean isSupportStep(){
        return isSupportFunction(true);
    }

    /**
     * 0x07 睡眠数据
     */
    static boolean isSupportSleep(){
        return isSupportFunction(true);
    }

    /**
     * 0x08 心率数据
     */
    static boolean isSupportHeartRate(){
        return isSupportFunction(true);
    }

    /**
     * 0x09 压力数据
     */
    static boolean isSupportPressure(){
        FunctionList functionList = DataManager.getFunctionList();
        // List-based checks like this one do not look at the stored company at all. A device flag
        // alone can make them true even when no company is recorded.
        return functionList != null && functionList.isSupportBp();
    }

    /**
     * 0x0A 血氧数据
     */
    static boolean isSupportOxygen(){
        FunctionList functionList = DataManager.getFunctionList();
        // Reads the isSupportBo flag from the device list. It is independent of the fixed false
        // returned by isSupportOxygenDetection (0x2F).
        return functionList != null && functionList.isSupportBo();
    }

    /**
     * 0x0B 时间格式
     */
    static boolean isSupportTimeSy() {
        FunctionList functionList = DataManager.getFunctionList();
        return functionList != null && functionList.isSupportTimeFormat();
    }

    /**
     * 0x0C 抬腕亮屏
     */
    static boolean isSupportQuickView() {
        FunctionList functionList = DataManager.getFunctionList();
        return functionList != null && functionList.isSupportRaise();
    }


    /**
     * 0x0D 目标步数
     */
    static boolean isSupportTargetStep() {
        // A fixed true, so the only way this can be false is an empty or missing stored company.
        return isSupportFunction(true);
    }

    /**
     * 0x0E 在线表盘 */
    static boolean isSupportOnlineDail() {
        FunctionList functionList = DataManager.getFunctionList();
        // The device list decides this feature. A list that is present but has the flag unset
        // still yields false.
        return functionList != null && functionList.isSupportOnlineWatch();
    }

    /**
     * 0x0F 闹钟
     */
    static boolean isSupportClock() {
        FunctionList functionList = DataManager.getFunctionList();
        return functionList != null && functionList.isSupportClock();
    }
    /**
     * 0x10多语言
     */
    static boolean isSupportLanguage() {
        FunctionList functionList = DataManager.getFunctionList();
        return functionList != null && functionList.isSupportMultiLanguage();
    }
    /**
     * 0x11 消息推送
     */
    static boolean isSupportMessagePush() {
        FunctionList functionList = DataManager.getFunctionList();
        return functionList != null && functionList.isSupportMsg();
    }
    /**
     * 0x12 久坐提醒
     */
    static boolean isSupportSedentaryReminder() {
        FunctionList functionList = DataManager.getFunctionList();
        return functionList != null && functionList.isSupportLongSit();
    }
    /**
     * 0x13 查找设备
     */
    static boolean isSupportFindDevice() {
        FunctionList functionList = DataManager.getFunctionList();
        return functionList != null && functionList.isSupportFindBracelet();
    }
    /**
     * 0x14 24小时心率
     */
    static boolean isSupportHourRate24() {
        return isSupportFunction(true);
    }
    /**
     * 0x15 Gsensor标定
     */
    static boolean isSupportGsensorCalibration() {
        // Passes false, so this returns false in every case, company or not.
        return isSupportFunction(false);
    }
    /**
     * 0x16 关机
     */
    static boolean isSupportShutDown() {
        FunctionList functionList = DataManager.getFunctionList();
        // Same null-guarded pattern as the other list-based checks. The device's shutdown flag is
        // the only input.
        return functionList != null && functionList.isSupportShutdown();
    }
    /**
     * 0x17 勿扰
     */
    static boolean isSupportDoNotDistrubTime() {
        FunctionList functionList = DataManager.getFunctionList();
        return functionList != null && functionList.isSupportDndMode();
    }
    /**
     * 0x18 呼吸灯
     */
    static boolean isSupportBreathingLight() {
        // A constant false through isSupportFunction(false).
        return isSupportFunction(false);
    }
    /**
     * 0x19 生理周期
     */
    static boolean isSupportPhysiologcalPeriod() {
        FunctionList functionList = DataManager.getFunctionList();
        return functionList != null && functionList.isSupportMenstrualCycle();
    }

    /**
     * 0x1A   公英制
     */
    static boolean isSupportMetricSystem() {
        // Gated on company only, like the other fixed-true checks.
        return isSupportFunction(true);
    }
    /**
     * 0x1B 喝水提醒
     */
    static boolean isSupportDrinkWater() {
        FunctionList functionList = DataManager.getFunctionList();
        return functionList != null && functionList.isSupportDrinkWater();
    }

    /**
     * 0x1C 心率过高提醒
     */
    static boolean isSupportHeartRateHighCall() {
        return isSupportFunction(false);
    }
    /**
     * 0x1D 屏幕亮屏时间
     */
    static boolean isSupportDisplayTime() {
        FunctionList functionList = DataManager.getFunctionList();
        return functionList != null && functionList.isSupportBacklightControl();
    }
    /**
     * 0x1E 洗手提醒
     */
    static boolean isSupportHandWashingReminder() {
        FunctionList functionList = DataManager.getFunctionList();
        // Reads isSupportDrinkWater, so its result always matches isSupportDrinkWater() for the
        // same list.
        return functionList != null && functionList.isSupportDrinkWater();
    }
    /**
     * 0x1F 防丢失
     */
    static boolean isSupportBandLost() {
        FunctionList functionList = DataManager.getFunctionList();
        return functionList != null && functionList.isSupportAnti();
    }
    /**
     * 0x20 版本查询
     */
    static boolean isSupportQueryVersion() {
        return isSupportFunction(true);
    }
    /**
     * 0x21 步长
     */
    static boolean isSupportStepLength() {
        // A constant false.
        return isSupportFunction(false);
    }
    /**
     * 0x22 心率过低提醒
     */
    static boolean isSupportHeartRateLowCall() {
        return isSupportFunction(false);
    }
    /**
     * 0x23 拍照
     */
    static boolean isSupportTakePhoto() {
        FunctionList functionList = DataManager.getFunctionList();
        return functionList != null && functionList.isSupportCameraControl();
    }
    /**
     * 0x24 恢复出厂
     */
    static boolean isSupportFactory() {
        FunctionList functionList = DataManager.getFunctionList();
        // The factory capability comes from the device list's isSupportFactory flag.
        return functionList != null && functionList.isSupportFactory();
    }
    /**
     * 0x25  勿扰消息提醒
     */
    static boolean isSupportDisturbMessage() {
        return isSupportFunction(false);
    }
    /**
     * 0x26  勿扰马达震动
     */
    static boolean isSupportDisturbMotor() {
        return isSupportFunction(false);
    }
    /**
     * 0x27  勿扰时间
     */
    static boolean isSupportDisturbTime() {
        return isSupportFunction(false);
    }
    /**
     * 0x28 屏幕高低亮
     */
    static boolean isSupportScreenHv() {
        return isSupportFunction(false);
    }
    /**
     * 0x29 左右手佩戴
     */
    static boolean isSupportHandWear() {
        return isSupportFunction(false);
    }
    /**
     * 0x2A  心率标定
     */
    static boolean isSupportHeartRateCalibration() {
        return isSupportFunction(false);
    }

    /**
     * 0x2B  播放音乐(手机音乐播放控制：上一首、下一首)
     */
    static boolean isSupportMusicPlay() {
        FunctionList functionList = DataManager.getFunctionList();
        return functionList != null && functionList.isSupportMusicControl();
    }

    /**
     * 0x2C 固件升级
     */
    static boolean isSupportFirmwareUpdate() {
        // A fixed true behind the company gate.
        return isSupportFunction(true);
    }

    /**
     * 0x2D 单个记录查询
     */
    static boolean isSupportSingleTest() {
        return isSupportFunction(true);
    }
    /**
     * 0x2E 喝水计数
     */
    static boolean isSupportDrinkWaterCount() {
        // A constant false.
        return isSupportFunction(false);
    }
    /**
     * 0x2F 血氧检测
     */
    static boolean isSupportOxygenDetection() {
        return isSupportFunction(false);
    }
    /**
     * 0x30 压力检测
     */
    static boolean isSupportPressureDetection() {
        return isSupportFunction(false);
    }
    /**
     * 0x31 重启设备
     */
    static boolean isSupportRestartDevice() {
        FunctionList functionList = DataManager.getFunctionList();
        return functionList != null && functionList.isSupportRestart();
    }
    /**
     * 0x32 查询固件版本
     */
    static boolean isSupportFirmwareVersion() {
        return isSupportFunction(true);
    }
    /**
     * 0x37  固件升级完成
     */
    static boolean isSupportFirmwareUpdateFinish() {
        // Although it is declared between 0x32 and 0x33, its code is 0x37. Declaration order has
        // no effect; FunctionManager dispatches by id.
        return isSupportFunction(false);
    }
    /**
     * 0x33 获取设备时间
     */
    static boolean isSupportGetDeviceClock() {
        return isSupportFunction(true);
    }
    /**
     * 0x34  一键测量
     */
    static boolean isSupportOneKeyMeasure() {
        return isSupportFunction(false);
    }

    /**
     * 0x35  温度单位
     */
    static boolean isSupportTempUnit() {
        return isSupportFunction(true);
    }
    /**
     * 0x36  联系人
     */
    static boolean isSupportContacts() {
        FunctionList functionList = DataManager.getFunctionList();
        // The null-safe device-list lookup, reading the address-book flag.
        return functionList != null && functionList.isSupportAddressBook();
    }
    /**
     * 0x38  低电量提醒
     */
    static boolean isSupportLowBatteryRemind() {
        FunctionList functionList = DataManager.getFunctionList();
        return functionList != null && functionList.isSupportLowBatteryRemind();
    }
    /**
     * 0x3C  心电测量
     */
    static boolean isSupportEcg() {
        FunctionList functionList = DataManager.getFunctionList();
        // The device list's isSupportEcgDetect flag decides this check.
        return functionList != null && functionList.isSupportEcgDetect();
    }
    /**
     * 0x3B  体压检测
     */
    static boolean isSupportBodyPressureDetection() {
        FunctionList functionList = DataManager.getFunctionList();
        return functionList != null && functionList.isSupportPressureDetect();
    }
    /**
     * 0x3A  体温检测
     */
    static boolean isSupportBodyTemperature() {
        FunctionList functionList = DataManager.getFunctionList();
        return functionList != null && functionList.isSupportBtDetect();
    }
    /**
     * 0x39  血糖检测
     */
    static boolean isSupportBloodSugar() {
        FunctionList functionList = DataManager.getFunctionList();
        return functionList != null && functionList.isSupportBsDetect();
    }

    /**
     * 0x3D  SOS紧急联系人
     */
    static boolean isSupportSosContact() {
        FunctionList functionList = DataManager.getFunctionList();
        // The last list-based check. It follows the same null-then-flag pattern as those above it.
        return functionList != null && functionList.isSupportSosContact();
    }


}
