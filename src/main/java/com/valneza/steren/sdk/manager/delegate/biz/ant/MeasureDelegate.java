/*
 * Turns measurement results from the device into stored records and app notifications. init hands
 * three callbacks to the MeasureListener, BloodSugarListener and BodyTemperatureListener routers,
 * and release sets each back to null. On success (measureState 1), each handler range-checks
 * value2, or value1 and value2 for blood pressure. It then reads one timestamp, saves through
 * SyncManager, notifies the type-specific callback and pushes the value as a string to
 * RealDataCallBack. An out-of-range value is reported as a failure instead, and unhandled states
 * or modes are ignored.
 */
package com.valneza.steren.sdk.manager.delegate.biz.ant;

import com.veldetra.sdk.callback.biz.MeasureFun4CallBack;
import com.veldetra.sdk.callback.impl.listener.BloodSugarListener;
import com.veldetra.sdk.callback.impl.listener.BodyTemperatureListener;
import com.veldetra.sdk.callback.impl.listener.MeasureListener;
import com.veldetra.sdk.callback.manager.ListenerRouter;
import com.veldetra.sdk.config.CmdConstant;
import com.valneza.steren.sdk.callback.BloodPressureCallBack;
import com.valneza.steren.sdk.callback.BloodSugarCallBack;
import com.valneza.steren.sdk.callback.BodyTemperatureCallBack;
import com.valneza.steren.sdk.callback.EcgCallBack;
import com.valneza.steren.sdk.callback.HeartRateCallBack;
import com.valneza.steren.sdk.callback.OxygenCallBack;
import com.valneza.steren.sdk.callback.PressureCallBack;
import com.valneza.steren.sdk.callback.RealDataCallBack;
import com.valneza.steren.sdk.manager.SyncManager;
import com.valneza.steren.sdk.manager.delegate.base.BaseDelegate;
import com.valneza.steren.util.TimeUtil;

public class MeasureDelegate extends BaseDelegate {

    @Override
    public void init() {
        super.init();
        ListenerRouter.from(MeasureListener.class).setCallBack(mMeasureCallBack);
        ListenerRouter.from(BloodSugarListener.class).setCallBack(mBloodSugarCallBack);
        ListenerRouter.from(BodyTemperatureListener.class).setCallBack(mBodyTemperatureCallBack);
    }

    @Override
    public void release() {
        super.release();
        ListenerRouter.from(MeasureListener.class).setCallBack(null);
        ListenerRouter.from(BloodSugarListener.class).setCallBack(null);
        ListenerRouter.from(BodyTemperatureListener.class).setCallBack(null);
    }

