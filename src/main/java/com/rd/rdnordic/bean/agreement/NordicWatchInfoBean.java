/*
 * Decodes the device-info reply: a firmware version string, a platform number, an agreement
 * (protocol) version and a set of feature flags. Byte 2 selects one of two layouts. If it is
 * nonzero, the version string starts at byte 2 and its length follows from the payload size. If it
 * is zero, byte 3 gives the string length, and a 4-byte extension word may follow. Both layouts
 * report the agreement version to the AgreementVersionChecker singleton before reading feature
 * bits, because the checker's answer decides whether the step, sleep, heart and menstrual-cycle
 * bits are read.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdnordic.utils.AgreementVersionChecker;
import com.rd.rdutils.ByteUtils;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;

import java.nio.charset.StandardCharsets;

/**
 * 固件，功能
 */


public class NordicWatchInfoBean extends NordicBean {
    /**
     * 0 when the payload did not carry the four version bytes.
     */
    private long    agreementVersion  = 0;//协议版本
    /**
     * -1 until a payload long enough to reach the platform byte is parsed.
     */
    private int     firmwarePlatform  = -1;//平台号
    private boolean addressBook       = false;//通信录
    private boolean bleBond           = false;//BLE取消绑定
    private boolean bleInfo           = false;//BLE低功耗配对
    private boolean blePhoneCalls     = false;//BLE电话拒接
    /**
     * These defaults are what callers see when parsing returns early: payloads under ten bytes, or
     * a zero-layout payload shorter than its string length plus eight, leave every flag here
     * unchanged.
     */
    private boolean bo                = true;//血氧
    private boolean bp                = true;//血压
    private boolean btInfo            = false;//经典蓝牙配对
    private boolean dial              = true;//表盘
    private boolean ecg               = false;//ecg
    private boolean heart             = true;//心率
    private boolean nfc               = false;//NFC配对功能
    private boolean phoneSport        = false;//是否支持手机运动
    private boolean qrCode            = false;
    private boolean sleep             = true;
    private boolean step              = true;
    private boolean systemControl     = false;
    private boolean takeMedicine      = false;
    private boolean weather           = false;
    private boolean breathe           = true;
    private boolean appActiveTest     = false;
    private boolean menstrualCycle    = false;//true 月经周期支持，假 月经周期不支持
    private boolean autoHeart         = true;//true 支持自动测量心率,false:不支持
    private boolean atitudePressrue   = false;  //true 支持海拔气压。false:不支持
    /**
     * Only the zero layout's extension word sets bs, met, atitudePressrue and aliAgent; the
     * nonzero layout leaves them false.
     */
    private boolean bs                = false;
    private boolean met              = false;
    private boolean temp              = true; //true 支持体温测量   false:不支持

    private boolean aliAgent=false;

    //固件版本
    private String firmwareVersionInfo = "";

