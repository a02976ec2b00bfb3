/*
 * Extends the shared device manager contract with ANT commands. These cover binding and unbinding,
 * clearing data, an SOS contact, real-time reporting, message reminders, custom and local dials,
 * the HR switch, a UUID, low-battery reminders and pushing sport totals to the device. Every
 * method returns void, so nothing comes back through a return value.
 */
package com.valneza.steren.sdk.manager.biz;

import com.veldetra.sdk.bean.CustomDail;
import com.veldetra.sdk.bean.LocalDail;
import com.veldetra.sdk.bean.LowBatteryRemind;
import com.veldetra.sdk.bean.MultiHealthData;
import com.valneza.steren.bean.AddressBook;
import com.valneza.steren.sdk.bean.base.SmartClock;

public interface IANTManager extends IManager {

    void getFunctionList();

    /**
     * Overloads the inherited setSmartClock, which takes a List, with a single-clock form.
     */
    void setSmartClock(SmartClock bean);

    void setSosContact(AddressBook book);

    void setRealReportData(boolean isOpen);

    void setMessageRemindAllOn();

    void setPhoneType();

    void setPhoneMessageOn(boolean isOnSetting);

    void bindDevice();

    void unBindDevice();

    void clearAllData();

    void syncMultiHealthData(MultiHealthData bean);

    void getBTStatus();

    void getCustomDailSize();

    void getCustomDail();

    void getHRSwitch();

    void setHRSwitch(boolean isOpen);

    void setUUID(String uuid);

    void setLowBatterReminded(LowBatteryRemind bean);

    void setCustomDail(CustomDail customDail);

    void setLocalDail(LocalDail customDail);

    void syncSportDataToDevice(int activeTime, int type, int km, int kcal);
}
