/*
 * Holds one device's capability profile as a mutable bean: boolean feature flags, numeric limits
 * and counts, enum lists of supported types, a platform value, measurement modes per health
 * metric, and one custom dial settings object. Each setter writes exactly one field and each
 * getter reads it back, so the class enforces no relation between fields; a caller filling it in
 * must keep related values consistent itself. Four membership checks answer "is this enum value
 * supported" against the lists and treat a missing list as empty. Until a setter runs, flags read
 * false, numbers read 0, and the lists, platform and measure modes read null.
 */
package com.veldetra.sdk.bean;

import com.veldetra.sdk.bean.constans.ExerciseTypeEnum;
import com.veldetra.sdk.bean.constans.LanguageEnum;
import com.veldetra.sdk.bean.constans.MessageEnum;
import com.veldetra.sdk.bean.constans.MusicTypeEnum;
import com.veldetra.sdk.bean.constans.PlatformTypeEnum;

import java.util.List;

/**
 * Plain data holder with no constructor logic. The only field with an initializer is
 * customDailSetting, so a freshly built instance reports nothing as supported until a setter runs.
 */
public class FunctionList {


    /**
     * 运动
     */
    private boolean isSupportExercise;
    /**
     * 步数
     */
    private boolean isSupportStep;
    /**
     * 睡眠
     */
    private boolean isSupportSleep;

    /**
     * 心率
     */
    private boolean isSupportHr;

    /**
     * 血压
     */
    private boolean isSupportBp;

    /**
     * 血氧
     */
    private boolean isSupportBo;

    /**
     * 消息
     */
    private boolean isSupportMsg;
    /**
     * 公英制单位
     */
    private boolean isSupportMetric;

    /**
     * 闹钟
     */
    private boolean isSupportClock;

    /**
     * 久坐
     */
    private boolean isSupportLongSit;

    /**
     * 运动步数、距离、卡路里、时长目标 默认都为false
     */
    private boolean isSupportTarget;
    /**
     * Per-goal flags kept next to the general isSupportTarget flag. No code here derives one from
     * the others, so isSupportTarget can be true while all five of these stay false, or the
     * reverse. Callers that need a specific goal should read the matching flag rather than infer
     * it from isSupportTarget.
     */
    private boolean isSupportTargetStep;
    /**
     * Sleep goal flag. It defaults to false and is independent of the step, calories, duration and
     * distance goal flags.
     */
    private boolean isSupportTargetSleep;
    /**
     * Calories goal flag. It defaults to false and is written only through
     * setSupportTargetCalories.
     */
    private boolean isSupportTargetCalories;
    /**
     * Duration goal flag. It defaults to false and is not tied to isSupportTarget.
     */
    private boolean isSupportTargetDuration;
    /**
     * Distance goal flag. It defaults to false and is written only through
     * setSupportTargetDistance.
     */
    private boolean isSupportTargetDistance;

    /**
     * 震动
     */
    private boolean isSupportVibration;

    /**
     * 勿扰模式
     */
    private boolean isSupportDndMode;


    /**
     * 防丢器
     */
    private boolean isSupportAnti;

    /**
     * 天气
     */
    private boolean isSupportWeather;

    /**
     * 多语言
     */
    private boolean isSupportMultiLanguage;

    /**
     * 背光控制
     */
    private boolean isSupportBacklightControl;

    /**
     * 通讯录
     */
    private boolean isSupportAddressBook;

    /**
     * 在线表盘
     */
    private boolean isSupportOnlineWatch;

    /**
     * 自定义表盘
     */
    private boolean isSupportCustomWatch;
    /**
     * 本地表盘
     */
    private boolean isSupportLocalWatch;

    /**
     * 心率报警
     */
    private boolean isSupportHrWarning;

    /**
     * 全日心率
     */
    private boolean isSupportHrAllDay;

    /**
     * 经期
     */
    private boolean isSupportMenstrualCycle;
    /**
     * 喝水
     */
    private boolean isSupportDrinkWater;

    /**
     * 抬手亮
     */
    private boolean isSupportRaise;

    /**
     * 相机控制
     */
    private boolean isSupportCameraControl;

    /**
     * 音乐控制
     */
    private boolean isSupportMusicControl;

    /**
     * 查找手环
     */
    private boolean isSupportFindBracelet;

    /**
     * 关机
     */
    private boolean isSupportShutdown;

    /**
     * 重启 默认都为false
     */
    private boolean isSupportRestart;

    /**
     * 恢复出厂设置
     */
    private boolean isSupportFactory;
    /**
     * 来电控制
     */
    private boolean isSupportHangupPhone;

    //接听电话
    private boolean isSupportAnswerPhone;