    /**
     * @param value >=10
     */
    public NordicWatchInfoBean(byte[] value) {
        super(NordicBeanEnum.WatchInfo);
        if (value.length < 10) {
            return;
        }


        // In the nonzero layout the last eight bytes are the platform (1), features (3) and
        // agreement version (4), and everything from byte 2 up to them is the version string.
        // Example: an 18-byte payload gives length1 = 8, the version at 2..9, platform at 10,
        // features at 11..13 and agreement at 14..17.
        if ((value[2] & 0xff) != 0x00) {

            int length1 = value.length - 8 - 2;
            byte[] bytes = new byte[length1];

            System.arraycopy(value, 2, bytes, 0, length1);
            //固件版本
            firmwareVersionInfo = ByteUtils.hex2String(bytes, StandardCharsets.US_ASCII);
            LogUtils.v("oo- 固件版本:" + firmwareVersionInfo);

            // length1 + 2 is the first byte past the version string.
            firmwarePlatform = value[length1 + 2] & 0xff;

            if (value.length > length1 + 9) {
                byte[] agreementBytes = new byte[]{value[length1 + 6], value[length1 + 7], value[length1 + 8], value[length1 + 9]};

                agreementVersion = ByteUtils.byteToIntBig4(agreementBytes);
                LogUtils.v("oo- 协议版本:" + agreementVersion + " " + ByteUtils.byteToString(agreementBytes));
            } else {
                agreementVersion = 0;
                LogUtils.e("oo- 协议版本号获取错误:" + agreementVersion);
            }

            // Must run before the isVer0Supported and isVer2Supported calls below so they answer
            // for this device's version; it also changes state shared with every other user of the
            // checker.
            AgreementVersionChecker.getInstance().onAgreementVerChange(agreementVersion);


            // Three feature bytes form a 24-bit word, first byte highest, so bit 23 is the top bit
            // of the first byte.
            int ble5v2 = ((value[length1 + 3] << 16) & 0xff0000) | ((value[length1 + 4] << 8) & 0xff00) | ((value[length1 + 5]) & 0xff);
            //功能适配号
            LogUtils.v("oo- 功能适配号:" + Integer.toBinaryString(ble5v2));
            weather = com.rd.rdutils.StringUtils.B2b(ble5v2, 23);
            dial = com.rd.rdutils.StringUtils.B2b(ble5v2, 22);
            addressBook = com.rd.rdutils.StringUtils.B2b(ble5v2, 21);
            bo = com.rd.rdutils.StringUtils.B2b(ble5v2, 20);
            bp = com.rd.rdutils.StringUtils.B2b(ble5v2, 19);
            temp = com.rd.rdutils.StringUtils.B2b(ble5v2, 18);
            blePhoneCalls = com.rd.rdutils.StringUtils.B2b(ble5v2, 16);
            ecg = com.rd.rdutils.StringUtils.B2b(ble5v2, 15);
            phoneSport = com.rd.rdutils.StringUtils.B2b(ble5v2, 14);
            qrCode = com.rd.rdutils.StringUtils.B2b(ble5v2, 13);
            breathe = com.rd.rdutils.StringUtils.B2b(ble5v2, 12);
            appActiveTest = com.rd.rdutils.StringUtils.B2b(ble5v2, 11);
            // Step, sleep and heart bits are read only when version-0 support is reported;
            // otherwise all three are taken as supported, and autoHeart always mirrors heart.
            if (AgreementVersionChecker.getInstance().isVer0Supported()) {
                step = com.rd.rdutils.StringUtils.B2b(ble5v2, 10);
                sleep = com.rd.rdutils.StringUtils.B2b(ble5v2, 9);
                heart = com.rd.rdutils.StringUtils.B2b(ble5v2, 8);
                autoHeart = heart;
            } else {
                step = true;
                sleep = true;
                heart = true;
                autoHeart = heart;
            }

            // The menstrual-cycle bit 17 counts only with version-2 support; otherwise the feature
            // is off.
            if (AgreementVersionChecker.getInstance().isVer2Supported()){
                menstrualCycle = StringUtils.B2b(ble5v2, 17);
            }else {
                menstrualCycle = false;
            }

            systemControl= StringUtils.B2b(ble5v2, 7);

            btInfo= StringUtils.B2b(ble5v2, 6);
            bleInfo= StringUtils.B2b(ble5v2, 5);
            nfc= StringUtils.B2b(ble5v2, 4);

            bleBond= StringUtils.B2b(ble5v2, 3);
            // Bits 1 and 0 of the word are not read.
            takeMedicine= StringUtils.B2b(ble5v2, 2);
        } else {

            // In the zero layout, byte 3 is the version string length and the string starts at
            // byte 4.
            int length1 = value[3] & 0xff;
            // Needs the string plus the platform and three feature bytes, ending at index length1
            // + 7. Example: length1 = 6 puts the version at 4..9, platform at 10 and features at
            // 11..13, so 14 bytes are needed.
            if (value.length < length1 + 8) {
                return;
            }
            byte[] bytes = new byte[length1];

            System.arraycopy(value, 4, bytes, 0, length1);
            //固件版本
            firmwareVersionInfo = ByteUtils.hex2String(bytes, StandardCharsets.US_ASCII);
            LogUtils.v("oo- 固件版本:" + firmwareVersionInfo);

            firmwarePlatform = value[length1 + 4] & 0xff;

            // The agreement bytes sit at length1 + 8..11, which is 14..17 in the example. A
            // payload that ends earlier gets version 0, and the checker is still told about it.
            if (value.length > length1 + 11) {
                byte[] agreementBytes = new byte[]{value[length1 + 8], value[length1 + 9], value[length1 + 10], value[length1 + 11]};

                agreementVersion = ByteUtils.byteToIntBig4(agreementBytes);
                LogUtils.v("oo- 协议版本:" + agreementVersion + " " + ByteUtils.byteToString(agreementBytes));
            } else {
                agreementVersion = 0;
                LogUtils.e("oo- 协议版本号获取错误:" + agreementVersion);
            }



            AgreementVersionChecker.getInstance().onAgreementVerChange(agreementVersion);

            // Same 24-bit feature layout and bit mapping as the other branch, shifted by the two
            // header bytes.
            int ble5v1 = ((value[length1 + 5] << 16) & 0xff0000) | ((value[length1 + 6] << 8) & 0xff00) | ((value[length1 + 7]) & 0xff);

            //功能适配号
            LogUtils.v("oo- 功能适配号:" + Integer.toBinaryString(ble5v1));

            weather = StringUtils.B2b(ble5v1, 23);
            dial = StringUtils.B2b(ble5v1, 22);
            addressBook = StringUtils.B2b(ble5v1, 21);
            bo = StringUtils.B2b(ble5v1, 20);
            bp = StringUtils.B2b(ble5v1, 19);
            temp = StringUtils.B2b(ble5v1, 18);
            blePhoneCalls = StringUtils.B2b(ble5v1, 16);
            ecg = StringUtils.B2b(ble5v1, 15);
            phoneSport = StringUtils.B2b(ble5v1, 14);
            qrCode = StringUtils.B2b(ble5v1, 13);
            breathe = StringUtils.B2b(ble5v1, 12);
            appActiveTest = StringUtils.B2b(ble5v1, 11);
            if (AgreementVersionChecker.getInstance().isVer0Supported()) {
                step = StringUtils.B2b(ble5v1, 10);
                sleep = StringUtils.B2b(ble5v1, 9);
                heart = StringUtils.B2b(ble5v1, 8);
                autoHeart = heart;
            } else {
                step = true;
                sleep = true;
                heart = true;
                autoHeart = heart;
            }

            if (AgreementVersionChecker.getInstance().isVer2Supported()){
                menstrualCycle = StringUtils.B2b(ble5v1, 17);
            }else {
                menstrualCycle = false;
            }

            systemControl= StringUtils.B2b(ble5v1, 7);

            btInfo= StringUtils.B2b(ble5v1, 6);
            bleInfo= StringUtils.B2b(ble5v1, 5);
            nfc= StringUtils.B2b(ble5v1, 4);

            bleBond= StringUtils.B2b(ble5v1, 3);
            takeMedicine= StringUtils.B2b(ble5v1, 2);

            // 扩展功能位（4字节）
            if (value.length > length1 + 15) {
                // The extension word at length1 + 12..15 (18..21 in the example) is read only when
                // all four bytes are present. It is built first byte highest, so bs comes from the
                // int's sign bit.
                int ble5v2 = ((value[length1 + 12] << 24) & 0xff000000) | ((value[length1 + 13] << 16) & 0xff0000) | ((value[length1 + 14] << 8) & 0xff00) | ((value[length1 + 15]) & 0xff);

                bs= StringUtils.B2b(ble5v2, 31);
                met= StringUtils.B2b(ble5v2, 30);
                atitudePressrue= StringUtils.B2b(ble5v2, 29);
                aliAgent= StringUtils.B2b(ble5v2, 28);
            }
        }

    }


