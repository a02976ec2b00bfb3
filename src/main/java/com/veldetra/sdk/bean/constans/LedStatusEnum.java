package com.veldetra.sdk.bean.constans;

/**
 * State of one LED dot in a custom LED setting; on the wire only off or on is kept.
 */
public enum LedStatusEnum {
    OFF,
    LOW,
    MIDDLE,
    HIGH
}