    /**
     * Flag with no Javadoc. Like every boolean here it starts false and changes only through its
     * setter.
     */
    private boolean isSupportPrayClock;
    /**
     * 测量方式
     */
    private MeasureMode heartRateMeasureMode;
    /**
     * Measurement modes for the remaining metrics, following the heart rate one above. None has an
     * initializer, so each getter returns null until its setter is called, and callers must check
     * for null before using the result.
     */
    private MeasureMode bloodPressureMeasureMode;
    /**
     * Blood oxygen measurement mode. It is null until set.
     */
    private MeasureMode bloodOxygenMeasureMode;
    /**
     * Blood sugar measurement mode. It is null until set and is separate from the
     * isSupportBsDetect flag.
     */
    private MeasureMode bloodSugarMeasureMode;
    /**
     * Pressure measurement mode. It is null until set, and no code links it to
     * isSupportPressureDetect.
     */
    private MeasureMode pressureMeasureMode;
    /**
     * ECG measurement mode. It is null until set and independent of isSupportEcgDetect.
     */
    private MeasureMode ecgMeasureMode;
    /**
     * Body temperature measurement mode. It is null until set.
     */
    private MeasureMode bodyTemperatureMeasureMode;


    /**
     * 12/24小时制
     */
    private boolean isSupportTimeFormat;

    /**
     * 解析全部包括childType的消息
     */
    private boolean isSupportMessageExpand;

    /**
     * Number of alarm clocks. It defaults to 0, and the setter applies no range check, so a
     * negative value is stored as given.
     */
    private int clockNumber;

    /**
     * 是否支持闹钟编辑
     */
    private boolean isSupportClockEdit;

    /**
     * Backlight brightness level. It defaults to 0 and the setter accepts any int.
     */
    private int brightnessLevel;
    /**
     * 背光最大时长
     */
    private int brightnessDurationMax;
    /**
     * 背光最小时长
     */
    private int brightnessDurationMin;
    /**
     * 背光当前时长
     */
    private int brightnessDuration;

    /**
     * 本地表盘数量
     */
    private int localWatchNumber;


    /**
     * 心率警报 最大值  => 心率报警设置最大最小值
     */
    private int hrWarningMax;
    /**
     * 心率警报 最小值
     */
    private int hrWarningMin;

    /**
     * Dial style as a raw int. No validation or enum mapping is applied when it is set.
     */
    private int watchStyle;//表盘样式

    /**
     * 是否支持蓝牙测量模式
     */
    private boolean isSupportBt;

    /**
     * 运动时倒计时秒数
     */
    private int sportCountDownSeconds;

    /**
     * 联系人数量
     */
    private int contactNumber;

    /**
     * 低电量提醒功能
     */
    private boolean isSupportLowBatteryRemind;

    /**
     * 是否支持运动互动
     */
    private boolean isSupportSportInteraction;

    /**
     * 是否在绑定设备时清空数据
     */
    private boolean isClearDataWhenBind;
    /**
     * 是否支持绑定UI和解绑UI
     */
    private boolean isSupportBindOrUnbind;

    /**
     * 是否支持设置天气更新时间
     */
    private boolean isSupportSetWeatherUpdateTime;
    /**
     * 是否使用新协议
     */
    private boolean isSupportNewProtocol;

    /**
     * Supported exercise types. It is null until setExerciseTypeEnums runs. The setter keeps the
     * caller's list reference and the getter hands out that same reference, so changes made to the
     * list outside this class show up in isSupportExerciseType.
     */
    private List<ExerciseTypeEnum> exerciseTypeEnums;
    /**
     * Supported message types. The reference is stored and returned as is, and the list is null
     * until set, which isSupportMessageType reads as "nothing supported".
     */
    private List<MessageEnum> messageEnumList;
    /**
     * Supported languages. The same reference handling and null behaviour as the other lists apply
     * here.
     */
    private List<LanguageEnum> languageEnumList;

    /**
     * Sleep data version value. It defaults to 0 and is one of the two fields that toString leaves
     * out.
     */
    private int sleepDataVersionInfo;

    /**
     * Maximum send length. It defaults to 0 and is stored without bounds checking.
     */
    private int maxSendLength;

    /**
     * Platform type. It is null until setPlatform runs.
     */
    private PlatformTypeEnum platform;

    /**
     * 是否支持自定义颜色
     */
    private boolean isSupportCustomColor;
    /**
     * The only eagerly created field, and it has no setter. As a result getCustomDailSetting never
     * returns null, and every caller works on this one shared instance, changing it in place
     * rather than replacing it.
     */
    private CustomDailSetting customDailSetting = new CustomDailSetting();

    /**
     * 血糖检测
     */
    private boolean isSupportBsDetect;

    /**
     * 压力检测
     */
    private boolean isSupportPressureDetect;

    /**
     * 蓝牙模式检测
     */
    private boolean isSupportBtDetect;

    /**
     * 心电检测
     */
    private boolean isSupportEcgDetect;

    /**
     * 是否支持SOS紧急联系人设置
     */
    private boolean isSupportSosContact;
    /**
     * 定位
     */
    private boolean isSupportLocation;
    /**
     * 自定义运动
     */
    private boolean isSupportCustomSport;
    /**
     * 时区
     */
    private boolean isSupportSetTimeZone;

