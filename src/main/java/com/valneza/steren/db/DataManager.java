/*
 * Reads and writes the app's saved settings and device data, mostly as JSON strings in the app
 * preference store (AppLocalData) and a few in the SDK store, and rebuilds beans from them with
 * defaults when nothing is stored. Most watch settings live inside one ConfigInfo object. Each
 * setter calls getConfigInfo, which parses the stored JSON afresh, changes one field and hands the
 * whole object to saveConfigInfo, so a change to a returned ConfigInfo is lost unless it is saved.
 * Clock lists take one of two storage paths, chosen by the stored company code. The clearing
 * methods reset the stores, stop syncing and drop today's database rows, and other helpers build
 * resource lists and the date-range labels for day, week, month and year views.
 */
package com.valneza.steren.db;

import android.content.res.Resources;
import android.text.TextUtils;

import com.veldetra.sdk.bean.CustomDailSizeInfo;
import com.veldetra.sdk.bean.DeviceInfo;
import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.LowBatteryRemind;
import com.veldetra.sdk.data.sp.SDKLocalData;
import com.veldetra.sdk.util.GsonUtil;
import com.valneza.steren.R;
import com.valneza.steren.bean.ANTCustomWatch2;
import com.valneza.steren.bean.AddressBook;
import com.valneza.steren.bean.BackgroundRunDto;
import com.valneza.steren.bean.HeartRateRemind;
import com.valneza.steren.bean.MusicPlay;
import com.valneza.steren.bean.PersonInfo;
import com.valneza.steren.bean.Physiological;
import com.valneza.steren.bean.SmartMsgOff;
import com.valneza.steren.bean.SmartWatch;
import com.valneza.steren.bean.TargetConfig;
import com.valneza.steren.bean.page.OxygenBean;
import com.valneza.steren.bean.sport.SportTypeItem;
import com.valneza.steren.calendar.MenstruationRecord;
import com.valneza.steren.constant.AppConstant;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.HeartRateEntity;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.manager.CommonManager;
import com.valneza.steren.network.bean.City;
import com.valneza.steren.network.bean.Weather;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.bean.base.ConfigInfo;
import com.valneza.steren.sdk.bean.base.DndMode;
import com.valneza.steren.sdk.bean.base.DrinkWaterRemind;
import com.valneza.steren.sdk.bean.base.LongsitRemind;
import com.valneza.steren.sdk.bean.base.SmartClock;
import com.valneza.steren.sdk.bean.base.WashHandRemind;
import com.valneza.steren.sdk.connect.ConnectDelegate;
import com.valneza.steren.sdk.manager.SyncManager;
import com.valneza.steren.util.AppUtil;
import com.valneza.steren.util.GsonUtils;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.TimeUtil;
import com.valneza.steren.util.UnitChangeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Has only static members; callers use it without creating instances.
 */
public class DataManager {

    private static final String PATTERN_T = "yyyy-MM-dd";

    private static final String EMPTY_DATA = "--";

    /**
     * 是否支持中文
     */
    public static int getSupportLanguageType() {
        // Returns 1 only when device info is stored and its project id is 1 with product id 0 or
        // 1; a missing record or any other pair gives 0. getLanguageId uses the 1 to choose
        // between its two arrays.
        DeviceInfo deviceInfo = getDeviceInfo();
        if (deviceInfo != null &&
                ((deviceInfo.getProductId() == 0 && deviceInfo.getProjectId() == 1) ||
                        (deviceInfo.getProductId() == 1 && deviceInfo.getProjectId() == 1))) {
            return 1;
        } else {
            return 0;
        }
    }

    public static com.veldetra.sdk.bean.DeviceInfo getDeviceInfo() {
        // The SDK keeps device info as a JSON string; an empty or missing string yields null, so
        // callers must check the result before reading ids.
        String deviceInfoString = SDKLocalData.getInstance().getDeviceInfo();
        if (!TextUtils.isEmpty(deviceInfoString)) {
            return GsonUtil.parserJsonToArrayBean(deviceInfoString, DeviceInfo.class);
        } else {
            return null;
        }
    }

    public static int getLanguageId() {

        // Only the "ANT" company value looks at the device's language support; every other value
        // falls back to the _zh array.
        switch (AppLocalData.getInstance().getCompany()) {
            case "ANT":
                if (getSupportLanguageType() == 1) {
                    return R.array.arr_smartwatch_language_ant_zh;
                } else {
                    return R.array.arr_smartwatch_language_ant;
                }

            default:
                return R.array.arr_smartwatch_language_ant_zh;
        }
    }

    /**
     * 获得当前语言
     */
    public static String getSmartWatchLanguage(Resources resources) {
        // The stored language number is used as an index into the resource list. When it is out of
        // range the exception is caught and the first entry is returned instead, so the list must
        // not be empty. Example: a stored 7 with a 5-entry list yields entry 0.
        List<String> languageList = getLanguageList(resources);
        String result = "";
        try {
            result = languageList.get(getLanguage());
        } catch (Exception e) {
            e.printStackTrace();
            result = languageList.get(0);
        }
        return result;
    }

    /**
     * 获取语言列表
     */
    private static List<String> getLanguageList(Resources resources) {
        // The array resource is chosen on each call by getLanguageId, so a change in company or
        // device info changes the list on the next read.
        return Arrays.asList(resources.getStringArray(getLanguageId()));
    }


    /**
     * 消息中心是否开启
     */
    public static boolean isOpen(String name) {
        // Reads the stored list anew on every call.
        return isOpen(getAppList(), name);
    }

    /**
     * 是否开启
     */
    public static boolean isOpen(List<String> appList, String name) {
        // A null or empty list means every app is treated as off; otherwise membership by equals
        // decides.
        if (appList == null || appList.size() <= 0 || !appList.contains(name)) {
            return false;
        }
        return true;
    }

    public static void setAppList(String name, boolean open) {
        // Read-modify-write: the list is read from storage, changed, then rewritten in full. A
        // name is added only when absent, which keeps names unique, and removed only when present;
        // asking for the state already held rewrites the same list unchanged.
        List<String> appList = getAppList();
        if (!appList.contains(name) && open) {
            appList.add(name);
        } else if (appList.contains(name) && !open) {
            appList.remove(name);
        }
        String s = GsonUtils.toJsonString(appList);
        AppLocalData.getInstance().setAppInfo(s);
    }

    /**
     * 获取应用列表
     */
    public static List<String> getAppList() {
        // Starts as an empty mutable list so that setAppList can add to it when nothing is stored;
        // a parsed value that is not a List is discarded and the empty list returned.
        List<String> arrayList = new ArrayList<>();
        String appInfo = AppLocalData.getInstance().getAppInfo();
        if (!TextUtils.isEmpty(appInfo)) {
            Object o = GsonUtils.parserJsonToArrayBeans(appInfo, String.class);
            if (o instanceof List<?>) {
                arrayList = (List<String>) o;
            }
        }
        return arrayList;
    }


