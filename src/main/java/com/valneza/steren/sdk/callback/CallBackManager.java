/*
 * Keeps one shared registry of listener lists, with one ArrayList for each ICallBack type, reached
 * through getInstance. Code outside the package adds and removes listeners with the public
 * register and unregister methods. Classes inside the package read a list only through its
 * package-private getter, which returns a fresh ArrayList copy. All lists live on the single
 * lazily created instance, so a listener registered through any caller's reference is in the copy
 * every later reader gets. Entries keep registration order and duplicates, and leave a list only
 * through its unregister method.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Each list is a plain ArrayList built by a field initializer, so it is non-null from
 * construction. Only getInstance takes a lock; register, unregister and the getters touch the
 * lists without synchronization. Callers that use one list from several threads must order those
 * calls themselves.
 */
public class CallBackManager {

    /**
     * Holds contacts listeners in the order they were added. ArrayList.add accepts null and
     * repeats, so a null or duplicate registration is stored as given and appears in the getter's
     * copy.
     */
    private List<ContactsCallBack.ICallBack> mContactsCallBack = new ArrayList<>();
    private List<ScanCallBack.ICallBack> scanCallBacks = new ArrayList<>();
    private List<ConnectCallback.ICallBack> connectCallbacks = new ArrayList<>();
    private List<SyncDataCallBack.ICallBack> syncDataCallBacks = new ArrayList<>();
    private List<RealDataCallBack.ICallBack> realDataCallBacks = new ArrayList<>();
    private List<BatteryCallBack.ICallBack> batteryCallBacks = new ArrayList<>();
    /**
     * A list separate from mFirewareOtaCallBacks. A listener added through
     * registerFrimwareCallBack is returned only by getFrimwareCallBacks, never by
     * getFirewareOtaCallBacks.
     */
    private List<FrimwareCallBack.ICallBack> frimwareCallBacks = new ArrayList<>();
    private List<GetLanguageCallBack.ICallBack> getLanguageCallBacks = new ArrayList<>();
    private List<GetTargetCallBack.ICallBack> getTargetCallBacks = new ArrayList<>();
    private List<GetClockCallBack.ICallBack> getClockCallBacks = new ArrayList<>();
    private List<FindDeviceCallBack.ICallBack> findDeviceCallBacks = new ArrayList<>();
    private List<SetQuickViewCallBack.ICallBack> setQuickViewCallBacks = new ArrayList<>();
    private List<GetQuickViewCallBack.ICallBack> getQuickViewCallBacks = new ArrayList<>();
    private List<SetLongsitRemindCallBack.ICallBack> setLongsitRemindCallBacks = new ArrayList<>();
    private List<SetLongsitRemindOffCallBack.ICallBack> setLongsitRemindOffCallBacks = new ArrayList<>();
    private List<GetLongsitRemindOffCallBack.ICallBack> getLongsitRemindOffCallBacks = new ArrayList<>();
    /**
     * Named in the singular but a list like the others; it backs the GetLongsitRemindPeriod
     * register, unregister and getter.
     */
    private List<GetLongsitRemindPeriodCallBack.ICallBack> getLongsitRemindPeriodCallBack = new ArrayList<>();
    private List<SetDndModeCallBack.ICallBack> setDndModeCallBacks = new ArrayList<>();
    private List<GetDndModeCallBack.ICallBack> getDndModeCallBacks = new ArrayList<>();
    private List<GetTimeSyCallBack.ICallBack> getTimeSyCallBacks = new ArrayList<>();
    private List<GetTempSyCallBack.ICallBack> getTempSyCallBacks = new ArrayList<>();
    private List<SetTimeSyCallBack.ICallBack> setTimeSyCallBacks = new ArrayList<>();
    private List<SetTempSyCallBack.ICallBack> setTempSyCallBacks = new ArrayList<>();
    private List<SetLanguageCallBack.ICallBack> setLanguageCallBacks = new ArrayList<>();
    private List<SetStepTargetCallBack.ICallBack> setStepTargetCallBacks = new ArrayList<>();
    private List<SetSmartClockCallBack.ICallBack> setSmartClockCallBacks = new ArrayList<>();
    private List<GetSmartClockCallBack.ICallBack> getSmartClockCallBacks = new ArrayList<>();
    /**
     * Not the same list as bloodPressureCallBacks further down; entries here and there are
     * registered, removed and copied independently.
     */
    private List<SetHeartRateMeasureCallBack.ICallBack> setHeartRateMeasureCallBacks = new ArrayList<>();
    private List<SetBloodPressureCallBack.ICallBack> setBloodPressureCallBacks = new ArrayList<>();
    private List<SetBloodOxygenCallBack.ICallBack> setBloodOxygenCallBacks = new ArrayList<>();
    private List<GetHeartRateMeasureCallBack.ICallBack> getHeartRateMeasureCallBacks = new ArrayList<>();
    private List<SmartMsgCallBack.ICallBack> smartMsgCallBacks = new ArrayList<>();
    private List<GetSmartMsgStateCallBack.ICallBack> getSmartMsgStateCallBacks = new ArrayList<>();
    private List<SetSmartMsgStateCallBack.ICallBack> setSmartMsgStateCallBacks = new ArrayList<>();
    private List<GetSmartWatchVersionCallBack.ICallBack> getSmartWatchVersionCallBacks = new ArrayList<>();
    private List<CameraCallBack.ICallBack> cameraCallBacks = new ArrayList<>();
    private List<SyncTimeCallBack.ICallBack> syncTimeCallBacks = new ArrayList<>();
    private List<PersonInfoCallBack.ICallBack> personInfoCallBacks = new ArrayList<>();
    private List<MetriceCallBack.ICallBack> metriceCallBacks = new ArrayList<>();
    private List<BluetoothStateCallBack.ICallBack> bluetoothStateCallBacks = new ArrayList<>();
    private List<StepLengthCallBack.ICallBack> stepLengthCallBacks = new ArrayList<>();
    private List<ShutDownCallBack.ICallBack> shutDownCallBacks = new ArrayList<>();
    private List<BreathingLightCallBack.ICallBack> breathingLightCallBacks = new ArrayList<>();
    private List<PhysiologcalPeriodCallBack.ICallBack> physiologcalPeriodCallBacks = new ArrayList<>();
    private List<DrinkWaterPeriodCallBack.ICallBack> drinkWaterPeriodCallBacks = new ArrayList<>();
    private List<DisplayTimeCallBack.ICallBack> displayTimeCallBacks = new ArrayList<>();
    private List<HeartRateRemindCallBack.ICallBack> heartRateRemindCallBacks = new ArrayList<>();
    private List<HandWearCallBack.ICallBack> handWearCallBacks = new ArrayList<>();
    private List<ShowStyleCallBack.ICallBack> showStyleCallBacks = new ArrayList<>();
    private List<WashHandRemindCallBack.ICallBack> washHandRemindCallBacks = new ArrayList<>();
    private List<MusicPlayCallBack.ICallBack> musicPlayCallBacks = new ArrayList<>();
    private List<OxygenCallBack.ICallBack> oxygenCallBacks = new ArrayList<>();
    private List<BloodPressureCallBack.ICallBack> bloodPressureCallBacks = new ArrayList<>();
    private List<BloodSugarCallBack.ICallBack> bloodSugarCallBacks = new ArrayList<>();
    private List<BodyTemperatureCallBack.ICallBack> bodyTemperatureCallBacks = new ArrayList<>();
    private List<PressureCallBack.ICallBack> pressureCallBacks = new ArrayList<>();
    private List<EcgCallBack.ICallBack> ecgCallBacks = new ArrayList<>();
    private List<HeartRateCallBack.ICallBack> heartRateCallBacks = new ArrayList<>();
    private List<MultipleSportCallBack.ICallBack> multipleSportCallBacks = new ArrayList<>();
    private List<DeviceDFUCallBack.ICallBack> deviceDFUCallBacks = new ArrayList<>();
    private List<DisplayTypeAndAlphaCallBack.ICallBack> mDisplayTypeAndAlphaCallBacks = new ArrayList<>();
    private List<DisplayTypeCallBack.ICallBack> mDisplayTypeCallBacks = new ArrayList<>();
    private List<FirewareOtaCallBack.ICallBack> mFirewareOtaCallBacks = new ArrayList<>();
    private List<CustomDailCallBack.ICallBack> mCustomDailCallBacks = new ArrayList<>();
    /**
     * Filled by registerDeviceInfoCallBack and read by getDeviceInfoCallBacks; those method names
     * leave out the Get prefix that the field and type carry.
     */
    private List<GetDeviceInfoCallBack.ICallBack> mGetDeviceInfoCallBacks  = new ArrayList<>();
    /**
     * Backs registerSetLocalDailCallBack and unregisterSetLocalDailCallBack, while the matching
     * getter is named getLocalDailCallBacks.
     */
    private List<SetLocalDailCallBack.ICallBack> mSetLocalDailCallBacks  = new ArrayList<>();
    /**
     * The only list whose register, unregister and getter methods also write debug lines through
     * LogUtil.
     */
    private List<GetFunctionListCallBack.ICallBack> mGetFunctionListCallBack  = new ArrayList<>();
    private List<SetContactsCallBack.ICallBack> mSetContactsCallBack  = new ArrayList<>();
    /**
     * The single data lists here are distinct from the Multi lists below. A listener added with
     * registerStepDataCallBack, for example, is not in getMultiStepDataCallBacks.
     */
    private List<HrDataCallBack.ICallBack> mHrDataCallBacks = new ArrayList<>();
    private List<SleepDataCallBack.ICallBack> mSleepDataCallBacks = new ArrayList<>();
    private List<SportDataCallBack.ICallBack> mSportDataCallBacks = new ArrayList<>();
    private List<StepDataCallBack.ICallBack> mStepDataCallBacks = new ArrayList<>();
    private List<ExerciseStateCallBack.ICallBack> mExerciseStateCallBack = new ArrayList<>();
    private List<GetDrinkWaterPeriodCallBack.ICallBack> mGetDrinkWaterPeriodCallBack = new ArrayList<>();
    private List<SetLowBatterRemindCallBack.ICallBack> mSetLowBatterRemindCallBack = new ArrayList<>();
    private List<GetExerciseModeCallBack.ICallBack> mGetExerciseModeCallBack = new ArrayList<>();
    private List<BindDeviceCallBack.ICallBack> mBindDeviceCallBack = new ArrayList<>();
    private List<ClearAllDataCallBack.ICallBack> mClearAllDataCallBack = new ArrayList<>();
    private List<UnBindDeviceCallBack.ICallBack> mUnBindDeviceCallBack = new ArrayList<>();
    private List<MultiSetSmartClockCallBack.ICallBack> mMultiSetSmartClockCallBacks = new ArrayList<>();
    private List<MultiStepDataCallBack.ICallBack> mMultiStepDataCallBack = new ArrayList<>();
    private List<MultiSleepDataCallBack.ICallBack> mMultiSleepDataCallBack = new ArrayList<>();
    /**
     * Holds MultiSportDataCallBack listeners and is the list behind
     * registerMultiSportDataCallBack, unregisterMultiSportDataCallBack and
     * getMultiSportDataCallBacks, despite the exercise wording in its name.
     */
    private List<MultiSportDataCallBack.ICallBack> mMultiExerciseDataCallBack = new ArrayList<>();
    private List<MultiHrDataCallBack.ICallBack> mMultiHrDataCallBack = new ArrayList<>();
    private List<MultiSetSosContactCallBack.ICallBack> mMultiSetSosContactCallBack = new ArrayList<>();
    private List<MultiBoDataCallBack.ICallBack> mMultiBoDataCallBack = new ArrayList<>();
    private List<MultiBpDataCallBack.ICallBack> mMultiBpDataCallBack = new ArrayList<>();
    private List<MultiTempDataCallBack.ICallBack> mMultiTempDataCallBack = new ArrayList<>();


