package com.veldetra.sdk.bean.constans;

/**
 * Music file formats the device can play (function list TLV 37, bit 0 and bit 1).
 */
public enum MusicTypeEnum {
    MP3,
    WAV
}
