/*
 * Contract for keeping a set of location callbacks and fanning a location fix or a result tag out
 * to them.
 */
package com.valneza.steren.util.map.biz;

import com.amap.api.location.AMapLocation;
import com.valneza.steren.util.map.LocationUtil;

public interface ILocationCallBackManager{

    void addListener(LocationUtil.ICallBack callBack);

    void removeListener(LocationUtil.ICallBack callBack);

    boolean isEmpty();

    void notifyLocationResult(String callBackTag);

    void notifyLocation(AMapLocation aMapLocation);
}