    /**
     * The single shared instance, created lazily. volatile means a thread that reads it as
     * non-null also sees the finished constructor, including every list initializer, so no list
     * field is ever seen as null through it.
     */
    private static volatile CallBackManager instance;

    /**
     * Private, so only getInstance can create the class. Construction runs all the list
     * initializers above, so every listener list starts empty and non-null.
     */
    private CallBackManager() {}

    /**
     * Uses double-checked locking. After the first creation, each call reads the volatile field
     * once and returns without taking the class lock.
     */
    public static CallBackManager getInstance() {

        // This unlocked check is true only until some thread has stored the instance; every later
        // call skips the synchronized block entirely.
        if (null == instance) {
            // Locks on the class object, so at most one thread at a time can run the check and
            // creation below.
            synchronized (CallBackManager.class) {
                // Checked again under the lock because two threads can both pass the outer check.
                // The second thread to enter finds the instance already set and does not build
                // another object with its own empty lists.
                if (null == instance) {
                    instance = new CallBackManager();
                }
            }
        }
        // Returns the same object on every call once created, which is what makes a listener
        // registered by one caller visible to readers that obtained the instance elsewhere.
        return instance;
    }



    /**
     * Appends to the end, so the getter's copy follows registration order: registering A and then
     * B yields [A, B].
     */
    public void registerContactsCallBack(ContactsCallBack.ICallBack callBack) {
        mContactsCallBack.add(callBack);
    }

    /**
     * ArrayList.remove(Object) drops only the first entry equal to the argument and returns a
     * boolean that is discarded. Removing a listener that was never added is therefore a silent
     * no-op.
     */
    public void unregisterContactsCallBack(ContactsCallBack.ICallBack callBack) {
        mContactsCallBack.remove(callBack);
    }

    /**
     * Package-private, so only classes in this package can read the listeners. Code elsewhere can
     * only add and remove them.
     */
    List<ContactsCallBack.ICallBack> getContactsCallBacks() {
        // A caller can loop over this copy while a listener unregisters itself from inside that
        // loop. Removing from the live ArrayList during a for-each over it would throw
        // ConcurrentModificationException.
        List<ContactsCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(mContactsCallBack);
        return copy;
    }


    /**
     * Duplicates are kept. Registering the same scan listener twice stores two entries, so it
     * appears twice in every copy until it has been unregistered twice.
     */
    public void registerScanCallBack(ScanCallBack.ICallBack callBack) {
        scanCallBacks.add(callBack);
    }

    /**
     * Entries match by equals. For a listener class that does not override it, only the very same
     * object removes an entry; a new anonymous instance with identical code removes nothing.
     */
    public void unregisterScanCallBack(ScanCallBack.ICallBack callBack) {
        scanCallBacks.remove(callBack);
    }

    /**
     * The result is a snapshot. A scan listener registered after this call is missing from it, and
     * one unregistered after it stays in it for as long as the caller keeps the copy.
     */
    List<ScanCallBack.ICallBack> getScanCallBacks() {
        List<ScanCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(scanCallBacks);
        return copy;
    }

    /**
     * The static instance holds the list, and the list holds a strong reference. A registered
     * connect listener, and everything it refers to, stays reachable until
     * unregisterConnectCallback removes it.
     */
    public void registerConnectCallback(ConnectCallback.ICallBack callBack) {
        connectCallbacks.add(callBack);
    }

    /**
     * Worked case: with [A, B, A] registered, one call for A leaves [B, A], because only the first
     * match goes. A is still present through the remaining entry.
     */
    public void unregisterConnectCallback(ConnectCallback.ICallBack callBack) {
        connectCallbacks.remove(callBack);
    }

    /**
     * Never returns null. With no connect listeners the copy is an empty list, so a loop over it
     * runs zero times.
     */
    List<ConnectCallback.ICallBack> getConnectCallbacks() {
        List<ConnectCallback.ICallBack> copy = new ArrayList<>();
        copy.addAll(connectCallbacks);
        return copy;
    }

    /**
     * Like the other register methods, this does not check for null. A null argument is stored and
     * later shows up as a null element in getSyncDataCallBacks' copy.
     */
    public void registerSyncDataCallBack(SyncDataCallBack.ICallBack callBack) {
        syncDataCallBacks.add(callBack);
    }

    /**
     * Unregistering null removes the first stored null entry, if any, because
     * ArrayList.remove(Object) matches null against null.
     */
    public void unregisterSyncDataCallBack(SyncDataCallBack.ICallBack callBack) {
        syncDataCallBacks.remove(callBack);
    }

    /**
     * Each call allocates a new list. Changing the returned list, for example clearing it, leaves
     * the registered sync listeners untouched.
     */
    List<SyncDataCallBack.ICallBack> getSyncDataCallBacks() {
        List<SyncDataCallBack.ICallBack> copy = new ArrayList<>();
        // addAll copies references, not listeners. The copy and the registry point to the same
        // listener objects; only list membership is independent.
        copy.addAll(syncDataCallBacks);
        return copy;
    }

