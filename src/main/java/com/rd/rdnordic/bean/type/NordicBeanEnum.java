/*
 * Plain enumeration of kinds of decoded watch messages, with no fields or methods, so each
 * constant carries only its name and its declaration order. Inserting or moving a constant changes
 * the ordinal() of every constant after it.
 */
package com.rd.rdnordic.bean.type;

/**
 * The comma after the last constant, with no closing semicolon, is legal Java; a semicolon is
 * needed only before members are added.
 */
public enum NordicBeanEnum {
    FirmwareComplete // 固件升级完成
    , WatchInfo
    , WatchSetting
    , WatchSettingPush
    , BrightTimeList//屏幕时长列表
    , Battery
    , FindPhone
    , Music
    , Camera
    , WatchDial
    , Unit
    , AlarmClock
    , Headset
    , Step
    , StepPart
    , Sleep
    , SportPart
    , HeartRate
    , HeartRatePart
    , BP
    , BpPart
    , BO
    , BoPart
    , Temp
    , TempPart
    , Breathe
    , BreathePart
    , BreatheInfo
    , Ecg
    , EcgPart
    , EcgSet
    , EcgSetInfo
    , AddressBookPush
    , AddressBookGet
    , BlePhoneCall
    , QrCodeAppList
    , PushFileStart
    , BTInfo
    , SetBleInfo
    , MenstrualCycle
    , TakeMedicine
    , Sync
    , AppActive
    , AskDebug
    , AskDebugComplete
    , NordicBean
    , AtitudePressure
    , BSAutoMonitor
    , BSCalibration
    , BS
    , BsPart
    , BsMeaSure
    , Met
    , MetPart
    , BB
    , BBS
    , SingleWatchDial
    , Firmversion
    , SupportNotificationApp
    , AliAgent
    , AliAgentCertState
    , AliAgentCertStateResp
    , AliAgentDataResp,
}