    /**
     * 方形表盘
     */
    private boolean isSupportSquareDialLocationExpand;

    /**
     * BLE name setting flag. Nothing here requires bleNameMaxLength to be positive when this is
     * true.
     */
    private boolean isSupportBleNameSet;

    /**
     * Maximum BLE name length. It defaults to 0 and is stored without validation.
     */
    private int bleNameMaxLength;


    /**
     * 是否支持音乐同步功能
     */
    private boolean isSupportLocalMusic;

    /**
     * 设备支持的音乐功能
     */
    private List<MusicTypeEnum> musicTypeEnums;

    /**
     * 自定义表盘设置
     */
    public CustomDailSetting getCustomDailSetting() {
        // Returns the single instance created at field initialization, not a copy. Edits made
        // through the returned object persist in this FunctionList.
        return customDailSetting;
    }

    /**
     * Plain accessor. This value is not part of toString output, so read it directly when checking
     * it.
     */
    public int getSleepDataVersionInfo() {
        return sleepDataVersionInfo;
    }

    public void setSleepDataVersionInfo(int sleepDataVersionInfo) {
        this.sleepDataVersionInfo = sleepDataVersionInfo;
    }

    /**
     * Simple accessor for the location flag, which defaults to false.
     */
    public boolean isSupportLocation() {
        return isSupportLocation;
    }

    public void setSupportLocation(boolean supportLocation) {
        isSupportLocation = supportLocation;
    }

    public boolean isSupportCustomSport() {
        return isSupportCustomSport;
    }

    public void setSupportCustomSport(boolean supportCustomSport) {
        isSupportCustomSport = supportCustomSport;
    }

    public boolean isSupportSetTimeZone() {
        return isSupportSetTimeZone;
    }

    public void setSupportSetTimeZone(boolean supportSetTimeZone) {
        isSupportSetTimeZone = supportSetTimeZone;
    }

    /**
     * Returns null until setHeartRateMeasureMode has been called, because the field has no
     * initializer.
     */
    public MeasureMode getHeartRateMeasureMode() {
        return heartRateMeasureMode;
    }

    /**
     * Stores the given mode reference, including null. A null mode cannot be told apart from
     * "never set".
     */
    public void setHeartRateMeasureMode(MeasureMode heartRateMeasureMode) {
        this.heartRateMeasureMode = heartRateMeasureMode;
    }

    public MeasureMode getBloodPressureMeasureMode() {
        return bloodPressureMeasureMode;
    }

    public void setBloodPressureMeasureMode(MeasureMode bloodPressureMeasureMode) {
        this.bloodPressureMeasureMode = bloodPressureMeasureMode;
    }

    public MeasureMode getBloodOxygenMeasureMode() {
        return bloodOxygenMeasureMode;
    }

    public void setBloodOxygenMeasureMode(MeasureMode bloodOxygenMeasureMode) {
        this.bloodOxygenMeasureMode = bloodOxygenMeasureMode;
    }

    public MeasureMode getBloodSugarMeasureMode() {
        return bloodSugarMeasureMode;
    }

    public void setBloodSugarMeasureMode(MeasureMode bloodSugarMeasureMode) {
        this.bloodSugarMeasureMode = bloodSugarMeasureMode;
    }

    public MeasureMode getPressureMeasureMode() {
        return pressureMeasureMode;
    }

    public void setPressureMeasureMode(MeasureMode pressureMeasureMode) {
        this.pressureMeasureMode = pressureMeasureMode;
    }

    public MeasureMode getEcgMeasureMode() {
        return ecgMeasureMode;
    }

    public void setEcgMeasureMode(MeasureMode ecgMeasureMode) {
        this.ecgMeasureMode = ecgMeasureMode;
    }

    public MeasureMode getBodyTemperatureMeasureMode() {
        return bodyTemperatureMeasureMode;
    }

    public void setBodyTemperatureMeasureMode(MeasureMode bodyTemperatureMeasureMode) {
        this.bodyTemperatureMeasureMode = bodyTemperatureMeasureMode;
    }

    /**
     * Returns the stored reference, which may be null. Use isSupportExerciseType for a
     * null-tolerant membership test.
     */
    public List<ExerciseTypeEnum> getExerciseTypeEnums() {
        return exerciseTypeEnums;
    }

    /**
     * Keeps the passed list reference, so later changes the caller makes to that list change what
     * this object reports. Passing null turns every isSupportExerciseType answer into false.
     */
    public void setExerciseTypeEnums(List<ExerciseTypeEnum> exerciseTypeEnums) {
        this.exerciseTypeEnums = exerciseTypeEnums;
    }

    /**
     * Checks the list before dereferencing it, so an unset list gives false instead of a
     * NullPointerException.
     */
    public boolean isSupportExerciseType(ExerciseTypeEnum exerciseTypeEnum){
        if (exerciseTypeEnums == null) return false;
        // A null argument short-circuits to false before contains runs. Example: with [A, B]
        // stored, asking for B returns true, asking for C returns false, and asking for null
        // returns false without searching the list.
        return exerciseTypeEnum != null && exerciseTypeEnums.contains(exerciseTypeEnum);
    }