    /**
     * Nothing is compared against existing entries. A caller that registers each time a screen
     * starts must unregister just as often, or copies of its listener accumulate.
     */
    public void registerRealDataCallBack(RealDataCallBack.ICallBack callBack) {
        realDataCallBacks.add(callBack);
    }

    public void unregisterRealDataCallBack(RealDataCallBack.ICallBack callBack) {
        realDataCallBacks.remove(callBack);
    }

    /**
     * Two callers reading at once each receive their own list, so iterating one copy cannot
     * disturb a loop over another.
     */
    List<RealDataCallBack.ICallBack> getRealDataCallBacks() {
        List<RealDataCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(realDataCallBacks);
        return copy;
    }

    public void registerBatteryCallBack(BatteryCallBack.ICallBack callBack) {
        batteryCallBacks.add(callBack);
    }

    /**
     * A removal made after a reader has taken its copy does not reach that copy. The removed
     * battery listener remains in a list already handed out.
     */
    public void unregisterBatteryCallBack(BatteryCallBack.ICallBack callBack) {
        batteryCallBacks.remove(callBack);
    }

    List<BatteryCallBack.ICallBack> getBatteryCallBacks() {
        List<BatteryCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(batteryCallBacks);
        return copy;
    }

    /**
     * Adds only to the list behind getFrimwareCallBacks; the FirewareOta methods further down
     * manage a different list.
     */
    public void registerFrimwareCallBack(FrimwareCallBack.ICallBack callBack) {
        frimwareCallBacks.add(callBack);
    }

    public void unregisterFrimwareCallBack(FrimwareCallBack.ICallBack callBack) {
        frimwareCallBacks.remove(callBack);
    }

    /**
     * The order of the copy is insertion order only. There is no priority between listeners and no
     * sorting.
     */
    List<FrimwareCallBack.ICallBack> getFrimwareCallBacks() {
        List<FrimwareCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(frimwareCallBacks);
        return copy;
    }

    public void registerGetLanguageCallBack(GetLanguageCallBack.ICallBack callBack) {
        getLanguageCallBacks.add(callBack);
    }

    /**
     * Returns nothing to say whether a listener was actually removed. A caller that needs to know
     * must track its own registrations.
     */
    public void unregisterGetLanguageCallBack(GetLanguageCallBack.ICallBack callBack) {
        getLanguageCallBacks.remove(callBack);
    }

    List<GetLanguageCallBack.ICallBack> getGetLanguageCallBacks() {
        List<GetLanguageCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(getLanguageCallBacks);
        return copy;
    }

    public void registerGetTargetCallBack(GetTargetCallBack.ICallBack callBack) {
        getTargetCallBacks.add(callBack);
    }

    public void unregisterGetTargetCallBack(GetTargetCallBack.ICallBack callBack) {
        getTargetCallBacks.remove(callBack);
    }

    /**
     * The copy's size is registrations minus successful removals. Three registrations followed by
     * one removal of a registered listener give a copy of size two.
     */
    List<GetTargetCallBack.ICallBack> getGetTargetCallBacks() {
        List<GetTargetCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(getTargetCallBacks);
        return copy;
    }

    /**
     * A clock listener may register another clock listener while a caller iterates a copy. The
     * newcomer is in the live list at once but appears only in copies taken afterwards.
     */
    public void registerGetClockCallBack(GetClockCallBack.ICallBack callBack) {
        getClockCallBacks.add(callBack);
    }

    public void unregisterGetClockCallBack(GetClockCallBack.ICallBack callBack) {
        getClockCallBacks.remove(callBack);
    }

    List<GetClockCallBack.ICallBack> getGetClockCallBacks() {
        List<GetClockCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(getClockCallBacks);
        return copy;
    }

    /**
     * ArrayList.add always returns true, so registration cannot be refused; the list grows by one
     * on every call.
     */
    public void registerFindDeviceCallBack(FindDeviceCallBack.ICallBack callBack) {
        findDeviceCallBacks.add(callBack);
    }

    /**
     * Removal shifts later entries left and keeps their order: from [A, B, C], removing B leaves
     * [A, C].
     */
    public void unregisterFindDeviceCallBack(FindDeviceCallBack.ICallBack callBack) {
        findDeviceCallBacks.remove(callBack);
    }

    List<FindDeviceCallBack.ICallBack> getFindDeviceCallBacks() {
        List<FindDeviceCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(findDeviceCallBacks);
        return copy;
    }

    /**
     * Set and Get quick view listeners sit in two lists. An object meant for both must be passed
     * to registerSetQuickViewCallBack and registerGetQuickViewCallBack.
     */
    public void registerSetQuickViewCallBack(SetQuickViewCallBack.ICallBack callBack) {
        setQuickViewCallBacks.add(callBack);
    }

    public void unregisterSetQuickViewCallBack(SetQuickViewCallBack.ICallBack callBack) {
        setQuickViewCallBacks.remove(callBack);
    }

    /**
     * Copy cost grows with the number of entries, since each call walks the whole list once to
     * fill the new ArrayList.
     */
    List<SetQuickViewCallBack.ICallBack> getSetQuickViewCallBacks() {
        List<SetQuickViewCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(setQuickViewCallBacks);
        return copy;
    }

    public void registerGetQuickViewCallBack(GetQuickViewCallBack.ICallBack callBack) {
        getQuickViewCallBacks.add(callBack);
    }

    public void unregisterGetQuickViewCallBack(GetQuickViewCallBack.ICallBack callBack) {
        getQuickViewCallBacks.remove(callBack);
    }

    List<GetQuickViewCallBack.ICallBack> getGetQuickViewCallBacks() {
        List<GetQuickViewCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(getQuickViewCallBacks);
        return copy;
    }

    /**
     * The SetLongsitRemind, SetLongsitRemindOff, GetLongsitRemindOff and GetLongsitRemindPeriod
     * lists are independent. Registering here adds nothing to the other three.
     */
    public void registerSetLongsitRemindCallBack(SetLongsitRemindCallBack.ICallBack callBack) {
        setLongsitRemindCallBacks.add(callBack);
    }

    public void unregisterSetLongsitRemindCallBack(SetLongsitRemindCallBack.ICallBack callBack) {
        setLongsitRemindCallBacks.remove(callBack);
    }

    List<SetLongsitRemindCallBack.ICallBack> getSetLongsitRemindCallBacks() {
        List<SetLongsitRemindCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(setLongsitRemindCallBacks);
        return copy;
    }

    public void registerSetLongsitRemindOffCallBack(SetLongsitRemindOffCallBack.ICallBack callBack) {
        setLongsitRemindOffCallBacks.add(callBack);
    }

    public void unregisterSetLongsitRemindOffCallBack(SetLongsitRemindOffCallBack.ICallBack callBack) {
        setLongsitRemindOffCallBacks.remove(callBack);
    }

    List<SetLongsitRemindOffCallBack.ICallBack> getSetLongsitRemindOffCallBacks() {
        List<SetLongsitRemindOffCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(setLongsitRemindOffCallBacks);
        return copy;
    }

    public void registerGetLongsitRemindOffCallBack(GetLongsitRemindOffCallBack.ICallBack callBack) {
        getLongsitRemindOffCallBacks.add(callBack);
    }

    public void unregisterGetLongsitRemindOffCallBack(GetLongsitRemindOffCallBack.ICallBack callBack) {
        getLongsitRemindOffCallBacks.remove(callBack);
    }

    List<GetLongsitRemindOffCallBack.ICallBack> getGetLongsitRemindOffCallBacks() {
        List<GetLongsitRemindOffCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(getLongsitRemindOffCallBacks);
        return copy;
    }

    /**
     * Fills getLongsitRemindPeriodCallBack, the list field with the singular name.
     */
    public void registerGetLongsitRemindPeriodCallBack(GetLongsitRemindPeriodCallBack.ICallBack callBack) {
        getLongsitRemindPeriodCallBack.add(callBack);
    }

    public void unregisterGetLongsitRemindPeriodCallBack(GetLongsitRemindPeriodCallBack.ICallBack callBack) {
        getLongsitRemindPeriodCallBack.remove(callBack);
    }

    List<GetLongsitRemindPeriodCallBack.ICallBack> getGetLongsitRemindPeriodCallBacks() {
        List<GetLongsitRemindPeriodCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(getLongsitRemindPeriodCallBack);
        return copy;
    }

    public void registerSetDndModeCallBack(SetDndModeCallBack.ICallBack callBack) {
        setDndModeCallBacks.add(callBack);
    }

