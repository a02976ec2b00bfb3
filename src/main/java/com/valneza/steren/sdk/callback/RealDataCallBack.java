/*
 * Pushes synced readings to the real-data listeners held by CallBackManager: steps with device and
 * version strings, heart rate, blood pressure, blood oxygen, blood sugar, body temperature, ECG
 * and pressure. Every static method passes a lambda to CommonUtil.runOnMainThread. The lambda
 * reads the listener list and calls the matching interface method on each entry. Readings travel
 * as strings with an int type and, for all but steps, a long date; this class passes them on
 * unchanged and never parses them.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class RealDataCallBack {

    /**
     * Listeners must implement all eight methods. Each of the eight static dispatchers below calls
     * a different one of them, so every method here can be reached.
     */
    public interface ICallBack {
        void onSyncStep(int type, String dataStr,String deviceAdd,String hardVersion,String softVersion, String macAdd);
        void onSyncHeartRate(int type, String dataStr,long date);
        /**
         * Takes sbp and dbp as two separate strings instead of one combined dataStr.
         */
        void onSyncBloodPressure(int type, String sbp,String dbp,long date);
        void onSyncBloodOxygen(int type, String dataStr, long date);
        void onSyncBloodSugarData(int type, String dataStr, long date);
        void onSyncBodyTemperature(int type, String dataStr, long date);
        void onSyncEcg(int type, String dataStr, long date);
        void onSyncPressure(int type, String dataStr,long date);


    }

    /**
     * This is the only event without a date. The strings deviceAdd, hardVersion, softVersion and
     * macAdd go to listeners unchanged, alongside the step data.
     */
    public static void onSyncStep(int type, String dataStr,String deviceAdd,String hardVersion,String softVersion, String macAdd){
        CommonUtil.runOnMainThread(() -> {
            for (RealDataCallBack.ICallBack callBack : CallBackManager.getInstance().getRealDataCallBacks()) {
                callBack.onSyncStep(type,dataStr,deviceAdd,hardVersion,softVersion,macAdd);
            }
        });
    }

    /**
     * The arguments are captured by the lambda when this method runs, but the listener list is
     * fetched only when the lambda itself executes.
     */
    public static void onSyncHeartRate(int type, String dataStr,long date){
        CommonUtil.runOnMainThread(() -> {
            for (RealDataCallBack.ICallBack callBack : CallBackManager.getInstance().getRealDataCallBacks()) {
                callBack.onSyncHeartRate(type,dataStr,date);
            }
        });
    }

    public static void onSyncBloodPressure(int type, String sbp,String dbp,long date){
        CommonUtil.runOnMainThread(() -> {
            for (RealDataCallBack.ICallBack callBack : CallBackManager.getInstance().getRealDataCallBacks()) {
                callBack.onSyncBloodPressure(type,sbp,dbp,date);
            }
        });
    }

    public static void onSyncBloodOxygen(int type, String dataStr, long date){
        CommonUtil.runOnMainThread(() -> {
            for (RealDataCallBack.ICallBack callBack : CallBackManager.getInstance().getRealDataCallBacks()) {
                callBack.onSyncBloodOxygen(type,dataStr,date);
            }
        });
    }

    public static void onSyncEcg(int type, String dataStr, long date){
        CommonUtil.runOnMainThread(() -> {
            for (RealDataCallBack.ICallBack callBack : CallBackManager.getInstance().getRealDataCallBacks()) {
                callBack.onSyncEcg(type,dataStr,date);
            }
        });
    }

    /**
     * This three-argument overload shares its name with the four-argument one above, but it calls
     * each listener's onSyncPressure. A caller passing one value string therefore reaches
     * onSyncPressure, while one passing sbp and dbp reaches onSyncBloodPressure.
     */
    public static void onSyncBloodPressure(int type, String dataStr,long date){
        CommonUtil.runOnMainThread(() -> {
            for (RealDataCallBack.ICallBack callBack : CallBackManager.getInstance().getRealDataCallBacks()) {
                callBack.onSyncPressure(type,dataStr,date);
            }
        });
    }

    /**
     * Like the other single-value events, this one forwards type, dataStr and date to each
     * listener in list order.
     */
    public static void onSyncBloodSugarData(int type, String dataStr, long date){
        CommonUtil.runOnMainThread(() -> {
            for (RealDataCallBack.ICallBack callBack : CallBackManager.getInstance().getRealDataCallBacks()) {
                callBack.onSyncBloodSugarData(type,dataStr,date);
            }
        });
    }

    public static void onSyncBodyTemperature(int type, String dataStr, long date){
        CommonUtil.runOnMainThread(() -> {
            for (RealDataCallBack.ICallBack callBack : CallBackManager.getInstance().getRealDataCallBacks()) {
                callBack.onSyncBodyTemperature(type,dataStr,date);
            }
        });
    }
}