    /**
     * Returns the stored list reference or null.
     */
    public List<MessageEnum> getMessageEnumList() {
        return messageEnumList;
    }

    /**
     * Stores the reference directly. Later membership checks read whatever the list holds at that
     * moment.
     */
    public void setMessageEnumList(List<MessageEnum> messageEnumList) {
        this.messageEnumList = messageEnumList;
    }

    /**
     * Same rule as the exercise check: a null list or a null argument gives false, and otherwise
     * List.contains decides.
     */
    public boolean isSupportMessageType(MessageEnum messageEnum){
        if (messageEnumList == null) return false;
        // Example: with an empty list, contains finds nothing and the answer is false, the same as
        // with a null list.
        return messageEnum != null && messageEnumList.contains(messageEnum);
    }


    /**
     * Returns the stored list reference or null.
     */
    public List<LanguageEnum> getLanguageEnumList() {
        return languageEnumList;
    }

    /**
     * Stores the reference directly. Null makes isSupportLanguageType return false for every
     * input.
     */
    public void setLanguageEnumList(List<LanguageEnum> languageEnumList) {
        this.languageEnumList = languageEnumList;
    }

    /**
     * Null-safe membership test for languages. A missing list and a null argument both give false.
     */
    public boolean isSupportLanguageType(LanguageEnum languageEnum){
        if (languageEnumList == null) return false;
        return languageEnum != null && languageEnumList.contains(languageEnum);
    }

    /**
     * Returns the stored list reference or null.
     */
    public List<MusicTypeEnum> getMusicTypeEnums() {
        return musicTypeEnums;
    }

    /**
     * Stores the reference directly, with the same aliasing as the other list setters.
     */
    public void setMusicTypeEnums(List<MusicTypeEnum> musicTypeEnums) {
        this.musicTypeEnums = musicTypeEnums;
    }

    /**
     * This is the music membership check despite its generic name. It follows the same null-list
     * and null-argument rules as the other three checks.
     */
    public boolean isSupportTypeEnums(MusicTypeEnum musicTypeEnum){
        if (musicTypeEnums == null) return false;
        return musicTypeEnum != null && musicTypeEnums.contains(musicTypeEnum);
    }

    /**
     * Exercise flag getter. Its setter sits further down, after the prayer clock and local music
     * accessors.
     */
    public boolean isSupportExercise() {
        return isSupportExercise;
    }

    public boolean isSupportPrayClock() {
        return isSupportPrayClock;
    }

    public void setSupportPrayClock(boolean supportPrayClock) {
        isSupportPrayClock = supportPrayClock;
    }

    public boolean isSupportLocalMusic() {
        return isSupportLocalMusic;
    }

    public void setSupportLocalMusic(boolean supportLocalMusic) {
        isSupportLocalMusic = supportLocalMusic;
    }

    public void setSupportExercise(boolean supportExercise) {
        isSupportExercise = supportExercise;
    }

    public boolean isSupportStep() {
        return isSupportStep;
    }

    public void setSupportStep(boolean supportStep) {
        isSupportStep = supportStep;
    }

    public boolean isSupportSleep() {
        return isSupportSleep;
    }

    public void setSupportSleep(boolean supportSleep) {
        isSupportSleep = supportSleep;
    }

    public boolean isSupportHr() {
        return isSupportHr;
    }


    public void setSupportHr(boolean supportHr) {
        isSupportHr = supportHr;
    }

    public boolean isSupportBp() {
        return isSupportBp;
    }

    public void setSupportBp(boolean supportBp) {
        isSupportBp = supportBp;
    }

    public boolean isSupportBo() {
        return isSupportBo;
    }

    public void setSupportBo(boolean supportBo) {
        isSupportBo = supportBo;
    }

    public boolean isSupportMsg() {
        return isSupportMsg;
    }

    public void setSupportMsg(boolean supportMsg) {
        isSupportMsg = supportMsg;
    }

    public boolean isSupportMetric() {
        return isSupportMetric;
    }

    public void setSupportMetric(boolean supportMetric) {
        isSupportMetric = supportMetric;
    }

    public boolean isSupportClock() {
        return isSupportClock;
    }

    public void setSupportClock(boolean supportClock) {
        isSupportClock = supportClock;
    }

    public boolean isSupportLongSit() {
        return isSupportLongSit;
    }

    public void setSupportLongSit(boolean supportLongSit) {
        isSupportLongSit = supportLongSit;
    }

    /**
     * Reads only the general goal flag. It does not look at any of the five per-goal flags.
     */
    public boolean isSupportTarget() {
        return isSupportTarget;
    }

    /**
     * Sets only the general goal flag. The per-goal flags keep their values.
     */
    public void setSupportTarget(boolean supportTarget) {
        isSupportTarget = supportTarget;
    }

    public boolean isSupportVibration() {
        return isSupportVibration;
    }

