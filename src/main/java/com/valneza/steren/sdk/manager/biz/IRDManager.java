package com.valneza.steren.sdk.manager.biz;

import com.rd.rdnordic.bean.other.NordicFileEntryBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialFormatBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialInfoBean;

import java.util.List;

/**
 * Commands for RD devices. setHRSwitch is also declared in IANTManager with the same signature, so
 * a class implementing both interfaces needs only one body.
 */
public interface IRDManager extends IManager {

    void getWatchInfo();

    void getWatchSetting();

    /*Get Dial Information*/
    void getDailInfo();
    /*Start Push Edit Cloud Dial*/
    void startCloudDial(String localPicPath, String onLineFileUrl, int resourceType);
    /*Start Customize Dial*/
    void startCustomDial(RuDialInfoBean dialInfoBean, RuDialFormatBean style, List<NordicFileEntryBean> fileList, String zipPath);
    /*Stop Push */
    void stopPushDial();
    
    /**
     * Turn on/off heart rate acquisition
     */
    void setHRSwitch(boolean isOpen);

    void syncBo(int day);

    void syncBp(int day);

    void syncBodyTemperature(int day);

}
