/*
 * Pushes a dial file to the watch through HBManager and turns the SDK's OTA callbacks into the
 * base delegate's start, progress, success and fail steps. Without custom dial info it starts a
 * cloud dial from getFilePath. With custom dial info it reads the entry bean from RDDialFileUtils
 * and starts a custom dial with the same path. Events reach the callback only between register and
 * unregister.
 */
package com.valneza.steren.moudle.device.delegeta;

import com.valneza.steren.moudle.device.delegeta.base.BaseOtaDelegate;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.FirewareOtaCallBack;
import com.valneza.steren.util.RDDialFileUtils;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuWatchEntryBean;

public abstract class RDDailDelegate extends BaseOtaDelegate {

    @Override
    public void startOtaUpdate() {
        super.startOtaUpdate();
        if (!isCustomDialInfo)
            HBManager.getInstance().startCloudDial("RD_CUSTOM_DAIL",getFilePath(),0);
        else
        {
            RuWatchEntryBean dataCustom2 = RDDialFileUtils.getDataCustom2();
            HBManager.getInstance().startCustomDial(dataCustom2.getRuDialInfoBean(),dataCustom2.getRuDialFormatBean(),dataCustom2.getList(),getFilePath());
        }
    }


    public abstract String getFilePath();

    /**
     * onStop with code 0 is success, any other code is failure, and the push stops in either case;
     * onError only reports failure. The RDDailDelegate.super calls run BaseOtaDelegate's own
     * methods, so subclass overrides of those methods are not reached.
     */
    private final FirewareOtaCallBack.ICallBack mFirmwareOtaCallBack = new FirewareOtaCallBack.ICallBack() {
        @Override
        public void onStart(int currentCount, int maxCount, int fileType) {
            RDDailDelegate.super.onStart();
        }

        @Override
        public void onProgress(int progress) {
            RDDailDelegate.super.onProgress(progress);
        }

        @Override
        public void onStop(int errorCode) {
            if (errorCode==0){
                RDDailDelegate.super.onSuccess();
            } else {
                RDDailDelegate.super.onFail(errorCode);
            }
            HBManager.getInstance().stopPushDial();
        }

        @Override
        public void onError(int errorCode, String error) {
            RDDailDelegate.super.onFail(errorCode);
        }


    };


    @Override
    public void register() {
        super.register();
        CallBackManager.getInstance().registerFirewareOtaCallBack(mFirmwareOtaCallBack);
    }

    @Override
    public void unregister() {
        super.unregister();
        CallBackManager.getInstance().unregisterFirewareOtaCallBack(mFirmwareOtaCallBack);
        HBManager.getInstance().stopPushDial();
    }
}