    public void setSupportVibration(boolean supportVibration) {
        isSupportVibration = supportVibration;
    }

    public boolean isSupportDndMode() {
        return isSupportDndMode;
    }

    public void setSupportDndMode(boolean supportDndMode) {
        isSupportDndMode = supportDndMode;
    }

    public boolean isSupportAnti() {
        return isSupportAnti;
    }

    public void setSupportAnti(boolean supportAnti) {
        isSupportAnti = supportAnti;
    }

    public boolean isSupportWeather() {
        return isSupportWeather;
    }

    public void setSupportWeather(boolean supportWeather) {
        isSupportWeather = supportWeather;
    }

    public boolean isSupportMultiLanguage() {
        return isSupportMultiLanguage;
    }

    public void setSupportMultiLanguage(boolean supportMultiLanguage) {
        isSupportMultiLanguage = supportMultiLanguage;
    }

    public boolean isSupportBacklightControl() {
        return isSupportBacklightControl;
    }

    public void setSupportBacklightControl(boolean supportBacklightControl) {
        isSupportBacklightControl = supportBacklightControl;
    }

    public boolean isSupportAddressBook() {
        return isSupportAddressBook;
    }

    public void setSupportAddressBook(boolean supportAddressBook) {
        isSupportAddressBook = supportAddressBook;
    }

    public boolean isSupportOnlineWatch() {
        return isSupportOnlineWatch;
    }

    public void setSupportOnlineWatch(boolean supportOnlineWatch) {
        isSupportOnlineWatch = supportOnlineWatch;
    }

    public boolean isSupportCustomWatch() {
        return isSupportCustomWatch;
    }

    public void setSupportCustomWatch(boolean supportCustomWatch) {
        isSupportCustomWatch = supportCustomWatch;
    }

    public boolean isSupportLocalWatch() {
        return isSupportLocalWatch;
    }

    public void setSupportLocalWatch(boolean supportLocalWatch) {
        isSupportLocalWatch = supportLocalWatch;
    }

    public boolean isSupportHrWarning() {
        return isSupportHrWarning;
    }

    public void setSupportHrWarning(boolean supportHrWarning) {
        isSupportHrWarning = supportHrWarning;
    }

    public boolean isSupportMenstrualCycle() {
        return isSupportMenstrualCycle;
    }

    public void setSupportMenstrualCycle(boolean supportMenstrualCycle) {
        isSupportMenstrualCycle = supportMenstrualCycle;
    }

    public boolean isSupportDrinkWater() {
        return isSupportDrinkWater;
    }

    public void setSupportDrinkWater(boolean supportDrinkWater) {
        isSupportDrinkWater = supportDrinkWater;
    }

    public boolean isSupportRaise() {
        return isSupportRaise;
    }

    public void setSupportRaise(boolean supportRaise) {
        isSupportRaise = supportRaise;
    }

    public boolean isSupportHrAllDay() {
        return isSupportHrAllDay;
    }

    public void setSupportHrAllDay(boolean supportHrAllDay) {
        isSupportHrAllDay = supportHrAllDay;
    }

    public boolean isSupportCameraControl() {
        return isSupportCameraControl;
    }

    public void setSupportCameraControl(boolean supportCameraControl) {
        isSupportCameraControl = supportCameraControl;
    }

    public boolean isSupportMusicControl() {
        return isSupportMusicControl;
    }

    public void setSupportMusicControl(boolean supportMusicControl) {
        isSupportMusicControl = supportMusicControl;
    }

    public boolean isSupportFindBracelet() {
        return isSupportFindBracelet;
    }

    public void setSupportFindBracelet(boolean supportFindBracelet) {
        isSupportFindBracelet = supportFindBracelet;
    }

    public boolean isSupportShutdown() {
        return isSupportShutdown;
    }

    public void setSupportShutdown(boolean supportShutdown) {
        isSupportShutdown = supportShutdown;
    }

    public boolean isSupportRestart() {
        return isSupportRestart;
    }

    public void setSupportRestart(boolean supportRestart) {
        isSupportRestart = supportRestart;
    }

    public boolean isSupportFactory() {
        return isSupportFactory;
    }

    public void setSupportFactory(boolean supportFactory) {
        isSupportFactory = supportFactory;
    }

    public boolean isSupportHangupPhone() {
        return isSupportHangupPhone;
    }

    public void setSupportHangupPhone(boolean supportHangupPhone) {
        isSupportHangupPhone = supportHangupPhone;
    }

    public boolean isSupportAnswerPhone() {
        return isSupportAnswerPhone;
    }

    public void setSupportAnswerPhone(boolean supportAnswerPhone) {
        isSupportAnswerPhone = supportAnswerPhone;
    }

    public boolean isSupportTimeFormat() {
        return isSupportTimeFormat;
    }

    public void setSupportTimeFormat(boolean supportTimeFormat) {
        isSupportTimeFormat = supportTimeFormat;
    }

    public boolean isSupportMessageExpand() {
        return isSupportMessageExpand;
    }