    /**
     * 0 when the version bytes were absent or the payload was too short.
     */
    public long getAgreementVersion() {
        return agreementVersion;
    }

    public int getFirmwarePlatform() {
        return firmwarePlatform;
    }

    public String getFirmwareVersionInfo() {
        return firmwareVersionInfo;
    }

    public boolean isAddressBook() {
        return addressBook;
    }

    public boolean isAliAgent() {
        return aliAgent;
    }

    public boolean isAppActiveTest() {
        return appActiveTest;
    }

    public boolean isAtitudePressrue() {
        return atitudePressrue;
    }

    /**
     * Always equals isHeart after parsing, since both are set together.
     */
    public boolean isAutoHeart() {
        return autoHeart;
    }

    public boolean isBleBond() {
        return bleBond;
    }

    public boolean isBleInfo() {
        return bleInfo;
    }

    public boolean isBlePhoneCalls() {
        return blePhoneCalls;
    }

    public boolean isBo() {
        return bo;
    }

    public boolean isBp() {
        return bp;
    }

    public boolean isBreathe() {
        return breathe;
    }

    public boolean isBs() {
        return bs;
    }

    public boolean isBtInfo() {
        return btInfo;
    }

    public boolean isDial() {
        return dial;
    }

    public boolean isEcg() {
        return ecg;
    }

    public boolean isHeart() {
        return heart;
    }

    public boolean isMenstrualCycle() {
        return menstrualCycle;
    }

    public boolean isMet() {
        return met;
    }

    public boolean isNfc() {
        return nfc;
    }

    public boolean isPhoneSport() {
        return phoneSport;
    }

    public boolean isQrCode() {
        return qrCode;
    }

    public boolean isSleep() {
        return sleep;
    }

    public boolean isStep() {
        return step;
    }

    public boolean isSystemControl() {
        return systemControl;
    }

    public boolean isTakeMedicine() {
        return takeMedicine;
    }

    public boolean isTemp() {
        return temp;
    }

    public boolean isWeather() {
        return weather;
    }

    /**
     * The only setter in the class; it overrides the aliAgent flag read from the extension word.
     */
    public void setAliAgent(boolean aliAgent) {
        this.aliAgent = aliAgent;
    }
}
