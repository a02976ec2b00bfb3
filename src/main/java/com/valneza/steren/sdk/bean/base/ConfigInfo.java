/*
 * Holds one device settings profile as plain fields with getters and setters: body data and goals,
 * screen options, heart-rate reminder switches and thresholds, detection switches, units and wear
 * options. The constructor fills most fields with defaults, and reset() puts back only a subset of
 * them, leaving everything else as it is. Do-not-disturb, sedentary reminder, message and alarm
 * settings are held as String fields that this class stores as given and never parses. No setter
 * checks ranges, so any int or String, including null, is kept as passed.
 */
package com.valneza.steren.sdk.bean.base;

//设置配置类
public class ConfigInfo {
    /**
     * 语言设置
     */
    private int language;
    /**
     * 时模式设置
     */
    private int hourly;
    /**
     * 运动目标
     */
    private int stepTarget;
    /**
     * 睡眠时间 单位分钟
     */
    private int sleepTarget;
    /**
     * 身高 默认值175
     */
    private int height;
    /**
     * 体重 默认值65
     */
    private int weight;
    /**
     * 性别 默认值0
     */
    private int sex;
    /**
     * 年龄 默认值18
     */
    private int age;


    /**
     * 息屏时间
     */
    private int offScreenTime;
    /**
     * 是否开启亮屏
     */
    private boolean isScreenBright;
    /**
     * 是否高心率开启，默认打开
     */
    private boolean isHighestRateReminder;
    /**
     * 显示时间
     */
    private int displayTime;
    /**
     * 心率高提醒
     */
    private int highestRate;
    /**
     * 寻找手环
     */
    private boolean isLost;
    /**
     * 心率过低提醒
     */
    private boolean isLowestRateReminder;
    /**
     * 心率过低提醒
     */
    private int lowestRate;

    /**
     * 是否是中文
     */
    private boolean isChinese;
    /**
     * 是否全天心率监测
     */
    private boolean is24HourRate;
    /**
     * 是否是血压测量
     */
    private boolean isBpDetection;
    /**
     * 是否是血氧测量
     */
    private boolean isBoDetection;
    /**
     * 勿扰模式的设置
     */
    private String dndModes;
    /**
     * 久坐提醒的设置
     */
    private String longsitReminds;

    /**
     * 智能消息提醒
     */
    private String smartMsgs;

    /**
     * 智能闹钟
     */
    private String smartMoyUteClocks;

    /**
     * 智能闹钟
     */
    private String smartClocks;
    /**
     * 度量衡
     */
    private boolean isMetric;

    /**
     * Both the constructor and reset() set this to -1, so a fresh object and a reset one look the
     * same here.
     */
    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public int getHourly() {
        return hourly;
    }

    public void setHourly(int hourly) {
        this.hourly = hourly;
    }

    public int getStepTarget() {
        return stepTarget;
    }

    public void setStepTarget(int stepTarget) {
        this.stepTarget = stepTarget;
    }

    /**
     * Measured in minutes; the default of 480 equals 8 hours.
     */
    public int getSleepTarget() {
        return sleepTarget;
    }

