/*
 * Maps the language code from LanguageUtils.getLanguageCodeStr to a numeric language id, with 23
 * when nothing matches. Checks run in order and the first match wins. Fifteen codes must equal the
 * string exactly, while the last eight match wherever their two letters appear in it.
 */
package com.rd.rdnordic.utils;

import com.rd.rdutils.lang.LanguageUtils;

/**
 * 根据手机语言获取对应的语言id
 */

public class LanguageIdUtils {
    public static int getLanguageId() {
        String languageStr = LanguageUtils.getLanguageCodeStr();
        int languageId = 23;

        // Exact matching means a regional code such as "en-US" skips these branches. It also
        // contains none of the later letter pairs, so it ends with 23.
        if (languageStr.equals("zh-CN")) {
            languageId = 0;
        } else if (languageStr.equals("zh-TW")) {
            languageId = 14;
        } else if (languageStr.equals("en")) {
            languageId = 1;
        } else if (languageStr.equals("ru")) {
            languageId = 2;
        } else if (languageStr.equals("es")) {
            languageId = 3;
        } else if (languageStr.equals("de")) {
            languageId = 4;
        } else if (languageStr.equals("it")) {
            languageId = 5;
        } else if (languageStr.equals("fr")) {
            languageId = 6;
        } else if (languageStr.equals("pt")) {
            languageId = 7;
        } else if (languageStr.equals("pl")) {
            languageId = 8;
        } else if (languageStr.equals("nl")) {
            languageId = 9;
        } else if (languageStr.equals("el")) {
            languageId = 10;
        } else if (languageStr.equals("tr")) {
            languageId = 11;
        } else if (languageStr.equals("ro")) {
            languageId = 12;
        } else if (languageStr.equals("ja")) {
            languageId = 13;
        } else if (languageStr.contains("iw")) {
            languageId = 15;
        } else if (languageStr.contains("da")) {
            languageId = 16;
        } else if (languageStr.contains("sr")) {
            languageId = 17;
        } else if (languageStr.contains("sv")) {
            languageId = 18;
        } else if (languageStr.contains("cs")) {
            languageId = 19;
        } else if (languageStr.contains("sk")) {
            languageId = 20;
        } else if (languageStr.contains("hu")) {
            languageId = 21;
        } else if (languageStr.contains("ar")) {
            languageId = 22;
        }

        return languageId;
    }
}
