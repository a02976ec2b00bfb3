/*
 * Maps the display names in the watch language list to device language ids and filters them by
 * what the connected device supports. init reads the language string array, replaces its first
 * entry with the system-language label, and fills two static maps keyed by display name; the
 * getters read those maps, so init must run before them. getSupportLanguages filters the local
 * list with a support map built from the device's function list. getCurrentSelectLanguage then
 * picks the stored language from that filtered list.
 */
package com.valneza.steren.util.common;

import android.content.Context;

import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.constans.LanguageEnum;
import com.valneza.steren.R;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.sdk.HBManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocalLanguageMap {

    private static final Map<String, LocalLanguage> mLanguages = new LinkedHashMap<>();
    private static final Map<String, Integer> mDeviceMaps = new LinkedHashMap<>();

    public static void init(Context context) {
        mLanguages.clear();
        mDeviceMaps.clear();
        String[] languages = context.getResources().getStringArray(R.array.arr_smartwatch_language_ant_zh);
        languages[0] = context.getString(R.string.device_language_system);
        // The device map is filled first because addToLocalLanguageMap looks up each deviceId in
        // it.
        addToDeviceMap(mDeviceMaps, languages);
        addToLocalLanguageMap(mLanguages, languages);
    }

    private static void addToLocalLanguageMap(Map<String, LocalLanguage> localLanguageMap, String[] values) {
        for (int i = 0, len = values.length; i < len; i++) {
            String item = values[i];
            LocalLanguage language = new LocalLanguage();
            language.localIndex = i;
            language.content = item;
            language.deviceId = mDeviceMaps.containsKey(item) ? mDeviceMaps.get(item) : LanguageEnum.LANGUAGE_EN.getValue();
            localLanguageMap.put(item, language);
        }
    }

    private static void addToDeviceMap(Map<String, Integer> deviceMap, String[] values) {
        LanguageEnum[] languageEnums = LanguageEnum.values();
        for (int i = 0; i < values.length; i++) {
            LanguageEnum languageEnum;
            // Position i pairs with enum constant i-1 because entry 0 is the system language,
            // which is stored as -1; positions past the enum count fall back to English. With
            // three constants, positions 1 to 3 map to constants 0 to 2, and position 4 maps to
            // English.
            if (i == 0) {//系统语言
                languageEnum = null;
            } else if (i <= languageEnums.length) {
                languageEnum = LanguageEnum.values()[i - 1];
            } else {
                languageEnum = LanguageEnum.LANGUAGE_EN;
            }
            deviceMap.put(values[i], languageEnum == null ? -1 : languageEnum.getValue());
        }
    }

    public static LocalLanguage getLanguage(String key) {
        return mLanguages.get(key);
    }

    public static ArrayList<LocalLanguage> getLanguages() {
        return new ArrayList<>(mLanguages.values());
    }

    public static ArrayList<LocalLanguage> getSupportLanguages() {
        List<LocalLanguage> list = getLanguages();
        HashMap<String, Boolean> supportMap = getSupportMap();
        ArrayList<LocalLanguage> tempList = new ArrayList<>();
        for (LocalLanguage item : list) {
            // With no function list the support map is empty, so the result is empty; when a
            // function list exists, the system entry is always kept.
            if (supportMap.containsKey(item.content) && supportMap.get(item.content)) {
                tempList.add(item);
            }
        }
        return tempList;
    }

    private static HashMap<String, Boolean> getSupportMap() {
        HashMap<String, Boolean> languageSupportMap = new HashMap<>();
        FunctionList functionList = DataManager.getFunctionList();
        if (null == functionList) {
            return languageSupportMap;
        }
        // This repeats the position-to-enum mapping of addToDeviceMap on the same array, so both
        // must change together to keep ids and support flags aligned.
        String[] languages = HBManager.getInstance().getApplication().getResources().getStringArray(R.array.arr_smartwatch_language_ant_zh);
        languages[0] = HBManager.getInstance().getApplication().getResources().getString(R.string.device_language_system);
        LanguageEnum[] languageEnums = LanguageEnum.values();
        for (int i = 0; i < languages.length; i++) {
            LanguageEnum languageEnum;
            if (i == 0) {//系统语言
                languageSupportMap.put(languages[i], true);
                continue;
            } else if (i <= languageEnums.length) {
                languageEnum = LanguageEnum.values()[i - 1];
            } else {
                languageEnum = LanguageEnum.LANGUAGE_EN;
            }
            languageSupportMap.put(languages[i], functionList.isSupportLanguageType(languageEnum));
        }
        return languageSupportMap;
    }

    public static String getCurrentSelectLanguage() {
        List<LocalLanguage> list = getSupportLanguages();
        int mIndex = DataManager.getLanguage();
        String mLanguage = null;
        // A stored id of -1 selects the first supported entry: the system language when a function
        // list exists, or "" when nothing is supported. A stored id that no supported entry has
        // leaves the result null, and when several entries share an id, the first one wins.
        if (mIndex != -1) {
            for (LocalLanguage item : list) {
                if (item.deviceId == mIndex) {
                    mLanguage = item.content;
                    break;
                }
            }
        } else {
            mLanguage = list.size() > 0 ? list.get(0).content : "";
        }
        return mLanguage;
    }

    // 本地语言
    public static class LocalLanguage {
        public boolean isSupport;
        public int localIndex;// 本地语言列表索引
        public int deviceId;// 设备语言ID
        public String content;// 对应本地语言列表显示语言
    }

}
