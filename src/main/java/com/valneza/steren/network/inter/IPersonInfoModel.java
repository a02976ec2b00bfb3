/*
 * Paired update and get calls that take only a String callback.
 */
package com.valneza.steren.network.inter;

import com.valneza.steren.network.callback.SingleRespCallBack;

public interface IPersonInfoModel {

    void update(SingleRespCallBack<String> callBack);

    void get(SingleRespCallBack<String> callBack);

}