    /**
     * If the listener class overrides equals, any equal object removes the stored entry, even a
     * different instance than the one registered.
     */
    public void unregisterSetDndModeCallBack(SetDndModeCallBack.ICallBack callBack) {
        setDndModeCallBacks.remove(callBack);
    }

    List<SetDndModeCallBack.ICallBack> getSetDndModeCallBacks() {
        List<SetDndModeCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(setDndModeCallBacks);
        return copy;
    }

    public void registerGetDndModeCallBack(GetDndModeCallBack.ICallBack callBack) {
        getDndModeCallBacks.add(callBack);
    }

    public void unregisterGetDndModeCallBack(GetDndModeCallBack.ICallBack callBack) {
        getDndModeCallBacks.remove(callBack);
    }

    List<GetDndModeCallBack.ICallBack> getGetDndModeCallBacks() {
        List<GetDndModeCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(getDndModeCallBacks);
        return copy;
    }

    /**
     * GetTimeSy, GetTempSy, SetTimeSy and SetTempSy each own a list; the four groups of methods
     * below do not share entries.
     */
    public void registerGetTimeSyCallBack(GetTimeSyCallBack.ICallBack callBack) {
        getTimeSyCallBacks.add(callBack);
    }

    public void unregisterGetTimeSyCallBack(GetTimeSyCallBack.ICallBack callBack) {
        getTimeSyCallBacks.remove(callBack);
    }

    List<GetTimeSyCallBack.ICallBack> getGetTimeSyCallBacks() {
        List<GetTimeSyCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(getTimeSyCallBacks);
        return copy;
    }

    public void registerGetTempSyCallBack(GetTempSyCallBack.ICallBack callBack) {
        getTempSyCallBacks.add(callBack);
    }

    public void unregisterGetTempSyCallBack(GetTempSyCallBack.ICallBack callBack) {
        getTempSyCallBacks.remove(callBack);
    }

    List<GetTempSyCallBack.ICallBack> getGetTempSyCallBacks() {
        List<GetTempSyCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(getTempSyCallBacks);
        return copy;
    }

    /**
     * Separate from syncTimeCallBacks. A listener added here is not returned by
     * getSyncTimeCallBacks.
     */
    public void registerSetTimeSyCallBack(SetTimeSyCallBack.ICallBack callBack) {
        setTimeSyCallBacks.add(callBack);
    }

    public void unregisterSetTimeSyCallBack(SetTimeSyCallBack.ICallBack callBack) {
        setTimeSyCallBacks.remove(callBack);
    }

    List<SetTimeSyCallBack.ICallBack> getSetTimeSyCallBacks() {
        List<SetTimeSyCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(setTimeSyCallBacks);
        return copy;
    }

    public void registerSetTempSyCallBack(SetTempSyCallBack.ICallBack callBack) {
        setTempSyCallBacks.add(callBack);
    }

    public void unregisterSetTempSyCallBack(SetTempSyCallBack.ICallBack callBack) {
        setTempSyCallBacks.remove(callBack);
    }

    List<SetTempSyCallBack.ICallBack> getSetTempSyCallBacks() {
        List<SetTempSyCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(setTempSyCallBacks);
        return copy;
    }

    public void registerSetLanguageCallBack(SetLanguageCallBack.ICallBack callBack) {
        setLanguageCallBacks.add(callBack);
    }

    public void unregisterSetLanguageCallBack(SetLanguageCallBack.ICallBack callBack) {
        setLanguageCallBacks.remove(callBack);
    }

    List<SetLanguageCallBack.ICallBack> getSetLanguageCallBacks() {
        List<SetLanguageCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(setLanguageCallBacks);
        return copy;
    }

    public void registerSetStepTargetCallBack(SetStepTargetCallBack.ICallBack callBack) {
        setStepTargetCallBacks.add(callBack);
    }

    public void unregisterSetStepTargetCallBack(SetStepTargetCallBack.ICallBack callBack) {
        setStepTargetCallBacks.remove(callBack);
    }

    List<SetStepTargetCallBack.ICallBack> getSetStepTargetCallBacks() {
        List<SetStepTargetCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(setStepTargetCallBacks);
        return copy;
    }

    /**
     * Distinct from mMultiSetSmartClockCallBacks. A listener registered here is not returned by
     * getMultiSetSmartClockCallBacks.
     */
    public void registerSetSmartClockCallBack(SetSmartClockCallBack.ICallBack callBack) {
        setSmartClockCallBacks.add(callBack);
    }

    public void unregisterSetSmartClockCallBack(SetSmartClockCallBack.ICallBack callBack) {
        setSmartClockCallBacks.remove(callBack);
    }

    List<SetSmartClockCallBack.ICallBack> getSetSmartClockCallBacks() {
        List<SetSmartClockCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(setSmartClockCallBacks);
        return copy;
    }

    /**
     * Each GetSmartClock and SetSmartClock listener must be registered with its own method; one
     * call never fills both lists.
     */
    public void registerGetSmartClockCallBack(GetSmartClockCallBack.ICallBack callBack) {
        getSmartClockCallBacks.add(callBack);
    }

    public void unregisterGetSmartClockCallBack(GetSmartClockCallBack.ICallBack callBack) {
        getSmartClockCallBacks.remove(callBack);
    }

    List<GetSmartClockCallBack.ICallBack> getGetSmartClockCallBacks() {
        List<GetSmartClockCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(getSmartClockCallBacks);
        return copy;
    }

    public void registerSetHeartRateMeasureCallBack(SetHeartRateMeasureCallBack.ICallBack callBack) {
        setHeartRateMeasureCallBacks.add(callBack);
    }

    public void unregisterSetHeartRateMeasureCallBack(SetHeartRateMeasureCallBack.ICallBack callBack) {
        setHeartRateMeasureCallBacks.remove(callBack);
    }

    List<SetHeartRateMeasureCallBack.ICallBack> getSetHeartRateMeasureCallBacks() {
        List<SetHeartRateMeasureCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(setHeartRateMeasureCallBacks);
        return copy;
    }

    /**
     * Fills setBloodPressureCallBacks. registerBloodPressureCallBack further down fills the
     * separate bloodPressureCallBacks list.
     */
    public void registerSetBloodPressureCallBack(SetBloodPressureCallBack.ICallBack callBack) {
        setBloodPressureCallBacks.add(callBack);
    }

    public void unregisterSetBloodPressureCallBack(SetBloodPressureCallBack.ICallBack callBack) {
        setBloodPressureCallBacks.remove(callBack);
    }

    List<SetBloodPressureCallBack.ICallBack> getSetBloodPressureCallBacks() {
        List<SetBloodPressureCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(setBloodPressureCallBacks);
        return copy;
    }

    /**
     * Goes into setBloodOxygenCallBacks, which is separate from oxygenCallBacks and
     * mMultiBoDataCallBack.
     */
    public void registerSetBloodOxygenCallBack(SetBloodOxygenCallBack.ICallBack callBack) {
        setBloodOxygenCallBacks.add(callBack);
    }

    public void unregisterSetBloodOxygenCallBack(SetBloodOxygenCallBack.ICallBack callBack) {
        setBloodOxygenCallBacks.remove(callBack);
    }

    List<SetBloodOxygenCallBack.ICallBack> getSetBloodOxygenCallBacks() {
        List<SetBloodOxygenCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(setBloodOxygenCallBacks);
        return copy;
    }

    public void registerGetHeartRateMeasureCallBack(GetHeartRateMeasureCallBack.ICallBack callBack) {
        getHeartRateMeasureCallBacks.add(callBack);
    }

    public void unregisterGetHeartRateMeasureCallBack(GetHeartRateMeasureCallBack.ICallBack callBack) {
        getHeartRateMeasureCallBacks.remove(callBack);
    }

    List<GetHeartRateMeasureCallBack.ICallBack> getGetHeartRateMeasureCallBacks() {
        List<GetHeartRateMeasureCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(getHeartRateMeasureCallBacks);
        return copy;
    }

    /**
     * SmartMsg, GetSmartMsgState and SetSmartMsgState listeners are kept in three separate lists.
     */
    public void registerSmartMsgCallBack(SmartMsgCallBack.ICallBack callBack) {
        smartMsgCallBacks.add(callBack);
    }

    public void unregisterSmartMsgCallBack(SmartMsgCallBack.ICallBack callBack) {
        smartMsgCallBacks.remove(callBack);
    }