    /**
     * Arrays.asList gives a fixed-size list, so callers cannot add or remove items.
     */
    public static List<String> getBackgroundRunList(Resources resources) {
        return Arrays.asList(resources
                .getStringArray(R.array.arr_background_run));
    }

    /**
     * 获取手机类型
     */
    public static List<String> getBackgroundRun2List(Resources resources, int type) {
        // The two types that fall through share one array; an unknown type returns null, so
        // callers must handle it.
        switch (type) {
            case AppConstant.PHONE_TYPE_SAMSUMG:
                return Arrays.asList(resources.getStringArray(R.array.arr_background_run_samsumg));
            case AppConstant.PHONE_TYPE_VIVO:
                return Arrays.asList(resources.getStringArray(R.array.arr_background_run_vivo));
            case AppConstant.PHONE_TYPE_OPPO:
                return Arrays.asList(resources.getStringArray(R.array.arr_background_run_oppo));
            case AppConstant.PHONE_TYPE_HUAWEI:
            case AppConstant.PHONE_TYPE_HONOR:
                return Arrays.asList(resources.getStringArray(R.array.arr_background_run_huawei));
            case AppConstant.PHONE_TYPE_MI:
                return Arrays.asList(resources.getStringArray(R.array.arr_background_run_mi));
            default:
                return null;
        }
    }

    /**
     * 获取手机
     */
    public static List<String> getBackgroundRunPhoneNameList(Resources resources, int type) {
        // Maps phone types to the same arrays as getBackgroundRun2List, with null for an unknown
        // type.
        switch (type) {
            case AppConstant.PHONE_TYPE_SAMSUMG:
                return Arrays.asList(resources.getStringArray(R.array.arr_background_run_samsumg));
            case AppConstant.PHONE_TYPE_VIVO:
                return Arrays.asList(resources.getStringArray(R.array.arr_background_run_vivo));
            case AppConstant.PHONE_TYPE_OPPO:
                return Arrays.asList(resources.getStringArray(R.array.arr_background_run_oppo));
            case AppConstant.PHONE_TYPE_HUAWEI:
            case AppConstant.PHONE_TYPE_HONOR:
                return Arrays.asList(resources.getStringArray(R.array.arr_background_run_huawei));
            case AppConstant.PHONE_TYPE_MI:
                return Arrays.asList(resources.getStringArray(R.array.arr_background_run_mi));
            default:
                return null;
        }
    }

    /**
     * 获取后台运行列表
     *
     * @param id   手机类型
     * @param type 设置项，最后一项及之后的值都为锁屏
     */
    public static List<BackgroundRunDto> getBackgroundRunPhoneList(Resources resources, int id, int type) {
        // 0 serves as the not-found marker because no Android resource id is 0.
        int arrayId = 0;
        // An unknown id leaves arrayId at 0, which returns null. Known ids have different numbers
        // of specific settings (ids 3 and 5 have only type 0), and any higher type gets that id's
        // lock-screen array.
        switch (id) {
            case AppConstant.PHONE_TYPE_SAMSUMG:
                switch (type) {
                    case 0:
                        arrayId = R.array.arr_background_self_start_samsumg;
                        break;
                    case 1:
                        arrayId = R.array.arr_background_association_start_samsumg;
                        break;
                    default:
                        arrayId = R.array.arr_background_lock_samsumg;
                        break;
                }
                break;
            case AppConstant.PHONE_TYPE_VIVO:
                switch (type) {
                    case 0:
                        arrayId = R.array.arr_background_self_start_vivo;
                        break;
                    case 1:
                        arrayId = R.array.arr_background_power_vivo;
                        break;
                    case 2:
                        arrayId = R.array.arr_background_association_start_vivo;
                        break;
                    default:
                        arrayId = R.array.arr_background_lock_vivo;
                        break;
                }
                break;
            case AppConstant.PHONE_TYPE_OPPO:
                switch (type) {
                    case 0:
                        arrayId = R.array.arr_background_self_start_oppo;
                        break;
                    case 1:
                        arrayId = R.array.arr_background_power_oppo;
                        break;
                    case 2:
                        arrayId = R.array.arr_background_association_start_oppo;
                        break;
                    default:
                        arrayId = R.array.arr_background_lock_oppo;
                        break;
                }
                break;
            case AppConstant.PHONE_TYPE_HUAWEI:
            case AppConstant.PHONE_TYPE_HONOR:
                switch (type) {
                    case 0:
                        arrayId = R.array.arr_background_self_start_huawei;
                        break;
                    default:
                        arrayId = R.array.arr_background_lock_huawei;
                        break;
                }
                break;
            case AppConstant.PHONE_TYPE_MI:
                switch (type) {
                    case 0:
                        arrayId = R.array.arr_background_self_start_mi;
                        break;
                    case 1:
                        arrayId = R.array.arr_background_power_mi;
                        break;
                    case 2:
                        arrayId = R.array.arr_background_association_start_mi;
                        break;
                    default:
                        arrayId = R.array.arr_background_lock_mi;
                        break;
                }
                break;
        }
        if (arrayId == 0) {
            return null;
        } else {
            return getBackgroundRunPhoneList(resources.getStringArray(arrayId));
        }
    }

    private static List<BackgroundRunDto> getBackgroundRunPhoneList(String[] stringArray) {
        // Each string becomes a DTO carrying it as the name and an empty url, in array order; an
        // empty array gives an empty list.
        List<BackgroundRunDto> backgroundRunDtoList = new ArrayList<>();
        for (String dir : stringArray) {
            BackgroundRunDto backgroundRunDto = new BackgroundRunDto();
            backgroundRunDto.setName(dir);
            backgroundRunDto.setUrl("");
            backgroundRunDtoList.add(backgroundRunDto);
        }
        return backgroundRunDtoList;

    }

    /**
     * Writes the language into the stored config and returns the value passed in.
     */
    public static int setLanguage(int language) {
        ConfigInfo configInfo = getConfigInfo();
        configInfo.setLanguage(language);
        saveConfigInfo(configInfo);
        return language;
    }

    /**
     * Read fresh from storage on each call; getSmartWatchLanguage uses it as a list index.
     */
    public static int getLanguage() {
        return getConfigInfo().getLanguage();
    }

    /**
     * 获得连接设备的Url
     */
    public static String getDeviceUrl() {
        // With no saved device name there is nothing to match, so an empty url is returned early.
        String deviceName = AppLocalData.getInstance().getDeviceName();
        if (TextUtils.isEmpty(deviceName)) {
            return "";
        }
        // The name is trimmed of its suffix and upper-cased, and each watch name is upper-cased
        // too, so the match ignores case. The first watch whose name contains the trimmed name
        // wins. Example: saved "Band_01" becomes "BAND", which matches a watch named "Smart Band".
        deviceName = getNewDeviceName(deviceName);
        List<SmartWatch> smartWatchList = CommonManager.getSmartWatchList();
        if (smartWatchList != null && smartWatchList.size() > 0) {
            for (SmartWatch smartWatch : smartWatchList) {
                if (smartWatch.getName().toUpperCase().contains(deviceName.toUpperCase())) {
                    return smartWatch.getBigUrl();
                }
            }
        }
        return "";
    }

