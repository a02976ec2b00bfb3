/*
 * Runs the phone-to-watch sync. init stores the context weakly along with the phone settings and
 * requests the watch info. syncWatchData, given a watch info object, writes the settings, date and
 * phone info and then sends a series of queries. Optional queries go out only for features flagged
 * in that info, and the history request is sent last.
 */
package com.rd.rdnordic.main;

import android.content.Context;

import com.rd.rdnordic.RDNordicSendUtils;
import com.rd.rdnordic.bean.agreement.NordicWatchInfoBean;
import com.rd.rdnordic.bean.other.NordicPhoneSettingBean;
import com.rd.rdutils.LogUtils;

import java.lang.ref.WeakReference;

public class WatchSyncManager {

    private static volatile WatchSyncManager instance = null;
    private WeakReference<Context> contextRef;
    private NordicPhoneSettingBean phoneSetting;

    private WatchSyncManager() {
    }


    public static WatchSyncManager getInstance() {
        if (instance == null) {
            synchronized (WatchSyncManager.class) {
                if (instance == null) {
                    instance = new WatchSyncManager();
                }
            }
        }
        return instance;
    }


    public void init(Context context, NordicPhoneSettingBean phoneSetting) {
        this.contextRef = new WeakReference<>(context);
        this.phoneSetting = phoneSetting;
        RDNordicSendUtils.getWatchInfo();
    }

    /**
     * Returns silently, sending nothing, if init has not run, its settings were null, the info is
     * null or the context was collected.
     */
    public void syncWatchData(NordicWatchInfoBean watchInfo) {
        if (contextRef == null) return;
        if (phoneSetting == null) return;
        if (watchInfo == null) return;
        if (contextRef.get() == null) return;
        // Phone settings, date and phone info are written before any query is sent.
        RDNordicSendUtils.setPhoneSetting(phoneSetting);
        RDNordicSendUtils.setDate(contextRef.get());
        RDNordicSendUtils.setPhoneInfo(contextRef.get());

        RDNordicSendUtils.getBattery();
        RDNordicSendUtils.getDialInfo();
        RDNordicSendUtils.getWatchSetting();
        RDNordicSendUtils.getBrightTimeList();

        // The optional queries are each gated on a flag in watchInfo. Battery, dial, watch
        // setting, bright time list, notify-app, real step and history requests are sent for every
        // watch.
        if (watchInfo.isQrCode()) {
            RDNordicSendUtils.getQrCodeAppList();
        }

        RDNordicSendUtils.getDeviceSupportNotifyApp();

        if (watchInfo.isBreathe()) {
            LogUtils.d("RDNordicSyncDataUtils->getBreatheSet");
            RDNordicSendUtils.getBreatheSet();
            RDNordicSendUtils.getRealBreathe();
        }

        if (watchInfo.isMenstrualCycle()) {
            LogUtils.d("RDNordicSyncDataUtils->getMenstrualCycleReminder");
            RDNordicSendUtils.getMenstrualCycleReminder();
        }

        if (watchInfo.isTakeMedicine()) {
            LogUtils.d("RDNordicSyncDataUtils->getTakeMedicineReminder");
            RDNordicSendUtils.getTakeMedicineReminder();
        }


        RDNordicSendUtils.getRealStep();


        if (watchInfo.isBs()) {
            RDNordicSendUtils.getAutoMonitorBs();
        }


        if (watchInfo.isMet()) {
            RDNordicSendUtils.getRealMet();
        }


        if (watchInfo.isAliAgent()) {
            RDNordicSendUtils.getAligentCertState();
        }


        LogUtils.d(  "RDNordicSyncDataUtils->getAllHistoryData");
        RDNordicSendUtils.getAllHistoryData();
    }

}
