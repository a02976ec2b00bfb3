package com.veldetra.sdk.bean;

/**
 * A device control action (such as factory reset and shut down) sent through the new multi-pack protocol. Its fields come with the multi-pack package that writes it.
 */
public class MultiDeviceController {
}