    public static String getNewDeviceName(String deviceName) {
        // Only one separator kind is cut, checked in this order: a name with both brackets loses
        // everything from the last "(", otherwise from the last "_", otherwise from the last "-".
        // Example: "Watch(A1)" gives "WATCH" and "Fit-2" gives "FIT"; a name with none of them is
        // only upper-cased.
        if (deviceName.contains("(") && deviceName.contains(")")) {
            deviceName = deviceName.substring(0, deviceName.lastIndexOf("("));
        } else if (deviceName.contains("_")) {
            deviceName = deviceName.substring(0, deviceName.lastIndexOf("_"));
        } else if (deviceName.contains("-")) {
            deviceName = deviceName.substring(0, deviceName.lastIndexOf("-"));
        }

        return deviceName.toUpperCase();
    }

    /**
     * 智能提示
     */
    public static void setSmartMsgOff(SmartMsgOff smartMsgOff) {
        // A null argument is ignored, leaving the stored value as it was.
        if (smartMsgOff != null) {
            String smartMsgOffJson = GsonUtils.toJsonString(smartMsgOff);
            AppLocalData.getInstance().setSmartMsgOff(smartMsgOffJson);
        }
    }

    public static SmartMsgOff getSmartMsgOff() {
        SmartMsgOff smartMsgOff;
        String smartMsgOffJson = AppLocalData.getInstance().getSmartMsgOff();
        // Missing storage gives a fresh default bean, which is not saved until setSmartMsgOff is
        // called.
        if (TextUtils.isEmpty(smartMsgOffJson)) {
            smartMsgOff = new SmartMsgOff();
        } else {
            smartMsgOff = GsonUtils.parserJsonToArrayBean(smartMsgOffJson, SmartMsgOff.class);
        }
        return smartMsgOff;
    }


    /**
     * 计算24小时最大心率和最小心率
     */
    private static OxygenBean calc24HourHRMaxMin(OxygenBean oxygenBean, String hrItems) {
        // value1 holds the maximum and value2 the minimum. Both at zero means nothing is recorded
        // yet, so the first non-zero reading seeds both, and readings of 0 are skipped. Each item
        // must be a plain integer, because Integer.parseInt throws on spaces or other text.
        // Example: "[70,0,85,60]" on an empty bean gives value1 85 and value2 60.
        if (!TextUtils.isEmpty(hrItems)) {
            int hr;
            String[] items = hrItems.replace("[", "").replace("]", "").split(",");
            for (String item : items) {
                hr = Integer.parseInt(item);
                if (hr != 0) {
                    if (oxygenBean.getValue1() == 0 && oxygenBean.getValue2() == 0) {
                        oxygenBean.setValue1(hr);
                        oxygenBean.setValue2(hr);
                    } else {
                        if (hr > oxygenBean.getValue1()) {
                            oxygenBean.setValue1(hr);
                        }
                        if (hr < oxygenBean.getValue2()) {
                            oxygenBean.setValue2(hr);
                        }
                    }
                }
            }
        }
        return oxygenBean;
    }

    /**
     * 计算全天最大心率和最小心率
     */
    private static OxygenBean calcHRMaxMin(List<OxygenBean> oxygenBeanList, HeartRateEntity heartRateEntity, int index) {
        // Updates the bean at index in place and returns it, using the entity's average as the
        // reading; a bean with both values 0 is treated as empty and seeded. Example: an entry at
        // 72/72 followed by an average of 65 leaves value1 72 and value2 65.
        OxygenBean oxygenBean = oxygenBeanList.get(index);
        if (oxygenBean.getValue1() == 0 && oxygenBean.getValue2() == 0) {
            oxygenBean.setValue1(heartRateEntity.getAvg());
            oxygenBean.setValue2(heartRateEntity.getAvg());
        } else {
            if (heartRateEntity.getAvg() > oxygenBean.getValue1()) {
                oxygenBean.setValue1(heartRateEntity.getAvg());
            }
            if (heartRateEntity.getAvg() < oxygenBean.getValue2()) {
                oxygenBean.setValue2(heartRateEntity.getAvg());
            }
        }
        return oxygenBean;
    }

    public static ConfigInfo getConfigInfo() {
        ConfigInfo configInfo;
        // Each call parses a new object from storage, so two callers never share an instance and
        // edits are kept only after saveConfigInfo. An empty store gives a default ConfigInfo.
        String configInfoJson = AppLocalData.getInstance().getConfigInfo();
        if (TextUtils.isEmpty(configInfoJson)) {
            configInfo = new ConfigInfo();
        } else {
            configInfo = GsonUtils.parserJsonToArrayBean(configInfoJson, ConfigInfo.class);
        }
        return configInfo;
    }

    public static void saveConfigInfo(ConfigInfo configInfo) {
        // Null is ignored. Otherwise the whole object replaces the stored JSON, so a config read
        // earlier and saved later overwrites any change made in between.
        if (configInfo != null) {
            String configInfoJson = GsonUtils.toJsonString(configInfo);
            AppLocalData.getInstance().setConfigInfo(configInfoJson);
        }
    }

    /**
     * 获得步数和睡眠目标
     */
    public static TargetConfig getTargetConfig() {
        // Builds a new TargetConfig from the stored step and sleep targets; changing it has no
        // effect until it is passed to setTargetConfig.
        ConfigInfo configInfo = getConfigInfo();
        return new TargetConfig(configInfo.getStepTarget(), configInfo.getSleepTarget());
    }

    /**
     * 设置屏幕亮度
     */
    public static void setScreenBright(boolean isOpen) {
        // Same read-change-save pattern as every ConfigInfo setter here: the other fields are
        // written back as they were read.
        ConfigInfo configInfo = getConfigInfo();
        configInfo.setScreenBright(isOpen);
        saveConfigInfo(configInfo);
    }

    /**
     * 设置心率检测
     */
    public static void set24HourRate(boolean isOpen) {
        ConfigInfo configInfo = getConfigInfo();
        configInfo.set24HourRate(isOpen);
        saveConfigInfo(configInfo);
    }

    /**
     * 设置血压检测
     */
    public static void setBpDetection(boolean isOpen) {
        ConfigInfo configInfo = getConfigInfo();
        configInfo.setBpDetection(isOpen);
        saveConfigInfo(configInfo);
    }

    /**
     * 设置血氧检测
     */
    public static void setBoDetection(boolean isOpen) {
        ConfigInfo configInfo = getConfigInfo();
        configInfo.setBoDetection(isOpen);
        saveConfigInfo(configInfo);
    }

    /**
     * 设置时间同步
     */
    public static void setTimeSy(int hourly) {
        // The value goes into ConfigInfo's hourly field, which is24Hour also returns.
        ConfigInfo configInfo = getConfigInfo();
        configInfo.setHourly(hourly);
        saveConfigInfo(configInfo);
    }

