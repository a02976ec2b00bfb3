/*
 * Shows single-choice dialogs for the distance unit, temperature unit, time format, wearing style
 * and display style. Each setting keeps its own PackStringDialog, created on first use. Every show
 * call reloads the current choice from DataManager and the localized option list from LocalString,
 * using the application object from HBManager, before showing. CallBack is the selection interface
 * that the string and number wrappers report through.
 */
package com.valneza.steren.moudle.delegate;

import android.app.Activity;

import com.valneza.steren.R;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.util.common.LocalString;

public class StringDialogDelegate {
    /**
     * value is the chosen item, either the option text or the picked number, and position is its
     * index in the list.
     */
    public interface CallBack<T> {
        void onItemSelected(T value, int position);
    }

    /**
     * One wrapper per setting, so each dialog keeps its own title, options and callback.
     */
    private PackStringDialog mPackWeather = null; //天气单位
    private PackStringDialog mPackDistance = null; //距离单位
    private PackStringDialog mPackageTime = null; //时间制式
    private PackStringDialog mPackageWear = null; //佩戴方式
    private PackStringDialog mPackageStyle = null; //显示样式

    public StringDialogDelegate() {
    }

    public void showDistanceUnitDialog(Activity activity, CallBack<String> callBack) {
        if (mPackDistance == null) {
            mPackDistance = new PackStringDialog();
        }
        // The current index is whatever DataManager.isMetricForInteger returns, and it is read
        // fresh on every call so the dialog marks the stored setting.
        mPackDistance.update(R.string.mine_settingUnit,
                DataManager.isMetricForInteger(),
                LocalString.getDistanceUnitValues(HBManager.getInstance().getApplication()));
        // Only the first callback passed in is kept until release, because the wrapper builds its
        // dialog just once.
        mPackDistance.showDialog(activity, callBack);
    }

    public void showWeatherUnitDialog(Activity activity, CallBack<String> callBack) {
        if (mPackWeather == null) {
            mPackWeather = new PackStringDialog();
        }
        mPackWeather.update(R.string.mine_unit_weatherUnit,
                DataManager.getTempPosition(),
                LocalString.getTempValues(HBManager.getInstance().getApplication()));
        mPackWeather.showDialog(activity, callBack);
    }

    public void showTimeSyDialog(Activity activity, CallBack<String> callBack) {
        if (mPackageTime == null) {
            mPackageTime = new PackStringDialog();
        }
        // The current index comes from DataManager.is24Hour, read at the time of the call.
        mPackageTime.update(R.string.device_timeFormat, DataManager.is24Hour(), LocalString.getTimeValues(HBManager.getInstance().getApplication()));
        mPackageTime.showDialog(activity, callBack);
    }

    public void showWearDialog(Activity activity, CallBack<String> callBack) {
        if (mPackageWear == null) {
            mPackageWear = new PackStringDialog();
        }
        // The options are built from the application object each time, so their text follows the
        // app's current resources.
        mPackageWear.update(R.string.device_wearingWay, DataManager.getWearStyle(),
                LocalString.getWearValues(HBManager.getInstance().getApplication()));
        mPackageWear.showDialog(activity, callBack);
    }

    public void showStylerDialog(Activity activity, CallBack<String> callBack) {
        if (mPackageStyle == null) {
            mPackageStyle = new PackStringDialog();
        }
        mPackageStyle.update(R.string.device_displayMode,
                DataManager.getShowStyle(),
                LocalString.getShowStyleValues(HBManager.getInstance().getApplication()));
        mPackageStyle.showDialog(activity, callBack);
    }

    /**
     * Each wrapper drops its dialog, so the next show builds it again with the activity and
     * callback passed at that time.
     */
    public void release() {
        releasePacker(mPackageTime);
        releasePacker(mPackDistance);
        releasePacker(mPackWeather);
        releasePacker(mPackageWear);
        releasePacker(mPackageStyle);
    }

    private void releasePacker(PackStringDialog packStringDialog) {
        if (packStringDialog != null) {
            packStringDialog.release();
        }
    }
}