    public void setSupportMessageExpand(boolean supportMessageExpand) {
        isSupportMessageExpand = supportMessageExpand;
    }

    /**
     * Returns the stored count, 0 if it was never set.
     */
    public int getClockNumber() {
        return clockNumber;
    }

    /**
     * Stores the count as given, with no lower or upper bound.
     */
    public void setClockNumber(int clockNumber) {
        this.clockNumber = clockNumber;
    }

    public boolean isSupportClockEdit() {
        return isSupportClockEdit;
    }

    public void setSupportClockEdit(boolean supportClockEdit) {
        isSupportClockEdit = supportClockEdit;
    }

    public int getBrightnessLevel() {
        return brightnessLevel;
    }

    public void setBrightnessLevel(int brightnessLevel) {
        this.brightnessLevel = brightnessLevel;
    }

    /**
     * Upper backlight duration limit as stored. The class does not keep it above
     * brightnessDurationMin.
     */
    public int getBrightnessDurationMax() {
        return brightnessDurationMax;
    }

    public void setBrightnessDurationMax(int brightnessDurationMax) {
        this.brightnessDurationMax = brightnessDurationMax;
    }

    /**
     * Lower backlight duration limit as stored. The class does not keep it below
     * brightnessDurationMax.
     */
    public int getBrightnessDurationMin() {
        return brightnessDurationMin;
    }

    public void setBrightnessDurationMin(int brightnessDurationMin) {
        this.brightnessDurationMin = brightnessDurationMin;
    }

    public int getBrightnessDuration() {
        return brightnessDuration;
    }

    /**
     * Stores the current duration without clamping it to the min and max fields. Example: with min
     * 5 and max 15, setting 30 is kept as 30.
     */
    public void setBrightnessDuration(int brightnessDuration) {
        this.brightnessDuration = brightnessDuration;
    }

    public int getLocalWatchNumber() {
        return localWatchNumber;
    }

    /**
     * Stores the local dial count. It is not checked against isSupportLocalWatch.
     */
    public void setLocalWatchNumber(int localWatchNumber) {
        this.localWatchNumber = localWatchNumber;
    }

    public int getHrWarningMax() {
        return hrWarningMax;
    }

    /**
     * Stores the upper heart rate warning value as given. The setter does not compare it with
     * hrWarningMin.
     */
    public void setHrWarningMax(int hrWarningMax) {
        this.hrWarningMax = hrWarningMax;
    }

    public int getHrWarningMin() {
        return hrWarningMin;
    }

    /**
     * Stores the lower heart rate warning value. Setting min 120 while max is 100 is accepted
     * unchanged.
     */
    public void setHrWarningMin(int hrWarningMin) {
        this.hrWarningMin = hrWarningMin;
    }

    public boolean isSupportTargetStep() {
        return isSupportTargetStep;
    }

    public void setSupportTargetStep(boolean supportTargetStep) {
        isSupportTargetStep = supportTargetStep;
    }


    public boolean isSupportTargetSleep() {
        return isSupportTargetSleep;
    }

    public void setSupportTargetSleep(boolean supportTargetSleep) {
        isSupportTargetSleep = supportTargetSleep;
    }

    public boolean isSupportTargetCalories() {
        return isSupportTargetCalories;
    }

    public void setSupportTargetCalories(boolean supportTargetCalories) {
        isSupportTargetCalories = supportTargetCalories;
    }

    public boolean isSupportTargetDuration() {
        return isSupportTargetDuration;
    }

    public void setSupportTargetDuration(boolean supportTargetDuration) {
        isSupportTargetDuration = supportTargetDuration;
    }

    public boolean isSupportTargetDistance() {
        return isSupportTargetDistance;
    }

    public void setSupportTargetDistance(boolean supportTargetDistance) {
        isSupportTargetDistance = supportTargetDistance;
    }

    /**
     * Returns the raw style int, 0 if it was never set.
     */
    public int getWatchStyle() {
        return watchStyle;
    }

    public void setWatchStyle(int watchStyle) {
        this.watchStyle = watchStyle;
    }

    public boolean isSupportBt() {
        return isSupportBt;
    }

    public void setSupportBt(boolean supportBt) {
        isSupportBt = supportBt;
    }

    public int getSportCountDownSeconds() {
        return sportCountDownSeconds;
    }

    /**
     * Stores the countdown seconds with no range check, so 0 or a negative number is kept.
     */
    public void setSportCountDownSeconds(int sportCountDownSeconds) {
        this.sportCountDownSeconds = sportCountDownSeconds;
    }

    public int getContactNumber() {
        return contactNumber;
    }

    /**
     * Stores the contact count as given.
     */
    public void setContactNumber(int contactNumber) {
        this.contactNumber = contactNumber;
    }

    public boolean isSupportLowBatteryRemind() {
        return isSupportLowBatteryRemind;
    }

    public void setSupportLowBatteryRemind(boolean supportLowBatteryRemind) {
        isSupportLowBatteryRemind = supportLowBatteryRemind;
    }

