package com.veldetra.sdk.callback.biz;

/**
 * <pre>
 *     desc   : 通用结果回调
 * </pre>
 */
public interface CommonCallBack {

    /**
     * group is the result id (see CmdConstant), code the device's status byte and data the parsed
     * value, if any.
     */
    void onResult(int group, byte code, Object data);
}
