/*
 * Records the protocol version last reported through onAgreementVerChange and answers whether it
 * reaches each of four thresholds. Each threshold is a four-byte code converted by
 * ByteUtils.byteToIntBig4 and compared with the stored value. Before any report, the stored
 * version is 0.
 */
package com.rd.rdnordic.utils;

import com.rd.rdnordic.listener.AgreementVerListener;
import com.rd.rdutils.ByteUtils;

/**
 * 协议版本检查
 */

public class AgreementVersionChecker implements AgreementVerListener {
    private static volatile AgreementVersionChecker instance;
    private final byte[] ver0Code = {0x02, 0, 0, 0};   // 0x02 0x00 0x00 0x00
    private final byte[] ver1Code = {0x02, 0, 0, 1};   // 0x02 0x00 0x00 0x01
    private final byte[] ver2Code = {0x02, 0, 0, 2};   // 0x02 0x00 0x00 0x02
    private final byte[] ver3Code = {0x02, 0, 0, 3};   // 0x02 0x00 0x00 0x03
    private long agreementVer = 0;

    private AgreementVersionChecker() {
    }

    public static AgreementVersionChecker getInstance() {
        if (instance == null) {
            synchronized (AgreementVersionChecker.class) {
                if (instance == null) {
                    instance = new AgreementVersionChecker();
                }
            }
        }
        return instance;
    }

    public boolean isVer0Supported() {
        return isVersionAtLeast(ver0Code);
    }

    public boolean isVer1Supported() {
        return isVersionAtLeast(ver1Code);
    }

    public boolean isVer2Supported() {
        return isVersionAtLeast(ver2Code);
    }

    public boolean isVer3Supported() {
        return isVersionAtLeast(ver3Code);
    }

    @Override
    public void onAgreementVerChange(long agreementVer) {
        this.agreementVer = agreementVer;
    }

    private boolean isVersionAtLeast(byte[] versionBytes) {
        // The guard never fires for the four code fields, because each of them holds four bytes.
        if (versionBytes.length < 4) {
            return false;
        }
        long versionInt = ByteUtils.byteToIntBig4(versionBytes);
        // Equal values count as supported.
        return agreementVer >= versionInt;
    }
}
