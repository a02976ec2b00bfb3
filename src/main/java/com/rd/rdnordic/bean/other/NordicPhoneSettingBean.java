package com.rd.rdnordic.bean.other;

import com.rd.rdnordic.utils.LanguageIdUtils;
import com.rd.rdutils.lang.LanguageUtils;

/**
 * The phone's settings for the watch: language (id and code, taken from the phone), time unit,
 * screen-on time in seconds and the phone system (0 = Android).
 */
public class NordicPhoneSettingBean {
    public static final int PHONE_SYSTEM_ANDROID = 0;

    private final int language;
    private final int timeUnit;
    private final int brightTime;
    private final String languageCode;

    public NordicPhoneSettingBean(int timeUnit, int brightTime) {
        this.timeUnit = timeUnit;
        this.brightTime = brightTime;
        this.language = LanguageIdUtils.getLanguageId();
        this.languageCode = LanguageUtils.getLanguageCodeStr();
    }

    public int getLanguage() {
        return language;
    }

    public int getTimeUnit() {
        return timeUnit;
    }

    public int getBrightTime() {
        return brightTime;
    }

    public int getPhoneSystem() {
        return PHONE_SYSTEM_ANDROID;
    }

    public String getLanguageCode() {
        return languageCode;
    }
}