    /**
     * Single measurement results for heart rate, blood pressure, blood oxygen, ECG and pressure.
     */
    private MeasureFun4CallBack<Integer> mMeasureCallBack = new MeasureFun4CallBack<Integer>() {
        @Override
        public void onMeasure(byte measureMode, byte measureState, Integer value1, Integer value2) {
            // Only states 1 and 2 are handled here; a state 0 from this listener is ignored,
            // unlike in the blood sugar and temperature handlers.
            switch (measureState) {
                case 1: // measurement succeeded
                    switch (measureMode) {
                        case CmdConstant.KEY_MEASURE_HR: // heart rate
                            // Accepts 31 through 254: 72 is saved and reported, while 30 or 255
                            // goes to onFail. The single reading is passed as all three values to
                            // saveHRData. value2 is unboxed here, so a null would throw
                            // NullPointerException.
                            if (value2 > 30 && value2 < 255) {
                                // One timestamp is shared by the stored record and the real-time
                                // push, so both carry the same time.
                                long nowTimeStamp = TimeUtil.getNowTimeStamp();
                                SyncManager.getInstance().saveHRData(value2, value2, value2, nowTimeStamp, "");
                                HeartRateCallBack.onSuccess(value2);
                                RealDataCallBack.onSyncHeartRate(0, String.valueOf(value2), nowTimeStamp);
                            } else {
                                HeartRateCallBack.onFail();
                            }
                            break;
                        case CmdConstant.KEY_MEASURE_BP: // blood pressure
                            // Passes when value1 is below 255 and value2 is above 30, e.g. 120 and
                            // 80. A value1 of 255 or a value2 of 30 fails, and only these two
                            // bounds are checked.
                            if (value1 < 255 && value2 > 30) {
                                long nowTimeStamp = TimeUtil.getNowTimeStamp();
                                SyncManager.getInstance().saveBpData(value1, value2, nowTimeStamp, "");
                                BloodPressureCallBack.onSuccess(value1, value2);
                                RealDataCallBack.onSyncBloodPressure(0, String.valueOf(value1), String.valueOf(value2), nowTimeStamp);
                            } else {
                                BloodPressureCallBack.onFail();
                            }
                            break;
                        case CmdConstant.KEY_MEASURE_OXYGEN: // blood oxygen
                            // Accepts 1 through 100, e.g. 98; 0 or 101 is a failure.
                            if (value2 <= 100 && value2 > 0) {
                                long nowTimeStamp = TimeUtil.getNowTimeStamp();
                                SyncManager.getInstance().saveBoData(value2, nowTimeStamp, "");
                                OxygenCallBack.onSuccess(value2);
                                RealDataCallBack.onSyncBloodOxygen(0, String.valueOf(value2), nowTimeStamp);
                            } else {
                                OxygenCallBack.onFail();
                            }
                            break;
                        case CmdConstant.KEY_MEASURE_ECG: // ECG
                            // Accepts 1 through 255; 0 or 256 is a failure.
                            if (value2 <= 255 && value2 > 0) {
                                long nowTimeStamp = TimeUtil.getNowTimeStamp();
                                SyncManager.getInstance().saveEcgData(value2, nowTimeStamp, "");
                                EcgCallBack.onSuccess(value2);
                                RealDataCallBack.onSyncEcg(0, String.valueOf(value2), nowTimeStamp);
                            } else {
                                EcgCallBack.onFail();
                            }
                            break;
                        case CmdConstant.KEY_MEASURE_PRESSURE: // pressure
                            // Uses the same 1 to 100 range as blood oxygen, e.g. 45 is saved
                            // through savePressureData.
                            if (value2 <= 100 && value2 > 0) {
                                long nowTimeStamp = TimeUtil.getNowTimeStamp();
                                SyncManager.getInstance().savePressureData(value2, nowTimeStamp, "");
                                PressureCallBack.onSuccess(value2);
                                RealDataCallBack.onSyncBloodPressure(0, String.valueOf(value2), nowTimeStamp);
                            } else {
                                PressureCallBack.onFail();
                            }
                            break;
                    }
                    break;
                // A failure state skips the range checks and goes straight to the matching onFail;
                // value1 and value2 are not read.
                case 2: // measurement failed
                    switch (measureMode) {
                        case CmdConstant.KEY_MEASURE_HR:
                            HeartRateCallBack.onFail();
                            break;
                        case CmdConstant.KEY_MEASURE_BP:
                            BloodPressureCallBack.onFail();
                            break;
                        case CmdConstant.KEY_MEASURE_OXYGEN:
                            OxygenCallBack.onFail();
                            break;
                        case CmdConstant.KEY_MEASURE_ECG:
                            EcgCallBack.onFail();
                            break;
                        case CmdConstant.KEY_MEASURE_PRESSURE:
                            PressureCallBack.onFail();
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * Blood sugar measurement results.
     */
    private MeasureFun4CallBack<Float> mBloodSugarCallBack = new MeasureFun4CallBack<Float>() {
        @Override
        public void onMeasure(byte measureMode, byte measureState, Float value1, Float value2) {
            // Unlike the shared measure handler, state 0 here is forwarded as onStart.
            switch (measureState) {
                case 0: // measurement started
                    BloodSugarCallBack.onStart();
                    break;
                case 1: // measurement succeeded
                    // Accepts values above 0 up to 10 inclusive: 5.6 and 10.0 are saved and
                    // reported, while 10.1 or 0 fails. value1 is never read.
                    if (value2 <= 10 && value2 > 0) {

                        long nowTimeStamp = TimeUtil.getNowTimeStamp();
                        SyncManager.getInstance().saveBloodSugarData(value2, nowTimeStamp, "");
                        BloodSugarCallBack.onSuccess(value2);
                        RealDataCallBack.onSyncBloodSugarData(0, String.valueOf(value2), nowTimeStamp);
                    } else {
                        BloodSugarCallBack.onFail();
                    }
                    break;
                case 2: // measurement failed
                    BloodSugarCallBack.onFail();
                    break;
            }
        }
    };

    /**
     * Body temperature measurement results.
     */
    private MeasureFun4CallBack<Float> mBodyTemperatureCallBack = new MeasureFun4CallBack<Float>() {
        @Override
        public void onMeasure(byte measureMode, byte measureState, Float value1, Float value2) {
            // Uses the same three states as blood sugar: 0 starts, 1 is a success subject to the
            // range check, and 2 is a failure.
            switch (measureState) {
                case 0:
                    BodyTemperatureCallBack.onStart();
                    break;
                case 1:
                    // The range is inclusive from 34 to 43: 36.5 and 43.0 pass, while 33.9 or 43.1
                    // fails.
                    if (value2 <= 43f && value2 >= 34f) {
                        long nowTimeStamp = TimeUtil.getNowTimeStamp();
                        SyncManager.getInstance().saveBodyTemperature(value2, nowTimeStamp, "");
                        BodyTemperatureCallBack.onSuccess(value2);
                        RealDataCallBack.onSyncBodyTemperature(0, String.valueOf(value2), nowTimeStamp);
                    } else {
                        BodyTemperatureCallBack.onFail();
                    }
                    break;
                case 2:
                    BodyTemperatureCallBack.onFail();
                    break;
            }
        }
    };
}
