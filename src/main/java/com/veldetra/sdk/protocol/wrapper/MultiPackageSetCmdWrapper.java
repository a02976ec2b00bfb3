/*
 * Builds multi-packet setting commands. Every factory sends under class 0xaa and id 0x83 and
 * differs only in which package class encodes its argument; that package's getData bytes become
 * the NewMultiPackCmd payload. Since the id is the same throughout, only the package bytes tell a
 * weather command apart from, say, an SOS or LED one. The factories are static and share no state,
 * and each call builds a fresh package.
 */
package com.veldetra.sdk.protocol.wrapper;

import com.veldetra.sdk.bean.MeasureParamsInfo;
import com.veldetra.sdk.bean.MultiLedSetting;
import com.veldetra.sdk.bean.SmartClock;
import com.veldetra.sdk.bean.SosContact;
import com.veldetra.sdk.bean.Weather;
import com.veldetra.sdk.manager.multi.LedSettingMultiPackage;
import com.veldetra.sdk.manager.multi.MeasureParamsInfoMultiPackage;
import com.veldetra.sdk.manager.multi.SmartClockMultiPackage;
import com.veldetra.sdk.manager.multi.SosContactMultiPackage;
import com.veldetra.sdk.manager.multi.WeatherMultiPackage;
import com.veldetra.sdk.manager.multi.WeatherUpdateTimeMultiPackage;
import com.veldetra.sdk.protocol.base.BaseCmdWrapper;
import com.veldetra.sdk.protocol.data.NewMultiPackCmd;
import com.veldetra.sdk.protocol.data.WriteCmd;

import java.util.List;

/**
 * 在设置上使用多包
 */
public class MultiPackageSetCmdWrapper extends BaseCmdWrapper {
    public static final byte CMD_CLASS = (byte) 0xaa;
    public static final byte CMD_ID_SET = (byte) 0x83;
    public static final byte CMD_ID_SET_CLOCKS = 0x05;
    /**
     * Set Weather
     */
    public static WriteCmd setWeather(List<Weather> weatherList) {
        // WeatherMultiPackage and WeatherUpdateTimeMultiPackage take the same list, so the choice
        // between this method and the next, not the id, decides which encoding is sent.
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_SET,
                new WeatherMultiPackage(weatherList).getData());
    }

    /**
     * Set Weather With Update Time
     */
    public static WriteCmd setWeatherWithUpdateTime(List<Weather> weatherList) {
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_SET,
                new WeatherUpdateTimeMultiPackage(weatherList).getData());
    }

    /**
     * Smart clock
     */
    public static WriteCmd setSmartClock(List<SmartClock> smartClocks) {
        // The whole smartClocks list goes into one package, so several clocks go out in a single
        // command, unlike DeviceSetCmdWrapper.setSmartClock, which sends one clock per call.
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_SET,
                new SmartClockMultiPackage(smartClocks).getData());
    }

    /**
     * Multi Set SOS Information
     * <p>
     * < Item		Data Name   BYTE Bit		Description
     * 0			CMD Class	0xAA
     * 1			CMD ID		0x83 – Set Commands
     */
    public static WriteCmd setSosContact(SosContact sosContact) {
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_SET,
                new SosContactMultiPackage(sosContact).getData());
    }

    /**
     * Measure  Params Info
     * <p>
     * < Item		Data Name   BYTE Bit		Description
     * 0			CMD Class	0xAA
     * 1			CMD ID		0x83 – Set Commands
     */
    public static WriteCmd setMeasureParamsInfo(MeasureParamsInfo measureParamsInfo) {
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_SET,
                new MeasureParamsInfoMultiPackage(measureParamsInfo).getData());
    }


    /**
     * Multi LED Setting
     */
    public static WriteCmd setLedSetting(List<MultiLedSetting> multiLedSettings) {
        // The LED list is encoded once by LedSettingMultiPackage and sent under the same shared
        // set id as every other factory here.
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_SET,
                new LedSettingMultiPackage(multiLedSettings).getData());
    }

}
