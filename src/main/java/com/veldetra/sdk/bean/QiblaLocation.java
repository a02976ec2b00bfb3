package com.veldetra.sdk.bean;

/**
 * The phone's position, sent to the device for the Qibla direction. Its fields come with the multi-pack package that writes it.
 */
public class QiblaLocation {
}
