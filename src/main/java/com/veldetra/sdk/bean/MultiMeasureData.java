package com.veldetra.sdk.bean;

/**
 * Measurement records to fetch through the new multi-pack protocol. Its fields come with the multi-pack package that writes it.
 */
public class MultiMeasureData {
}
