package com.veldetra.sdk.callback.biz;

import com.veldetra.sdk.bean.RealData;

/**
 * <pre>
 *     desc   : 实时步数数据回调
 * </pre>
 */
public interface RealDataCallBack {

    void onData(RealData realData);
}
