/*
 * Lazily created singleton that builds the multi-packet command for a location: setQiblaLocation
 * passes the bytes from LocationMultiPackage.getData to a NewMultiPackCmd under class 0xaa and id
 * 0x8b. The holder class is initialized only when getInstance first runs, and JVM class
 * initialization makes that creation thread-safe. The private constructor keeps it the only
 * instance.
 */
package com.veldetra.sdk.protocol.wrapper;

import com.veldetra.sdk.bean.QiblaLocation;
import com.veldetra.sdk.manager.multi.LocationMultiPackage;
import com.veldetra.sdk.protocol.base.BaseCmdWrapper;
import com.veldetra.sdk.protocol.data.NewMultiPackCmd;
import com.veldetra.sdk.protocol.data.WriteCmd;

/**
 * SDK 获取手机 gps 指南针坐标 的指令
 */
public class MultiPackageAppDataResponseCmdWrapper extends BaseCmdWrapper {
    public static final byte CMD_CLASS = (byte) 0xaa;
    public static final byte CMD_ID_SET_LOCATION = (byte) 0x8b;

    private static final class SingletonHolder {
        private static final MultiPackageAppDataResponseCmdWrapper INSTANCE = new MultiPackageAppDataResponseCmdWrapper();
    }

    private MultiPackageAppDataResponseCmdWrapper() {
    }

    public static MultiPackageAppDataResponseCmdWrapper getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * SDK设置位置（指南针 坐标）
     */
    public WriteCmd setQiblaLocation(QiblaLocation location) {
        // A new LocationMultiPackage is made on each call, so no encoded data carries over between
        // calls.
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_SET_LOCATION,
                new LocationMultiPackage(location).getData());
    }
}
