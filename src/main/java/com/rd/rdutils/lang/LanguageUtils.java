package com.rd.rdutils.lang;

import java.util.Locale;

/**
 * The phone language as the watch protocol names it.
 */
public class LanguageUtils {

    /**
     * The default locale's language code, e.g. "en" or "ru".
     * Chinese adds the region: "zh-CN", "zh-TW", "zh-HK".
     */
    public static String getLanguageCodeStr() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        if ("zh".equals(language)) {
            return language + "-" + locale.getCountry();
        }
        return language;
    }
}