    public void setSleepTarget(int sleepTarget) {
        this.sleepTarget = sleepTarget;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * The boolean accessors follow the JavaBeans is/set pattern without the field's own is prefix,
     * so bean introspection sees this property as screenBright rather than isScreenBright.
     */
    public boolean isScreenBright() {
        return isScreenBright;
    }

    public void setScreenBright(boolean screenBright) {
        isScreenBright = screenBright;
    }

    public boolean is24HourRate() {
        return is24HourRate;
    }

    public void set24HourRate(boolean is24HourRate) {
        this.is24HourRate = is24HourRate;
    }

    public boolean isBpDetection() {
        return isBpDetection;
    }

    public void setBpDetection(boolean bpDetection) {
        isBpDetection = bpDetection;
    }

    public boolean isBoDetection() {
        return isBoDetection;
    }

    public void setBoDetection(boolean boDetection) {
        isBoDetection = boDetection;
    }

    /**
     * The constructor never sets this field, so it is null until a setter runs, and reset() leaves
     * it unchanged.
     */
    public String getDndModes() {
        return dndModes;
    }

    public void setDndModes(String dndModes) {
        this.dndModes = dndModes;
    }

    public String getLongsitReminds() {
        return longsitReminds;
    }

    public void setLongsitReminds(String longsitReminds) {
        this.longsitReminds = longsitReminds;
    }

    /**
     * Like dndModes, this starts as null and reset() does not touch it.
     */
    public String getSmartMsgs() {
        return smartMsgs;
    }

    public void setSmartMsgs(String smartMsgs) {
        this.smartMsgs = smartMsgs;
    }

    /**
     * A new object returns null here, but after reset() it returns an empty string, so callers
     * reading it must handle both.
     */
    public String getSmartClocks() {
        return smartClocks;
    }

    public void setSmartClocks(String smartClocks) {
        this.smartClocks = smartClocks;
    }

    public int getOffScreenTime() {
        return offScreenTime;
    }

    public void setOffScreenTime(int offScreenTime) {
        this.offScreenTime = offScreenTime;
    }

    public boolean isHighestRateReminder() {
        return isHighestRateReminder;
    }

    public void setHighestRateReminder(boolean highestRateReminder) {
        isHighestRateReminder = highestRateReminder;
    }

    public int getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(int displayTime) {
        this.displayTime = displayTime;
    }

    /**
     * Stays 0 until set, even though the matching reminder switch starts on.
     */
    public int getHighestRate() {
        return highestRate;
    }

    public void setHighestRate(int highestRate) {
        this.highestRate = highestRate;
    }

    /**
     * The constructor does not set this flag, so it starts false.
     */
    public boolean isLost() {
        return isLost;
    }

    public void setLost(boolean lost) {
        isLost = lost;
    }

    public boolean isLowestRateReminder() {
        return isLowestRateReminder;
    }

    public void setLowestRateReminder(boolean lowestRateReminder) {
        isLowestRateReminder = lowestRateReminder;
    }

    /**
     * Like highestRate, this stays 0 until set, while isLowestRateReminder starts true.
     */
    public int getLowestRate() {
        return lowestRate;
    }

    public void setLowestRate(int lowestRate) {
        this.lowestRate = lowestRate;
    }

    /**
     * Nothing in this class links this flag to language; each is stored on its own and starts
     * false.
     */
    public boolean isChinese() {
        return isChinese;
    }

    public void setChinese(boolean chinese) {
        isChinese = chinese;
    }

    /**
     * 度量衡
     */
    public boolean isMetric() {
        return isMetric;
    }

    public void setMetric(boolean metric) {
        isMetric = metric;
    }

    /**
     * 步长
     */
    private int stepLengthCm;
    /**
     * Stored apart from stepLengthCm; neither setter updates the other, so a caller changing one
     * value must also set the other if both are to agree.
     */
    private int stepLengthIn;
    /**
     * 左右手
     */
    private int handWear;
    /**
     * 表盘样式
     */
    private int showStyle;


    public int getStepLengthCm() {
        return stepLengthCm;
    }

    public void setStepLengthCm(int stepLengthCm) {
        this.stepLengthCm = stepLengthCm;
    }

    public int getStepLengthIn() {
        return stepLengthIn;
    }

    public void setStepLengthIn(int stepLengthIn) {
        this.stepLengthIn = stepLengthIn;
    }

    public int getHandWear() {
        return handWear;
    }

    public void setHandWear(int handWear) {
        this.handWear = handWear;
    }

    public int getShowStyle() {
        return showStyle;
    }

    public void setShowStyle(int showStyle) {
        this.showStyle = showStyle;
    }


    /**
     * The constructor leaves this at 0, which isCelsius() reports as Celsius.
     */
    private int tempPosition;

    public int getTempPosition() {
        return tempPosition;
    }

    public void setTempPosition(int tempPosition) {
        this.tempPosition = tempPosition;
    }

    /**
     * Only 0 counts as Celsius; any other value, such as 1 or -1, gives false.
     */
    public boolean isCelsius() {
        return tempPosition == 0;
    }

    /**
     * Fields not assigned here keep Java defaults: highestRate, lowestRate and tempPosition are 0,
     * isLost and isChinese are false, and every String is null.
     */
    public ConfigInfo() {
        language = -1;
        hourly = 1;
        stepTarget = 10000;
        sleepTarget = 480;
        height = 175;
        weight = 65;
        sex = 0;
        age = 18;

        // The off-screen time and the display time both start at 5 but are separate fields, set
        // one by one.
        offScreenTime = 5;
        isScreenBright = true;

        // Both heart-rate reminders start on, while their thresholds stay 0 until set.
        isHighestRateReminder = true;
        displayTime = 5;
        isLowestRateReminder = true;
        is24HourRate = true;

        // Blood pressure and blood oxygen detection start off, and reset() turns them off again.
        isBpDetection = false;
        isBoDetection = false;
        isMetric = true;
        /**
         * 度量衡相关参数
         * 步长
         */
        stepLengthCm = 70;
        stepLengthIn = 120;
        /**
         * 左右手
         */
        handWear = 255;
        /**
         * 表盘样式
         */
        showStyle = 255;


    }

    public String getSmartMoyUteClocks() {
        return smartMoyUteClocks;
    }

    public void setSmartMoyUteClocks(String smartMoyUteClocks) {
        this.smartMoyUteClocks = smartMoyUteClocks;
    }

    /**
     * Restores eight fields only: language, the screen, 24-hour, blood pressure and blood oxygen
     * flags, and three String settings. Goals, body data, heart-rate settings, units, dndModes and
     * smartMsgs keep their current values. The Strings are cleared to empty text rather than null.
     */
    public void reset() {
        // An empty string here differs from the null that a newly built object holds.
        longsitReminds = "";
        language = -1;
        isScreenBright = true;
        is24HourRate = true;
        isBpDetection = false;
        isBoDetection = false;
        smartClocks = "";
        smartMoyUteClocks = "";
    }

    @Override
    public String toString() {
        return "ConfigInfo{" +
                "language=" + language +
                ", hourly=" + hourly +
                ", stepTarget=" + stepTarget +
                ", sleepTarget=" + sleepTarget +
                ", height=" + height +
                ", weight=" + weight +
                ", sex=" + sex +
                ", age=" + age +
                ", offScreenTime=" + offScreenTime +
                ", isScreenBright=" + isScreenBright +
                ", isHighestRateReminder=" + isHighestRateReminder +
                ", highestRate=" + highestRate +
                ", isLost=" + isLost +
                ", isLowestRateReminder=" + isLowestRateReminder +
                ", lowestRate=" + lowestRate +
                ", isChinese=" + isChinese +
                ", is24HourRate=" + is24HourRate +
                ", isBpDetection=" + isBpDetection +
                ", isBoDetection=" + isBoDetection +
                ", dndModes='" + dndModes + '\'' +
                ", longsitReminds='" + longsitReminds + '\'' +
                ", smartMsgs='" + smartMsgs + '\'' +
                ", smartMoyUteClocks='" + smartMoyUteClocks + '\'' +
                ", smartClocks='" + smartClocks + '\'' +
                ", isMetric=" + isMetric +
                ", stepLengthCm=" + stepLengthCm +
                ", stepLengthIn=" + stepLengthIn +
                ", handWear=" + handWear +
                ", showStyle=" + showStyle +
                '}';
    }
}
