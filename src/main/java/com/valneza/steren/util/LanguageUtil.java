/*
 * Maps the device locale to short language codes and then to integer positions the app uses to
 * pick a language setting. getCurrentLauguage is the core: it reads the default locale and folds
 * Chinese into plain "zh" or the traditional code, and both position methods switch on its result.
 * getLanguagePosition also checks the device function list from DataManager, so an unsupported
 * language falls back to 0. getANTLanguagePosition instead uses one of two fixed tables chosen by
 * a version number. The remaining helpers read language and country from a Resources configuration
 * rather than from the default locale.
 */
package com.valneza.steren.util;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.constans.LanguageEnum;
import com.valneza.steren.db.DataManager;

import java.util.Locale;

public class LanguageUtil {
    //中文
    public static final String LAN_ZH = "zh";
    //中文繁体
    public static final String LAN_ZH_FT = "zh_ft";
    //中文简体
    public static final String LAN_ZH_JT = "zh_jt";
    //英文
    public static final String LAN_EN = "en";
    //德文
    public static final String LAN_DE = "de";
    //日文
    public static final String LAN_JA = "ja";
    //法文
    public static final String LAN_FR = "fr";
    //韩文
    public static final String LAN_KO = "ko";
    //俄语
    public static final String LAN_RU = "ru";
    //阿拉伯文
    public static final String LAN_AR = "ar";
    //意大利文
    public static final String LAN_IT = "it";
    //西班牙文
    public static final String LAN_ES = "es";
     //葡萄牙文
    public static final String LAN_PT = "pt";
      //印地语
    public static final String LAN_HI = "hi";
    //乌克兰文
    public static final String LAN_UK = "uk";

    /**
     * 获取系统预装的语言列表
     */
    public static Locale[] getSystemLanguageList() {
        // Returns every locale the runtime supports, not only those the app has translations for.
        return Locale.getAvailableLocales();
    }

    /**
     * 获取系统当前语言编码
     */
    public static String getCurrentLauguage() {
        // Locale.getLanguage gives a code such as "en" or "zh"; only "zh" is rewritten below, so a
        // German device yields "de" unchanged.
        String language = Locale.getDefault().getLanguage();
        if ("zh".equals(language)) {
            // Only country CN keeps plain "zh"; any other country, including TW, HK or an empty
            // country, becomes LAN_ZH_FT, so LAN_ZH_JT is never produced here.
            if (Locale.getDefault().getCountry().equalsIgnoreCase(Locale.CHINA.getCountry())) {
                language = LAN_ZH;
            } else {
                language = LAN_ZH_FT;
            }
        }
        return language;
    }