    public boolean isSupportSportInteraction() {
        return isSupportSportInteraction;
    }

    public void setSupportSportInteraction(boolean supportSportInteraction) {
        isSupportSportInteraction = supportSportInteraction;
    }

    /**
     * Getter for the clear-on-bind flag. It is named without the "Support" wording the other flag
     * getters use.
     */
    public boolean isClearDataWhenBind() {
        return isClearDataWhenBind;
    }

    public void setClearDataWhenBind(boolean clearDataWhenBind) {
        isClearDataWhenBind = clearDataWhenBind;
    }

    public boolean isSupportBindOrUnbind() {
        return isSupportBindOrUnbind;
    }

    public void setSupportBindOrUnbind(boolean supportBindOrUnbind) {
        isSupportBindOrUnbind = supportBindOrUnbind;
    }

    public boolean isSupportSetWeatherUpdateTime() {
        return isSupportSetWeatherUpdateTime;
    }

    public void setSupportSetWeatherUpdateTime(boolean supportSetWeatherUpdateTime) {
        isSupportSetWeatherUpdateTime = supportSetWeatherUpdateTime;
    }


    public boolean isSupportNewProtocol() {
        return isSupportNewProtocol;
    }

    public void setSupportNewProtocol(boolean supportNewProtocol) {
        isSupportNewProtocol = supportNewProtocol;
    }

    /**
     * Returns the stored send length, 0 until it is set.
     */
    public int getMaxSendLength() {
        return maxSendLength;
    }

    /**
     * Stores the length unchanged. Callers that split data by this value must deal with 0
     * themselves.
     */
    public void setMaxSendLength(int maxSendLength) {
        this.maxSendLength = maxSendLength;
    }

    /**
     * Returns null until setPlatform runs.
     */
    public PlatformTypeEnum getPlatform() {
        return platform;
    }

    public void setPlatform(PlatformTypeEnum platform) {
        this.platform = platform;
    }

    public boolean isSupportCustomColor() {
        return isSupportCustomColor;
    }

    public void setSupportCustomColor(boolean supportCustomColor) {
        isSupportCustomColor = supportCustomColor;
    }

    public boolean isSupportBsDetect() {
        return isSupportBsDetect;
    }

    public void setSupportBsDetect(boolean supportBsDetect) {
        isSupportBsDetect = supportBsDetect;
    }

    public boolean isSupportPressureDetect() {
        return isSupportPressureDetect;
    }

    public void setSupportPressureDetect(boolean supportPressureDetect) {
        isSupportPressureDetect = supportPressureDetect;
    }

    public boolean isSupportBtDetect() {
        return isSupportBtDetect;
    }

    public void setSupportBtDetect(boolean supportBtDetect) {
        isSupportBtDetect = supportBtDetect;
    }

    public boolean isSupportEcgDetect() {
        return isSupportEcgDetect;
    }

    public void setSupportEcgDetect(boolean supportEcgDetect) {
        isSupportEcgDetect = supportEcgDetect;
    }

    public boolean isSupportSosContact() {
        return isSupportSosContact;
    }

    public void setSupportSosContact(boolean supportSosContact) {
        isSupportSosContact = supportSosContact;
    }

    public boolean isSupportBleNameSet() {
        return isSupportBleNameSet;
    }

    public void setSupportBleNameSet(boolean supportBleNameSet) {
        isSupportBleNameSet = supportBleNameSet;
    }

    public boolean isSupportSquareDialLocationExpand() {
        return isSupportSquareDialLocationExpand;
    }

    public void setSupportSquareDialLocationExpand(boolean supportSquareDialLocationExpand) {
        isSupportSquareDialLocationExpand = supportSquareDialLocationExpand;
    }

    /**
     * Returns the stored maximum name length, 0 by default.
     */
    public int getBleNameMaxLength() {
        return bleNameMaxLength;
    }

    /**
     * Stores the length without validation, even when isSupportBleNameSet is false.
     */
    public void setBleNameMaxLength(int bleNameMaxLength) {
        this.bleNameMaxLength = bleNameMaxLength;
    }