    List<SmartMsgCallBack.ICallBack> getSmartMsgCallBacks() {
        List<SmartMsgCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(smartMsgCallBacks);
        return copy;
    }

    public void registerGetSmartMsgStateCallBack(GetSmartMsgStateCallBack.ICallBack callBack) {
        getSmartMsgStateCallBacks.add(callBack);
    }

    public void unregisterGetSmartMsgStateCallBack(GetSmartMsgStateCallBack.ICallBack callBack) {
        getSmartMsgStateCallBacks.remove(callBack);
    }

    List<GetSmartMsgStateCallBack.ICallBack> getGetSmartMsgStateCallBacks() {
        List<GetSmartMsgStateCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(getSmartMsgStateCallBacks);
        return copy;
    }

    public void registerSetSmartMsgStateCallBack(SetSmartMsgStateCallBack.ICallBack callBack) {
        setSmartMsgStateCallBacks.add(callBack);
    }

    public void unregisterSetSmartMsgStateCallBack(SetSmartMsgStateCallBack.ICallBack callBack) {
        setSmartMsgStateCallBacks.remove(callBack);
    }

    List<SetSmartMsgStateCallBack.ICallBack> getSetSmartMsgStateCallBacks() {
        List<SetSmartMsgStateCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(setSmartMsgStateCallBacks);
        return copy;
    }

    /**
     * The entry stays until removed with the same object or an equal one, so a listener created
     * anew for each request accumulates unless each instance is unregistered.
     */
    public void registerGetSmartWatchVersionCallBack(GetSmartWatchVersionCallBack.ICallBack callBack) {
        getSmartWatchVersionCallBacks.add(callBack);
    }

    public void unregisterGetSmartWatchVersionCallBack(GetSmartWatchVersionCallBack.ICallBack callBack) {
        getSmartWatchVersionCallBacks.remove(callBack);
    }

    List<GetSmartWatchVersionCallBack.ICallBack> getGetSmartWatchVersionCallBacks() {
        List<GetSmartWatchVersionCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(getSmartWatchVersionCallBacks);
        return copy;
    }

    /**
     * No list is shared between types. An object handling both camera and music listener roles
     * must be registered through registerCameraCallBack and registerMusicPlayCallBack separately.
     */
    public void registerCameraCallBack(CameraCallBack.ICallBack callBack) {
        cameraCallBacks.add(callBack);
    }

    public void unregisterCameraCallBack(CameraCallBack.ICallBack callBack) {
        cameraCallBacks.remove(callBack);
    }

    List<CameraCallBack.ICallBack> getCameraCallBacks() {
        List<CameraCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(cameraCallBacks);
        return copy;
    }

    public void registerSyncTimeCallBack(SyncTimeCallBack.ICallBack callBack) {
        syncTimeCallBacks.add(callBack);
    }

    public void unregisterSyncTimeCallBack(SyncTimeCallBack.ICallBack callBack) {
        syncTimeCallBacks.remove(callBack);
    }

    List<SyncTimeCallBack.ICallBack> getSyncTimeCallBacks() {
        List<SyncTimeCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(syncTimeCallBacks);
        return copy;
    }

    /**
     * The registry does not inspect the listener. Whatever object is passed is kept as is, and the
     * same reference is returned in every later copy.
     */
    public void registerPersonInfoCallBack(PersonInfoCallBack.ICallBack callBack) {
        personInfoCallBacks.add(callBack);
    }

    public void unregisterPersonInfoCallBack(PersonInfoCallBack.ICallBack callBack) {
        personInfoCallBacks.remove(callBack);
    }

    List<PersonInfoCallBack.ICallBack> getPersonInfoCallBacks() {
        List<PersonInfoCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(personInfoCallBacks);
        return copy;
    }

    /**
     * A repeated registration makes the metrice list longer each time: two calls with listener M
     * give [M, M].
     */
    public void registerMetriceCallBack(MetriceCallBack.ICallBack callBack) {
        metriceCallBacks.add(callBack);
    }

    public void unregisterMetriceCallBack(MetriceCallBack.ICallBack callBack) {
        metriceCallBacks.remove(callBack);
    }

    List<MetriceCallBack.ICallBack> getMetriceCallBacks() {
        List<MetriceCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(metriceCallBacks);
        return copy;
    }

    /**
     * Bluetooth state listeners live in their own list, separate from connectCallbacks;
     * registering in one does not register in the other.
     */
    public void registerBluetoothStateCallBack(BluetoothStateCallBack.ICallBack callBack) {
        bluetoothStateCallBacks.add(callBack);
    }

    public void unregisterBluetoothStateCallBack(BluetoothStateCallBack.ICallBack callBack) {
        bluetoothStateCallBacks.remove(callBack);
    }

    List<BluetoothStateCallBack.ICallBack> getBluetoothStateCallBacks() {
        List<BluetoothStateCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(bluetoothStateCallBacks);
        return copy;
    }

    public void registerStepLengthCallBack(StepLengthCallBack.ICallBack callBack) {
        stepLengthCallBacks.add(callBack);
    }

    public void unregisterStepLengthCallBack(StepLengthCallBack.ICallBack callBack) {
        stepLengthCallBacks.remove(callBack);
    }

    List<StepLengthCallBack.ICallBack> getStepLengthCallBacks() {
        List<StepLengthCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(stepLengthCallBacks);
        return copy;
    }

    /**
     * A shutdown listener registered more than once needs as many unregister calls as
     * registrations before it leaves the list.
     */
    public void registerShutDownCallBack(ShutDownCallBack.ICallBack callBack) {
        shutDownCallBacks.add(callBack);
    }

    public void unregisterShutDownCallBack(ShutDownCallBack.ICallBack callBack) {
        shutDownCallBacks.remove(callBack);
    }

    List<ShutDownCallBack.ICallBack> getShutDownCallBacks() {
        List<ShutDownCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(shutDownCallBacks);
        return copy;
    }

    public void registerBreathingLightCallBack(BreathingLightCallBack.ICallBack callBack) {
        breathingLightCallBacks.add(callBack);
    }

    public void unregisterBreathingLightCallBack(BreathingLightCallBack.ICallBack callBack) {
        breathingLightCallBacks.remove(callBack);
    }

    List<BreathingLightCallBack.ICallBack> getBreathingLightCallBacks() {
        List<BreathingLightCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(breathingLightCallBacks);
        return copy;
    }

    /**
     * Uses the physiologcal spelling in both field and methods; the register, unregister and
     * getter all refer to physiologcalPeriodCallBacks.
     */
    public void registerPhysiologcalPeriodCallBack(PhysiologcalPeriodCallBack.ICallBack callBack) {
        physiologcalPeriodCallBacks.add(callBack);
    }

    public void unregisterPhysiologcalPeriodCallBack(PhysiologcalPeriodCallBack.ICallBack callBack) {
        physiologcalPeriodCallBacks.remove(callBack);
    }

    List<PhysiologcalPeriodCallBack.ICallBack> getPhysiologcalPeriodCallBacks() {
        List<PhysiologcalPeriodCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(physiologcalPeriodCallBacks);
        return copy;
    }

    /**
     * Separate from mGetDrinkWaterPeriodCallBack, whose methods appear further down; a listener
     * here is not in getGetDrinkWaterPeriodCallBack.
     */
    public void registerDrinkWaterPeriodCallBack(DrinkWaterPeriodCallBack.ICallBack callBack) {
        drinkWaterPeriodCallBacks.add(callBack);
    }

    public void unregisterDrinkWaterPeriodCallBack(DrinkWaterPeriodCallBack.ICallBack callBack) {
        drinkWaterPeriodCallBacks.remove(callBack);
    }

    List<DrinkWaterPeriodCallBack.ICallBack> getDrinkWaterPeriodCallBacks() {
        List<DrinkWaterPeriodCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(drinkWaterPeriodCallBacks);
        return copy;
    }

    /**
     * Separate from mDisplayTypeCallBacks and mDisplayTypeAndAlphaCallBacks.
     */
    public void registerDisplayTimeCallBack(DisplayTimeCallBack.ICallBack callBack) {
        displayTimeCallBacks.add(callBack);
    }

    public void unregisterDisplayTimeCallBack(DisplayTimeCallBack.ICallBack callBack) {
        displayTimeCallBacks.remove(callBack);
    }

    List<DisplayTimeCallBack.ICallBack> getDisplayTimeCallBacks() {
        List<DisplayTimeCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(displayTimeCallBacks);
        return copy;
    }

