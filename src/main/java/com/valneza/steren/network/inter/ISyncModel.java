/*
 * Update and get report a Boolean through their callbacks, while getTimeStamp delivers a
 * TimeStampParam.
 */
package com.valneza.steren.network.inter;

import com.valneza.steren.network.bean.TimeStampParam;
import com.valneza.steren.network.callback.SingleRespCallBack;

public interface ISyncModel {

    void update(SingleRespCallBack<Boolean> callBack);

    void get(SingleRespCallBack<Boolean> callBack);

    void getTimeStamp(SingleRespCallBack<TimeStampParam> callBack);
}
