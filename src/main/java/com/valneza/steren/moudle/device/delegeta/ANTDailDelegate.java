/*
 * Starts a custom dial upgrade over BLE by getting the dial bytes and passing them, with this
 * delegate as listener, to BLEManager.startUpgradeCustom. On the JIELI platform with custom dial
 * info, the bytes arrive through the subclass's getCustomOtaJlData callback; otherwise getBytes
 * runs on the global thread pool. Non-empty bytes are kept in values and set isStarted. Null or
 * empty bytes clear isSync and post a failed result.
 */
package com.valneza.steren.moudle.device.delegeta;

import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.constans.PlatformTypeEnum;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.moudle.device.delegeta.base.BaseOtaDelegate;
import com.valneza.steren.util.thread.GlobalThreadPools;

public abstract class ANTDailDelegate extends BaseOtaDelegate {
    protected byte[] values;

    @Override
    public void startOtaUpdate() {
        super.startOtaUpdate();
        FunctionList functionList = DataManager.getFunctionList();
        // Without a function list nothing starts and no result is posted.
        if (functionList == null) return;
        if (functionList.getPlatform() == PlatformTypeEnum.JIELI && isCustomDialInfo) {
            getCustomOtaJlData(values -> {
                this.values = values;
                if (values!=null&&values.length >0) {
                    isStarted = true;
                    BLEManager.getInstance().startUpgradeCustom(this.values, this);
                    return;
                }
                isSync = false;
                postResult(false);
            });
        } else {
            GlobalThreadPools.getInstance().execute(()-> {
                byte[] bytes = getBytes();
                this.values =bytes;
                if (bytes!=null&&bytes.length>0) {
                    isStarted = true;
                    BLEManager.getInstance().startUpgradeCustom(this.values, this);
                } else {
                    isSync = false;
                    postResult(false);
                }
            });
        }
    }

    @Override
    public void resume() {
        super.resume();
        // Restarts from the bytes kept by startOtaUpdate; if none arrived or they were empty, only
        // the superclass resume runs.
        if (values != null && values.length > 0) BLEManager.getInstance().startUpgradeCustom(this.values,this);
    }

    public abstract void getCustomOtaJlData(CallBack callBack);

    public abstract byte[] getBytes();

    public interface CallBack{
        void onDataReady(byte[] data);
    }

}