    /**
     * resources 方法
     */
    public static String getCurrentLauguageUseResources(Resources resources) {
        Configuration configuration = resources.getConfiguration();
        // Reads the single locale field of the given configuration, which can differ from the
        // Locale.getDefault() used by getCurrentLauguage; Chinese is not split into variants here.
        return configuration.locale.getLanguage();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static int getLanguagePosition() {
        // Stays 0 for any language with no case below, such as "en" or "uk", and also when the
        // function list reports the language as unsupported.
        int position = 0;
        String lan = getCurrentLauguage();
        // With a function list, a language gets its position only if the list supports it: "ja"
        // gives 2 when LANGUAGE_JA is supported, otherwise 0.
        FunctionList data = DataManager.getFunctionList();
        if (data != null) {
            switch (lan) {
                case LanguageUtil.LAN_ZH:
                    if (data.isSupportLanguageType(LanguageEnum.LANGUAGE_ZH_CN))
                        position = 1;
                    break;
                case LanguageUtil.LAN_KO:
                    if (data.isSupportLanguageType(LanguageEnum.LANGUAGE_KO))
                        position = 3;
                    break;
                case LanguageUtil.LAN_JA:
                    if (data.isSupportLanguageType(LanguageEnum.LANGUAGE_JA))
                        position = 2;
                    break;
                case LanguageUtil.LAN_DE:
                    if (data.isSupportLanguageType(LanguageEnum.LANGUAGE_DE))
                        position = 4;
                    break;
                case LanguageUtil.LAN_FR:
                    if (data.isSupportLanguageType(LanguageEnum.LANGUAGE_FR))
                        position = 5;
                    break;
                case LanguageUtil.LAN_ZH_FT:
                    if (data.isSupportLanguageType(LanguageEnum.LANGUAGE_ZH_HK))
                        position = 9;
                    break;
                case LanguageUtil.LAN_AR:
                    if (data.isSupportLanguageType(LanguageEnum.LANGUAGE_AR))
                        position = 7;
                    break;
                case LanguageUtil.LAN_RU:
                    if (data.isSupportLanguageType(LanguageEnum.LANGUAGE_RU))
                        position = 8;
                    break;
                case LanguageUtil.LAN_PT:
                    if (data.isSupportLanguageType(LanguageEnum.LANGUAGE_PY))
                        position = 11;
                    break;
                case LanguageUtil.LAN_IT:
                    if (data.isSupportLanguageType(LanguageEnum.LANGUAGE_IT))
                        position = 10;
                    break;
                case LanguageUtil.LAN_ES:
                    if (data.isSupportLanguageType(LanguageEnum.LANGUAGE_ES))
                        position = 6;
                    break;
                case LanguageUtil.LAN_HI:
                    if (data.isSupportLanguageType(LanguageEnum.LANGUAGE_HI))
                        position = 13;
                    break;
            }
        } else {
            // Without a function list every listed language gets its position unconditionally; the
            // numbers match the branch above, so both switches must be edited together.
            switch (lan) {

                case LanguageUtil.LAN_ZH:
                    position = 1;
                    break;
                case LanguageUtil.LAN_KO:
                    position = 3;
                    break;
                case LanguageUtil.LAN_JA:
                    position = 2;
                    break;
                case LanguageUtil.LAN_DE:
                    position = 4;
                    break;
                case LanguageUtil.LAN_FR:
                    position = 5;
                    break;
                case LanguageUtil.LAN_ZH_FT:
                    position = 9;
                    break;
                case LanguageUtil.LAN_AR:
                    position = 7;
                    break;
                case LanguageUtil.LAN_RU:
                    position = 8;
                    break;
                case LanguageUtil.LAN_PT:
                    position = 11;
                    break;
                case LanguageUtil.LAN_IT:
                    position = 10;
                    break;
                case LanguageUtil.LAN_ES:
                    position = 6;
                    break;
                case LanguageUtil.LAN_HI:
                    position = 13;
                    break;
            }
        }


        return position;
    }

    public static int getANTLanguagePosition(int version) {
        // 未匹配的语言默认为 1
        int position = 1;
        // The default of 1 covers any language absent from the chosen table, such as "en", and
        // also "hi", which neither table lists.
        String lan = getCurrentLauguage();
        // Version 0 uses a shorter table without "ko", "ja" or "zh_ft", so those return 1, and
        // "zh" also maps to 1. Any non-zero version uses the second table, whose numbers differ:
        // "de" is 2 for version 0 but 5 otherwise.
        if (version == 0) {
            switch (lan) {
                case LanguageUtil.LAN_ZH:
                    position = 1;
                    break;
                case LanguageUtil.LAN_DE:
                    position = 2;
                    break;
                case LanguageUtil.LAN_FR:
                    position = 3;
                    break;
                case LanguageUtil.LAN_AR:
                    position = 5;
                    break;
                case LanguageUtil.LAN_RU:
                    position = 6;
                    break;
                case LanguageUtil.LAN_PT:
                    position = 8;
                    break;
                case LanguageUtil.LAN_IT:
                    position = 7;
                    break;
                case LanguageUtil.LAN_ES:
                    position = 4;
                    break;
                case LanguageUtil.LAN_UK:
                    position = 9;
                    break;
            }
        } else {
            // Unlike getLanguagePosition, this table includes "uk" (13) and omits "hi", and
            // nothing here is checked against the function list.
            switch (lan) {
                case LanguageUtil.LAN_ZH:
                    position = 2;
                    break;
                case LanguageUtil.LAN_KO:
                    position = 4;
                    break;
                case LanguageUtil.LAN_JA:
                    position = 3;
                    break;
                case LanguageUtil.LAN_DE:
                    position = 5;
                    break;
                case LanguageUtil.LAN_FR:
                    position = 6;
                    break;
                case LanguageUtil.LAN_ZH_FT:
                    position = 10;
                    break;
                case LanguageUtil.LAN_AR:
                    position = 8;
                    break;
                case LanguageUtil.LAN_RU:
                    position = 9;
                    break;
                case LanguageUtil.LAN_PT:
                    position = 12;
                    break;
                case LanguageUtil.LAN_IT:
                    position = 11;
                    break;
                case LanguageUtil.LAN_ES:
                    position = 7;
                    break;
                case LanguageUtil.LAN_UK:
                    position = 13;
                    break;
            }
        }


        return position;
    }


    public static String getLanguage(Resources resources) {
        Locale locale;
        // API 24 and later expose a locale list whose first entry is the primary locale; older
        // releases only have the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = resources.getConfiguration().getLocales().get(0);
        } else {
            locale = resources.getConfiguration().locale;
        }
        String country = locale.getCountry();
        String language = locale.getLanguage();
        // Joins language and country with a hyphen, e.g. "en-US"; a locale with no country gives a
        // trailing hyphen, as in "en-".
        return language + "-" + country;
    }

    public static String getZhType(Resources resources) {
        Configuration configuration = resources.getConfiguration();
        // Returns only the country, e.g. "CN" or "TW", and always reads the single locale field,
        // unlike getLanguage.
        return configuration.locale.getCountry();
    }
}