    /**
     * 获得时间同步
     */
    public static int getTimeSy() {
        ConfigInfo configInfo = getConfigInfo();
        return configInfo.getHourly();
    }

    /**
     * 获取佩戴样式
     */
    public static int getWearStyle() {
        // Kept directly in the preference store rather than inside ConfigInfo.
        return AppLocalData.getInstance().getWearStyle();
    }

    /**
     * 设置佩戴样式
     */
    public static void setWearStyle(int style) {
        AppLocalData.getInstance().setWearStyle(style);
    }

    /**
     * 获取显示样式
     */
    public static int getShowStyle() {
        return AppLocalData.getInstance().getShowStyle();
    }

    /**
     * 设置显示样式
     */
    public static void setShowStyle(int style) {
        AppLocalData.getInstance().setShowStyle(style);
    }

    /**
     * 设置步数和睡眠目标
     */
    public static void setTargetConfig(TargetConfig targetConfig) {
        // A null target is ignored; step and sleep are written together in one save.
        if (targetConfig != null) {
            ConfigInfo configInfo = getConfigInfo();
            configInfo.setStepTarget(targetConfig.getStep());
            configInfo.setSleepTarget(targetConfig.getSleep());
            saveConfigInfo(configInfo);
        }
    }

    public static PersonInfo getPersonInfo() {
        // The imperial fields are filled from the metric ones when they read 0. This changes only
        // the returned object; storage is not updated.
        String personInfoJson = AppLocalData.getInstance().getPersonInfo();
        if (!TextUtils.isEmpty(personInfoJson)) {
            PersonInfo personInfo = GsonUtils.parserJsonToArrayBean(personInfoJson, PersonInfo.class);
            if (personInfo.getHeightBritish() == 0) {
                personInfo.setHeightBritish(UnitChangeUtil.cm2in(personInfo.getHeight()));
            }
            if (personInfo.getWeightBritish() == 0) {
                personInfo.setWeightBritish(UnitChangeUtil.kg2lb(personInfo.getWeight()));
            }

            return personInfo;
        } else {
            // Defaults for a user with nothing saved; they are returned but not written to
            // storage.
            PersonInfo personInfo = new PersonInfo();
            personInfo.setNickName("");
            personInfo.setSex(0);
            personInfo.setAge(18);
            personInfo.setHeight(170);
            personInfo.setWeight(65);
            personInfo.setCountry("");
            personInfo.setUrl("");
            return personInfo;
        }
    }