    /**
     * Separate from heartRateCallBacks, setHeartRateMeasureCallBacks and
     * getHeartRateMeasureCallBacks; each of these is its own list.
     */
    public void registerHeartRateRemindCallBack(HeartRateRemindCallBack.ICallBack callBack) {
        heartRateRemindCallBacks.add(callBack);
    }

    public void unregisterHeartRateRemindCallBack(HeartRateRemindCallBack.ICallBack callBack) {
        heartRateRemindCallBacks.remove(callBack);
    }

    List<HeartRateRemindCallBack.ICallBack> getHeartRateRemindCallBacks() {
        List<HeartRateRemindCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(heartRateRemindCallBacks);
        return copy;
    }

    public void registerHandWearCallBack(HandWearCallBack.ICallBack callBack) {
        handWearCallBacks.add(callBack);
    }

    public void unregisterHandWearCallBack(HandWearCallBack.ICallBack callBack) {
        handWearCallBacks.remove(callBack);
    }

    List<HandWearCallBack.ICallBack> getHandWearCallBacks() {
        List<HandWearCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(handWearCallBacks);
        return copy;
    }

    public void registerShowStyleCallBack(ShowStyleCallBack.ICallBack callBack) {
        showStyleCallBacks.add(callBack);
    }

    public void unregisterShowStyleCallBack(ShowStyleCallBack.ICallBack callBack) {
        showStyleCallBacks.remove(callBack);
    }

    List<ShowStyleCallBack.ICallBack> getShowStyleCallBacks() {
        List<ShowStyleCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(showStyleCallBacks);
        return copy;
    }

    public void registerWashHandRemindCallBack(WashHandRemindCallBack.ICallBack callBack) {
        washHandRemindCallBacks.add(callBack);
    }

    public void unregisterWashHandRemindCallBack(WashHandRemindCallBack.ICallBack callBack) {
        washHandRemindCallBacks.remove(callBack);
    }

    List<WashHandRemindCallBack.ICallBack> getWashHandRemindCallBacks() {
        List<WashHandRemindCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(washHandRemindCallBacks);
        return copy;
    }

    public void registerMusicPlayCallBack(MusicPlayCallBack.ICallBack callBack) {
        musicPlayCallBacks.add(callBack);
    }

    public void unregisterMusicPlayCallBack(MusicPlayCallBack.ICallBack callBack) {
        musicPlayCallBacks.remove(callBack);
    }

    List<MusicPlayCallBack.ICallBack> getMusicPlayCallBacks() {
        List<MusicPlayCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(musicPlayCallBacks);
        return copy;
    }

    /**
     * Separate from setBloodOxygenCallBacks and mMultiBoDataCallBack.
     */
    public void registerOxygenCallBack(OxygenCallBack.ICallBack callBack) {
        oxygenCallBacks.add(callBack);
    }

    public void unregisterOxygenCallBack(OxygenCallBack.ICallBack callBack) {
        oxygenCallBacks.remove(callBack);
    }

    List<OxygenCallBack.ICallBack> getOxygenCallBacks() {
        List<OxygenCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(oxygenCallBacks);
        return copy;
    }

    /**
     * Blood sugar listeners have only this list; no Multi or Set counterpart exists among the
     * fields.
     */
    public void registerBloodSugarCallBack(BloodSugarCallBack.ICallBack callBack) {
        bloodSugarCallBacks.add(callBack);
    }

    public void unregisterBloodSugarCallBack(BloodSugarCallBack.ICallBack callBack) {
        bloodSugarCallBacks.remove(callBack);
    }

    List<BloodSugarCallBack.ICallBack> getBloodSugarCallBacks() {
        List<BloodSugarCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(bloodSugarCallBacks);
        return copy;
    }

    public void registerBodyTemperatureCallBack(BodyTemperatureCallBack.ICallBack callBack) {
        bodyTemperatureCallBacks.add(callBack);
    }

    public void unregisterBodyTemperatureCallBack(BodyTemperatureCallBack.ICallBack callBack) {
        bodyTemperatureCallBacks.remove(callBack);
    }

    List<BodyTemperatureCallBack.ICallBack> getBodyTemperatureCallBacks() {
        List<BodyTemperatureCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(bodyTemperatureCallBacks);
        return copy;
    }

    /**
     * Separate from setBloodPressureCallBacks and bloodPressureCallBacks.
     */
    public void registerPressureCallBack(PressureCallBack.ICallBack callBack) {
        pressureCallBacks.add(callBack);
    }

    public void unregisterPressureCallBack(PressureCallBack.ICallBack callBack) {
        pressureCallBacks.remove(callBack);
    }

    List<PressureCallBack.ICallBack> getPressureCallBacks() {
        List<PressureCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(pressureCallBacks);
        return copy;
    }

    /**
     * Removing an ECG listener after a caller has taken a copy does not shrink that copy.
     */
    public void registerEcgCallBack(EcgCallBack.ICallBack callBack) {
        ecgCallBacks.add(callBack);
    }

    public void unregisterEcgCallBack(EcgCallBack.ICallBack callBack) {
        ecgCallBacks.remove(callBack);
    }

    List<EcgCallBack.ICallBack> getEcgCallBacks() {
        List<EcgCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(ecgCallBacks);
        return copy;
    }

    /**
     * Fills bloodPressureCallBacks, declared after pressureCallBacks in the field list. It does
     * not touch setBloodPressureCallBacks or mMultiBpDataCallBack.
     */
    public void registerBloodPressureCallBack(BloodPressureCallBack.ICallBack callBack) {
        bloodPressureCallBacks.add(callBack);
    }

    public void unregisterBloodPressureCallBack(BloodPressureCallBack.ICallBack callBack) {
        bloodPressureCallBacks.remove(callBack);
    }

    List<BloodPressureCallBack.ICallBack> getBloodPressureCallBacks() {
        List<BloodPressureCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(bloodPressureCallBacks);
        return copy;
    }

    /**
     * Separate from mHrDataCallBacks and mMultiHrDataCallBack; registering here reaches neither
     * list.
     */
    public void registerHeartRateCallBack(HeartRateCallBack.ICallBack callBack) {
        heartRateCallBacks.add(callBack);
    }

    public void unregisterHeartRateCallBack(HeartRateCallBack.ICallBack callBack) {
        heartRateCallBacks.remove(callBack);
    }

    List<HeartRateCallBack.ICallBack> getHeartRateCallBacks() {
        List<HeartRateCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(heartRateCallBacks);
        return copy;
    }

    /**
     * Separate from mSportDataCallBacks and mMultiExerciseDataCallBack; the three sport-related
     * lists hold their own entries.
     */
    public void registerMultipleSportCallBack(MultipleSportCallBack.ICallBack callBack) {
        multipleSportCallBacks.add(callBack);
    }

    public void unregisterMultipleSportCallBack(MultipleSportCallBack.ICallBack callBack) {
        multipleSportCallBacks.remove(callBack);
    }

    List<MultipleSportCallBack.ICallBack> getMultipleSportCallBacks() {
        List<MultipleSportCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(multipleSportCallBacks);
        return copy;
    }

    /**
     * Separate from frimwareCallBacks and mFirewareOtaCallBacks.
     */
    public void registerDeviceDFUCallBack(DeviceDFUCallBack.ICallBack callBack) {
        deviceDFUCallBacks.add(callBack);
    }

    public void unregisterDeviceDFUCallBack(DeviceDFUCallBack.ICallBack callBack) {
        deviceDFUCallBacks.remove(callBack);
    }

    List<DeviceDFUCallBack.ICallBack> getDeviceDFUCallBacks() {
        List<DeviceDFUCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(deviceDFUCallBacks);
        return copy;
    }

    public void registerDisplayTypeAndAlphaCallBack(DisplayTypeAndAlphaCallBack.ICallBack callBack) {
        mDisplayTypeAndAlphaCallBacks.add(callBack);
    }

    public void unregisterDisplayTypeAndAlphaCallBack(DisplayTypeAndAlphaCallBack.ICallBack callBack) {
        mDisplayTypeAndAlphaCallBacks.remove(callBack);
    }

    /**
     * The getter name ends in a doubled s. It copies mDisplayTypeAndAlphaCallBacks only, not
     * mDisplayTypeCallBacks.
     */
    List<DisplayTypeAndAlphaCallBack.ICallBack> getDisplayTypeAndAlphaCallBackss() {
        List<DisplayTypeAndAlphaCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(mDisplayTypeAndAlphaCallBacks);
        return copy;
    }

