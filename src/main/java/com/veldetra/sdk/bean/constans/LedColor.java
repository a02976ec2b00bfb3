package com.veldetra.sdk.bean.constans;

/**
 * LED colours. On the wire each colour is one bit of the colour byte, in this order from bit 0.
 */
public enum LedColor {
    RED,
    GREEN,
    BLUE,
    WHITE
}