    public static void setPersonInfo(PersonInfo personInfo) {
        if (personInfo != null) {
            // The person record is saved first, then height, weight, sex and age are copied into
            // ConfigInfo. A failure during the copy is caught and logged, so the person record
            // stays saved even if the config is not.
            AppLocalData.getInstance().setPersonInfo(GsonUtils.toJsonString(personInfo));
            try {
                ConfigInfo configInfo = getConfigInfo();
                configInfo.setHeight(personInfo.getHeight());
                configInfo.setWeight(personInfo.getWeight());
                configInfo.setSex(personInfo.getSex());
                configInfo.setAge(personInfo.getAge());
                saveConfigInfo(configInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String getNickName() {
        String nickName = getPersonInfo().getNickName();
        // Never returns null: an empty or missing name becomes an empty string.
        if (TextUtils.isEmpty(nickName)) {
            nickName = "";
        }
        return nickName;
    }

    public static void setNickName(String nickName) {
        // An empty name is ignored, so this cannot clear the nickname.
        if (!TextUtils.isEmpty(nickName)) {
            PersonInfo personInfo = getPersonInfo();
            personInfo.setNickName(nickName);
            setPersonInfo(personInfo);
        }
    }

    /**
     * 是否亮屏
     */
    public static boolean isScreenBright() {
        return getConfigInfo().isScreenBright();
    }

    public static LongsitRemind getLongsitRemind() {
        LongsitRemind longsitRemind;
        // The LongsitRemind is stored as a nested JSON string inside ConfigInfo, so saving it
        // means rewriting the whole config.
        String longsitRemindJson = getConfigInfo().getLongsitReminds();
        if (TextUtils.isEmpty(longsitRemindJson)) {
            longsitRemind = new LongsitRemind();
        } else {
            longsitRemind = GsonUtils.parserJsonToArrayBean(longsitRemindJson, LongsitRemind.class);
        }
        return longsitRemind;
    }

    /**
     * Returns the reminder's open flag as stored, or the default bean's flag when none is stored.
     */
    public static boolean isOpenLongsitRemindOff() {
        return getLongsitRemind().isOpen();
    }

    public static void setLongsitRemind(LongsitRemind longsitRemind) {
        if (longsitRemind != null) {
            String longsitRemindJson = GsonUtils.toJsonString(longsitRemind);
            ConfigInfo configInfo = getConfigInfo();
            configInfo.setLongsitReminds(longsitRemindJson);
            saveConfigInfo(configInfo);
        }
    }

    public static DndMode getDndMode() {
        DndMode dndMode;
        // Stored as a nested JSON string inside ConfigInfo, like LongsitRemind; an empty value
        // gives a default DndMode.
        String dndModeJson = getConfigInfo().getDndModes();
        if (TextUtils.isEmpty(dndModeJson)) {
            dndMode = new DndMode();
        } else {
            dndMode = GsonUtils.parserJsonToArrayBean(dndModeJson, DndMode.class);
        }
        return dndMode;
    }

    public static boolean isOpenDndModeOff() {
        return getDndMode().isOpen();
    }

    public static boolean isDndModeTime() {
        // Always false while the mode is off.
        DndMode dnd = getDndMode();
        if (!dnd.isOpen()) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        // Times are compared as minutes since midnight and both ends are inclusive. Example: start
        // 22:00 (1320) and end 07:00 (420) wrap past midnight, so 23:30 (1410) and 06:00 (360)
        // both count. With equal start and end, only that one minute matches.
        int nowTime = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int startTime = dnd.getStartHour() * 60 + dnd.getStartMinute();
        int endTime = dnd.getEndHour() * 60 + dnd.getEndMinute();
        if (startTime > endTime) {//跨0点
            if (nowTime >= startTime || nowTime <= endTime) {
                return true;
            }
        } else if (nowTime >= startTime && nowTime <= endTime) {
            return true;
        }
        return false;
    }

    public static void setDndMode(DndMode dndMode) {
        if (dndMode != null) {
            String dndModeJson = GsonUtils.toJsonString(dndMode);
            ConfigInfo configInfo = getConfigInfo();
            configInfo.setDndModes(dndModeJson);
            saveConfigInfo(configInfo);
        }
    }

    /**
     * Null is ignored. An empty list is stored as an empty string, so the next read rebuilds the
     * default clocks rather than returning nothing.
     */
    public static void setMoyUteSmartClocks(List<SmartClock> smartClocks) {
        if (smartClocks != null) {
            ConfigInfo configInfo = getConfigInfo();
            configInfo.setSmartMoyUteClocks(smartClocks.isEmpty() ? "" : GsonUtils.toJsonString(smartClocks));
            saveConfigInfo(configInfo);
        }
    }

    private static List<SmartClock> getMoyUteSmartClocks() {
        String smartClocks = getConfigInfo().getSmartMoyUteClocks();
        List<SmartClock> smartClockList = new ArrayList<>();
        // With nothing stored, the defaults depend on the device. When a function list exists and
        // reports a clock count other than 3, that many invalid clocks are made, and none for a
        // count of 0 or less. With no function list or a count of 3, three clocks are made at
        // 9:00, 12:00 and 18:00 with ids 0 to 2.
        if (TextUtils.isEmpty(smartClocks)) {
            FunctionList functionList = DataManager.getFunctionList();
            if (functionList != null && functionList.getClockNumber() != 3) {
                for (int i = 0; i < functionList.getClockNumber(); i++) {
                    smartClockList.add(SmartClock.createInvalid());
                }

            } else {
                SmartClock smartClock1 = new SmartClock();
                smartClock1.setId(0);
                smartClock1.setHour(9);
                smartClock1.setMinute(0);

                SmartClock smartClock2 = new SmartClock();
                smartClock2.setId(1);
                smartClock2.setHour(12);
                smartClock2.setMinute(0);

                SmartClock smartClock3 = new SmartClock();
                smartClock3.setId(2);
                smartClock3.setHour(18);
                smartClock3.setMinute(0);

                smartClockList.add(smartClock1);
                smartClockList.add(smartClock2);
                smartClockList.add(smartClock3);
            }
            return smartClockList;
        }
        // Every stored clock has its type reset to 0 as it is copied out.
        List<SmartClock> storedClocks = GsonUtils.parserJsonToArrayBeans(smartClocks, SmartClock.class);
        for (SmartClock smartClock : storedClocks) {
            smartClock.setType(0);
            smartClockList.add(smartClock);
        }
        return smartClockList;

    }

    private static List<SmartClock> getQcSmartClocks() {
        // Uses a different ConfigInfo field from the other clock path; an empty field gives an
        // empty list with no defaults.
        String smartClocksJson = getConfigInfo().getSmartClocks();
        if (TextUtils.isEmpty(smartClocksJson)) {
            return new ArrayList<>();
        } else {
            return GsonUtils.parserJsonToArrayBeans(smartClocksJson, SmartClock.class);
        }
    }

    private static void setQcSmartClocks(List<SmartClock> smartClocks) {
        if (smartClocks != null) {
            String smartClocksJson = GsonUtils.toJsonString(smartClocks);
            ConfigInfo configInfo = getConfigInfo();
            configInfo.setSmartClocks(smartClocksJson);
            saveConfigInfo(configInfo);
        }
    }

    /**
     * Any failure, including a position outside the list, is logged and gives null, so callers
     * must check the result.
     */
    public static SmartClock getSmartClock(int position) {
        try {
            List<SmartClock> smartClocks = getSmartClocks();
            return smartClocks.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static List<SmartClock> getSmartClocks() {

        // The stored company code picks the storage path. No code gives an empty list, the three
        // listed codes use the field with built-in defaults, and any other code uses the plain
        // clock field.
        String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return new ArrayList<>();
        } else {
            switch (company) {
                case "ANT":
                case "MOY":
                case "UTE":
                    return getMoyUteSmartClocks();
                default:
                    return getQcSmartClocks();
            }
        }
    }

    public static void setSmartClocks(List<SmartClock> smartClocks) {

        // Mirrors getSmartClocks; with no company stored, nothing is saved.
        String company = AppLocalData.getInstance().getCompany();
        if (!TextUtils.isEmpty(company)) {
            switch (company) {
                case "ANT":
                case "MOY":
                case "UTE":
                    setMoyUteSmartClocks(smartClocks);
                    break;
                default:
                    setQcSmartClocks(smartClocks);
                    break;
            }
        }

    }

    /**
     * True if any day in the week array is set; an empty array gives false.
     */
    private static boolean isRepeat(boolean[] week) {
        for (boolean b : week) {
            if (b) {
                return true;
            }
        }
        return false;
    }

    public static boolean isOpenSmartClockOff() {

        // The stored string is checked before getSmartClocks builds defaults. A device that
        // supports clock editing but has no saved clocks therefore reports false, instead of
        // having its default clocks counted.
        String moyUteSmartClocks = getConfigInfo().getSmartMoyUteClocks();
        FunctionList functionList = getFunctionList();

        //支持闹钟编辑但保存的闹钟列表为空时返回false
        if (functionList != null && functionList.isSupportClockEdit() && TextUtils.isEmpty(moyUteSmartClocks)) {
            return false;
        }
        List<SmartClock> smartClocks = getSmartClocks();
        // True when any clock is enabled and neither its hour nor its minute equals 0xFF; clocks
        // holding that value are skipped.
        if (smartClocks != null && smartClocks.size() > 0) {
            for (SmartClock smartClock : smartClocks) {
                if (smartClock.isEnable() && smartClock.getMinute() != 0xFF && smartClock.getHour() != 0xFF) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads the same ConfigInfo flag as isScreenBright.
     */
    public static boolean isWristBright() {
        return getConfigInfo().isScreenBright();
    }

    public static boolean isHrDetection() {
        return getConfigInfo().is24HourRate();
    }

    public static boolean isBoDetection() {
        return getConfigInfo().isBoDetection();
    }

    public static boolean isBpDetection() {
        return getConfigInfo().isBpDetection();
    }

    /**
     * Returns the same hourly field that setTimeSy writes.
     */
    public static int is24Hour() {
        return getConfigInfo().getHourly();
    }

    /**
     * 是否为公制
     *
     * @return true:公制 false:英制
     */
    public static boolean isMetric() {
        return getConfigInfo().isMetric();
    }

    /**
     * 0公制，1英制
     */
    public static int isMetricForInteger() {
        // Example: metric gives 0 and imperial gives 1.
        return isMetric() ? 0 : 1;
    }

    /**
     * 是否为摄氏度
     *
     * @return true:摄氏度 false:华氏度
     */
    public static boolean isTempC() {
        return getConfigInfo().isCelsius();
    }

    /**
     * Stores the position and returns the saved config, so the caller can read other fields
     * without parsing again.
     */
    public static ConfigInfo setTempUnit(int tempUnit) {
        ConfigInfo configInfo = getConfigInfo();
        configInfo.setTempPosition(tempUnit);
        saveConfigInfo(configInfo);
        return configInfo;
    }

    public static int getTempPosition() {
        return getConfigInfo().getTempPosition();
    }

    public static void setMetric(boolean isMetric) {
        ConfigInfo configInfo = getConfigInfo();
        configInfo.setMetric(isMetric);
        saveConfigInfo(configInfo);
    }

    public static boolean isToday() {
        // Returns true when the stored sync time differs from today's timestamp.
        long syncTime = AppLocalData.getInstance().getSyncTime();
        return syncTime != TimeUtil.getTodayTimestamp();
    }

    /**
     * 清除所有的数据
     */
    public static void removeBind() {
        // Resets the preference store, then blanks the person and config JSON so that later reads
        // fall back to defaults.
        AppLocalData.getInstance().reset();
        AppLocalData.getInstance().setPersonInfo("");
        AppLocalData.getInstance().setConfigInfo("");

    }

    /**
     * 清除所有的数据
     */
    public static void clearData() {
        // Runs in this order: reset preferences, close the device manager, stop syncing, delete
        // today's database rows, write reset SmartMsgOff and ConfigInfo values, clear the SDK's
        // custom dial info, then reset the connection delegate.
        AppLocalData.getInstance().reset();
        HBManager.getInstance().close();
        SyncManager.getInstance().syncStop();
        DbHelper.getInstance().clearTodayData();
        SmartMsgOff smartMsgOff = new SmartMsgOff();
        smartMsgOff.reset();
        setSmartMsgOff(smartMsgOff);

        // The config is read after the preference reset and then reset itself, so what gets saved
        // is a reset ConfigInfo whatever was stored before.
        ConfigInfo configInfo = getConfigInfo();
        configInfo.reset();
        saveConfigInfo(configInfo);

        //删除数据库时同时清除自定义表盘相关信息
        SDKLocalData.getInstance().setCustomDailSizeInfo("");
        ConnectDelegate.getInstance().reset();
    }

    public static void logout() {
        // Clears the bound data, then drops the access token and sets the user id to -1.
        removeBind();
        AppLocalData.getInstance().setAccessToken("");
        AppLocalData.getInstance().setUserId(-1);
    }

    public static void setDisplayTime(int displayTime) {
        ConfigInfo configInfo = getConfigInfo();
        configInfo.setDisplayTime(displayTime);
        saveConfigInfo(configInfo);
    }

    public static int getDisplayTime() {
        return getConfigInfo().getDisplayTime();
    }

    /**
     * 设置步长
     *
     * @param stepLength 公制单位是cm，英制单位是in
     */
    public static void setStepLength(int stepLength) {
        ConfigInfo configInfo = getConfigInfo();
        // The argument's unit follows the current metric setting. Both the cm and the in fields
        // are stored, so either can be read without converting. Example: with metric on, 70 is
        // stored as 70 cm and as cm2in(70) inches.
        if (isMetric()) {
            configInfo.setStepLengthCm(stepLength);
            configInfo.setStepLengthIn(UnitChangeUtil.cm2in(stepLength));
        } else {
            configInfo.setStepLengthCm(UnitChangeUtil.in2cm(stepLength));
            configInfo.setStepLengthIn(stepLength);
        }

        LogUtil.d("设置步长,position = " + stepLength + ",info.getStepLengthCm() = " + configInfo.getStepLengthCm() + ",info.getStepLengthIn() = " + configInfo.getStepLengthIn());
        saveConfigInfo(configInfo);
    }

    /**
     * 获得步长
     */
    public static int getStepLength() {
        ConfigInfo configInfo = getConfigInfo();
        // The imperial value is converted from the stored cm value, not read from the in field.
        return isMetric() ? configInfo.getStepLengthCm() : UnitChangeUtil.cm2in(getConfigInfo().getStepLengthCm());
    }

    public static Physiological getPhysiologicalCycle() {
        Physiological results;
        String physiologicalCycleJson = AppLocalData.getInstance().getPhysiologicalCycle();
        // Empty storage gives a default Physiological, which is not saved.
        if (TextUtils.isEmpty(physiologicalCycleJson)) {
            results = new Physiological();
        } else {
            results = GsonUtils.parserJsonToArrayBean(physiologicalCycleJson, Physiological.class);
        }
        return results;
    }

    public static void setPhysiologicalCycle(Physiological physiological) {
        if (physiological != null) {
            // The predicted and fertile periods and the previous/next links are set to null before
            // serializing, so only the base records are stored, without links to neighbouring
            // records. This changes the caller's objects. A null argument clears the stored value.
            for (MenstruationRecord record : physiological.getDates()) {
                record.predictPeriod = null;
                record.fertilePeriod = null;
                record.previous = null;
                record.next = null;
            }
            AppLocalData.getInstance().setPhysiologicalCycle(GsonUtils.toJsonString(physiological));
        } else {
            AppLocalData.getInstance().setPhysiologicalCycle("");
        }
    }

    public static WashHandRemind getWashHandRemind() {
        String washHandRemindJson = AppLocalData.getInstance().getWashHandRemind();
        if (TextUtils.isEmpty(washHandRemindJson)) {
            // Default: off, starting at 10:00, count 5, period 10; returned but not saved.
            WashHandRemind temp = new WashHandRemind();
            temp.setOpen(false);
            temp.setStartHour(10);
            temp.setStartMinute(0);
            temp.setCount(5);
            temp.setPeriod(10);
            return temp;
        } else {
            return GsonUtils.parserJsonToArrayBean(washHandRemindJson, WashHandRemind.class);
        }
    }

    public static void setWashHandRemind(WashHandRemind remind) {
        if (remind != null) {
            AppLocalData.getInstance().setWashHandRemind(GsonUtils.toJsonString(remind));
        } else {
            AppLocalData.getInstance().setWashHandRemind("");
        }
    }

    public static DrinkWaterRemind getDrinkWaterRemind() {
        String drinkWaterRemindJson = AppLocalData.getInstance().getDrinkWaterRemind();
        if (TextUtils.isEmpty(drinkWaterRemindJson)) {
            // Default: off, from 10:00 to 22:00, count 1, period 60, no cups yet; returned but not
            // saved.
            DrinkWaterRemind temp = new DrinkWaterRemind();
            temp.setOpen(false);
            temp.setStartHour(10);
            temp.setStartMinute(0);
            temp.setCount(1);
            temp.setPeriod(60);
            temp.setCurrentCups(0);
            temp.setEndHour(22);
            temp.setEndMinute(0);
            return temp;
        } else {
            return GsonUtils.parserJsonToArrayBean(drinkWaterRemindJson, DrinkWaterRemind.class);
        }
    }

    public static void setDrinkWaterRemind(DrinkWaterRemind remind) {
        if (remind != null) {
            AppLocalData.getInstance().setDrinkWaterRemind(GsonUtils.toJsonString(remind));
        } else {
            AppLocalData.getInstance().setDrinkWaterRemind("");
        }
    }

    public static List<SmartClock> getDrinkWaters() {
        // Always returns a new empty list.
        return new ArrayList<>();
    }

    public static HeartRateRemind getHeartRateRemind() {
        String heartRateRemindJson = AppLocalData.getInstance().getHeartRateRemind();
        if (TextUtils.isEmpty(heartRateRemindJson)) {
            // Default reminder built with false, 120 and 40; not saved.
            return new HeartRateRemind(false, 120, 40);
        } else {
            return GsonUtils.parserJsonToArrayBean(heartRateRemindJson, HeartRateRemind.class);
        }
    }

    public static void setHeartRateRemind(HeartRateRemind remind) {
        if (remind != null) {
            AppLocalData.getInstance().setHeartRateRemind(GsonUtils.toJsonString(remind));
        } else {
            AppLocalData.getInstance().setHeartRateRemind("");
        }
    }

    public static boolean getPhoneRemindOff() {
        // Reads the phone flag from the stored SmartMsgOff, or from its default when none is
        // stored.
        return getSmartMsgOff().isPhoneOff();
    }

    public static void setPhoneRemindOff(boolean off) {
        // Read-change-save on SmartMsgOff, so its other flags are kept.
        SmartMsgOff smartMsgOff = getSmartMsgOff();
        smartMsgOff.setPhoneOff(off);
        setSmartMsgOff(smartMsgOff);
    }

    public static String getFrimwareVersion() {
        //QC_SMART_V3.8_180700A0
        String version = AppLocalData.getInstance().getFirmwareVersion();

        // Strips a prefix that depends on how the version starts. After "QC", everything up to and
        // including the first "_" is removed; after "RB", everything before the first "V"; "UTE"
        // and "MOY-" are removed outright. Other values come back unchanged, and a missing version
        // gives an empty string. Because String.replace removes every occurrence, a prefix that
        // appears again later in the string is removed there too.
        if (!TextUtils.isEmpty(version)) {
            if (version.startsWith("QC")) {
                String firmwareVersionPrefix = version.substring(0, version.indexOf("_") + 1);
                return version.replace(firmwareVersionPrefix, "");
            } else {
                if (version.startsWith("RB")) {
                    String firmwareVersionPrefix = version.substring(0, version.indexOf("V"));
                    return version.replace(firmwareVersionPrefix, "");
                } else if (version.startsWith("UTE")) {
                    return version.replace("UTE", "");
                } else if (version.startsWith("MOY-")) {
                    return version.replace("MOY-", "");
                } else if (version.contains("BYM")) {

                }
            }
            return version;
        } else {
            return "";
        }
    }

    public static String getDay(Resources resources, int lastDayNumber) {
        // The offset's sign is dropped, so -3 and 3 format the same day.
        boolean isEnglish = !AppUtil.isZh(HBManager.getInstance().getApplication());
        lastDayNumber = Math.abs(lastDayNumber);
        return TimeUtil.getFormatTime(lastDayNumber, isEnglish ? "yyyy/MM/dd" : "yyyy/MM/dd");
    }

    public static String getWeek(Resources resources, int currWeek) {
        // The label takes one of three shapes. Across years, both dates are shown in full; within
        // one year but across months, the end drops its year (yyyy/MM/dd - MM/dd); within one
        // month, the end shows only its day (yyyy/MM/dd - dd).
        long weekStartTimestamp = TimeUtil.getWeekStartTimeStamp(currWeek);
        long weekEndTimestamp = TimeUtil.getWeekEndTimeStamp(currWeek);
        String startYearStr = TimeUtil.formatTime(weekStartTimestamp, "yyyy");
        String endYearStr = TimeUtil.formatTime(weekEndTimestamp, "yyyy");

        boolean isEnglish = !AppUtil.isZh(HBManager.getInstance().getApplication());
        if (!startYearStr.equals(endYearStr)) {
            return StringUtil.format("%s - %s", TimeUtil.formatTime(weekStartTimestamp, isEnglish ? "yyyy/MM/dd" : "yyyy/MM/dd"), TimeUtil.formatTime(weekEndTimestamp, isEnglish ? "yyyy/MM/dd" : "yyyy/MM/dd"));
        } else {
            String startMonthStr = TimeUtil.formatTime(weekStartTimestamp, isEnglish ? "MM" : "MM");
            String endMonthStr = TimeUtil.formatTime(weekEndTimestamp, isEnglish ? "MM" : "MM");
            if (!startMonthStr.equals(endMonthStr)) {
                return StringUtil.format("%s - %s", TimeUtil.formatTime(weekStartTimestamp, isEnglish ? "yyyy/MM/dd" : "yyyy/MM/dd"), TimeUtil.formatTime(weekEndTimestamp, isEnglish ? "MM/dd" : "MM/dd"));
            } else {
                return StringUtil.format("%s - %s", TimeUtil.formatTime(weekStartTimestamp, isEnglish ? "yyyy/MM/dd" : "yyyy/MM/dd"), TimeUtil.formatTime(weekEndTimestamp, isEnglish ? "dd" : "dd"));
            }
        }
    }

    public static String getMonth(Resources resources, int i) {
        // The label is the full start date followed by the end's day, in the form yyyy/MM/dd-dd.
        long monthStartTimeStamp = TimeUtil.getMonthStartTimeStamp(i);
        long monthEndTimeStamp = TimeUtil.getMonthEndTimeStamp(i);

        boolean isEnglish = !AppUtil.isZh(HBManager.getInstance().getApplication());

        String endStrDay = TimeUtil.formatTime(monthEndTimeStamp, isEnglish ? "dd" : "dd");
        return StringUtil.format("%s-%s", TimeUtil.formatTime(monthStartTimeStamp, isEnglish ? "yyyy/MM/dd" : "yyyy/MM/dd"), endStrDay);
    }

    public static String getYear(Resources resources, int i) {
        // The label takes the start's year and month and the end's month, in the form yyyy/MM-MM.
        long yearStartTimeStamp = TimeUtil.getYearStartTimeStamp(i);
        long yearEndTimeStamp = TimeUtil.getYearEndTimeStamp(i);

        boolean isEnglish = !AppUtil.isZh(HBManager.getInstance().getApplication());

        return StringUtil.format("%s-%s", TimeUtil.formatTime(yearStartTimeStamp, isEnglish ? "yyyy/MM" : "yyyy/MM"), TimeUtil.formatTime(yearEndTimeStamp, isEnglish ? "MM" : "MM"));
    }

    private static String[] getMonths() {
        return HBManager.getInstance().getApplication().getResources().getStringArray(R.array.arr_month);
    }

    private static String getMonth(long timeStamp) {
        // The two-digit month text becomes a zero-based index into the month array; for example,
        // "03" gives index 2.
        String month = TimeUtil.formatTime(timeStamp, "MM");
        int index = Integer.parseInt(month) - 1;
        String[] months = getMonths();
        return months[index];
    }


    public static MusicPlay getMusicPlay() {
        String musicPlayJson = AppLocalData.getInstance().getMusicPlay();
        // Empty storage gives a default MusicPlay, which is not saved.
        if (TextUtils.isEmpty(musicPlayJson)) {
            return new MusicPlay();
        } else {
            return GsonUtils.parserJsonToArrayBean(musicPlayJson, MusicPlay.class);
        }
    }

    public static void setMusicPlay(MusicPlay musicPlay) {
        if (musicPlay != null) {
            AppLocalData.getInstance().setMusicPlay(GsonUtils.toJsonString(musicPlay));
        }
    }

    public static void setWeather(Weather weather) {
        // Null is ignored, so this setter cannot clear a stored weather value.
        if (weather != null) {
            AppLocalData.getInstance().setWeather(GsonUtils.toJsonString(weather));
        }
    }

    public static Weather getWeather() {
        // Returns null when nothing is stored or parsing throws; the error is only logged.
        Weather weather = null;
        try {
            String weatherJson = AppLocalData.getInstance().getWeather();
            if (!TextUtils.isEmpty(weatherJson)) {
                weather = GsonUtils.parserJsonToArrayBean(weatherJson, Weather.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weather;
    }

    public static void setCity(City city) {
        if (city != null) {
            AppLocalData.getInstance().setWeatherCity(GsonUtils.toJsonString(city));
        }
    }

    public static City getCity() {
        // Returns null when nothing is stored or parsing throws.
        City city = null;
        try {
            String cityJson = AppLocalData.getInstance().getWeatherCity();
            if (!TextUtils.isEmpty(cityJson)) {
                city = GsonUtils.parserJsonToArrayBean(cityJson, City.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return city;
    }

    public static void setANTCustomWatchData(ANTCustomWatch2 antCustomWatch2) {
        if (antCustomWatch2 != null) {
            AppLocalData.getInstance().setANTCustomWatchData(GsonUtils.toJsonString(antCustomWatch2));
        }
    }

    public static ANTCustomWatch2 getANTCustomWatchData() {
        // Returns null when nothing is stored or parsing throws.
        ANTCustomWatch2 antCustomWatch2 = null;
        try {
            String antCustomWatch2Json = AppLocalData.getInstance().getANTCustomWatchData();
            if (!TextUtils.isEmpty(antCustomWatch2Json)) {
                antCustomWatch2 = GsonUtils.parserJsonToArrayBean(antCustomWatch2Json, ANTCustomWatch2.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return antCustomWatch2;
    }

    /**
     * 获取自定义表盘可编辑信息
     */
    public static CustomDailSizeInfo getCustomDailSizeInfo() {
        // A stored size with zero width or height, no stored value, or a parse failure all give
        // the default size, which is built new each time.
        try {
            String InfoJson = SDKLocalData.getInstance().getCustomDailSizeInfo();
            if (!TextUtils.isEmpty(InfoJson)) {
                CustomDailSizeInfo info = GsonUtils.parserJsonToArrayBean(InfoJson, CustomDailSizeInfo.class);
                if (info.getScreenWidth() == 0 || info.getScreenHeight() == 0) {
                    return defaultDailSizeInfo();
                } else {
                    return info;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultDailSizeInfo();
    }

    private static CustomDailSizeInfo defaultDailSizeInfo() {
        // Default: a 240 by 240 screen with an 80 by 80 thumbnail.
        CustomDailSizeInfo info = new CustomDailSizeInfo();
        info.setScreenWidth(240);
        info.setScreenHeight(240);
        info.setThumbHeight(80);
        info.setThumbWidth(80);
        return info;
    }

    public static void factory() {
        // Deletes only today's database rows; preferences and config are left as they are.
        DbHelper.getInstance().clearTodayData();
    }

    public static void setTarget(int target) {
        // Changes only the step target; the sleep target is written back as read.
        ConfigInfo configInfo = getConfigInfo();
        configInfo.setStepTarget(target);
        saveConfigInfo(configInfo);
    }

    public static void setFunctionList(FunctionList functionList) {
        // Null is ignored, keeping the previous function list.
        if (functionList != null) {
            AppLocalData.getInstance().setFunctionList(GsonUtils.toJsonString(functionList));
        }
    }

    public static FunctionList getFunctionList() {
        // Returns null when nothing is stored or parsing fails; the clock methods check for null
        // before reading it.
        FunctionList functionList;
        try {
            String functionListData = AppLocalData.getInstance().getFunctionList();
            if (!TextUtils.isEmpty(functionListData)) {

                functionList = GsonUtils.parserJsonToArrayBean(functionListData, FunctionList.class);
                return functionList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取运动类型等
     */
    public static List<SportTypeItem> getSportTypeItemList() {
        try {
            // Returns null when nothing is stored or parsing fails.
            String sportItemList = AppLocalData.getInstance().getSportItemTypeList();
            if (!TextUtils.isEmpty(sportItemList)) {

                return GsonUtils.parserJsonToArrayBeans(sportItemList, SportTypeItem.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setSportTypeItemList(List<SportTypeItem> sportTypeItemList) {
        // Null clears the stored value; any list, even an empty one, is stored as JSON.
        if (sportTypeItemList == null) {
            AppLocalData.getInstance().setSportItemTypeList("");
        } else {
            AppLocalData.getInstance().setSportItemTypeList(GsonUtils.toJsonString(sportTypeItemList));
        }
    }

    public static void setLowBatteryRemind(LowBatteryRemind lowBatteryRemind) {
        if (lowBatteryRemind != null) {
            AppLocalData.getInstance().setLowBatteryRemind(GsonUtils.toJsonString(lowBatteryRemind));
        }
    }

    public static LowBatteryRemind getLowBatteryRemind() {
        try {
            // A missing or unparsable value falls back to a default that is off with a battery
            // level of 20; the default is not saved.
            String lowBatteryRemind = AppLocalData.getInstance().getLowBatteryRemind();
            if (!TextUtils.isEmpty(lowBatteryRemind)) {

                return GsonUtils.parserJsonToArrayBean(lowBatteryRemind, LowBatteryRemind.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        LowBatteryRemind defLowBatteryRemind = new LowBatteryRemind();
        defLowBatteryRemind.setOpen(false);
        defLowBatteryRemind.setBattery(20);
        return defLowBatteryRemind;
    }

    /**
     * 设置sos紧急联系人
     */
    public static void setSosContacts(List<AddressBook> addressBooks) {
        // Null and empty lists are both stored as an empty string, so getSosContacts returns a new
        // empty list for either.
        if (addressBooks == null || addressBooks.isEmpty()) {
            AppLocalData.getInstance().setSosAddressBook("");
        } else {
            AppLocalData.getInstance().setSosAddressBook(GsonUtils.toJsonString(addressBooks));
        }

    }

    public static List<AddressBook> getSosContacts() {
        try {
            // Missing storage or a parse failure gives a new empty list.
            String sosAddressBook = AppLocalData.getInstance().getSosAddressBook();
            if (!TextUtils.isEmpty(sosAddressBook)) {
                return GsonUtils.parserJsonToArrayBeans(sosAddressBook, AddressBook.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public static int getTimeSyId() {
        // Returns an array resource id, not the array itself; callers load it through Resources.
        return R.array.arr_sy_time;
    }

    public static int getUnitSetId() {
        return R.array.arr_unit_set;
    }

}
