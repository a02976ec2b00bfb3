/*
 * Keeps location callbacks in insertion order with no duplicates and dispatches result tags and
 * location fixes to them. isEmpty lets the location layer stop the client once every callback has
 * removed itself.
 */
package com.valneza.steren.util.map.impl;

import com.amap.api.location.AMapLocation;
import com.valneza.steren.util.map.LocationUtil;
import com.valneza.steren.util.map.biz.ILocationCallBackManager;

import java.util.ArrayList;
import java.util.List;

public class LocationCallBackManager implements ILocationCallBackManager {
    private List<LocationUtil.ICallBack> iCallBacks = new ArrayList<>();

    @Override
    public void addListener(LocationUtil.ICallBack callBack) {
        // contains uses equals, so registering the same callback twice keeps one entry, and a
        // single removeListener fully unregisters it.
        if (!iCallBacks.contains(callBack)) {
            iCallBacks.add(callBack);
        }
    }

    @Override
    public void removeListener(LocationUtil.ICallBack callBack) {
        iCallBacks.remove(callBack);
    }

    @Override
    public boolean isEmpty() {
        return iCallBacks.isEmpty();
    }

    @Override
    public void notifyLocationResult(String callBackTag) {
        // Walks the live list directly, unlike notifyLocation, which walks a copy.
        for (LocationUtil.ICallBack callBack : iCallBacks) {
            callBack.onLocationResult(callBackTag);
        }
    }

    @Override
    public void notifyLocation(AMapLocation aMapLocation) {
        // Callbacks run in the order they were added. A copy is walked, since a callback may remove
        // itself when it has its fix.
        for (LocationUtil.ICallBack callBack : new ArrayList<>(iCallBacks)) {
            callBack.onLocationChanged(aMapLocation);
        }
    }
}
