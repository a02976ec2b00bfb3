/*
 * Looks up smart watch entries from a JSON list kept in local app data, and falls back to the
 * bundled smart_watch.json asset when nothing is stored. Every lookup reloads and reparses the
 * list. Names are compared case-insensitively by upper-casing both sides.
 */
package com.valneza.steren.manager;

import android.text.TextUtils;

import com.valneza.steren.bean.SmartWatch;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.util.FileUtil;
import com.valneza.steren.util.GsonUtils;
import com.valneza.steren.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CommonManager {

    public static List<SmartWatch> getSmartWatchList() {
        List<SmartWatch> list;
        String watchList = AppLocalData.getInstance().getSmartWatchDeviceList();
        try {
            // A stored value that is empty, or holds only a pair of quotes, counts as nothing
            // stored. An IOException inside the try gives an empty list instead.
            if (TextUtils.isEmpty(watchList) || watchList.equals("\"\"")) {
                String url = StringUtil.format("%s%s", "asset://", "smart_watch.json");
                String str = FileUtil.getString(HBManager.getInstance().getApplication(), url);
                list = GsonUtils.parserJsonToArrayBeans(str, SmartWatch.class);
            } else {
                list = GsonUtils.parserJsonToArrayBeans(watchList, SmartWatch.class);
            }
        } catch (IOException e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    public static String getCompany(String name) {
        List<SmartWatch> list = CommonManager.getSmartWatchList();
        return getCompany(list, name);
    }

    public static String getCompany(List<SmartWatch> list, String name) {
        if (list != null && list.size() > 0) {
            for (SmartWatch watch : list) {
                // The whole name must match, unlike getSmartWatch. With no match or an empty list
                // the result is an empty string, and name must not be null.
                if (name.toUpperCase().equals(watch.getName().toUpperCase())) {
                    return watch.getCompany();
                }
            }
        }
        return "";
    }

    public static SmartWatch.FunctionList getFunctionList(String name) {
        SmartWatch sw = getSmartWatch(name);
        if (sw != null) {
            String str = sw.getFunctionList();
            if (!TextUtils.isEmpty(str)) {
                return GsonUtils.parserJsonToArrayBean(str, SmartWatch.FunctionList.class);
            } else {
                return null;
            }
        }
        return null;
    }

    public static SmartWatch getSmartWatch(String name) {
        List<SmartWatch> list = CommonManager.getSmartWatchList();
        return getSmartWatch(list, name);
    }

    public static SmartWatch getSmartWatch(List<SmartWatch> list, String name) {
        if (list != null && list.size() > 0) {
            for (SmartWatch watch : list) {
                // A watch matches when the given name contains its name, so "ABC-12" finds an
                // entry named "abc". The first such entry in list order wins, even if a later one
                // matches more closely.
                if (name.toUpperCase().contains(watch.getName().toUpperCase())) {
                    return watch;
                }
            }
        }
        return null;
    }
}
