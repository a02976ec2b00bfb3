package com.veldetra.sdk.callback.biz;

/**
 * <pre>
 *     desc   : 测量结果回调
 * </pre>
 */
public interface MeasureFun4CallBack<T> {

    /**
     * item is the measured kind and result the device's status; before and after carry the two
     * values of the reading.
     */
    void onMeasure(byte item, byte result, T before, T after);
}