    public void registerDisplayTypeCallBack(DisplayTypeCallBack.ICallBack callBack) {
        mDisplayTypeCallBacks.add(callBack);
    }

    public void unregisterDisplayTypeCallBack(DisplayTypeCallBack.ICallBack callBack) {
        mDisplayTypeCallBacks.remove(callBack);
    }

    /**
     * Also ends in a doubled s, and copies only mDisplayTypeCallBacks.
     */
    List<DisplayTypeCallBack.ICallBack> getDisplayTypeCallBackss() {
        List<DisplayTypeCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(mDisplayTypeCallBacks);
        return copy;
    }

    /**
     * Adds to mFirewareOtaCallBacks, the list read by getFirewareOtaCallBacks, not the one behind
     * the Frimware methods.
     */
    public void registerFirewareOtaCallBack(FirewareOtaCallBack.ICallBack callBack) {
        mFirewareOtaCallBacks.add(callBack);
    }

    public void unregisterFirewareOtaCallBack(FirewareOtaCallBack.ICallBack callBack) {
        mFirewareOtaCallBacks.remove(callBack);
    }

    List<FirewareOtaCallBack.ICallBack> getFirewareOtaCallBacks() {
        List<FirewareOtaCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(mFirewareOtaCallBacks);
        return copy;
    }

    /**
     * Separate from mSetLocalDailCallBacks; custom and local dial listeners do not share a list.
     */
    public void registerCustomDailCallBack(CustomDailCallBack.ICallBack callBack) {
        mCustomDailCallBacks.add(callBack);
    }

    public void unregisterCustomDailCallBack(CustomDailCallBack.ICallBack callBack) {
        mCustomDailCallBacks.remove(callBack);
    }

    List<CustomDailCallBack.ICallBack> getCustomDailCallBacks() {
        List<CustomDailCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(mCustomDailCallBacks);
        return copy;
    }

    /**
     * Writes to mGetDeviceInfoCallBacks even though the method name has no Get prefix.
     */
    public void registerDeviceInfoCallBack(GetDeviceInfoCallBack.ICallBack callBack) {
        mGetDeviceInfoCallBacks.add(callBack);
    }

    public void unregisterDeviceInfoCallBack(GetDeviceInfoCallBack.ICallBack callBack) {
        mGetDeviceInfoCallBacks.remove(callBack);
    }

    List<GetDeviceInfoCallBack.ICallBack> getDeviceInfoCallBacks() {
        List<GetDeviceInfoCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(mGetDeviceInfoCallBacks);
        return copy;
    }

    public void registerSetLocalDailCallBack(SetLocalDailCallBack.ICallBack callBack) {
        mSetLocalDailCallBacks.add(callBack);
    }

    public void unregisterSetLocalDailCallBack(SetLocalDailCallBack.ICallBack callBack) {
        mSetLocalDailCallBacks.remove(callBack);
    }

    /**
     * Reads mSetLocalDailCallBacks, the list filled by registerSetLocalDailCallBack, despite the
     * shorter name.
     */
    List<SetLocalDailCallBack.ICallBack> getLocalDailCallBacks() {
        List<SetLocalDailCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(mSetLocalDailCallBacks);
        return copy;
    }

    public void registerSportDataCallBack(SportDataCallBack.ICallBack callBack) {
        mSportDataCallBacks.add(callBack);
    }

    public void unregisterSportDataCallBack(SportDataCallBack.ICallBack callBack) {
        mSportDataCallBacks.remove(callBack);
    }

    /**
     * Named with a List suffix rather than CallBacks, but built the same way as the other getters:
     * a fresh copy, here of mSportDataCallBacks.
     */
    List<SportDataCallBack.ICallBack> getSportDataCallBackList() {
        List<SportDataCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(mSportDataCallBacks);
        return copy;
    }

    public void registerHrDataCallBack(HrDataCallBack.ICallBack callBack) {
        mHrDataCallBacks.add(callBack);
    }

    public void unregisterHrDataCallBack(HrDataCallBack.ICallBack callBack) {
        mHrDataCallBacks.remove(callBack);
    }

    List<HrDataCallBack.ICallBack> getHrDataCallBackList() {
        List<HrDataCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(mHrDataCallBacks);
        return copy;
    }

    /**
     * Sleep listeners here are apart from mMultiSleepDataCallBack; each of the two lists needs its
     * own registration.
     */
    public void registerSleepDataCallBack(SleepDataCallBack.ICallBack callBack) {
        mSleepDataCallBacks.add(callBack);
    }

    public void unregisterSleepDataCallBack(SleepDataCallBack.ICallBack callBack) {
        mSleepDataCallBacks.remove(callBack);
    }

    List<SleepDataCallBack.ICallBack> getSleepDataCallBackList() {
        List<SleepDataCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(mSleepDataCallBacks);
        return copy;
    }

    public void registerStepDataCallBack(StepDataCallBack.ICallBack callBack) {
        mStepDataCallBacks.add(callBack);
    }

    public void unregisterStepDataCallBack(StepDataCallBack.ICallBack callBack) {
        mStepDataCallBacks.remove(callBack);
    }

    List<StepDataCallBack.ICallBack> getStepDataCallBackList() {
        List<StepDataCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(mStepDataCallBacks);
        return copy;
    }

    public void registerGetFunctionListCallBack(GetFunctionListCallBack.ICallBack callBack) {
        // Calls toString on the argument before adding it. A null callback throws
        // NullPointerException here and is never stored, unlike in the other register methods.
        LogUtil.d("解绑监听注册功能列表:" + callBack.toString());
        mGetFunctionListCallBack.add(callBack);
    }

    public void unregisterGetFunctionListCallBack(GetFunctionListCallBack.ICallBack callBack) {
        // A null argument likewise throws NullPointerException at toString, before remove is
        // reached, so null can never be unregistered here.
        LogUtil.d("解绑监听反注册功能列表:" + callBack.toString());
        mGetFunctionListCallBack.remove(callBack);
    }

    List<GetFunctionListCallBack.ICallBack> getFunctionListCallBack() {
        // Logs the size of the live list and then one line per entry in registration order. With
        // two listeners registered, this gives a line showing 2 followed by two toString lines.
        LogUtil.d("解绑监听getFunctionListCallBack:" + mGetFunctionListCallBack.size());
        for(GetFunctionListCallBack.ICallBack callBack : mGetFunctionListCallBack){
            LogUtil.d("解绑监听getFunctionListCallBack:" + callBack.toString());
        }
        // The copy is made after the logging loop, so the logged entries and the returned ones
        // match when no other thread changes the list in between.
        List<GetFunctionListCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(mGetFunctionListCallBack);
        return copy;
    }

    /**
     * Separate from mContactsCallBack, the list at the top of the field block.
     */
    public void registerSetContactsCallBack(SetContactsCallBack.ICallBack callBack) {
        mSetContactsCallBack.add(callBack);
    }

    public void unregisterSetContactsCallBack(SetContactsCallBack.ICallBack callBack) {
        mSetContactsCallBack.remove(callBack);
    }

    List<SetContactsCallBack.ICallBack> getSetContactsCallBack() {
        List<SetContactsCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(mSetContactsCallBack);
        return copy;
    }

    /**
     * Separate from mGetExerciseModeCallBack; exercise state and exercise mode listeners do not
     * share a list.
     */
    public void registerExerciseStateCallBack(ExerciseStateCallBack.ICallBack callBack) {
        mExerciseStateCallBack.add(callBack);
    }

    public void unregisterExerciseStateCallBack(ExerciseStateCallBack.ICallBack callBack) {
        mExerciseStateCallBack.remove(callBack);
    }

    List<ExerciseStateCallBack.ICallBack> getExerciseStateCallBack() {
        List<ExerciseStateCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(mExerciseStateCallBack);
        return copy;
    }

    public void registerGetDrinkWaterPeriodCallBack(GetDrinkWaterPeriodCallBack.ICallBack callBack) {
        mGetDrinkWaterPeriodCallBack.add(callBack);
    }

    public void unregisterGetDrinkWaterPeriodCallBack(GetDrinkWaterPeriodCallBack.ICallBack callBack) {
        mGetDrinkWaterPeriodCallBack.remove(callBack);
    }

    List<GetDrinkWaterPeriodCallBack.ICallBack> getGetDrinkWaterPeriodCallBack() {
        List<GetDrinkWaterPeriodCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(mGetDrinkWaterPeriodCallBack);
        return copy;
    }
    /**
     * Separate from batteryCallBacks; a listener added here is not in getBatteryCallBacks.
     */
    public void registerSetLowBatterRemindCallBack(SetLowBatterRemindCallBack.ICallBack callBack) {
        mSetLowBatterRemindCallBack.add(callBack);
    }

