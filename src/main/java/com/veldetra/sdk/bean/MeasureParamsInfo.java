package com.veldetra.sdk.bean;

/**
 * Measurement parameters for the device, set through the new multi-pack protocol. Its fields come with the multi-pack package that writes it.
 */
public class MeasureParamsInfo {
}