    @Override
    public String toString() {
        // Builds a single-line dump by string concatenation. Null lists, the platform and measure
        // modes print as "null", and non-null lists print through their own toString. The field
        // order differs from the declaration order, and sleepDataVersionInfo and customDailSetting
        // are left out, so this output cannot be used to compare those two.
        return "FunctionList{" +
                "exerciseTypeEnums=" + exerciseTypeEnums +
                ", messageEnumList=" + messageEnumList +
                ", languageEnumList=" + languageEnumList +
                ", isSupportExercise=" + isSupportExercise +
                ", isSupportStep=" + isSupportStep +
                ", isSupportSleep=" + isSupportSleep +
                ", isSupportHr=" + isSupportHr +
                ", isSupportBp=" + isSupportBp +
                ", isSupportBo=" + isSupportBo +
                ", isSupportMsg=" + isSupportMsg +
                ", isSupportMetric=" + isSupportMetric +
                ", isSupportClock=" + isSupportClock +
                ", isSupportLongSit=" + isSupportLongSit +
                ", isSupportTarget=" + isSupportTarget +
                ", isSupportVibration=" + isSupportVibration +
                ", isSupportDndMode=" + isSupportDndMode +
                ", isSupportAnti=" + isSupportAnti +
                ", isSupportWeather=" + isSupportWeather +
                ", isSupportMultiLanguage=" + isSupportMultiLanguage +
                ", isSupportBacklightControl=" + isSupportBacklightControl +
                ", isSupportAddressBook=" + isSupportAddressBook +
                ", isSupportOnlineWatch=" + isSupportOnlineWatch +
                ", isSupportCustomWatch=" + isSupportCustomWatch +
                ", isSupportLocalWatch=" + isSupportLocalWatch +
                ", isSupportHrWarning=" + isSupportHrWarning +
                ", isSupportMenstrualCycle=" + isSupportMenstrualCycle +
                ", isSupportDrinkWater=" + isSupportDrinkWater +
                ", isSupportRaise=" + isSupportRaise +
                ", isSupportHrAllDay=" + isSupportHrAllDay +
                ", isSupportCameraControl=" + isSupportCameraControl +
                ", isSupportMusicControl=" + isSupportMusicControl +
                ", isSupportFindBracelet=" + isSupportFindBracelet +
                ", isSupportShutdown=" + isSupportShutdown +
                ", isSupportRestart=" + isSupportRestart +
                ", isSupportFactory=" + isSupportFactory +
                ", isSupportHangupPhone=" + isSupportHangupPhone +
                ", isSupportAnswerPhone=" + isSupportAnswerPhone +
                ", isSupportTimeFormat=" + isSupportTimeFormat +
                ", isSupportMessageExpand=" + isSupportMessageExpand +
                ", clockNumber=" + clockNumber +
                ", isSupportClockEdit=" + isSupportClockEdit +
                ", brightnessLevel=" + brightnessLevel +
                ", brightnessDurationMax=" + brightnessDurationMax +
                ", brightnessDurationMin=" + brightnessDurationMin +
                ", brightnessDuration=" + brightnessDuration +
                ", localWatchNumber=" + localWatchNumber +
                ", hrWarningMax=" + hrWarningMax +
                ", hrWarningMin=" + hrWarningMin +
                ", isSupportTargetStep=" + isSupportTargetStep +
                ", isSupportTargetSleep=" + isSupportTargetSleep +
                ", isSupportTargetCalories=" + isSupportTargetCalories +
                ", isSupportTargetDuration=" + isSupportTargetDuration +
                ", isSupportTargetDistance=" + isSupportTargetDistance +
                ", watchStyle=" + watchStyle +
                ", isSupportBt=" + isSupportBt +
                ", sportCountDownSeconds=" + sportCountDownSeconds +
                ", contactNumber=" + contactNumber +
                ", isSupportLowBatteryRemind=" + isSupportLowBatteryRemind +
                ", isSupportSportInteraction=" + isSupportSportInteraction +
                ", isClearDataWhenBind=" + isClearDataWhenBind +
                ", isSupportBindOrUnbind=" + isSupportBindOrUnbind +
                ", isSupportSetWeatherUpdateTime=" + isSupportSetWeatherUpdateTime +
                ", isSupportNewProtocol=" + isSupportNewProtocol +
                ", maxSendLength=" + maxSendLength +
                ", platform=" + platform +
                ", isSupportCustomColor=" + isSupportCustomColor +
                ", isSupportBsDetect=" + isSupportBsDetect +
                ", isSupportPressureDetect=" + isSupportPressureDetect +
                ", isSupportBtDetect=" + isSupportBtDetect +
                ", isSupportEcgDetect=" + isSupportEcgDetect +
                ", isSupportSosContact=" + isSupportSosContact +
                ", isSupportPrayClock=" + isSupportPrayClock +
                ", isSupportLocalMusic=" + isSupportLocalMusic +
                ", musicTypeEnums=" + musicTypeEnums +
                ", heartRateMeasureMode=" + heartRateMeasureMode +
                ", bloodPressureMeasureMode=" + bloodPressureMeasureMode +
                ", bloodOxygenMeasureMode=" + bloodOxygenMeasureMode +
                ", bloodSugarMeasureMode=" + bloodSugarMeasureMode +
                ", pressureMeasureMode=" + pressureMeasureMode +
                ", ecgMeasureMode=" + ecgMeasureMode +
                ", bodyTemperatureMeasureMode=" + bodyTemperatureMeasureMode +
                ", isSupportLocation=" + isSupportLocation +
                ", isSupportCustomSport=" + isSupportCustomSport +
                ", isSupportSetTimeZone=" + isSupportSetTimeZone +
                ", isSupportBleNameSet=" + isSupportBleNameSet +
                ", isSupportSquareDialLocationExpand=" + isSupportSquareDialLocationExpand +
                ", bleNameMaxLength=" + bleNameMaxLength +
                '}';
    }
}