    public void unregisterSetLowBatterRemindCallBack(SetLowBatterRemindCallBack.ICallBack callBack) {
        mSetLowBatterRemindCallBack.remove(callBack);
    }

    List<SetLowBatterRemindCallBack.ICallBack> getSetLowBatterRemindCallBack() {
        List<SetLowBatterRemindCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(mSetLowBatterRemindCallBack);
        return copy;
    }
    public void registerGetExerciseModeCallBack(GetExerciseModeCallBack.ICallBack callBack) {
        mGetExerciseModeCallBack.add(callBack);
    }

    public void unregisterGetExerciseModeCallBack(GetExerciseModeCallBack.ICallBack callBack) {
        mGetExerciseModeCallBack.remove(callBack);
    }

    List<GetExerciseModeCallBack.ICallBack> getGetExerciseModeCallBack() {
        List<GetExerciseModeCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(mGetExerciseModeCallBack);
        return copy;
    }
    /**
     * Registering here does not clear anything. Only this list grows, and the other lists keep
     * their entries.
     */
    public void registerClearAllDataCallBack(ClearAllDataCallBack.ICallBack callBack) {
        mClearAllDataCallBack.add(callBack);
    }

    public void unregisterClearAllDataCallBack(ClearAllDataCallBack.ICallBack callBack) {
        mClearAllDataCallBack.remove(callBack);
    }

    List<ClearAllDataCallBack.ICallBack> getClearAllDataCallBack() {
        List<ClearAllDataCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(mClearAllDataCallBack);
        return copy;
    }
    /**
     * Bind and unbind listeners have their own lists. An object needing both must be passed to
     * registerBindDeviceCallBack and registerUnBindDeviceCallBack.
     */
    public void registerBindDeviceCallBack(BindDeviceCallBack.ICallBack callBack) {
        mBindDeviceCallBack.add(callBack);
    }

    public void unregisterBindDeviceCallBack(BindDeviceCallBack.ICallBack callBack) {
        mBindDeviceCallBack.remove(callBack);
    }

    List<BindDeviceCallBack.ICallBack> getBindDeviceCallBack() {
        List<BindDeviceCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(mBindDeviceCallBack);
        return copy;
    }
    public void registerUnBindDeviceCallBack(UnBindDeviceCallBack.ICallBack callBack) {
        mUnBindDeviceCallBack.add(callBack);
    }

    public void unregisterUnBindDeviceCallBack(UnBindDeviceCallBack.ICallBack callBack) {
        mUnBindDeviceCallBack.remove(callBack);
    }

    List<UnBindDeviceCallBack.ICallBack> getUnBindDeviceCallBack() {
        List<UnBindDeviceCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(mUnBindDeviceCallBack);
        return copy;
    }

    /**
     * Fills mMultiSetSmartClockCallBacks, not setSmartClockCallBacks.
     */
    public void registerMultiSetSmartClockCallBack(MultiSetSmartClockCallBack.ICallBack callBack) {
        mMultiSetSmartClockCallBacks.add(callBack);
    }

    public void unregisterMultiSetSmartClockCallBack(MultiSetSmartClockCallBack.ICallBack callBack) {
        mMultiSetSmartClockCallBacks.remove(callBack);
    }

    List<MultiSetSmartClockCallBack.ICallBack> getMultiSetSmartClockCallBacks() {
        List<MultiSetSmartClockCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(mMultiSetSmartClockCallBacks);
        return copy;
    }

    public void registerMultiStepDataCallBack(MultiStepDataCallBack.ICallBack callBack) {
        mMultiStepDataCallBack.add(callBack);
    }

    public void unregisterMultiStepDataCallBack(MultiStepDataCallBack.ICallBack callBack) {
        mMultiStepDataCallBack.remove(callBack);
    }

    List<MultiStepDataCallBack.ICallBack> getMultiStepDataCallBacks() {
        List<MultiStepDataCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(mMultiStepDataCallBack);
        return copy;
    }

    public void registerMultiSleepDataCallBack(MultiSleepDataCallBack.ICallBack callBack) {
        mMultiSleepDataCallBack.add(callBack);
    }

    public void unregisterMultiSleepDataCallBack(MultiSleepDataCallBack.ICallBack callBack) {
        mMultiSleepDataCallBack.remove(callBack);
    }

    List<MultiSleepDataCallBack.ICallBack> getMultiSleepDataCallBacks() {
        List<MultiSleepDataCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(mMultiSleepDataCallBack);
        return copy;
    }

    public void registerMultiHrDataCallBack(MultiHrDataCallBack.ICallBack callBack) {
        mMultiHrDataCallBack.add(callBack);
    }

    public void unregisterMultiHrDataCallBack(MultiHrDataCallBack.ICallBack callBack) {
        mMultiHrDataCallBack.remove(callBack);
    }

    /**
     * The only Multi getter without a trailing s in its name; it still returns a fresh copy of
     * mMultiHrDataCallBack.
     */
    List<MultiHrDataCallBack.ICallBack> getMultiHrDataCallBack() {
        List<MultiHrDataCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(mMultiHrDataCallBack);
        return copy;
    }

    /**
     * Writes to mMultiExerciseDataCallBack, which is the list getMultiSportDataCallBacks copies.
     */
    public void registerMultiSportDataCallBack(MultiSportDataCallBack.ICallBack callBack) {
        mMultiExerciseDataCallBack.add(callBack);
    }

    public void unregisterMultiSportDataCallBack(MultiSportDataCallBack.ICallBack callBack) {
        mMultiExerciseDataCallBack.remove(callBack);
    }

    List<MultiSportDataCallBack.ICallBack> getMultiSportDataCallBacks() {
        List<MultiSportDataCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(mMultiExerciseDataCallBack);
        return copy;
    }

    /**
     * Separate from mSetContactsCallBack and mContactsCallBack.
     */
    public void registerMultiSetSosContactCallBack(MultiSetSosContactCallBack.ICallBack callBack) {
        mMultiSetSosContactCallBack.add(callBack);
    }

    public void unregisterMultiSetSosContactCallBack(MultiSetSosContactCallBack.ICallBack callBack) {
        mMultiSetSosContactCallBack.remove(callBack);
    }

    List<MultiSetSosContactCallBack.ICallBack> getMultiSetSosContactCallBacks() {
        List<MultiSetSosContactCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(mMultiSetSosContactCallBack);
        return copy;
    }

    /**
     * Fills mMultiBoDataCallBack only; oxygenCallBacks is unaffected.
     */
    public void registerMultiBoDataCallBack(MultiBoDataCallBack.ICallBack callBack) {
        mMultiBoDataCallBack.add(callBack);
    }

    public void unregisterMultiBoDataCallBack(MultiBoDataCallBack.ICallBack callBack) {
        mMultiBoDataCallBack.remove(callBack);
    }

    List<MultiBoDataCallBack.ICallBack> getMultiBoDataCallBacks() {
        List<MultiBoDataCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(mMultiBoDataCallBack);
        return copy;
    }

    public void registerMultiBpDataCallBack(MultiBpDataCallBack.ICallBack callBack) {
        mMultiBpDataCallBack.add(callBack);
    }

    public void unregisterMultiBpDataCallBack(MultiBpDataCallBack.ICallBack callBack) {
        mMultiBpDataCallBack.remove(callBack);
    }

    List<MultiBpDataCallBack.ICallBack> getMultiBpDataCallBacks() {
        List<MultiBpDataCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(mMultiBpDataCallBack);
        return copy;
    }

    /**
     * Separate from bodyTemperatureCallBacks, which has its own register and unregister methods.
     */
    public void registerMultiTempDataCallBack(MultiTempDataCallBack.ICallBack callBack) {
        mMultiTempDataCallBack.add(callBack);
    }

    public void unregisterMultiTempDataCallBack(MultiTempDataCallBack.ICallBack callBack) {
        mMultiTempDataCallBack.remove(callBack);
    }

    /**
     * Like every getter here, returns an empty non-null list when no multi temperature listener is
     * registered.
     */
    List<MultiTempDataCallBack.ICallBack> getMultiTempDataCallBacks() {
        List<MultiTempDataCallBack.ICallBack> copy = new ArrayList<>();
        copy.addAll(mMultiTempDataCallBack);
        return copy;
    }
}
