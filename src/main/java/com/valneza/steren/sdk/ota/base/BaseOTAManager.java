/*
 * Entry point for starting and stopping an upgrade: it picks the RD or ANT implementation from the
 * device type reported by HBManager and forwards the call to it. One shared instance is reached
 * through getInstance, and the chosen delegate is kept between calls.
 */
package com.valneza.steren.sdk.ota.base;

import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.ota.biz.IOTADelegate;
import com.valneza.steren.sdk.ota.impl.ant.ANTOTAManager;
import com.valneza.steren.sdk.ota.impl.rd.RDOTAManager;

public class BaseOTAManager implements IOTADelegate {

    /*******************************参数********************************/

    private IOTADelegate mDelegate;

    /*******************************单例********************************/

    private static BaseOTAManager instance;

    public static BaseOTAManager getInstance() {
        if (instance == null) {
            instance = new BaseOTAManager();
        }
        return instance;
    }

    /*******************************初始化****************************/

    public BaseOTAManager() {
    }

    /*******************************事件回调****************************/

    @Override
    public void startUpgrade() {
        // Every start builds a new delegate and replaces the earlier one; if the device is neither
        // RD nor ANT, the earlier delegate stays in place.
        if (HBManager.getInstance().isRD()) {
            mDelegate = new RDOTAManager();
        } else if (HBManager.getInstance().isANT()) {
            mDelegate = new ANTOTAManager();
        }

        if (mDelegate != null) {
            mDelegate.startUpgrade();
        } else {
            // Reached only when no delegate has been set on this or any earlier call.
            throw new UnsupportedOperationException("不支持的类型");
        }
    }

    @Override
    public void stopUpgrade() {
        // Stop reuses the delegate from the last start and builds one only if there is none; when
        // no type fits, it does nothing.
        if (mDelegate == null) {
            if (HBManager.getInstance().isRD()) {
                mDelegate = new RDOTAManager();
            } else if (HBManager.getInstance().isANT()) {
                mDelegate = new ANTOTAManager();
            }
        }
        if (mDelegate != null) {
            mDelegate.stopUpgrade();
        }
    }

}
